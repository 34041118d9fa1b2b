/*
 * Shows the confirmed-order lines for one customer, with the customer's name at the top and a red
 * tint on the header and name when the insoluto extra equals INSOLUTO. init reads the cidCliente
 * extra and loads that Clienti row. With a codice extra it lists every line with that code across
 * the customer's confirmed orders, newest first, and hides the search box; otherwise riempi lists
 * the lines of the document named by the doc extra. Typing in the search box re-queries that
 * document's lines whose code or description contains the text and installs a new adapter. apici
 * doubles single quotes in values placed inside quoted SQL literals.
 */
package net.valvoza.enterprise.ui.ordine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.osvigorplant.R;

public class DettaglioDocumento extends MenuActivity{

	ListView lv;
	/**
	 * Replaced wholesale by each query; the current adapter wraps whichever list was loaded last.
	 */
	ArrayList<ProdottiOrdiniConfermati> pocArray;
	RelativeLayout rl;
	EditText sv;
	DettaglioConfermatiAdapter adapterDettagli;
	TextView clientName;

	String codice = "", descrizione = "";

	FrameLayout frameLayoutCerca;

	Intent intent;

	EasyDataFormatter formatter = new EasyDataFormatter();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stored before init, which reads cidCliente, codice, doc, ultimi and insoluto from it.
		intent = getIntent();

		init();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Resets the inherited toRemove field to 0, then requests a rebuild of the options menu.
		toRemove = 0;
		invalidateOptionsMenu();
	}

	public void init(){

		setContentView(R.layout.lista_documenti_consegna);
		lv = (ListView)findViewById(R.id.listViewListaDocumenti);
		// The cast relies on the ListView's parent supplying margin-aware layout params; only a
		// 5-pixel top margin is set.
		ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) lv.getLayoutParams();

		p.setMargins(0, 5, 0, 0);

		lv.setLayoutParams(p);

		clientName = (TextView) findViewById(R.id.textViewClientName);
		sv = (EditText)findViewById(R.id.searchView);
		frameLayoutCerca = (FrameLayout) findViewById(R.id.frameLayout2);

		LinearLayout insoluto = (LinearLayout) findViewById(R.id.insoluto);

		// Compared with the literal INSOLUTO; a missing extra leaves the default colours.
		String b = getIntent().getStringExtra("insoluto");

		if(b != null && b.equals("INSOLUTO")){
			insoluto.setBackgroundColor(getResources().getColor(R.color.col_rosso_bozze));

			clientName.setTextColor(getResources().getColor(R.color.col_rosso_bozze));
		}

		// getInt yields 0 when cidCliente is absent; a Clienti row with that id must exist,
		// because get(0) throws on an empty list.
		int positionCliente = intent.getExtras().getInt("cidCliente");

		ArrayList<Clienti> clientiExtracted = Controller.getArrayWhereOrder_Clienti(Clienti.TABLE_CID+"="+positionCliente, null, Clienti.TABLE_NAME);
		Clienti _cliente = clientiExtracted.get(0);

		// richiesta singolo cliente
		clientName.setText(_cliente.nome);

		// The presence of codice selects the per-product history instead of a single document.
		if(intent.hasExtra("codice")){

			frameLayoutCerca.setVisibility(View.GONE);

			// Limits lines to the product code and to confirmed orders whose TABLE_CL_CID is the
			// customer's id_remoto, by a subquery on TABLE_ID_REMOTO; the ordering puts the order
			// creation date first and the document date second.
			String query =  " AND "+ProdottiOrdiniConfermati.TABLE_CODICE+" ='"+
					apici(intent.getExtras().getString("codice"))+
					"' AND "+ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" IN (SELECT "+OrdiniConfermati.TABLE_ID_REMOTO+" FROM "+OrdiniConfermati.TABLE_NAME+" WHERE "+OrdiniConfermati.TABLE_CL_CID+" = "+_cliente.id_remoto+")";

			pocArray = Controller.getArrayWhereOrder_ProdottiOrdiniConfermatiConOrdini(query,OrdiniConfermati.TABLE_DATA_CREAZIONE+" DESC, "+ProdottiOrdiniConfermati.TABLE_DATA_DOC+" DESC ", ProdottiOrdiniConfermati.TABLE_NAME);

			// ultimi is honoured only on this path; when true, each row leaves its discounts line
			// empty.
			if(getIntent().hasExtra("ultimi") && getIntent().getExtras().getBoolean("ultimi")){
				adapterDettagli = new DettaglioConfermatiAdapter(this, R.layout.riga_cliente, pocArray, false, true);
			}else{
				adapterDettagli = new DettaglioConfermatiAdapter(this, R.layout.riga_cliente, pocArray, false, false);
			}

			lv.setAdapter(adapterDettagli);

			lv.setSelector(android.R.color.transparent); //disabilita selezione riga

		}else{
			riempi();
		}

		// Returning false lets the EditText keep its normal touch handling after it is made
		// focusable.
		sv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});

		sv.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {}
			// Runs on every keystroke, issuing a new query over the whole current text and
			// replacing the adapter; e.g. typing o'r builds LIKE '%o''r%'.
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// apici raddoppiati per non rompere la clausola LIKE
				String filtro = s.toString().replace("'", "''");

				pocArray = Controller.getArrayWhereOrder_ProdottiOrdiniConfermati(ProdottiOrdiniConfermati.TABLE_DOC+" ='"+
												apici(intent.getExtras().getString("doc"))+"' AND ("+
												ProdottiOrdiniConfermati.TABLE_CODICE+" LIKE '%"+filtro+"%' OR "+
												ProdottiOrdiniConfermati.TABLE_DESCRIZIONE+" LIKE '%"+filtro+"%' )",
										ProdottiOrdiniConfermati.TABLE_DATA_DOC+" DESC ", ProdottiOrdiniConfermati.TABLE_NAME);

				// ultimi is not passed here, so search results always show the discounts.
				adapterDettagli = new DettaglioConfermatiAdapter(DettaglioDocumento.this, R.layout.riga_dettaglio_documento, pocArray, false, false);

				lv.setAdapter(adapterDettagli);

				lv.setSelector(android.R.color.transparent); //disabilita selezione riga
			}
		});
	}

	public void riempi(){

		// Lines of the document named by the doc extra, newest document date first.
		pocArray = Controller.getArrayWhereOrder_ProdottiOrdiniConfermati(ProdottiOrdiniConfermati.TABLE_DOC+" ='"+apici(intent.getExtras().getString("doc"))+"'", ProdottiOrdiniConfermati.TABLE_DATA_DOC+" DESC ", ProdottiOrdiniConfermati.TABLE_NAME);

		adapterDettagli = new DettaglioConfermatiAdapter(this, R.layout.riga_dettaglio_documento, pocArray, false, false);

		lv.setAdapter(adapterDettagli);

		lv.setSelector(android.R.color.transparent); //disabilita selezione riga
	}

	// apici raddoppiati per i valori inseriti tra apici nelle clausole
	private static String apici(String valore){
		// String.valueOf turns a null extra into the text null instead of throwing; l'olio becomes
		// l''olio.
		return String.valueOf(valore).replace("'", "''");
	}

}
