/*
 * Shows the statistics menu, a two-entry list whose rows each carry the Intent they launch. The
 * first entry opens the agent report, directly for an agent user and through ListaAgenti
 * otherwise. The second entry opens the client list in report-client mode. On a tap, the stored
 * Intent gets a cidAgenti extra copied from this activity's listaAgenti extra and is started.
 */
package net.valvoza.enterprise.ui.statistiche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.ui.clienti.ListaClienti;
import net.valvoza.osvigorplant.R;

public class ListaReport extends MenuActivity {
	ListView lv;
	TextView textViewTitle;
	@Override
	public void onCreate(Bundle onSavedInstanceState) {
		super.onCreate(onSavedInstanceState);
		init();
	}
	@Override
	public void onBackPressed() {
		//blocco tasto indietro
	}
	@Override
	protected void onResume() {
		super.onResume();
        toRemove = 2;
        invalidateOptionsMenu();
	}
	public void init(){
		setContentView(R.layout.lista_report_new);
		lv = (ListView) findViewById(R.id.listViewReport);
		textViewTitle = (TextView) findViewById(R.id.textViewSezione);
		textViewTitle.setText(R.string.menu_statistiche);
		// The loop runs over the titles, while icons and arrayIntent each hold two entries, so
		// report_menu_titles must have no more than two items.
		String[] arrayTitle = getResources().getStringArray(R.array.report_menu_titles);
		Intent[] arrayIntent = new Intent[2];
		Intent i;
		// Agenti.isAgente picks the target: an agent goes straight to the report container, and
		// anyone else first picks an agent in ListaAgenti. Both targets carry the agent-report
		// category and the stats flag.
		if(Agenti.isAgente()){
			i = new Intent(ListaReport.this, Fragment_Fatturato_Contenitore.class);
			i.addCategory(getResources().getString(R.string.category_reportagente));
			i.putExtra("stats", true);
		}
		else{
				i = new Intent(ListaReport.this, ListaAgenti.class);
				i.addCategory(getResources().getString(R.string.category_reportagente));
				i.putExtra("stats", true);
		}
		arrayIntent[0] = i;
		Intent l = new Intent(ListaReport.this, ListaClienti.class);
		l.addCategory(getResources().getString(R.string.category_reportcliente));
		l.putExtra("stats", true);
		arrayIntent[1] = l;
		int[] icons = {R.drawable.icona_report_agente,R.drawable.icona_tab_clienti};
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for(int j=0; j<arrayTitle.length;j++){
			Map<String, Object> map = new HashMap<String, Object>();
			// The SimpleAdapter binds only "title" and "icon" to views; "intent" is kept in the
			// map and read back on click.
			map.put("title", arrayTitle[j]);
			map.put("icon", icons[j]);
			map.put("intent", arrayIntent[j]);
			list.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.report_menuitem,
				new String[] { "title", "icon" },new int[] {R.id.textViewMenuTitle, R.id.imageViewMenu});
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(gestioneItemClickListener);
	}
	AdapterView.OnItemClickListener gestioneItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		@SuppressWarnings("unchecked")
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent1;
			if(position==0)
			{
				// The same Intent object stored in the map is reused, so the extra added here
				// stays on it for later taps.
				intent1 = (Intent) ((Map<String, Object>) parent.getItemAtPosition(position)).get("intent");
				intent1.putExtra("cidAgenti", getIntent().getStringExtra("listaAgenti"));
			}	
			else
			{
				intent1 = (Intent) ((Map<String, Object>) parent.getItemAtPosition(position)).get("intent");
				intent1.putExtra("cidAgenti", getIntent().getStringExtra("listaAgenti"));
			}	
			startActivity(intent1);
		}
	};
}
