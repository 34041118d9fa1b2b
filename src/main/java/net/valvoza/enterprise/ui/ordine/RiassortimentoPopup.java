/*
 * Shows a dialog that lists products bought before by one customer, so the user can tick some of
 * them and set quantities for reordering. show() builds the dialog and wires its confirm and close
 * controls, then carica loads the rows and installs an adapter chosen by the ordiniConfermati
 * flag. The shared list prodotti holds the selection as pairs of product cid and quantity. Row
 * taps add or remove a cid there, quantity edits and the plus/minus buttons rewrite its quantity,
 * and every getView reads it back to draw a row's check mark and quantity. The confirm button
 * hands prodotti, Controller's price-recalculation setting and the flag to the delegate, then
 * closes the dialog.
 */
package net.valvoza.enterprise.ui.ordine;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Acquisti;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.ui.RicercaDelegate;
import net.valvoza.enterprise.ui.text.CosmoEditText;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.osvigorplant.R;

public class RiassortimentoPopup {
	/**
	 * Close icon in the dialog; tapping it dismisses without calling the delegate.
	 */
	ImageView dialogIcs;
    Dialog dialog;
    
    /**
     * Row sources for the inner adapters. Click and text handlers index these fields by row
     * position, so they must stay in the same order as the list their adapter shows.
     */
    ArrayList<ProdottiOrdini> prodotti_non_confermati;
    ArrayList<ProdottiOrdiniConfermati> prodotti_confermati;
    ArrayList<Acquisti> acquisti;
    
    /**
     * Picks the mode. True loads purchase records through DettaglioAcquistiAdapter in carica;
     * false loads ProdottiOrdini rows. It also picks which list and adapter the
     * DettaglioRiassortimentoAdapter handlers use.
     */
    Boolean ordiniConfermati = false;
    
	MenuActivity parentActivity;
	RicercaDelegate delegate;
	ListView listaRes;
	DettaglioAdapter adapterNormali;
	DettaglioRiassortimentoAdapter adapterConfermati;
	DettaglioAcquistiAdapter adapterAcquisti;
	
	
	/**
	 * SQL condition fragment that carica builds from the search text, shaped as " AND (...)" so it
	 * can be appended to another condition. Only the non-confirmed fetch uses it. It is rebuilt
	 * only when carica gets a non-empty filter.
	 */
	String where;
	/**
	 * Current selection as (product cid, quantity) pairs. A cid being present means its row is
	 * checked. The confirm button passes this exact list to the delegate.
	 */
	ArrayList<Pair<Integer, Float>> prodotti;
	
	Clienti cliente;
	
	/**
	 * Only stores the collaborators; nothing is inflated or shown until show() is called.
	 */
	public RiassortimentoPopup(MenuActivity parentActivity, RicercaDelegate delegate, Clienti cliente) {
		super();
		this.parentActivity = parentActivity;
		this.delegate = delegate;
		this.cliente = cliente;
	}
	
	/**
	 * Resets the selection, inflates the riassortimento layout and wires the controls. The dialog
	 * is shown before carica runs, and listaRes has to be looked up from the dialog before carica
	 * can set an adapter on it.
	 */
	public void show(){
		prodotti = new ArrayList<Pair<Integer,Float>>();
		dialog = new Dialog(parentActivity, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.riassortimento);
		
		RelativeLayout aggiungi = (RelativeLayout) dialog.findViewById(R.id.relativeLayoutButton);
		aggiungi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no delegate, the confirm tap still closes the dialog and the selection is
				// dropped.
				if(delegate != null){
					delegate.selectedProdottiConRicalcolo(prodotti, Controller.activeRicalcoloPrezzi(), ordiniConfermati);
				}
				dialog.dismiss();
			}
		});
		
		listaRes = (ListView) dialog.findViewById(R.id.listView1);
		
		dialogIcs = (ImageView) dialog.findViewById(R.id.imageViewIcs);
		dialogIcs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
		// An empty filter skips building the where clause and loads the customer's rows
		// unfiltered.
		carica("");
	}
	
	/**
	 * Redraws a single row. Adapter positions are converted to child indexes by subtracting the
	 * first visible position. For example, position 12 with row 10 first on screen maps to child
	 * 2.
	 */
	private void updateItemAtPosition( int position ) {
		 int visiblePosition = listaRes.getFirstVisiblePosition();
		 View view = listaRes.getChildAt(position - visiblePosition);
		 listaRes.getAdapter().getView(position, view, listaRes).invalidate();
		}
	
	/**
	 * Builds the search condition if there is one, clears the selection, then fetches the rows for
	 * the current mode and attaches a new adapter. Because the selection is cleared, reloading
	 * drops every earlier tick.
	 */
	void carica(String filtro){
		
		if(filtro != null && !filtro.equals("")){
			where = "";
        	
        	// Doubles single quotes so the text stays inside the quoted SQL literals below. For
        	// example, d'oro becomes d''oro.
        	String filtroSql = filtro.replace("'", "''");
        	
        	ArrayList<String> campi = new ArrayList<String>();
        	// Each entry is a substring match on one product column; the loop below joins them
        	// with OR.
        	campi.add(Prodotti.TABLE_CODICE + " LIKE '%" + filtroSql + "%'");
        	campi.add(Prodotti.TABLE_NOME + " LIKE '%" + filtroSql + "%'");
        	
        	boolean vuoto = true;
        	
        	// The first field gets no separator. With filter abc this yields " AND (codice LIKE
        	// '%abc%' OR nome LIKE '%abc%')", using the column names held in Prodotti.TABLE_CODICE
        	// and TABLE_NOME.
        	for(String campo: campi){
        		if(vuoto){
        			vuoto = false;
        		}else{
        			where += " OR ";
        		}
        		where += campo;
        	}
        	
        	if(where.length() > 0){
        		where = " AND (" + where + ")";
        	}
			
			if(where == null || where.equals("null")){
        		where = "";
        	}

		}
		
		// A new empty list, so the next confirm sends nothing unless rows are ticked again after
		// this load.
		prodotti = new ArrayList<Pair<Integer,Float>>();
		
		if(ordiniConfermati){
			
			// Purchase records whose client id equals the customer's id_remoto, ordered by cid
			// ascending. The where filter is not applied in this branch.
			acquisti = Controller.getArrayWhereOrder_Acquisti(
					Acquisti.TABLE_ID_CLIENTI + " = " + cliente.id_remoto, Acquisti.TABLE_CID + " ASC", Agenti.TABLE_NAME);
			adapterAcquisti = new DettaglioAcquistiAdapter(parentActivity, R.layout.riga_riassortimento, acquisti, true, false);
			listaRes.setAdapter(adapterAcquisti);
			
		}else{
			// Passes the fragment built above (or its earlier value) to the product fetch for this
			// customer.
			prodotti_non_confermati = ProdottiOrdini.fetchForProdotti(cliente, where);
			adapterNormali = new DettaglioAdapter(parentActivity, R.layout.riga_riassortimento, prodotti_non_confermati, true, false);
			listaRes.setAdapter(adapterNormali);
			
		}
		
	}
	
	/**
	 * Redisplays prodotti_confermati through DettaglioConfermatiAdapter. Filter 1 sorts it by
	 * codice, ignoring case; any other value keeps stored order. Any exception, for example from a
	 * null list or a null codice while comparing, is swallowed and the current adapter stays in
	 * place.
	 */
	public void ordina(int filtro){
        
	       try{
	    	   
		       if(filtro == 1){
		        	// Sorting a shallow clone keeps the field's own order intact for the handlers
		        	// that read prodotti_confermati by position.
		        	ArrayList<ProdottiOrdiniConfermati> arrayOrdinato = (ArrayList<ProdottiOrdiniConfermati>) prodotti_confermati.clone();
		            Collections.sort(arrayOrdinato, new Comparator<ProdottiOrdiniConfermati>() {
	
		                @Override
		                public int compare(ProdottiOrdiniConfermati p1, ProdottiOrdiniConfermati p2) {
		
									return p1.codice.compareToIgnoreCase(p2.codice);
		                }
		            });
		            
					listaRes.setAdapter(new DettaglioConfermatiAdapter(parentActivity, R.layout.riga_riassortimento, arrayOrdinato, true, false));
		            
		        }else {
					listaRes.setAdapter(new DettaglioConfermatiAdapter(parentActivity, R.layout.riga_riassortimento, prodotti_confermati, true, false));
		        }
	       }catch(Exception e){}
	}
	
	/**
	 * Adapter for purchase records. Each row looks up its Prodotti by the record's id_prodotti,
	 * shows code, name and description, and lets the user toggle the product into the shared
	 * selection and adjust its quantity. Prices are hidden in this adapter.
	 */
	private class DettaglioAcquistiAdapter extends ArrayAdapter<Acquisti>{
		
		ArrayList<Acquisti> array;
		Context context;
		
		boolean riassortimento = false;
		boolean ultimi = false;
  
		EasyDataFormatter formatter = new EasyDataFormatter();
		SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatData2 = new SimpleDateFormat("dd/MM/yy");

		public DettaglioAcquistiAdapter(Context context, int textViewResourceId, ArrayList<Acquisti> objects, boolean riassortimento, boolean ultimi) {
			super(context, textViewResourceId, objects);
			this.array = objects;
			this.context = context;
			
			this.riassortimento = riassortimento;
			this.ultimi = ultimi;
		}
  
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			
			final Acquisti acquisto = array.get(position);
			
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call, with convertView ignored. The listeners
			// attached below therefore belong to this row only and never pile up on a recycled
			// view.
			convertView = vi.inflate(R.layout.riga_riassortimento, null);
			
			// Product details for the row; the code, name, description and minimum quantity all
			// come from here.
			final Prodotti p = (Prodotti) Controller.getElementByCid(Prodotti.class, acquisto.id_prodotti.intValue());
			
			TextView textViewCodice = (TextView) convertView.findViewById(R.id.textViewCodice);
			TextView textViewDescrizione = (TextView) convertView.findViewById(R.id.textViewDescrizione);
			TextView textViewPrezzi = (TextView) convertView.findViewById(R.id.textViewPrezzi);
			
			textViewPrezzi.setVisibility(View.GONE);
			
			final ImageView imageViewCheck = (ImageView) convertView.findViewById(R.id.imageViewCheck);
			
			RelativeLayout relativeLayoutRigaRiassort = (RelativeLayout) convertView.findViewById(R.id.relativeLayoutRigaRiassort);
			final Button buttonPlus = (Button) convertView.findViewById(R.id.buttonPlus);
			final Button buttonMinus = (Button) convertView.findViewById(R.id.buttonMinus);
			
			final CosmoEditText editTextQuantitaRiass = (CosmoEditText) convertView.findViewById(R.id.editTextQuantitaRiass);
			
			// Builds "code - name", skipping empty parts. For example, A12 and Rosa give "A12 -
			// Rosa", while an empty code gives " - Rosa".
			String codice = "";
			
			codice += "";
			if(p.codice != null && !p.codice.equals("")){
				codice += p.codice;
			}
			if(p.nome != null && !p.nome.equals("")){
				codice += " - " + p.nome;
			}
			
			textViewCodice.setText(codice);
			textViewDescrizione.setText( p.descrizione != null && !p.descrizione.equals("") ? p.descrizione : "");
			// Default quantity is the product's quantitaMin when positive, otherwise 1. The loop
			// then replaces it with the selected quantity (or 1 if that is not positive) when the
			// product is already in prodotti.
			editTextQuantitaRiass.setText(formatter.formatQuantita(p.quantitaMin != null && p.quantitaMin > 0 ? p.quantitaMin : 1));
	    	for(int i = 0; i < prodotti.size(); i++){
	    		
	    		if(prodotti.get(i).first.equals(acquisto.id_prodotti)){
	    			editTextQuantitaRiass.setText(formatter.formatQuantita(prodotti.get(i).second != null && prodotti.get(i).second > 0 ? prodotti.get(i).second : 1));
	    		}
	    	}
	    	
	    	// Toggles the product in the selection. If its id is present the pair is removed;
	    	// otherwise it is added with quantitaMin, or 1 when that is missing or not positive.
	    	// Both branches of the price-recalculation check do the same thing. The final
	    	// notifyDataSetChanged redraws rows so the check mark and quantity controls follow the
	    	// new state.
	    	relativeLayoutRigaRiassort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(Controller.activeRicalcoloPrezzi()){
						Acquisti newProdInserted = acquisti.get(position);
		        		boolean prodActive = false;
		        		
		        		if(newProdInserted != null && newProdInserted.id_prodotti != null){
		        			
		        			for(int i = 0; i < prodotti.size(); i++){
		        				if(prodotti.get(i).first.equals(newProdInserted.id_prodotti)){
		        					prodotti.remove(i);
		        					prodActive = true;
		        				}
		        			}
		        			
		        			if(!prodActive){
		        				prodotti.add(new Pair<Integer, Float>(newProdInserted.id_prodotti, p.quantitaMin != null && p.quantitaMin > 0 ? p.quantitaMin : 1f));
		                	}
		        		}
					}else{
						Acquisti newProdInserted = acquisti.get(position);
		        		boolean prodActive = false;
		        		
		        		if(newProdInserted != null && newProdInserted.id_prodotti != null){
		        			for(int i = 0; i < prodotti.size(); i++){
		        				if(prodotti.get(i).first.equals(newProdInserted.id_prodotti)){
		        					prodotti.remove(i);
		        					prodActive = true;
		        				}
		        			}
		        			
		        			if(!prodActive){
		                		prodotti.add(new Pair<Integer, Float>(newProdInserted.id_prodotti, p.quantitaMin != null && p.quantitaMin > 0 ? p.quantitaMin : 1f));
		                	}
		        		}
					}
				
					adapterAcquisti.notifyDataSetChanged();
				}
			});
	    	
	    	// Registered after the field's initial setText calls, so filling the field while
	    	// drawing does not write into prodotti.
	    	editTextQuantitaRiass.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
					// A parsed zero is replaced by "1" and the handler returns. The setText fires
					// this watcher again, and that second call stores 1. The try covers the
					// unboxing of quantita in the comparison.
					Float quantita = formatter.parseFloatQuantita(arg0.toString());
					try{
						if(quantita == 0){
							editTextQuantitaRiass.setText("1");
							return;
						}
					}catch(Exception e){}
					
					// Only updates a product that is already selected: its pair is removed and
					// re-added with the typed quantity. Unselected rows keep their field hidden,
					// so their text is not recorded.
					if(Controller.activeRicalcoloPrezzi()){
						Acquisti newProdInserted = acquisti.get(position);
		        		if(newProdInserted != null && newProdInserted.id_prodotti != null){
		        			for(int i = 0; i < prodotti.size(); i++){
		        				if(prodotti.get(i).first.equals(newProdInserted.id_prodotti)){
		        					prodotti.remove(i);
		        					prodotti.add(new Pair<Integer, Float>(newProdInserted.id_prodotti, quantita));
		        				}
		        			}
		        		}
					}else{
						Acquisti newProdInserted = acquisti.get(position);
		        		if(newProdInserted != null && newProdInserted.id_prodotti != null){
		        			for(int i = 0; i < prodotti.size(); i++){
		        				if(prodotti.get(i).first.equals(newProdInserted.id_prodotti)){
		        					prodotti.remove(i);
		        					prodotti.add(new Pair<Integer, Float>(newProdInserted.id_prodotti, quantita));
		        				}
		        			}
		        		}
					}

				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
		
				}
			});
	    	
	    	// Adds 1 to the shown quantity. The text watcher then stores the new value in
	    	// prodotti.
	    	buttonPlus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Float quantita = formatter.parseFloatQuantita(editTextQuantitaRiass.getText().toString());
					editTextQuantitaRiass.setText(formatter.formatQuantita(quantita+1));
				}
			});
	    	
	    	// Lowers by 1 only while the result stays above zero. For example, 3 becomes 2, 1.5
	    	// becomes 0.5, and 1 stays 1.
	    	buttonMinus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Float quantita = formatter.parseFloatQuantita(editTextQuantitaRiass.getText().toString());
					if(quantita-1 > 0){
						editTextQuantitaRiass.setText(formatter.formatQuantita(quantita-1));
					}
				}
			});
	    	
	    	// The row is checked exactly when its product id appears in prodotti.
	    	boolean prodAggiunto = false;
	    	for(int i = 0; i < prodotti.size(); i++){
        		
        		if(prodotti.get(i).first.equals(acquisto.id_prodotti)){
        			prodAggiunto = true;
        		}
        	}
	    	
	    	// Unchecked rows show the add icon and hide the quantity controls; checked rows show
	    	// the checkbox icon and reveal them.
	    	if(!prodAggiunto){
	    		imageViewCheck.setImageDrawable(parent.getResources().getDrawable( R.drawable.check_aggiungi_prodotto_piu ));
	    		buttonPlus.setVisibility(View.GONE);
	    		buttonMinus.setVisibility(View.GONE);
	    		editTextQuantitaRiass.setVisibility(View.GONE);
	    	}else{
	    		imageViewCheck.setImageDrawable(parent.getResources().getDrawable( R.drawable.checkbox_on ));
	    		buttonPlus.setVisibility(View.VISIBLE);
	    		buttonMinus.setVisibility(View.VISIBLE);
	    		editTextQuantitaRiass.setVisibility(View.VISIBLE);
	    	}
	    	
	    	return convertView;
		}
	}
	
	/**
	 * Adapter for confirmed order lines. Each row shows product name and line code, plus a summary
	 * of quantity, price, three discounts and the originating order's number and date. Its click
	 * and text handlers take the row's data from prodotti_confermati or prodotti_non_confermati
	 * according to ordiniConfermati, not from this adapter's own array.
	 */
	private class DettaglioRiassortimentoAdapter extends ArrayAdapter<ProdottiOrdiniConfermati>{
		
		ArrayList<ProdottiOrdiniConfermati> array;
		Context context;
		
		boolean riassortimento = false;
		boolean ultimi = false;
  
		EasyDataFormatter formatter = new EasyDataFormatter();
		SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatData2 = new SimpleDateFormat("dd/MM/yy");

		public DettaglioRiassortimentoAdapter(Context context, int textViewResourceId, ArrayList<ProdottiOrdiniConfermati> objects, boolean riassortimento, boolean ultimi) {
			super(context, textViewResourceId, objects);
			this.array = objects;
			this.context = context;
			
			this.riassortimento = riassortimento;
			this.ultimi = ultimi;
		}
  
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			
			final ProdottiOrdiniConfermati po = array.get(position);
			
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates a new row on each call, so listeners are bound to this row only.
			convertView = vi.inflate(R.layout.riga_riassortimento, null);
			
						
			// Fetches the order header whose cid matches the line's idOrdiniConfermati. The first
			// result supplies the order number and creation date shown below.
			ArrayList<OrdiniConfermati> listaOrdini = Controller.getArrayWhereOrder_OrdiniConfermati(OrdiniConfermati.TABLE_CID + " = " + po.idOrdiniConfermati, null, OrdiniConfermati.TABLE_NAME);
			
			
			TextView textViewCodice = (TextView) convertView.findViewById(R.id.textViewCodice);
			TextView textViewDescrizione = (TextView) convertView.findViewById(R.id.textViewDescrizione);
			TextView textViewPrezzi = (TextView) convertView.findViewById(R.id.textViewPrezzi);
			
			final ImageView imageViewCheck = (ImageView) convertView.findViewById(R.id.imageViewCheck);
			
			RelativeLayout relativeLayoutRigaRiassort = (RelativeLayout) convertView.findViewById(R.id.relativeLayoutRigaRiassort);
			final Button buttonPlus = (Button) convertView.findViewById(R.id.buttonPlus);
			final Button buttonMinus = (Button) convertView.findViewById(R.id.buttonMinus);
			
			final CosmoEditText editTextQuantitaRiass = (CosmoEditText) convertView.findViewById(R.id.editTextQuantitaRiass);
			
			
			// The product gives the name, and the line itself gives code and description. For
			// example, Rosa with code A12 shows "Rosa - A12".
			Prodotti found = (Prodotti) Controller.getElementByCid(Prodotti.class, po.prodottiCid.intValue());
			
			String tmp = "";
			
			tmp += "";
			if(found.nome != null && !found.nome.equals("")){
				tmp += found.nome;
			}
			if(po.codice != null && !po.codice.equals("")){
				tmp += " - " + po.codice;
			}
			
			textViewCodice.setText(tmp);
			textViewDescrizione.setText(po.descrizione);
			
			listaOrdini.get(0).numero.intValue();
			String dataOrdine = listaOrdini.get(0).dataCreazione;
			
	    	try{
	    		tmp = "";
	    		// Summary text: quantity, price formatted by parseFloatPrezzoGeneric with 4 as its
	    		// digit argument, three discounts each followed by %, then order number and date.
	    		// Any exception while building it leaves the line blank.
	    		tmp += parentActivity.getResources().getString(R.string.quan_label) + " " + po.quantita;
	    		tmp += " - " + parentActivity.getResources().getString(R.string.prezzo_label) + " " + formatter.parseFloatPrezzoGeneric(po.prezzo, 4, true) + " - " +
	    				parentActivity.getResources().getString(R.string.sconti_label) + " " +
	    				formatter.formatSconti(po.sconto1) + "% " +
	    				formatter.formatSconti(po.sconto2) + "% " +
	    				formatter.formatSconti(po.sconto3) + "%";
	    		
	    		tmp += " - " + parentActivity.getResources().getString(R.string.ordine_n_label) + listaOrdini.get(0).numero + " " + parentActivity.getResources().getString(R.string.del_label) + " " + dataOrdine;
	    		
	    		textViewPrezzi.setText(tmp);
	    	}catch(Exception e){
	    		textViewPrezzi.setText("");
	    		e.printStackTrace();
	    	}
			
			// Starts from the order line's quantity and is replaced by the selected quantity when
			// this product is in prodotti.
			editTextQuantitaRiass.setText(formatter.formatQuantita(po.quantita));
			
	    	for(int i = 0; i < prodotti.size(); i++){
	    		
	    		if(prodotti.get(i).first.equals(po.prodottiCid)){
	    			editTextQuantitaRiass.setText(formatter.formatQuantita(prodotti.get(i).second));
	    		}
	    	}
	    	
	    	// Toggles the product in prodotti using the line's own quantity as the starting value.
	    	// In confirmed mode the data comes from prodotti_confermati and adapterConfermati is
	    	// refreshed. Otherwise it comes from prodotti_non_confermati and adapterNormali is
	    	// refreshed. Within each mode, both price-recalculation branches add and remove the
	    	// same way.
	    	relativeLayoutRigaRiassort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(ordiniConfermati){
						if(Controller.activeRicalcoloPrezzi()){
							ProdottiOrdiniConfermati newProdInserted = prodotti_confermati.get(position);
			        		boolean prodActive = false;
			        		
			        		if(newProdInserted != null && newProdInserted.prodottiCid != null){
			        			
			        			for(int i = 0; i < prodotti.size(); i++){
			        				if(prodotti.get(i).first.equals(newProdInserted.prodottiCid)){
			        					prodotti.remove(i);
			        					prodActive = true;
			        				}
			        			}
			        			
			        			if(!prodActive){
			                		prodotti.add(new Pair<Integer, Float>(newProdInserted.prodottiCid, newProdInserted.quantita));
			                	}
			        		}
						}else{
							ProdottiOrdiniConfermati newProdInserted = prodotti_confermati.get(position);
			        		boolean prodActive = false;
			        		
			        		if(newProdInserted != null && newProdInserted.prodottiCid != null){
			        			for(int i = 0; i < prodotti.size(); i++){
			        				if(prodotti.get(i).first.equals(newProdInserted.prodottiCid)){
			        					prodotti.remove(i);
			        					prodActive = true;
			        				}
			        			}
			        			
			        			if(!prodActive){
			                		prodotti.add(new Pair<Integer, Float>(newProdInserted.prodottiCid, newProdInserted.quantita));
			                	}
			        		}
						}
					
						adapterConfermati.notifyDataSetChanged();
					}else{
						if(Controller.activeRicalcoloPrezzi()){
							ProdottiOrdini newProdInserted = prodotti_non_confermati.get(position);
			        		boolean prodActive = false;
			        		
			        		if(newProdInserted != null && newProdInserted.prodottiCid != null){
			        			
			        			for(int i = 0; i < prodotti.size(); i++){
			        				if(prodotti.get(i).first.equals(newProdInserted.prodottiCid)){
			        					prodotti.remove(i);
			        					prodActive = true;
			        				}
			        			}
			        			
			        			if(!prodActive){
			                		prodotti.add(new Pair<Integer, Float>(newProdInserted.prodottiCid, newProdInserted.quantita));
			                	}
			        		}
						}else{
							ProdottiOrdini newProdInserted = prodotti_non_confermati.get(position);
			        		boolean prodActive = false;
			        		
			        		if(newProdInserted != null && newProdInserted.cid != null){
			        			for(int i = 0; i < prodotti.size(); i++){
			        				if(prodotti.get(i).first.equals(newProdInserted.prodottiCid)){
			        					prodotti.remove(i);
			        					prodActive = true;
			        				}
			        			}
			        			
			        			if(!prodActive){
			                		prodotti.add(new Pair<Integer, Float>(newProdInserted.prodottiCid, newProdInserted.quantita));
			                	}
			        		}
						}
					
						adapterNormali.notifyDataSetChanged();
					}
				}
			});
	    	
	    	// Same rule as the purchase adapter: a zero is rewritten to "1", and any other value
	    	// replaces the quantity of an already selected product. The mode flag picks which list
	    	// supplies the product cid at this position.
	    	editTextQuantitaRiass.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
					Float quantita = formatter.parseFloatQuantita(arg0.toString());
					try{
						if(quantita == 0){
							editTextQuantitaRiass.setText("1");
							return;
						}
					}catch(Exception e){}
					
					if(ordiniConfermati){
						if(Controller.activeRicalcoloPrezzi()){
							ProdottiOrdiniConfermati newProdInserted = prodotti_confermati.get(position);
			        		if(newProdInserted != null && newProdInserted.prodottiCid != null){
			        			for(int i = 0; i < prodotti.size(); i++){
			        				if(prodotti.get(i).first.equals(newProdInserted.prodottiCid)){
			        					prodotti.remove(i);
			        					prodotti.add(new Pair<Integer, Float>(newProdInserted.prodottiCid, quantita));
			        				}
			        			}
			        		}
						}else{
							ProdottiOrdiniConfermati newProdInserted = prodotti_confermati.get(position);
			        		if(newProdInserted != null && newProdInserted.prodottiCid != null){
			        			for(int i = 0; i < prodotti.size(); i++){
			        				if(prodotti.get(i).first.equals(newProdInserted.prodottiCid)){
			        					prodotti.remove(i);
			        					prodotti.add(new Pair<Integer, Float>(newProdInserted.prodottiCid, quantita));
			        				}
			        			}
			        		}
						}
					}else{
						
						if(Controller.activeRicalcoloPrezzi()){
							ProdottiOrdini newProdInserted = prodotti_non_confermati.get(position);
			        		if(newProdInserted != null && newProdInserted.prodottiCid != null){
			        			for(int i = 0; i < prodotti.size(); i++){
			        				if(prodotti.get(i).first.equals(newProdInserted.prodottiCid)){
			        					prodotti.remove(i);
			        					prodotti.add(new Pair<Integer, Float>(newProdInserted.prodottiCid, quantita));
			        				}
			        			}
			        		}
						}else{
							ProdottiOrdini newProdInserted = prodotti_non_confermati.get(position);
			        		if(newProdInserted != null && newProdInserted.prodottiCid != null){
			        			for(int i = 0; i < prodotti.size(); i++){
			        				if(prodotti.get(i).first.equals(newProdInserted.prodottiCid)){
			        					prodotti.remove(i);
			        					prodotti.add(new Pair<Integer, Float>(newProdInserted.prodottiCid, quantita));
			        				}
			        			}
			        		}
						}
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
		
				}
			});
	    	
	    	// Increments the field; the watcher above then pushes the value into prodotti.
	    	buttonPlus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Float quantita = formatter.parseFloatQuantita(editTextQuantitaRiass.getText().toString());
					editTextQuantitaRiass.setText(formatter.formatQuantita(quantita+1));
				}
			});
	    	
	    	// Decrements only while the result stays positive, so the quantity never reaches zero
	    	// through this button.
	    	buttonMinus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Float quantita = formatter.parseFloatQuantita(editTextQuantitaRiass.getText().toString());
					if(quantita-1 > 0){
						editTextQuantitaRiass.setText(formatter.formatQuantita(quantita-1));
					}
				}
			});
	    	
	    	// Check state and control visibility are derived only from whether the line's
	    	// prodottiCid is in the selection.
	    	boolean prodAggiunto = false;
	    	for(int i = 0; i < prodotti.size(); i++){
        		
        		if(prodotti.get(i).first.equals(po.prodottiCid)){
        			prodAggiunto = true;
        		}
        	}
	    	
	    	if(!prodAggiunto){
	    		imageViewCheck.setImageDrawable(parent.getResources().getDrawable( R.drawable.check_aggiungi_prodotto_piu ));
	    		buttonPlus.setVisibility(View.GONE);
	    		buttonMinus.setVisibility(View.GONE);
	    		editTextQuantitaRiass.setVisibility(View.GONE);
	    	}else{
	    		imageViewCheck.setImageDrawable(parent.getResources().getDrawable( R.drawable.checkbox_on ));
	    		buttonPlus.setVisibility(View.VISIBLE);
	    		buttonMinus.setVisibility(View.VISIBLE);
	    		editTextQuantitaRiass.setVisibility(View.VISIBLE);
	    	}
	    	
	    	return convertView;
		}
	}

}
