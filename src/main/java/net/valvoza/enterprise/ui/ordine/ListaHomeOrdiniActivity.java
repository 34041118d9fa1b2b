/*
 * Shows the home menu for orders, or for quotes when the launching intent carries a "preventivi"
 * extra, as a list of up to three rows. init builds each row from string arrays and a prebuilt
 * intent, and OrdiniAdapter draws it. The row counters are read from Controller each time a row is
 * drawn, so calling notifyDataSetChanged (in onResume or when the local "ordineInviato" broadcast
 * arrives) refreshes them. Tapping a row starts its stored intent only if Controller.checkUser
 * passes; otherwise a dialog is shown. The add button opens OrdineActivity for a new order,
 * passing the quote flag along.
 */
package net.valvoza.enterprise.ui.ordine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.osvigorplant.R;

public class ListaHomeOrdiniActivity extends MenuActivity {
	
	ListView lv;
	OrdiniAdapter ordiniAdapter;
	/**
	 * True whenever the "preventivi" extra is present, whatever its value, because onCreate tests
	 * hasExtra and never reads the value.
	 */
	Boolean preventivi=false;
	Button buttonCreaNuovo;
	
	/**
	 * Only asks the list to redraw; the counts themselves are recomputed inside
	 * OrdiniAdapter.getView.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
	    	if(ordiniAdapter!=null)
	    		ordiniAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered here and unregistered in onDestroy, so broadcasts are handled for the whole
		// life of the activity, including while it is paused.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("ordineInviato"));
		
		if(getIntent().hasExtra("preventivi"))
			preventivi = true;
		else
			preventivi = false;
		
		init();
	}
	
	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sets toRemove, a MenuActivity field, to 7 in quote mode and 0 otherwise, before
		// invalidateOptionsMenu makes the options menu be rebuilt.
		if(getIntent().hasExtra("preventivi"))
			toRemove=7;
		else
			toRemove=0;
		
		if(ordiniAdapter!=null)
			ordiniAdapter.notifyDataSetChanged();
		invalidateOptionsMenu();
	}
	
	public void creaNuovo(){
		Intent intent = new Intent(this, OrdineActivity.class).putExtra("categoria", "nuovo").addCategory(getResources().getString(R.string.category_nuovo));
		if(preventivi)
			intent.putExtra("preventivi", true);

		startActivity(intent);
	}

	public void init(){
		setContentView(R.layout.lista_home_ordini); 

		TextView titolo = (TextView)findViewById(R.id.textViewTitolo);
		if(preventivi)
			titolo.setText(getResources().getString(R.string.title_preventivi));
		else
			titolo.setText(getResources().getString(R.string.title_ordini));

		lv = (ListView) this.findViewById(R.id.listView1);
		
		buttonCreaNuovo = (Button) this.findViewById(R.id.btnAggiungi);
		buttonCreaNuovo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				creaNuovo();
			}
		});
		
		// The quote arrays replace both titles and descriptions. Titles may hold at most three
		// entries, because intents has three slots, and descriptions needs at least as many
		// entries as titles; otherwise the indexing in the loop below throws.
		String[] titles = getResources().getStringArray(R.array.ordini_menu_titles);
		if(preventivi)
			titles = getResources().getStringArray(R.array.ordini_menu_titles_preventivi);
		
		String[] descriptions = getResources().getStringArray(R.array.ordini_menu_descriptions);
		if(preventivi)
			descriptions = getResources().getStringArray(R.array.ordini_menu_descriptions_preventivi);
		
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String,Object> datum;
		
		Intent[] intents = new Intent[3];
		intents[0] = new Intent(this, ListaOrdini.class).putExtra("categoria", "ordiniinviati").addCategory(getResources().getString(R.string.category_archivioordiniinviati));
		intents[1] = new Intent(this, ListaOrdini.class).putExtra("categoria", "ordiniconfermati").addCategory(getResources().getString(R.string.category_archivioordiniconfermati));
		intents[2] = new Intent(this, ListaArticoli.class).putExtra("categoria", "articoli").addCategory(getResources().getString(R.string.category_articoli));

		// Skipping index 1 shifts the later entries up. For example, with confirmed orders
		// inactive the articles entry (x=2) ends up at list position 1, which getView then draws
		// without counters.
		for(int x=0; x < titles.length; x++)
		{
			if(x==1)	//ordini confermati
			{
				if(!Controller.activeOrdiniConfermati())
					continue;
			}
			
			datum = new HashMap<String, Object>();
			datum.put("title", titles[x]);
			datum.put("description", descriptions[x]);
			
			Intent i = intents[x];
			// The flag is added to intents created fresh by this call, so extras do not pile up
			// when init runs again.
			if(preventivi)
				i.putExtra("preventivi", true);
			datum.put("intent", i);
			data.add(datum);
		}
		ordiniAdapter = new OrdiniAdapter(this, data);
		lv.setAdapter(this.ordiniAdapter);
		
		lv.setOnItemClickListener(gestioneItemClickListener);			
	}

	/**
	 * Rows are opened only after Controller.checkUser succeeds; otherwise a subscription warning
	 * is shown and nothing starts.
	 */
	AdapterView.OnItemClickListener gestioneItemClickListener = new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> a, View v, int position, long id) 
		{
			if(!Controller.checkUser()){
				visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
				return;
			}
			
			// getItemAtPosition returns the map that OrdiniAdapter.getItem takes from data, so
			// "intent" is the one stored by init.
			Map<String, Object> myobj = (Map<String, Object>) a.getItemAtPosition(position);
			startActivity((Intent) myobj.get("intent"));
		}
	};

	/**
	 * Adapts the list of maps built by init. The row layout has three counter slots (label, count
	 * and colour swatch), filled according to the row position.
	 */
	public class OrdiniAdapter extends BaseAdapter
	{
		private List<Map<String, Object>> data;
		private Activity mContext;
		private LayoutInflater mLayoutInflater = null;

		public OrdiniAdapter(Activity context, List<Map<String, Object>> menuItem)
		{
			super();
			mContext = context;
			data = menuItem;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return data.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Every id is 0; the click listener works from position, never from the id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new row is inflated on every call instead of reusing convertView, so each branch
			// below sets the visibility of all three slots itself.
			View rowView = mLayoutInflater.inflate(R.layout.riga_lista_ordini, null);
			
			TextView title=(TextView)rowView.findViewById(R.id.txtTitolo);
			TextView description=(TextView)rowView.findViewById(R.id.txtDescrizione);
			
			LinearLayout linear1, linear2, linear3;
			linear1 = (LinearLayout)rowView.findViewById(R.id.linear1);
			linear2 = (LinearLayout)rowView.findViewById(R.id.linear2);
			linear3 = (LinearLayout)rowView.findViewById(R.id.linear3);
			
			TextView txtLayer1, txtLayer2, txtLayer3, txtCount1, txtCount2, txtCount3;
			txtLayer1 = (TextView)rowView.findViewById(R.id.txtLayer1);
			txtLayer2 = (TextView)rowView.findViewById(R.id.txtLayer2);
			txtLayer3 = (TextView)rowView.findViewById(R.id.txtLayer3);
			txtCount1 = (TextView)rowView.findViewById(R.id.txtCount1);
			txtCount2 = (TextView)rowView.findViewById(R.id.txtCount2);
			txtCount3 = (TextView)rowView.findViewById(R.id.txtCount3);
			
			ImageView imgLayer1, imgLayer2, imgLayer3;
			imgLayer1 = (ImageView)rowView.findViewById(R.id.imgLayer1);
			imgLayer2 = (ImageView)rowView.findViewById(R.id.imgLayer2);
			imgLayer3 = (ImageView)rowView.findViewById(R.id.imgLayer3);

			title.setText(""+data.get(position).get("title"));
			description.setText(""+data.get(position).get("description"));

			
			int nAttesa = 0;
			// Row 0 is the sent-orders archive. Slot 1 is hidden; slot 2 shows the count from
			// getCountOrdini with false under the drafts label, and slot 3 the count with true
			// under the sent label, both filtered by the quote flag.
			if(position==0)
			{
				linear1.setVisibility(View.GONE);
				linear2.setVisibility(View.VISIBLE);
				linear3.setVisibility(View.VISIBLE);
			
				txtCount1.setText("");
				txtCount2.setText(""+Controller.getCountOrdini(false, preventivi));
				txtCount3.setText(""+Controller.getCountOrdini(true, preventivi));
				
				txtLayer1.setText("");
				txtLayer2.setText(""+mContext.getResources().getString(R.string.bozze));
				txtLayer3.setText(""+mContext.getResources().getString(R.string.inviati));
				
				imgLayer2.setBackgroundColor(getResources().getColor(R.color.col_ordini_bozze));
				imgLayer3.setBackgroundColor(getResources().getColor(R.color.col_ordini_inviati));
			}
			else if(position==1 && Controller.activeOrdiniConfermati())
			{
				linear1.setVisibility(View.VISIBLE);
				linear2.setVisibility(View.VISIBLE);
				linear3.setVisibility(View.VISIBLE);
				
				int nLavorazione=0, nEvasi=0;
				// The cursor is opened and closed on every draw of this row. On an empty result
				// moveToFirst leaves it after the last row, so the loop never runs and all three
				// counts are 0.
				Cursor cursorOrdini = Controller.getAllOrdiniConfermati(null);
				cursorOrdini.moveToFirst();
				while (!cursorOrdini.isAfterLast()) {
					
					String stato = cursorOrdini.getString(cursorOrdini.getColumnIndex(OrdiniConfermati.TABLE_RIEPILOGO_STATO));
					// Rows whose state is null or matches none of the three constants are not
					// counted. For example, the states evaso, attesa and null give 1 waiting, 0 in
					// progress and 1 shipped.
					if(stato != null)
					{
						if(stato.equals(Controller.oc_stato_evaso))
							nEvasi++;
						else if(stato.equals(Controller.oc_stato_in_lavorazione))
							nLavorazione++;
						else if(stato.equals(Controller.oc_stato_attesa))
							nAttesa++;
					}
					cursorOrdini.moveToNext();
				}
				cursorOrdini.close();
				
				txtCount1.setText(""+nAttesa);
				txtCount2.setText(""+nLavorazione);
				txtCount3.setText(""+nEvasi);
				
				txtLayer1.setText(""+mContext.getResources().getString(R.string.in_attesa));
				txtLayer2.setText(""+mContext.getResources().getString(R.string.in_lavorazione));
				txtLayer3.setText(""+mContext.getResources().getString(R.string.evasi));
				
				imgLayer1.setBackgroundColor(getResources().getColor(R.color.col_ordini_preso_carico));
				imgLayer2.setBackgroundColor(getResources().getColor(R.color.col_ordini_parzialmente));
				imgLayer3.setBackgroundColor(getResources().getColor(R.color.col_ordini_inviati));
			}
			else
			{
				// INVISIBLE rather than GONE keeps the slots' space, so this row keeps the same
				// height as the rows that show counters.
				linear1.setVisibility(View.INVISIBLE);
				linear2.setVisibility(View.INVISIBLE);
				linear3.setVisibility(View.INVISIBLE);
			}
				
			return rowView;
		}
	}
	
	@Override
	public void visualizzaMessaggio(String msg, String titolo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(titolo);
		builder.setMessage(msg);

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// Create the alert dialog
		AlertDialog dialog = builder.create();
		// Display the alert dialog on interface
		dialog.show();
	}
	
	//disabilito tasto back android
	@Override
	public void onBackPressed() {
		
	}

}
