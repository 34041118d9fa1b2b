/*
 * Shows the customer list as an alphabetic sectioned list backed by a database cursor, filtered by
 * search text and by the agent chosen in the selector. onCreate calls init, init calls riempi, and
 * riempi calls loadData, which builds the SQL filter, opens a new cursor, installs a new adapter
 * and closes the old cursor. The text watcher, the clear icon and changeAgente all reload through
 * loadData. The search text and where_agente are combined there. The "stats" intent extra switches
 * to report mode: each row gets trend arrows, and a tap opens the revenue screen instead of the
 * customer detail.
 */
package net.valvoza.enterprise.ui.clienti;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.ui.statistiche.Fragment_Fatturato_Contenitore;
import net.valvoza.enterprise.ui.view.SelettoreAgente;
import net.valvoza.osvigorplant.R;

public class ListaClienti extends MenuActivity implements SelettoreAgente.SelettoreAgenteDelegate{

	/**
	 * Replaced on every loadData; the click handler reads the tapped row through this adapter's
	 * cursor.
	 */
	ClientiAdapterCursor adapterClientiCursor;
	EditText sv;
	ListView lv;
	ImageView ics;
	/**
	 * SQL fragment limiting rows to the chosen agent's customers; null means no agent limit;
	 * loadData ANDs it with the search condition.
	 */
	String where_agente = null;
	/**
	 * Set to true only in riempi when the intent has "stats"; it selects the arrow binding, hides
	 * the agent selector in init and enables the back button.
	 */
	Boolean report = false;
	TextView nome;
	TextView  insoluto;
	TextView dettagli;
	RelativeLayout relativeLayoutRicerca, relativeLayoutTestata;
	SelettoreAgente viewSelettoreAgente;
	TextView textViewTitolo;
	ArrayList<Agenti> ag_selezionati =  new ArrayList<Agenti>();
	/**
	 * Cursor now shown in the list; loadData closes it once a different cursor replaces it.
	 */
	Cursor lista = null;
	/**
	 * Read once, when the activity is constructed.
	 */
	Boolean isAgente = Agenti.isAgente();
	EditText searchView;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * toRemove is inherited; it is set before super.onResume so the superclass sees 2 in stats
	 * mode and 1 otherwise, then the options menu is rebuilt.
	 */
	@Override
	protected void onResume() {
		if (getIntent().hasExtra("stats")){
			toRemove=2;
		}else{
			toRemove=1;
		}
		super.onResume();
		invalidateOptionsMenu();
	}

	/**
	 * Null or empty search keeps only the agent filter; otherwise name or nickname must contain
	 * the text. Example: search "D'Ar" with where_agente "cid IN (3 , 7)" gives "(nome LIKE
	 * '%D''Ar%' OR nomignolo LIKE '%D''Ar%' ) AND cid IN (3 , 7)", using the column constants'
	 * actual names.
	 */
	public void loadData(String ricerca){
		// The previous cursor is kept so it can be closed only after the list is bound to the new
		// one; closing first would leave the list reading a closed cursor.
		Cursor vecchio = lista;
		if(ricerca==null || ricerca.isEmpty()){
			if (getIntent().hasExtra("stats")){
				lista = Controller.getCursorClientiFatturato(where_agente);
			}else{
				lista = Controller.getCursorWhereOrder(where_agente, Clienti.TABLE_NOME, Clienti.TABLE_NAME);
			}
		}
		else{
			String and_clienti = "";
			if(where_agente != null && !where_agente.isEmpty())
				and_clienti = " AND " + where_agente;

			// raddoppia gli apici per usare il testo nella clausola LIKE
			String ricercaSql = ricerca.replace("'", "''");
			String where_ricerca = "(" + Clienti.TABLE_NOME + " LIKE '%" + ricercaSql + "%' OR " + Clienti.TABLE_NOMIGNOLO +" LIKE '%" + ricercaSql + "%' )" + and_clienti;
			// In stats mode the filter goes to the revenue query, otherwise to a plain query
			// ordered by name, which keeps letter sections contiguous.
			if (getIntent().hasExtra("stats")){
				lista = Controller.getCursorClientiFatturato(where_ricerca);
			}else{
				lista = Controller.getCursorWhereOrder(where_ricerca, Clienti.TABLE_NOME, Clienti.TABLE_NAME);
			}
		}

		this.adapterClientiCursor = new ClientiAdapterCursor(this, lista, 0);
		lv.setAdapter(this.adapterClientiCursor);
		// The identity check stops the cursor just installed from being closed if the same object
		// comes back.
		if (vecchio != null && vecchio != lista) {
			vecchio.close();
		}

	}

	/**
	 * The views must be found before riempi, because loadData writes into lv; searchView, assigned
	 * later, refers to the same widget as sv.
	 */
	public void init(){
		setContentView(R.layout.lista_clienti_new);

		// dati clienti
		lv = (ListView) findViewById(R.id.listView);
		sv = (EditText) findViewById(R.id.searchView);
		this.ics = (ImageView) findViewById(R.id.imageViewIcs);
		this.ics.setVisibility(View.INVISIBLE);
		this.viewSelettoreAgente = (SelettoreAgente) findViewById(R.id.viewSelettoreAgente);
		this.viewSelettoreAgente.setDelegate(this);

		riempi();

		ics.setVisibility(View.GONE);
		// Makes the field focusable on first touch; returning false lets the EditText still handle
		// the touch itself.
		sv.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});


		sv.addTextChangedListener(new TextWatcher() {

			// Runs on every keystroke, so each character typed issues a new query and a new
			// adapter.
			public void onTextChanged(CharSequence s, int start,int before, int count) {

				// Empty text reloads the full list through riempi and hides the clear icon; any
				// other text filters through loadData.
				if (sv.getText().toString().equals("")) {
					ics.setVisibility(View.GONE);
					riempi();
				} else {
					ics.setVisibility(View.VISIBLE);
					loadData(s.toString());
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		ics.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text also fires the watcher's empty branch, which hides the clear
				// icon.
				sv.setText("");
				riempi();
			}
		});



		this.relativeLayoutRicerca = (RelativeLayout) findViewById(R.id.relativeLayoutRicerca);
		this.relativeLayoutTestata = (RelativeLayout) findViewById(R.id.relativeLayoutTestata);
		this.textViewTitolo = (TextView) findViewById(R.id.textViewTitolo);
		this.searchView = (EditText) findViewById(R.id.searchView);
		this.relativeLayoutRicerca.setVisibility(View.VISIBLE);
		this.textViewTitolo.setSingleLine(true);
		this.textViewTitolo.setMinLines(1);
		this.textViewTitolo.setLines(1);


		// report was already set by the riempi call above, so this check sees stats mode.
		if(report == true){
			this.viewSelettoreAgente.hide();
		}
	}

	/**
	 * Loads with no search text, though where_agente still applies, and re-registers the row click
	 * listener each time it runs.
	 */
	public void riempi(){
		if (getIntent().hasExtra("stats")){
			report = true;
			toRemove=2;
		}
		loadData(null);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
											int position, long id) {
				// Section headers are tagged "section" in bindSectionView, so only untagged item
				// rows react to a tap.
				String moreData = (String)itemView.getTag();
				if (moreData == null) {
					// sposta il cursore sulla riga toccata prima di leggere i dati
					parent.getItemAtPosition(position);

					// Stats mode forwards the agent ids it received itself, along with the tapped
					// customer's id, name and status.
					if (getIntent().hasExtra("stats")){
						Intent i = new Intent(ListaClienti.this, Fragment_Fatturato_Contenitore.class);
						i.putExtra("cidCliente", adapterClientiCursor.getCidItem());
						i.putExtra("nomeCliente", adapterClientiCursor.getNameItem());
						i.putExtra("cidAgenti", getIntent().getStringExtra("cidAgenti"));
						i.putExtra("insoluto", adapterClientiCursor.getInsoluteItem());
						startActivity(i);
					}else {
						Intent intent = new Intent(ListaClienti.this, ClientiTableActivity.class);
						intent.putExtra("cid", adapterClientiCursor.getCidItem());
						intent.putExtra("nome", adapterClientiCursor.getNameItem());
						intent.putExtra("insoluto", adapterClientiCursor.getInsoluteItem());
						startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * Rounds half up by flooring x + 0.5: 2.5 gives 3, -2.5 gives -2, -1.6 gives -2. A null
	 * argument throws on unboxing.
	 */
	public int convertoToInt(Double imp){
		double value = imp;
		double droundOff = Math.floor(value+0.5);
		int intValue = (int)droundOff;
		return intValue;
	}

	/**
	 * Back is acted on only in report mode; otherwise the press is ignored and the list stays
	 * open.
	 */
	@Override
	public void onBackPressed() {
		if(this.report){
			super.onBackPressed();
		}

	}

	/**
	 * Builds an IN list of the agent's customer ids joined by " , ": ids 3 and 7 give "cid IN (3 ,
	 * 7)" (TABLE_CID's name). A null agent removes the limit. The reload keeps the current search
	 * text.
	 */
	@Override
	public void changeAgente(Agenti agente) {
		// costruisco la clausola in ricerca agenti

		if(agente == null)
			this.where_agente = null;
		else
			this.where_agente = Clienti.TABLE_CID + " IN (" +  TextUtils.join(" , ", agente.getCidClientiAssociati()) +")";

		this.loadData(this.searchView.getText().toString());
	}

	/**
	 * Array-backed adapter that inflates a new row on every call, with no view recycling; only
	 * items whose class is exactly Clienti are drawn, and any other item returns the passed view.
	 */
	public class ClientiAdapter extends ArrayAdapter<Clienti> {
		private ArrayList<Clienti> array;
		public ClientiAdapter(Context context, int textViewResourceId,ArrayList<Clienti> items) {
			super(context, textViewResourceId, items);
			this.array = items;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(array.get(position).getClass() == Clienti.class){
				final Clienti itemClient = array.get(position);

				LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = li.inflate(R.layout.riga_gestione, null);

				LinearLayout linearLayoutFreccette = (LinearLayout)v.findViewById(R.id.linearLayoutFreccette);
				ImageView imageViewMese = (ImageView)v.findViewById(R.id.imageViewMese);
				ImageView imageViewAnnoMese = (ImageView)v.findViewById(R.id.imageViewAnnoMese);
				ImageView imageViewAnno = (ImageView)v.findViewById(R.id.imageViewAnno);

				// Three revenue calculations per row; the arrows read element 6 of each result.
				ArrayList<Double> calcAnno = array.get(position).calcolaSingoloFatturato("anno", ag_selezionati, array.get(position).cid);
				ArrayList<Double> calcAlMese = array.get(position).calcolaSingoloFatturato("alMese", ag_selezionati, array.get(position).cid);
				ArrayList<Double> calcMese = array.get(position).calcolaSingoloFatturato("mese", ag_selezionati, array.get(position).cid);

				if(report){
					linearLayoutFreccette.setVisibility(View.VISIBLE);

					// Rounded value below -1 shows down, above 1 shows up, and -1 to 1 shows
					// right: -1.4 rounds to -1 and gives right, -1.6 rounds to -2 and gives down.
					if(convertoToInt(calcAnno.get(6)) < -1){
						imageViewAnno.setImageDrawable(getResources().getDrawable(R.drawable.freccia_down));
					}else if(convertoToInt(calcAnno.get(6)) > 1){
						imageViewAnno.setImageDrawable(getResources().getDrawable(R.drawable.freccia_up));
					}else{
						imageViewAnno.setImageDrawable(getResources().getDrawable(R.drawable.freccia_right));
					}

					if(convertoToInt(calcAlMese.get(6)) < -1){
						imageViewAnnoMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_down));
					}else if(convertoToInt(calcAlMese.get(6)) > 1){
						imageViewAnnoMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_up));
					}else{
						imageViewAnnoMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_right));
					}

					if(convertoToInt(calcMese.get(6)) < -1){
						imageViewMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_down));
					}else if(convertoToInt(calcMese.get(6)) > 1){
						imageViewMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_up));
					}else{
						imageViewMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_right));
					}

				}

				nome = (TextView) v.findViewById(R.id.textViewClienteNome);
				dettagli = (TextView) v.findViewById(R.id.textViewClienteDettagli);
				nome.setText(itemClient.nome);

				// The details line is built by appending each non-empty field with its own prefix,
				// such as " (" for the province or " Tel: " for the phone.
				dettagli.setText("");

				if(itemClient.codice != null && !itemClient.codice.equals(""))
					dettagli.append(" " + itemClient.codice + " - ");
				else
					dettagli.append(" ");

				if(itemClient.indirizzo != null && !itemClient.indirizzo.equals(""))
					dettagli.append(" " + itemClient.indirizzo);
				else
					dettagli.append(" ");

				if(itemClient.citta != null && !itemClient.citta.equals(""))
					dettagli.append(" " + itemClient.citta);
				else
					dettagli.append(" ");

				if(itemClient.provincia != null && !itemClient.provincia.equals(""))
					dettagli.append(" (" + itemClient.provincia + ")");
				else
					dettagli.setText(" ");

				if(itemClient.telefono != null && !itemClient.telefono.equals(""))
					dettagli.append(" Tel: " + itemClient.telefono);
				else
					dettagli.append(" ");

				if(itemClient.cellulare != null && !itemClient.cellulare.equals(""))
					dettagli.append(" Cel: " + itemClient.cellulare);
				else
					dettagli.append(" ");

				return v;
			}
			else
				return view;
		}

	}

	/**
	 * Groups cursor rows into sections keyed by the first character of the customer name.
	 */
	public class ClientiAdapterCursor extends SectionCursorAdapter {

		public ClientiAdapterCursor(Context context, Cursor c, int flags) {
			super(context, c, flags);
		}

		@Override
		protected Object getSectionFromCursor(Cursor cursor) {

			String nomeClie = "";
			nomeClie = cursor.getString(cursor.getColumnIndex(Clienti.TABLE_NOME));
			// The name must be non-null and non-empty. The key is case-sensitive, so 'a' and 'A'
			// form separate sections even though both headers show "A".
			Character firstCharOfState = nomeClie.charAt(0);
			return firstCharOfState;
		}

		/**
		 * Reads whichever row the cursor is on; the click handler positions it first with
		 * getItemAtPosition.
		 */
		public String getNameItem()
		{
			return getCursor().getString(getCursor().getColumnIndex(Clienti.TABLE_NOME));
		}

		public int getCidItem()
		{
			return getCursor().getInt(getCursor().getColumnIndex(Clienti.TABLE_CID));
		}
		public String getInsoluteItem()
		{
			String item = "";
			item = getCursor().getString(getCursor().getColumnIndex(Clienti.TABLE_STATO));
			return item;
		}


		@Override
		protected View newSectionView(Context context, Object item, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.section_acquisti, parent, false);
			return view;
		}

		@Override
		protected void bindSectionView(View view, Context context, int position, Object item) {
			TextView textView = (TextView) view.findViewById(R.id.listTextView);
			char value = (Character) item;
			textView.setText(String.valueOf(value).toUpperCase());
			// The tag marks header views so the click handler skips them.
			view.setTag("section");
		}


		@Override
		protected View newItemView(Context context, Cursor cursor, ViewGroup parent) {
			LayoutInflater li = getLayoutInflater();
			View v = li.inflate(R.layout.riga_gestione, parent, false);
			return v;
		}

		// determina cosa visualizzare
		@Override
		public void bindItemView(View view, Context context, Cursor cursor) {
			TextView nomeAgente = (TextView) view.findViewById(R.id.textViewAgente);
			nome = (TextView) view.findViewById(R.id.textViewNome);
			nome.setTextColor(getResources().getColor(R.color.col_titolo_row));
			nome.setText(cursor.getString(cursor.getColumnIndex(Clienti.TABLE_NOME)));
			insoluto = (TextView) view.findViewById(R.id.insolutoLayout);

			if(report){
				nomeAgente.setText("");


				LinearLayout linearLayoutFreccette = (LinearLayout)view.findViewById(R.id.linearLayoutFreccette);
				ImageView imageViewMese = (ImageView)view.findViewById(R.id.imageViewMese);
				ImageView imageViewAnnoMese = (ImageView)view.findViewById(R.id.imageViewAnnoMese);
				ImageView imageViewAnno = (ImageView)view.findViewById(R.id.imageViewAnno);
                // Builds a Clienti from the cursor's current row so the revenue calculation can
                // use its cid.
                Clienti itemClient = (Clienti) Controller.makeArrayFromCursor(cursor,new Clienti());
                ArrayList<Double> calcAnno = itemClient.calcolaSingoloFatturato("anno", ag_selezionati, itemClient .cid);
                ArrayList<Double> calcAlMese = itemClient.calcolaSingoloFatturato("alMese", ag_selezionati, itemClient.cid);
                ArrayList<Double> calcMese = itemClient.calcolaSingoloFatturato("mese", ag_selezionati, itemClient.cid);

				linearLayoutFreccette.setVisibility(View.VISIBLE);

				if(convertoToInt(calcAnno.get(6)) < -1){
					imageViewAnno.setImageDrawable(getResources().getDrawable(R.drawable.freccia_down));
				}else if(convertoToInt(calcAnno.get(6)) > 1){
					imageViewAnno.setImageDrawable(getResources().getDrawable(R.drawable.freccia_up));
				}else{
					imageViewAnno.setImageDrawable(getResources().getDrawable(R.drawable.freccia_right));
				}

				if(convertoToInt(calcAlMese.get(6)) < -1){
					imageViewAnnoMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_down));
				}else if(convertoToInt(calcAlMese.get(6)) > 1){
					imageViewAnnoMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_up));
				}else{
					imageViewAnnoMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_right));
				}

				if(convertoToInt(calcMese.get(6)) < -1){
					imageViewMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_down));
				}else if(convertoToInt(calcMese.get(6)) > 1){
					imageViewMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_up));
				}else{
					imageViewMese.setImageDrawable(getResources().getDrawable(R.drawable.freccia_right));
				}
			}else{
				if(isAgente){
					nomeAgente.setText("");
					nomeAgente.setVisibility(View.GONE);
				}else{
					// One lookup by cid for each bound row, to fetch the associated agent names.
					Clienti items = (Clienti) Controller.getElementByCid(Clienti.class, cursor.getInt(cursor.getColumnIndex(Clienti.TABLE_CID)));
					if(items != null){
						nomeAgente.setText(items.getNomiAgenti());
						nomeAgente.setVisibility(View.VISIBLE);
					}else{
						nomeAgente.setText("");
						nomeAgente.setVisibility(View.GONE);
					}
				}




				// INSOLUTO, MOROSO or LEGALE, matched ignoring case, turn the name and the marker
				// red. The else branch restores the normal colours, which recycled row views need
				// so they don't keep red from an earlier row.
				if (cursor.getString(cursor.getColumnIndex(Clienti.TABLE_STATO)).equalsIgnoreCase("INSOLUTO") || cursor.getString(cursor.getColumnIndex(Clienti.TABLE_STATO)).equalsIgnoreCase("MOROSO") || cursor.getString(cursor.getColumnIndex(Clienti.TABLE_STATO)).equalsIgnoreCase("LEGALE")){
					nome.setTextColor(getResources().getColor(R.color.col_rosso_bozze));
					insoluto.setBackgroundColor(getResources().getColor(R.color.col_rosso_bozze));
				}else{
					nome.setTextColor(getResources().getColor(R.color.col_titolo_row));
					insoluto.setBackgroundColor(getResources().getColor(R.color.col_grigino));
				}
			}
		}
	}
}
