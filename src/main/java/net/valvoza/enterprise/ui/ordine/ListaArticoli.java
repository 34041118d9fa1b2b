/*
 * Lists products in a ListView, with a search box and an optional date range, and can be opened
 * for one customer (the "cid" extra) in offers or last-purchases mode. onCreate sets the mode
 * flags before init, because init picks the layout from ultimiAcquisti. init wires the widgets and
 * calls riempi(null). After that, every keystroke or date change goes through caricaDati, which
 * builds a SQL WHERE string and passes it to riempi. riempi chooses the query and the adapter from
 * the intent extras, then attaches the item-click behaviour. The cursor, adapters, date fields and
 * flags are shared instance state that these callbacks read and replace.
 */
package net.valvoza.enterprise.ui.ordine;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Listini;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.osvigorplant.R;

public class ListaArticoli extends MenuActivity {

	ListView lv;
	/**
	 * Cursor behind the list; riempi replaces it on every reload, and the item-click listener and
	 * the empty-list dialog read it.
	 */
	Cursor cursorListaProdottiOrdine;
	ProdottiAdapter adapterProdotti;
	ProdottiConfermatiAdapter adapterProdottiConf;
	EditText sv;
	ImageView ics;
	/**
	 * True in last-purchases mode. onCreate sets it from the "tipo" extra, and riempi overwrites
	 * it on each reload depending on the extras.
	 */
	Boolean ultimiAcquisti = false;
	Context context = this;
	/**
	 * Display switches read by init and riempi; onCreate sets all three to 1, which keeps the
	 * search bar visible and makes item taps open the price popup.
	 */
	Integer autocompletatore;
	Integer disponibilitaEsatta;
	Integer mostraPrezzi;
	
	
	
	//identificativi dei dialog
	static final int DIALOG_PRESENZACAMPI = 0;
	static final int DIALOG_NESSUNELEMENTO = 1;
	static final int DIALOG_DATA_DA = 2;
	static final int DIALOG_DATA_A = 3;
	
	boolean offerte;
	
	FrameLayout frameLayoutTestata;
	
	EasyDataFormatter formatter = new EasyDataFormatter();
	
	//filtro data da (0 = filtro non attivo)
	int giornoDa;
	int meseDa;
	int annoDa;
	
	//filtro data a (0 = filtro non attivo)
	int giornoA;
	int meseA;
	int annoA;
	
	
	//cliente
	int cidCliente = 0;
	Clienti cliente;
	/**
	 * Holds the last product cursor loaded when no customer id is passed.
	 */
	Cursor tmp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		if(getIntent().hasExtra("cid")){
			cidCliente = getIntent().getExtras().getInt(("cid"));
			// Without a "cid" extra, cliente stays null, and PrezziPopup later receives that null.
			cliente = (Clienti) new Clienti().findByCid(cidCliente);
			// toRemove is not declared in this class, so it comes from MenuActivity; it is 1 when
			// a customer is shown and 0 otherwise.
			toRemove = 1;
		}else{
			toRemove = 0;
		}
		
		offerte = false;
		if(getIntent().hasExtra("tipo")){
			if(getIntent().getExtras().get("tipo").equals("offerte")){
				offerte = true;
			}
			if(getIntent().getExtras().get("tipo").equals("ultimi")){
				ultimiAcquisti = true;
			}
		}
		
		int ac = 1;
		autocompletatore = ac;
		
		int disp = 1;
		disponibilitaEsatta = disp;
		
		int mp = 1;
		mostraPrezzi = mp;
		
		init();
		hideSoftKeyBoard();
	}


	/**
	 * Hides the keyboard for whichever view has focus; any exception from the input manager is
	 * ignored.
	 */
	private void hideSoftKeyBoard() {
		try {
            View view = this.getWindow().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
        // Keeps the keyboard closed when the screen opens, even though the search field can take
        // focus; the touch listener in init re-enables focus on demand.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if(getIntent().hasExtra("cid")){
			toRemove = 1;
		}else{
			toRemove = 0;
		}
		invalidateOptionsMenu();
	}
	
	public void init(){
		// The last-purchases layout is used only when onCreate saw tipo "ultimi"; the other layout
		// serves every other case.
		if(!ultimiAcquisti)
			setContentView(R.layout.lista_documenti_consegna);
		else
			setContentView(R.layout.lista_ultimi_articoli);
		
		frameLayoutTestata = (FrameLayout)findViewById(R.id.frameLayoutTestata);
		
		//date
		final EditText editDataDa = (EditText)this.findViewById(R.id.editTextDataDa);
		final EditText editDataA = (EditText)this.findViewById(R.id.editTextDataA);
		final ImageView btnCancellaDa = (ImageView)this.findViewById(R.id.deleteDataDa);
		final ImageView btnCancellaA = (ImageView)this.findViewById(R.id.deleteDataA);
		
		
		// Each date view is checked for null because the two layouts need not both contain them; a
		// listener is set only when its view exists.
		if(editDataDa!=null){
			editDataDa.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					showDialog(DIALOG_DATA_DA);
				}
			});
		}

		if(editDataA!=null){
			editDataA.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					showDialog(DIALOG_DATA_A);
				}
			});
		}
		
		if(btnCancellaDa !=null){
			btnCancellaDa.setOnClickListener(new View.OnClickListener() {
				
				// Setting all three fields to zero turns the lower bound off; caricaDati then
				// reruns the query with the current search text.
				public void onClick(View v) {
						editDataDa.setText("");
						//inizializzo -> filtro non attivo
						giornoDa=0;
						meseDa=0;
						annoDa=0;
												
						//reload dati lista
						caricaDati(sv.getText().toString());
						
						//nascondo icona cancellazione data da
						btnCancellaDa.setVisibility(View.GONE);
						
				}
			});
		}
		
		if(btnCancellaA !=null){
			btnCancellaA.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
						editDataA.setText("");
						//inizializzo -> filtro non attivo
						giornoA=0;
						meseA=0;
						annoA=0;
																
						//reload dati lista
						caricaDati(sv.getText().toString());
						
						//nascondo icona cancellazione data
						btnCancellaA.setVisibility(View.GONE);
				}
			});
		}
		
		// Stores the picked start date, shows the clear icon, reloads the list and writes the date
		// as dd/MM/yyyy. DatePicker months count from 0, so day 5 with month index 2 displays as
		// "05/03/" followed by the year.
		mDateDaSetListener =
				new DatePickerDialog.OnDateSetListener() {
		
		public void onDateSet(DatePicker view, int year, int month, int day) {
				
					annoDa = year;
				    meseDa = month;
				    giornoDa = day;
				    
				    btnCancellaDa.setVisibility(View.VISIBLE);
				    
				    //reload dati lista
				    caricaDati(sv.getText().toString());
				
				    //aggiorno data visualizzata
				editDataDa.setText(new StringBuilder().append((giornoDa<10 ? "0"+giornoDa : giornoDa))
		                   .append("/").append(((meseDa+1)<10 ? "0"+(meseDa+1) : (meseDa+1))).append("/").append(annoDa));
		}
	};
	
	// Same as the start-date listener, but for the upper bound of the range.
	mDateASetListener = 
			new DatePickerDialog.OnDateSetListener() {
		
		public void onDateSet(DatePicker view, int year, int month, int day) {
				
					annoA = year;
				    meseA = month;
				    giornoA = day;
				    
				    btnCancellaA.setVisibility(View.VISIBLE);
				    
				    //reload dati lista
				    caricaDati(sv.getText().toString());
				    
				    //aggiorno data visualizzata
				editDataA.setText(new StringBuilder().append((giornoA<10 ? "0"+giornoA : giornoA))
		                   .append("/").append(((meseA+1)<10 ? "0"+(meseA+1) : (meseA+1))).append("/").append(annoA));
		}
		
	};



	// The customer header is shown only when a customer id was passed. It shows the "nome" extra,
	// and an "insoluto" value of exactly "INSOLUTO" turns the name and its strip red.
	if(getIntent().hasExtra("cid")){
		frameLayoutTestata.setVisibility(View.VISIBLE);
		
		final String nome = getIntent().getStringExtra("nome");
		final String insoluto = getIntent().getStringExtra("insoluto");
				
		final TextView clientName = (TextView)this.findViewById(R.id.textViewClientName);
		
		final LinearLayout layoutInsoluto = (LinearLayout)this.findViewById(R.id.insoluto);

		if(nome!=null)
			clientName.setText(nome);
		
		if(insoluto!=null && insoluto.equals("INSOLUTO")){
		
			clientName.setTextColor(getResources().getColor(R.color.col_rosso_bozze));
			layoutInsoluto.setBackgroundColor(getResources().getColor(R.color.col_rosso_bozze));
		}
		
	}else{
		frameLayoutTestata.setVisibility(View.GONE);
	}
	
		lv = (ListView)this.findViewById(R.id.listViewListaDocumenti);
		// Clears the list's margins that come from the layout XML.
		ViewGroup.MarginLayoutParams paramsListView = (ViewGroup.MarginLayoutParams)lv.getLayoutParams();
		paramsListView.setMargins(0, 0, 0, 0);
		lv.setLayoutParams(paramsListView);
		
		
		sv = (EditText)this.findViewById(R.id.searchView);
		
		ics = (ImageView)this.findViewById(R.id.imageView2);
		
		if(autocompletatore==0){
			sv.setVisibility(View.GONE);
			ics.setVisibility(View.GONE);
		}
		
		//RIEMPIMENTO LISTA CON PRODOTTI E CON LISTINI: riempi(null), poi digitando si passa attraverso caricaDati(testo) che chiama riempi(query)
		riempi(null);
		
		// Hidden at start because the search text is empty; caricaDati shows it again as soon as
		// there is text.
		ics.setVisibility(View.GONE);
		
		// Touching the field makes it focusable in touch mode, so it can take focus. Returning
		// false lets the normal touch handling continue.
		sv.setOnTouchListener(new View.OnTouchListener() {			
			public boolean onTouch(View v, MotionEvent event) {
				sv.setFocusableInTouchMode(true);
				return false;
			}
		});
		
		// Each text change calls caricaDati, which builds a new cursor and adapter, so the list is
		// requeried on every keystroke.
		sv.addTextChangedListener(new TextWatcher() {
	        public void afterTextChanged(Editable s) {}
	        public void beforeTextChanged(CharSequence s, 
	                int start, int count, int after) {
	        }
	        public void onTextChanged(CharSequence s, int start, 
	                int before, int count) {
	            caricaDati(s);
	        }
	    });
		
		// setText("") already fires onTextChanged, which calls caricaDati with empty text;
		// riempi(null) then reloads the list with no filter at all.
		ics.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sv.setText("");
				riempi(null);
			}
		});
		
	}
	
	/**
	 * Builds the WHERE clause from the search text and the date fields and passes it to riempi.
	 * The clear icon is shown only while there is text.
	 */
	public void caricaDati(CharSequence s){
		String selection = null;
		
		if(s!=null && s.length()>0){
			ics.setVisibility(View.VISIBLE);
		}else{
			ics.setVisibility(View.GONE);
		}
		
		//apici raddoppiati per non spezzare la stringa SQL
		String testo = String.valueOf(s).replace("'", "''");
		
		// The text is matched anywhere in the product code or name; typing "12" gives code LIKE
		// '%12%' OR name LIKE '%12%'.
		selection = Prodotti.TABLE_NAME + "." + Prodotti.TABLE_CODICE + " LIKE '%" + testo + "%'";
		selection += " OR " +  Prodotti.TABLE_NAME + "." + Prodotti.TABLE_NOME + " LIKE '%" + testo + "%'";
		
		// The order id is cast to text so that LIKE can match typed digits against it.
		// Only the last-purchases query joins OrdiniConfermati; the product lists read Prodotti alone.
		if(Controller.activeOrdiniConfermati() && ultimiAcquisti)
			selection += " OR " + " CAST("+ OrdiniConfermati.TABLE_NAME + "." + OrdiniConfermati.TABLE_ID_ORDINI + " as text) LIKE" + " '%" + testo + "%'";
		
		//controllo sulle date (se presenti)
		if(Controller.activeOrdiniConfermati()){
			// Wrapping the OR group in parentheses after "1=1 AND" makes the date conditions
			// appended below apply to the whole text match, not just to its last OR term.
			selection = "1=1"+" AND ("+selection+")";
			
			// The substr calls take characters 1-4, 6-7 and 9-10 of the send date and join them
			// into yyyymmdd. The bounds are built in the same 8-digit form, so string order is
			// date order. For example, month index 2, day 5 gives the suffix "0305" after the
			// year.
			String colonnaDataInvio = OrdiniConfermati.TABLE_NAME + "." + OrdiniConfermati.TABLE_DATA_INVIO;
			// With both bounds set, BETWEEN keeps both ends inclusive. With only one bound, >= or
			// <= is used, and a year of zero means that bound is off.
			if(annoDa!=0 && annoA!=0)
				selection+=" AND substr("+colonnaDataInvio+",1,4)||substr("+colonnaDataInvio+",6,2)||substr("+colonnaDataInvio+",9,2)" +" BETWEEN " +
							"'"+annoDa+((meseDa+1)<10 ? ("0"+(meseDa+1)) : (meseDa+1))+(giornoDa<10 ? "0"+giornoDa : giornoDa)+"' AND " +
							"'"+annoA+((meseA+1)<10 ? ("0"+(meseA+1)) : (meseA+1))+(giornoA<10 ? "0"+giornoA : giornoA) +"'";
			
			else if(annoDa!=0)
				selection+=" AND substr("+colonnaDataInvio+",1,4)||substr("+colonnaDataInvio+",6,2)||substr("+colonnaDataInvio+",9,2)" +" >= " +
						"'"+annoDa+((meseDa+1)<10 ? ("0"+(meseDa+1)) : (meseDa+1))+(giornoDa<10 ? "0"+giornoDa : giornoDa)+"'";
			else if(annoA!=0)
				selection+=" AND substr("+colonnaDataInvio+",1,4)||substr("+colonnaDataInvio+",6,2)||substr("+colonnaDataInvio+",9,2)" +" <= " +
						"'"+annoA+((meseA+1)<10 ? ("0"+(meseA+1)) : (meseA+1))+(giornoA<10 ? "0"+giornoA : giornoA)+"'";
		}else{
			selection = "1=1"+" AND ("+selection+")";
		}		
		riempi(selection);
	}
	
	
	/**
	 * Chooses the query and the adapter. A customer with tipo "offerte" gets products from their
	 * price lists; a customer with any other tipo gets last purchases; a customer with no tipo, or
	 * no customer at all, gets the plain product list.
	 */
	public void riempi(String selection){
		//se vengo dal cliente devo filtrare sui prodotti associati ai listini del cliente
		Intent myIntent = getIntent(); // gets the previously created intent
		if(myIntent.hasExtra("cid")){
			cidCliente = myIntent.getExtras().getInt(("cid"));
			if(myIntent.hasExtra("tipo")){
				if(myIntent.getExtras().getString("tipo").equals("offerte")){
					// Limits the products to those whose cid appears in the price-list rows for
					// this customer id. The condition is ANDed onto the search filter when there
					// is one.
					String cond = Prodotti.TABLE_CID + " IN (SELECT DISTINCT " + Listini.TABLE_CID_PRODOTTI + " FROM " 
							+ Listini.TABLE_NAME + " WHERE " + Listini.TABLE_ID_CLIENTE + " = " + cidCliente + ")";
							
							if(selection!=null)
								selection += " AND " + cond;
							else
								selection = cond;
						
							cursorListaProdottiOrdine = Controller.getCursorWhereOrder(selection, null, Prodotti.TABLE_NAME);
				
							adapterProdotti = new ProdottiAdapter(ListaArticoli.this, cursorListaProdottiOrdine, ultimiAcquisti, disponibilitaEsatta, offerte,false);
							lv.setAdapter(adapterProdotti);
						
				}else{
					// Any tipo other than "offerte" lands here. It forces ultimiAcquisti to true,
					// so the click wiring at the end of this method is skipped.
					ultimiAcquisti = true;
					
					// The last-purchases query reads order-line tables. So every occurrence of the
					// product table name in the filter is rewritten (replaceAll treats it as a
					// regex) to the confirmed-order or order table.
					if(selection!=null){
						if(Controller.activeOrdiniConfermati())
							selection = selection.replaceAll(Prodotti.TABLE_NAME, ProdottiOrdiniConfermati.TABLE_NAME);
						else
							selection = selection.replaceAll(Prodotti.TABLE_NAME, ProdottiOrdini.TABLE_NAME);
						
						// After the rename, the name column is mapped to the description column of
						// the confirmed-order lines.
						selection = selection.replaceAll(ProdottiOrdiniConfermati.TABLE_NAME +"."+Prodotti.TABLE_NOME,
													ProdottiOrdiniConfermati.TABLE_NAME + "." + ProdottiOrdiniConfermati.TABLE_DESCRIZIONE);
					}
					
					// Fetches the customer's past order lines, passing 1000 as the last argument,
					// and shows them through the confirmed-products adapter.
					cursorListaProdottiOrdine = Controller.getCursorWhereOrder_UltimiProdotti(selection, Controller.activeOrdiniConfermati(), cidCliente, 1000);	
					adapterProdottiConf = new ProdottiConfermatiAdapter(ListaArticoli.this, cursorListaProdottiOrdine,0, ultimiAcquisti, disponibilitaEsatta, offerte);
					lv.setAdapter(adapterProdottiConf);
				}
			}else{
				ultimiAcquisti = false;
				cursorListaProdottiOrdine = Controller.getCursorWhereOrder(selection, null, Prodotti.TABLE_NAME);
	
				adapterProdotti = new ProdottiAdapter(ListaArticoli.this, cursorListaProdottiOrdine, ultimiAcquisti, disponibilitaEsatta, offerte, false);
				lv.setAdapter(adapterProdotti);
			}
			
		}else{
			ultimiAcquisti = false;
			// Without a customer, the products are sorted by code in ascending order.
			String sortOrder = Prodotti.TABLE_CODICE+" ASC";
			String tableName = Prodotti.TABLE_NAME;
			cursorListaProdottiOrdine = Controller.getCursorWhereOrder_Prodotti(selection, sortOrder, tableName);
			tmp = cursorListaProdottiOrdine;

			adapterProdotti = new ProdottiAdapter(ListaArticoli.this, cursorListaProdottiOrdine, ultimiAcquisti, disponibilitaEsatta, offerte,false);
			lv.setAdapter(adapterProdotti);
		}
		
		
		// Item clicks are wired only for product lists; last-purchase rows keep whatever click
		// behaviour the list already had.
		if(!ultimiAcquisti){
			//se ho passato il parametro per la visualizzazione o meno dei prezzi
			if(mostraPrezzi==0){
				lv.setSelector(android.R.color.transparent);
					
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					public void onItemClick(AdapterView<?> parent, View v, int position, long id)
					{
					   v.setEnabled(false);
					}
				});
			}else{
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					//dalla pressione dell'elemento mostro il popup
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						//recupero il prodotto ed apro il popup
						Integer ridP = cursorListaProdottiOrdine.getInt(cursorListaProdottiOrdine.getColumnIndex(Prodotti.TABLE_ID_REMOTO));
						if(ridP!=null && ridP>0){
							Prodotti p = (Prodotti)Controller.getElementByCid(Prodotti.class, ridP.intValue());
							if(p!=null){
								new PrezziPopup(ListaArticoli.this).prezziDialog(null, cliente, p, 
										ListaArticoli.this, null, null);
							}
						}
								
					}
				});
			}
		}
		
	}
	
	/**
	 * Builds a DatePickerDialog with fixed initial values and no listener. It then uses reflection
	 * to find the private mDatePicker field and its mDaySpinner, and hides the day column. Any
	 * reflection failure is swallowed, and the dialog is returned with all columns visible.
	 */
	private DatePickerDialog createDialogWithoutDateField() { 
	    DatePickerDialog dpd = new DatePickerDialog(this, null, 2014, 1, 24); 
	    try { 
	        for (Field datePickerDialogField : dpd.getClass().getDeclaredFields()) {
	            if (datePickerDialogField.getName().equals("mDatePicker")) {  
	                datePickerDialogField.setAccessible(true); 
	                DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);

	                for (Field datePickerField : datePickerDialogField.getType().getDeclaredFields()) {
	                    if ("mDaySpinner".equals(datePickerField.getName())) {
	                        datePickerField.setAccessible(true);                        
	                        Object dayPicker = datePickerField.get(datePicker);                        
	                        ((View) dayPicker).setVisibility(View.GONE); 
	                    } 
	                } 
	            } 
	        } 
	    } 
	    catch (Exception ex) { 
	    } 
	    return dpd; 
	}
	
	/**
	 * Both date ids build the same day-less picker titled "Imposta la data". Any other id is
	 * offered first to the base class, and only a null result leads to an alert built here.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		
		if(id==DIALOG_DATA_DA){
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			Date d =null;
			try {
				// The stored fields are formatted as day-month-year for parsing; a ParseException
				// falls back to the current time.
				d = sdf.parse(giornoDa+"-"+meseDa+"-"+annoDa);
			} catch (ParseException e) {
				d = new Date();
				e.printStackTrace();
			}
			
			// If any of the three fields is zero, that bound is off, so the current date is used
			// instead of the parsed one.
			if(giornoDa==0 || meseDa==0 || annoDa==0){
				Calendar calendar = Calendar.getInstance();
				d = (Date)calendar.getTime();
			}
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);
			
			DatePickerDialog d_ = createDialogWithoutDateField();
			d_.setTitle("Imposta la data");
			return d_;
			
			
		}else if(id==DIALOG_DATA_A){
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			Date d =null;
			try {
				d = sdf.parse(giornoA+"-"+meseA+"-"+annoA);
			} catch (ParseException e) {
				d = new Date();
				e.printStackTrace();
			}
			
			if(giornoA==0 || meseA==0 || annoA==0){
				Calendar calendar = Calendar.getInstance();
				d = (Date)calendar.getTime();
			}
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);
			
			DatePickerDialog d_ = createDialogWithoutDateField();
			d_.setTitle("Imposta la data");
			return d_;
									
		}else{
			Dialog dialog = super.onCreateDialog(id);
			if(dialog != null){ //dialog gestito dalla classe base
				return dialog;
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				// Shared alert with a title, no cancel by back key, and an OK button that just
				// closes it; the switch below adds the message for each id.
				builder
						.setTitle(getResources().getString(R.string.title_attenzione))
						.setCancelable(false)
						.setPositiveButton(getResources().getString(R.string.label_okButton),
										new DialogInterface.OnClickListener() {
											//pressione su ok
											public void onClick(DialogInterface dialog,
																int id) {
												dialog.cancel();
											}
										});
					
				switch (id) {
					case DIALOG_PRESENZACAMPI:
						builder.setMessage(getResources().getString(R.string.message_nocampi));
						break;
					case (DIALOG_NESSUNELEMENTO):
						builder.setMessage(getResources().getString(R.string.message_nessunelemento));
						// This second setPositiveButton replaces the first one. Here OK rebuilds
						// the product adapter on the current cursor and puts it back on the list.
						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) {
								adapterProdotti = new ProdottiAdapter(ListaArticoli.this, cursorListaProdottiOrdine, ultimiAcquisti, disponibilitaEsatta, offerte,false);
								lv.setAdapter(adapterProdotti);
							}
						});
						break;

				}
				
				return builder.create();
			}
		}
	}
	
	/**
	 * Both listeners are assigned in init, which calls caricaDati when a date is picked.
	 */
	private DatePickerDialog.OnDateSetListener mDateDaSetListener;
    private DatePickerDialog.OnDateSetListener mDateASetListener;

}
