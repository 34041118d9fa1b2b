/*
 * Lists all appointments of one client, newest first, under a header showing the client's name.
 * The client id arrives as the "cid" intent extra. init loads the header and then calls riempi,
 * which queries the appointments into a cursor-backed list. Tapping a row opens that appointment
 * in a popup, and the add button opens an empty popup for the same client.
 */
package net.valvoza.enterprise.ui.giro_visite;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Appuntamenti;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.osvigorplant.R;

public class ListaAppuntamenti extends MenuActivity {

	/**
	 * Stays 0 when the intent carries no "cid" extra, and the queries then use 0.
	 */
	int cidCliente = 0;
	Context context = this;
	TextView textViewnomeCliente;
	Button btnAggiungi;
	ListView lv;
	LinearLayout insolutoLayout;

	Clienti cliente;
	String formatData = "yyyy-MM-dd HH:mm:ss";
	SimpleDateFormat formatterDataDB = new SimpleDateFormat(formatData);
	String formatData2 = "EEEE dd/MM/yyyy";
	/**
	 * Turns the stored timestamp into a list label such as a weekday name followed by dd/MM/yyyy.
	 */
	SimpleDateFormat formatterDataLista = new SimpleDateFormat(formatData2);

	AppuntamentiAdapter adapter;
	Cursor cursore;

	AdapterView.OnItemClickListener gestioneItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Cursor cur = (Cursor) parent.getItemAtPosition(position);
			Appuntamenti scadenza = (Appuntamenti) Controller.getElementById(Appuntamenti.class, cur.getInt(cur.getColumnIndex(Appuntamenti.TABLE_ID)));
			if(scadenza != null) new AppuntamentiPopup(ListaAppuntamenti.this, scadenza, null);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		if(getIntent().hasExtra("cid")){
			cidCliente = getIntent().getExtras().getInt("cid");
			cliente = (Clienti) new Clienti().findByCid(cidCliente);
		}

		init();
	}


	@Override
	protected void onResume() {
		super.onResume();
		toRemove = 1;
		invalidateOptionsMenu();
	}

	@Override
	protected void onDestroy() {
		// The cursor is closed before super.onDestroy; the check avoids closing it twice.
		if (cursore != null && !cursore.isClosed()) cursore.close();
		super.onDestroy();
	}

	public void init(){

		setContentView(R.layout.lista_appuntamenti);

		lv = (ListView) findViewById(R.id.listView);
		textViewnomeCliente = (TextView) findViewById(R.id.textViewClientName);
		insolutoLayout = (LinearLayout) findViewById(R.id.insolutoLayout);

		btnAggiungi = (Button) findViewById(R.id.imageViewPiu);

		btnAggiungi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AppuntamentiPopup(ListaAppuntamenti.this, null , cidCliente);
			}
		});

		new Clienti();
		ArrayList<Clienti> clienti = new ArrayList<Clienti>();
		// The first matching row is used, so at least one client must exist for cidCliente; an
		// empty result throws on get(0).
		clienti = Controller.getArrayWhereOrder_Clienti(Clienti.TABLE_CID + " = " + cidCliente ,null, Clienti.TABLE_NAME);

		textViewnomeCliente.setText(clienti.get(0).nome+"");

		// A client whose status is exactly "INSOLUTO" gets a red header and name; any other status
		// uses the normal colours.
		if(clienti.get(0).stato.equals("INSOLUTO")){
			insolutoLayout.setBackgroundColor(getResources().getColor(R.color.col_rosso_bozze));
			textViewnomeCliente.setTextColor(getResources().getColor(R.color.col_rosso_bozze));
		}
		else{
			textViewnomeCliente.setTextColor(getResources().getColor(R.color.col_titolo_row));
			insolutoLayout.setBackgroundColor(getResources().getColor(R.color.col_grigino));
		}

		riempi();
	}

	public void riempi(){

		// Closes the previous cursor before querying again, so repeated calls do not leave cursors
		// open.
		if (cursore != null && !cursore.isClosed()) cursore.close();
		cursore =  Controller.getCursorWhereOrder(Appuntamenti.TABLE_ID_CLIENTI + " = " + cidCliente , Appuntamenti.TABLE_DATA +" DESC", Appuntamenti.TABLE_NAME);
		adapter = new AppuntamentiAdapter(this, cursore);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(gestioneItemClickListener);
	}

	public class AppuntamentiAdapter extends CursorAdapter {

		LayoutInflater inflater;

		public AppuntamentiAdapter(Context context, Cursor c) {
			super(context, c);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			TextView txtData        = (TextView) view.findViewById(R.id.textViewData);
			TextView txtIndirizzo   = (TextView) view.findViewById(R.id.textViewIndirizzo);
			TextView txtNote   		= (TextView) view.findViewById(R.id.textViewNote);

			// The address and notes are set inside the same try, so when the date fails to parse
			// those views keep the text they already had.
			try {
				txtData.setText(formatterDataLista.format(formatterDataDB.parse(cursor.getString(cursor.getColumnIndex(Appuntamenti.TABLE_DATA)))));
			txtIndirizzo.setText(cursor.getString(cursor.getColumnIndex(Appuntamenti.TABLE_INDIRIZZO))+" " +cursor.getString(cursor.getColumnIndex(Appuntamenti.TABLE_CITTA)));
			txtNote.setText(cursor.getString(cursor.getColumnIndex(Appuntamenti.TABLE_NOTE)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {

			// Inflating with the parent but without attaching lets the row use the parent's layout
			// parameters.
			return  inflater.inflate(R.layout.riga_tabella_appuntamenti, parent, false);	
		}

	}
}
