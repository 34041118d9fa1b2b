/*
 * Renders each ProdottiOrdiniConfermati line as a row in the riga_dettaglio_documento layout,
 * looking up its OrdiniConfermati parent through Controller by idOrdiniConfermati to get the order
 * number and creation date. The display rules match the plain order adapter: riassortimento puts
 * the order number in place of the product code and empties the status block, ultimi blanks the
 * discounts on the normal path, and the stato string picks the strip colour or the
 * partial-delivery triangle. Failures while formatting or reading the parent order are caught and
 * printed, leaving the affected texts empty or without the date.
 */
package net.valvoza.enterprise.ui.ordine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.TriangleBackgroundView;
import net.valvoza.osvigorplant.R;

public class DettaglioConfermatiAdapter extends ArrayAdapter<ProdottiOrdiniConfermati> {
	Context context;
	ArrayList<ProdottiOrdiniConfermati> array;
	EasyDataFormatter formatter = new EasyDataFormatter();
	SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat formatData2 = new SimpleDateFormat("dd/MM/yy");
	boolean riassortimento = false;
	boolean ultimi = false;

	/**
	 * resource only reaches ArrayAdapter; getView inflates riga_dettaglio_documento on every call,
	 * so callers passing riga_cliente still get the detail layout.
	 */
	public DettaglioConfermatiAdapter(Context _context, int resource, ArrayList<ProdottiOrdiniConfermati> _items, boolean  riassortimento, boolean ultimi) {
		super(_context, resource, _items);
		array = _items;
		context = _context;
		this.riassortimento = riassortimento;
		this.ultimi = ultimi;
	}

	/**
	 * Builds a new row on each call without reusing convertView; the list passed as _items
	 * supplies the item at position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		ProdottiOrdiniConfermati item = array.get(position);
		LayoutInflater vi;

		vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = vi.inflate(R.layout.riga_dettaglio_documento, null);

		// Matches OrdiniConfermati.TABLE_CID against the line's idOrdiniConfermati; only the first
		// element is ever read.
		ArrayList<OrdiniConfermati> ordini = Controller.getArrayWhereOrder_OrdiniConfermati(OrdiniConfermati.TABLE_CID+" = "+item.idOrdiniConfermati, null, OrdiniConfermati.TABLE_NAME);

		TextView numero_prodotti = (TextView) view.findViewById(R.id.textViewNumero);
		TextView valore_quantita = (TextView) view.findViewById(R.id.textViewQuantità);
		TextView valore_prezzo = (TextView) view.findViewById(R.id.textViewPrezzo);
		TextView valore_sconti = (TextView) view.findViewById(R.id.textViewSconti);
		TextView descrizione = (TextView) view.findViewById(R.id.textViewDescrizione);
		TextView note = (TextView) view.findViewById(R.id.textViewNote);
		TextView status = (TextView) view.findViewById(R.id.textViewStato);
		TextView documentoConsegna = (TextView) view.findViewById(R.id.textViewDocumentoConsegna);
		TextView quantitaEvasa = (TextView) view.findViewById(R.id.textViewQntEvasa);
		
		LinearLayout statusLayout = (LinearLayout) view.findViewById(R.id.status);
		TriangleBackgroundView statusPartial = (TriangleBackgroundView) view.findViewById(R.id.statusPartial);

		numero_prodotti.setText("Cod: "+item.codice);

		descrizione.setText(item.descrizione);

		// These reads sit outside any try. A line with no matching OrdiniConfermati row
		// gets default values here instead of throwing.
		int idCurrentOrdine = ordini.isEmpty() ? 0 : ordini.get(0).numero;
		String currentDate = ordini.isEmpty() ? null : ordini.get(0).dataCreazione;

		// Exceptions from formatting, or from ordini.get(0) on the riassortimento path when no
		// parent matched, clear all four texts this block writes.
		try{

			if(!riassortimento){

				valore_quantita.setText("Quantità: "+item.unita+" "+formatter.formatQuantita(item.quantita));
				// The price uses parseFloatPrezzoGeneric with 4 and true on both paths; only the
				// quantity and discount texts differ between them.
				valore_prezzo.setText("Prezzo: "+formatter.parseFloatPrezzoGeneric(item.prezzo,4,true));
				if(ultimi){
					valore_sconti.setText("");
				}else {
					valore_sconti.setText("Sconti: "+formatter.formatSconti(item.sconto1)+"%  -  "+formatter.formatSconti(item.sconto2)+"%  -  "+formatter.formatSconti(item.sconto3)+"%");
				}
			}else{

				// Restock rows print the quantity as stored, without the unit or formatQuantita.
				valore_quantita.setText("Quantità: "+item.quantita);
				valore_prezzo.setText("Prezzo: "+formatter.parseFloatPrezzoGeneric(item.prezzo,4,true));
				valore_sconti.setText("Sconti: "+formatter.formatSconti(item.sconto1)+"% "+formatter.formatSconti(item.sconto2)+"% "+formatter.formatSconti(item.sconto3)+"%");

				// Replaces the "Cod:" label written before the try with the parent order's number.
				numero_prodotti.setText("Ordine n."+ordini.get(0).numero);
			}

		}catch(Exception e){

			valore_quantita.setText("");
			valore_prezzo.setText("");
			valore_sconti.setText("");
			numero_prodotti.setText("");

			e.printStackTrace();
		}

		if(!riassortimento){

			String documento = "";

			try {
				// Reformats the parent's dataCreazione from yyyy-MM-dd to dd/MM/yy; an empty
				// ordini list or an unparsable date falls back to a label with the doc value
				// alone.
				documento = "Documento consegna: "+item.doc+" ("+formatData2.format(formatData.parse(ordini.get(0).dataCreazione))+")";
			} catch (Exception e) {
				documento = "Documento consegna: "+item.doc+")";
				e.printStackTrace();
			}

			String voceDocumento = "";

			// Only EVASA and EVASA_PARZIALMENTE lines show the delivery document; item.stato must
			// not be null since equals is called on it.
			if(item.stato.equals("EVASA") || item.stato.equals("EVASA_PARZIALMENTE")){
				voceDocumento = documento;
			}


			// Displayed with spaces in place of underscores, e.g. IN_PREPARAZIONE becomes IN
			// PREPARAZIONE.
			status.setText(item.stato.replace("_", " "));
			documentoConsegna.setText(voceDocumento);
			quantitaEvasa.setText("Quantità Evasa: "+item.unita+" "+formatter.formatQuantita(item.quantitaEvasa));
			
			// Clears the triangle and text background up front so each branch below only has to
			// set what it shows.
			statusPartial.setVisibility(View.GONE);
			status.setBackgroundColor(Color.TRANSPARENT);

			if(item.stato.equals("EVASA")){
				
				statusLayout.setBackgroundColor(context.getResources().getColor(R.color.disponibilita_1));
				statusPartial.setVisibility(View.GONE);
			}else if(item.stato.equals("EVASA_PARZIALMENTE")){

				// Partial delivery shows the triangle and keeps whatever background statusLayout
				// already has.
				statusPartial.setVisibility(View.VISIBLE);

			}else if(item.stato.equals("IN_PREPARAZIONE")){
				
				statusLayout.setBackgroundColor(context.getResources().getColor(R.color.disponibilita_2));
				statusPartial.setVisibility(View.GONE);
				
			}else if(item.stato.equals("IN_ORDINE")){
				
				statusLayout.setBackgroundColor(context.getResources().getColor(R.color.disponibilita_3));
				statusPartial.setVisibility(View.GONE);
			}else{
				
				// Any other stato gets a transparent strip and no triangle.
				statusLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		}else{
			// In restock mode the status strip and its texts stay empty.
			statusLayout.setBackgroundColor(Color.TRANSPARENT);
			status.setText("");
			documentoConsegna.setText("");
			quantitaEvasa.setText("");
		}

		// Notes are shown on every row regardless of the flags.
		note.setVisibility(View.VISIBLE);
		note.setText(item.note);

		return view;
	}

}
