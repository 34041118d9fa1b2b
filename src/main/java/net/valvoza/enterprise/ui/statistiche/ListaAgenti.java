/*
 * Lists agents from the Agenti table, grouped into sections by the first character of the name and
 * filtered as the user types into the search field. loadData runs the query and swaps in a new
 * AgentiAdapterCursor, closing the previous cursor. riempi shows the unfiltered list and installs
 * the click handler. Tapping an agent row reads that row through the adapter's cursor and opens
 * Fragment_Fatturato_Contenitore in the agent-report category, passing the agent's cid and name.
 */
package net.valvoza.enterprise.ui.statistiche;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.osvigorplant.R;

public class ListaAgenti extends MenuActivity {
	
	EditText sv;
	ListView lv;
	AgentiAdapterCursor adapterAgentiCursor;
	EditText searchView;
	TextView textViewTitolo;
	ImageView ics;
	/**
	 * Cursor currently shown by the adapter; loadData replaces it and closes the old one.
	 */
	Cursor lista = null;
	
	RelativeLayout relativeLayoutRicerca, relativeLayoutTestata;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	@Override
    protected void onResume() {
        // invalidateOptionsMenu makes the framework rebuild the options menu once the activity has
        // resumed.
        toRemove = 2;
        super.onResume();
        invalidateOptionsMenu();
	}
	public void loadData(String query) {
		String whereClause = null;
		// Null or empty text leaves the where clause null, so every agent is listed. Otherwise the
		// name or the code must contain the text; for example "ro" matches any name or code
		// containing "ro".
		if (query != null && !query.isEmpty()) {
			// escape single quotes so the search text stays inside the SQL literal
			String escaped = query.replace("'", "''");
			whereClause = "(" + Agenti.TABLE_NOME + " LIKE '%" + escaped + "%' OR " +
			Agenti.TABLE_CODICE + " LIKE '%" + escaped + "%' )";
		}
		Cursor vecchio = lista;
		// Ordering by name keeps agents with the same first character next to each other, which
		// the sections built by getSectionFromCursor group on.
		lista = Controller.getCursorWhereOrder(whereClause, Agenti.TABLE_NOME,Agenti.TABLE_NAME);
		adapterAgentiCursor = new AgentiAdapterCursor(this, lista, 0);
		lv.setAdapter(adapterAgentiCursor);
		// The old cursor is closed only after the new adapter is installed, so the list never
		// points at a closed cursor. The identity check keeps the cursor just set from being
		// closed.
		if (vecchio != null && vecchio != lista) vecchio.close();
	}
	public void init(){
		setContentView(R.layout.lista_agenti);
		lv = (ListView) findViewById(R.id.listView);
		sv = (EditText) findViewById(R.id.searchView);
		ics = (ImageView) findViewById(R.id.imageViewIcs);
		ics.setVisibility(View.INVISIBLE);
        riempi();
		ics.setVisibility(View.GONE);
		sv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Makes the field focusable once touched; returning false lets the EditText still
				// handle the touch itself.
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		sv.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text hides the clear icon and reloads the full list through riempi; any
				// other text shows the icon and filters the list by that text.
				if(sv.getText().toString().equals("")){
					ics.setVisibility(View.GONE);
					riempi();
				}else{
					ics.setVisibility(View.VISIBLE);
					loadData(s.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		ics.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text also fires onTextChanged, which already calls riempi, so the
				// list is reloaded twice.
				sv.setText("");
				riempi();
			}
		});
		relativeLayoutRicerca = (RelativeLayout) findViewById(R.id.relativeLayoutRicerca);
		relativeLayoutTestata = (RelativeLayout) findViewById(R.id.relativeLayoutTestata);
		textViewTitolo = (TextView) findViewById(R.id.textViewTitolo);
		// searchView looks up the same id as sv, so both fields refer to one EditText.
		searchView = (EditText) findViewById(R.id.searchView);
		relativeLayoutRicerca.setVisibility(View.VISIBLE);
		textViewTitolo.setSingleLine(true);
		textViewTitolo.setMinLines(1);
		textViewTitolo.setLines(1);
	}
	public void riempi(){
		loadData(null);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String tag = (String) view.getTag();
				// Section headers are tagged "section" in bindSectionView, so only agent rows,
				// whose views carry no tag, open the report.
				if(tag==null){
					Intent intent1 =new Intent(ListaAgenti.this, Fragment_Fatturato_Contenitore.class);
	                intent1.addCategory(getResources().getString(R.string.category_reportagente));
	        		intent1.putExtra("stats", true);
	        		// moves the adapter cursor to the tapped row
	        		parent.getItemAtPosition(position);
	        		// getCidItem and getNameItem read whichever row the adapter cursor is on, so
	        		// they depend on the getItemAtPosition call just before.
	        		intent1.putExtra("cidAgenti",adapterAgentiCursor.getCidItem());
	        		intent1.putExtra("nomeAgente",adapterAgentiCursor.getNameItem());
	        		// Passes on unchanged the listaAgenti extra this activity was started with.
	        		intent1.putExtra("listaAgenti", getIntent().getStringExtra("listaAgenti"));
	                startActivity(intent1);
				}
			}

		});
	}
	public class AgentiAdapterCursor extends SectionCursorAdapter {

		public AgentiAdapterCursor(Context context, Cursor cursor, int flags) {
			super(context, cursor, flags);
		}

		@Override
		protected Object getSectionFromCursor(Cursor cursor) {
			// The section key is the first character of the name, so each name must be non-empty;
			// charAt(0) throws on an empty string.
			int columnIndex = cursor.getColumnIndex(Agenti.TABLE_NOME);
			String fn = cursor.getString(columnIndex);
			char firstChar = fn.charAt(0);
			return firstChar;
		}

		public String getNameItem() {
			Cursor cursor = getCursor();
			int columnIndex = cursor.getColumnIndex(Agenti.TABLE_NOME);
			final String nameAgente = cursor.getString(columnIndex);
			return nameAgente;
		}
		public int getCidItem() {
			Cursor cursor = getCursor();
			int columnIndex = cursor.getColumnIndex(Agenti.TABLE_CID);
			int CidAgente = Integer.valueOf(cursor.getInt(columnIndex));
			return CidAgente;
		}

		@Override
		protected View newSectionView(Context context, Object item, ViewGroup parent) {
			return getLayoutInflater().inflate(R.layout.section_acquisti, parent, false);
		}

		@Override
		protected void bindSectionView(View sectionView, Context context, int position, Object item) {
			TextView textView = (TextView) sectionView.findViewById(R.id.listTextView);
			// The key is a Character shown in upper case, so "m" and "M" both display as M.
			textView.setText(String.valueOf((char) item).toUpperCase());
			sectionView.setTag("section");
		}

		@Override
		protected View newItemView(Context context, Cursor cursor, ViewGroup parent) {
			return getLayoutInflater().inflate(R.layout.riga_gestione, parent, false);

		}

		@Override
		public void bindItemView(View itemView, Context context, Cursor cursor) {
			TextView agente = (TextView) itemView.findViewById(R.id.textViewAgente);
			// The agent field of the shared row layout is hidden, and the name field shows "(code)
			// name", for example "(A01) Name".
			agente.setVisibility(View.GONE);
			TextView textViewCliente = (TextView) itemView.findViewById(R.id.textViewNome);
			textViewCliente.setTextColor(getResources().getColor(R.color.col_titolo_row));
			int columnCodice = cursor.getColumnIndex(Agenti.TABLE_CODICE);
			String codiceAgente = cursor.getString(columnCodice);
			int columnNome = cursor.getColumnIndex(Agenti.TABLE_NOME);
			String note = cursor.getString(columnNome);
			textViewCliente.setText("(" + codiceAgente + ") " + note);
		}
	}
}
