/*
 * Builds each row of an order-line list from ProdottiOrdini items. getView inflates
 * riga_dettaglio_documento, looks up the parent Ordini row through Controller by the item's
 * idOrdini, and fills the code, description, quantity, price, discount, status, delivery document
 * and notes views. Two constructor flags choose what the texts show: riassortimento replaces the
 * code with the order number and blanks the status block, while ultimi empties the discounts line
 * on the normal path. The stato strings EVASA, EVASA_PARZIALMENTE, IN_PREPARAZIONE and IN_ORDINE
 * pick the colour or partial-triangle marker of the status strip.
 */
package net.valvoza.enterprise.ui.ordine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.TriangleBackgroundView;
import net.valvoza.osvigorplant.R;

public class DettaglioAdapter extends ArrayAdapter<ProdottiOrdini> {
	Context context;
	ArrayList<ProdottiOrdini> array;
	EasyDataFormatter formatter = new EasyDataFormatter();
	/**
	 * Parses dataCreazione in its stored yyyy-MM-dd form; formatData2 prints it back as dd/MM/yy
	 * for the delivery-document label.
	 */
	SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat formatData2 = new SimpleDateFormat("dd/MM/yy");
	boolean riassortimento = false;
	boolean ultimi = false;

	public DettaglioAdapter(Context _context, int resource, ArrayList<ProdottiOrdini> _items, boolean  riassortimento, boolean ultimi) {
		super(_context, resource, _items);
		array = _items;
		context = _context;
		this.riassortimento = riassortimento;
		this.ultimi = ultimi;
	}

	/**
	 * convertView is ignored, so every call inflates a fresh row and runs its own Controller
	 * query; position indexes array, the same list handed to super.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		ProdottiOrdini item = array.get(position);
		LayoutInflater vi;

		vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = vi.inflate(R.layout.riga_dettaglio_documento, null);

		// Rows whose TABLE_CID equals item.idOrdini; only element 0 is read below, and on an empty
		// result those reads throw into the surrounding catch blocks.
		ArrayList<Ordini> ordini = Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_CID+" = "+item.idOrdini, null, Ordini.TABLE_NAME);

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

		ImageView removeIcon = (ImageView) view.findViewById(R.id.imageView1);


		numero_prodotti.setText("Cod: "+item.codice);

		descrizione.setText(item.descrizione);

		// Any exception here, such as a missing order on the riassortimento path, blanks quantity,
		// price, discounts and code together, even the ones already written.
		try{

			if(!riassortimento){

				valore_quantita.setText("Quantità: "+item.unita+" "+formatter.formatQuantita(item.quantita));
				// parseFloatPrezzoGeneric gets 4 and true as its extra arguments; both paths
				// format the price with this same call.
				valore_prezzo.setText("Prezzo: "+formatter.parseFloatPrezzoGeneric(item.prezzo,4,true));
				if(ultimi){
					valore_sconti.setText("");
				}else {
					valore_sconti.setText("Sconti: "+formatter.formatSconti(item.sconto1)+"%  -  "+formatter.formatSconti(item.sconto2)+"%  -  "+formatter.formatSconti(item.sconto3)+"%");
				}
			}else{

				// On this path the quantity is concatenated raw, with no unit and no
				// formatQuantita.
				valore_quantita.setText("Quantità: "+item.quantita);
				valore_prezzo.setText("Prezzo: "+formatter.parseFloatPrezzoGeneric(item.prezzo,4,true));
				valore_sconti.setText("Sconti: "+formatter.formatSconti(item.sconto1)+"% "+formatter.formatSconti(item.sconto2)+"% "+formatter.formatSconti(item.sconto3)+"%");

				// Overwrites the "Cod:" text set above; ordini.get(0) throws when no order
				// matched, which sends control to the catch.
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
				// The date in parentheses comes from the parent order's dataCreazione; if the
				// lookup or parse fails, the fallback label keeps only the doc value.
				documento = "Documento consegna: "+item.doc+" ("+formatData2.format(formatData.parse(ordini.get(0).dataCreazione))+")";
			} catch (Exception e) {
				documento = "Documento consegna: "+item.doc+")";
				e.printStackTrace();
			}

			String voceDocumento = "";

			// The document label appears only for delivered or partly delivered lines, other
			// states get empty text; item.stato must be non-null because equals is called on it.
			if(item.stato.equals("EVASA") || item.stato.equals("EVASA_PARZIALMENTE")){
				voceDocumento = documento;
			}

			// Underscores become spaces, so EVASA_PARZIALMENTE is shown as EVASA PARZIALMENTE.
			status.setText(item.stato.replace("_", " "));
			documentoConsegna.setText(voceDocumento);
			quantitaEvasa.setText("Quantità Evasa: "+item.unita+" "+formatter.formatQuantita(item.quantitaEvasa));
			
			// Reset first, so that only the branch below decides whether the triangle shows.
			statusPartial.setVisibility(View.GONE);
			status.setBackgroundColor(Color.TRANSPARENT);

			if(item.stato.equals("EVASA")){
				
				statusLayout.setBackgroundColor(context.getResources().getColor(R.color.disponibilita_1));
				statusPartial.setVisibility(View.GONE);
			}else if(item.stato.equals("EVASA_PARZIALMENTE")){

				// Partial delivery shows the triangle overlay and leaves statusLayout's background
				// as the layout defines it.
				statusPartial.setVisibility(View.VISIBLE);

			}else if(item.stato.equals("IN_PREPARAZIONE")){
				
				statusLayout.setBackgroundColor(context.getResources().getColor(R.color.disponibilita_2));
				statusPartial.setVisibility(View.GONE);
				
			}else if(item.stato.equals("IN_ORDINE")){
				
				statusLayout.setBackgroundColor(context.getResources().getColor(R.color.disponibilita_3));
				statusPartial.setVisibility(View.GONE);
			}else{
				
				// Unknown states get a transparent strip; the triangle stays hidden from the reset
				// above.
				statusLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		}else{
			// Restock rows carry no status, so the strip and its three texts are emptied.
			statusLayout.setBackgroundColor(Color.TRANSPARENT);
			status.setText("");
			documentoConsegna.setText("");
			quantitaEvasa.setText("");
		}

		// Notes are made visible on every row, whatever the flags.
		note.setVisibility(View.VISIBLE);
		note.setText(item.note);


		return view;
	}

}
