/*
 * Lists Ordini or OrdiniConfermati rows in a swipeable list grouped into collapsible sections,
 * with counters, a name search, grouping buttons and an agent filter. Intent extras pick the mode:
 * "preventivi" switches to P-type documents, "tipo" with "cid" limits the list to one
 * TABLE_CL_CID, and "categoria" chooses between the Controller views of all Ordini and the
 * OrdiniConfermati table. Every change (typing, a grouping button, an agent choice, a broadcast, a
 * removal) updates a field and calls riempiLista. riempiLista builds the where clause through
 * getWhere, requeries, fills lista_sezioni and the counters, and installs a fresh OrdiniAdapter,
 * which binds full rows only for the one expanded section and asks setRiga which swipe actions to
 * show. Taps open OrdineActivity through apriOrdine, and each action button hands the row id kept
 * in its view tag to invia, duplica, trasforma or the removal dialog.
 */
package net.valvoza.enterprise.ui.ordine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.SuperOrdini;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.ui.view.SelettoreAgente;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class ListaOrdini extends MenuActivity implements SelettoreAgente.SelettoreAgenteDelegate {

    /**
     * Row kinds understood by setRiga. bindItemView passes the literals "ordine", "preventivi" and
     * "confermati", which equal these values, so renaming a value here means changing those calls
     * too.
     */
    public static final String row_ordine = "ordine";
    public static final String row_preventivi = "preventivi";
    public static final String row_confermati = "confermati";
    public static final String row_documenti_scaricati = "row_documenti_scaricati";
    public static final String row_documenti_non_scaricati = "row_documenti_non_scaricati";

    /**
     * Kept so the anonymous listeners and the dialog builder can use the activity as their Context
     * without qualifying it.
     */
    Context context = this;
    /**
     * cursorOrdini backs the Ordini lists and cursorOrdiniConfermati the OrdiniConfermati lists.
     * The front-view click handler moves whichever cursor the current adapter wraps to read the
     * order cid, so that cursor must stay open while the adapter is shown.
     */
    Cursor cursorOrdini, cursorOrdiniConfermati;
    SwipeListView swipeListView;
    /**
     * Replaced on every refresh. Its eliminabile flag is copied into the next adapter, so the
     * setting survives requeries.
     */
    OrdiniAdapter adapterOrdini;
    TextView textViewContatoreBozze, textViewContatoreInviati, textViewTitolo, textViewLabelBozze, textViewLabelInviati, textViewContatoreInAttesa, textViewLabelInAttesa;
    EditText searchView;

    FloatingActionButton floatingActionButton;
    /**
     * Client id from the "cid" extra, set only in the "tipo" mode. Elsewhere it keeps the int
     * default 0, which is the value the add button then passes to Controller.newOrdine.
     */
    int cidCliente;
    /**
     * Section label for each row, keyed by the TABLE_ID value and rebuilt on each refresh before
     * the adapter is created. OrdiniAdapter reads it both to group rows and to decide which rows
     * are expanded.
     */
    HashMap<Integer, String> lista_sezioni;

    Boolean modificaRiga = false;
    /**
     * Dialog ids for onCreateDialog. Both end up with the same message and the same OK action,
     * because the first case falls through into the second.
     */
    final static int DIALOG_CONFERMAELIMINAZIONE = 0;
    final static int DIALOG_CANCELLASINGOLO = 1;
    int daEliminare;
    LinearLayout linearLayoutSearchView;
    LinearLayout linearLayoutLabelConfermati;
    ImageView imageViewIcona, imageViewBozze, imageViewInviati, imageViewIcs, imageViewInAttesa;
    /**
     * Counters recomputed on each refresh. bozze and inviati split Ordini rows by TABLE_INVIATO,
     * and inAttesa, inLavorazione and evaso split OrdiniConfermati rows by their status column.
     */
    int bozze = 0;
    int inviati = 0;
    int inAttesa = 0;
    int inLavorazione = 0;
    int evaso = 0;
    /**
     * Current search text. It is null before the first keystroke and "" after clearing, and
     * getWhere treats both as no search.
     */
    String filtroRicerca = null;


    LinearLayout linearLayoutConteggi;


    Ordini ordineDaEliminare;

    SelettoreAgente viewSelettoreAgente;

    //Pulsanti filtri
    Button buttonData, buttonClienti, buttonUltimi, buttonFornitori;
    /**
     * Grouping mode chosen by the four buttons; FILTRO_ULTIMI is the starting mode. In the
     * "ordiniinviati" list the mode also decides which Controller view is queried.
     */
    static final int FILTRO_DATA = 1;
    static final int FILTRO_CLIENTI = 2;
    static final int FILTRO_FORNITORI = 3;
    static final int FILTRO_ULTIMI = 4;
    int filtro = FILTRO_ULTIMI;
    LinearLayout linearLayoutFiltri;

    /**
     * Current year, read once in init. In date mode, rows from this year are grouped by month name
     * and rows from any other year by the bare year number.
     */
    int anno;

    EasyDataFormatter formatter;
    private HashMap<Integer, Agenti> map_agenti;

    /**
     * formatData parses a stored yyyy-MM-dd value. formatData2 prints it as day/month/two-digit
     * year, and formatDataConfermati adds the full weekday name in parentheses as the second line.
     * All three use the device default locale.
     */
    SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formatData2 = new SimpleDateFormat("dd/MM/yy");
    SimpleDateFormat formatView;
    /**
     * Set in init with Locale.US and used only while building date sections. A value it cannot
     * parse leaves the row under the empty label.
     */
    SimpleDateFormat formatDb;
    SimpleDateFormat formatDataConfermati = new SimpleDateFormat("(EEEE)");



    String[] stati;
    String[] tipi;
    ArrayAdapter<String> adapterStati, adapterTipi;

    /**
     * Set in onCreate from the mere presence of the "preventivi" extra. It switches titles,
     * section labels, Controller views, the TABLE_TIPO_DOCUMENTO filter and the new-document call.
     */
    Boolean preventivi = false;

    // Condizione sul tipo documento: 'P' per i preventivi, 'O' per gli ordini
    String filtriTipoDoc = "";

    /**
     * Agent condition built by changeAgente. It is null when the selector is cleared, and getWhere
     * skips it when null or empty.
     */
    String where_agente = null;
    Integer idAgente;
    /**
     * Evaluated once, when the activity object is constructed. When it is false, each row's
     * description also names the order's agent.
     */
    Boolean isAgente = Agenti.isAgente();
    /**
     * Terms that getWhere joins with AND. riempiLista replaces the list once at its start, and the
     * mode branches add their own terms before calling getWhere.
     */
    List<String> where_and = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the presence of the extra matters, not its value.
        if (getIntent().hasExtra("preventivi")) {
            preventivi = true;
        } else {
            preventivi = false;
        }

        // toRemove is an inherited field. This class sets it to 7 with preventivi and 0 otherwise;
        // onResume and riempiLista set it again, using 1 in the "tipo" mode.
        if(preventivi)
            toRemove = 7;
        else
            toRemove = 0;

        // Both receivers stay registered until onDestroy. An "ordineInviato" broadcast refreshes
        // and re-taps the first row, while an "accountCancellato" broadcast only refreshes.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiver,
                        new IntentFilter("ordineInviato"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiverCancellatoAccount,
                        new IntentFilter("accountCancellato"));

        // init must run before anything else here: it inflates the layout and binds every view
        // field that riempiLista touches.
        init();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must be set before the first refresh, because the "ordiniinviaticliente" branch appends
        // it to its cid term. It starts with " AND " so it can follow that term directly, and it
        // selects 'P' with preventivi and 'O' otherwise.
        filtriTipoDoc = " AND " + Ordini.TABLE_TIPO_DOCUMENTO + " = '" + (preventivi ? "P" : "O") + "'";
        riempiLista();
    }

    @Override
    protected  void onDestroy(){
        // Receivers registered in onCreate are removed here, so broadcasts no longer reach a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiverCancellatoAccount);
        if (cursorOrdini != null)
            cursorOrdini.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uses the same rule as riempiLista. invalidateOptionsMenu then asks the platform to
        // rebuild the options menu, which picks up the new toRemove value.
        if(getIntent().hasExtra("tipo"))
            toRemove = 1;
        else if(preventivi)
            toRemove = 7;
        else
            toRemove = 0;
        invalidateOptionsMenu();
    }

    public void init() {
        // Must come before any findViewById call, since every view field below is looked up in
        // this layout.
        setContentView(R.layout.lista_ordini_new);

        viewSelettoreAgente = findViewById(R.id.viewSelettoreAgente);
        viewSelettoreAgente.setDelegate(this);
        // The selector reports choices to this activity through changeAgente. The agent map is
        // used by bindItemView to print the agent name of each row.
        map_agenti = Controller.getHashMapAgenti();


        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        anno = cal.get(Calendar.YEAR);

        tipi = new String[] {"Preventivo", "Ordine"};
        stati = new String[] {"Aperto", "Evaso", "Parziale", "Sospeso"};

        formatter = new EasyDataFormatter();
        formatView = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        formatDb = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        textViewTitolo = (TextView)findViewById(R.id.titolo);
        searchView = (EditText)findViewById(R.id.searchView);
        imageViewIcs = (ImageView)findViewById(R.id.imageViewIcs);
        // A divider height of 0 and a null divider remove the separator lines between rows.
        swipeListView = (SwipeListView)findViewById(R.id.lista_ordini);
        swipeListView.setDividerHeight(0);
        swipeListView.setDivider(null);
        imageViewIcona = (ImageView)findViewById(R.id.iconaOrdine);
        linearLayoutLabelConfermati = (LinearLayout)findViewById(R.id.linearLayoutConteggioInAttesaConfermati);

        linearLayoutFiltri = (LinearLayout)findViewById(R.id.linearLayoutFiltri);
        linearLayoutSearchView = (LinearLayout)findViewById(R.id.linearLayoutSearch);
        linearLayoutConteggi = (LinearLayout)findViewById(R.id.linearLayoutConteggi);

        textViewLabelBozze = (TextView)findViewById(R.id.textViewBozze);
        textViewLabelInAttesa = (TextView)findViewById(R.id.textViewInAttesa);
        textViewLabelInviati = (TextView)findViewById(R.id.textViewInviati);

        textViewContatoreBozze = (TextView)findViewById(R.id.contatore_non_scaricati);
        textViewContatoreInviati = (TextView)findViewById(R.id.contatore_scaricati);
        textViewContatoreInAttesa = (TextView)findViewById(R.id.textViewConteggioInAttesa);

        imageViewBozze = (ImageView)findViewById(R.id.iconaBozze);
        imageViewInAttesa = (ImageView)findViewById(R.id.imageViewIconaInAttesa);
        imageViewInviati = (ImageView)findViewById(R.id.iconaInviati);

        buttonData = (Button)findViewById(R.id.buttonOrderData);
        buttonFornitori = (Button)findViewById(R.id.buttonOrderFornitori);
        buttonClienti = (Button)findViewById(R.id.buttonOrderClienti);
        buttonUltimi = (Button)findViewById(R.id.buttonOrderUltimi);



        floatingActionButton = (FloatingActionButton)findViewById(R.id.floatingActionButton);

        // The clear icon starts hidden. The text watcher shows it only while the field holds text.
        imageViewIcs.setVisibility(View.INVISIBLE);

        // Makes the field focusable on its first touch. Returning false lets the EditText still
        // process the touch itself.
        searchView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Every keystroke triggers a full refresh with the new text as filter. An empty field
            // stores "", which getWhere skips.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if(searchView.getText().toString().equals("")){
                    imageViewIcs.setVisibility(View.INVISIBLE);
                    filtroRicerca = "";
                }
                else{
                    imageViewIcs.setVisibility(View.VISIBLE);
                    filtroRicerca = s + "";
                }
                riempiLista();
            }
        });

        // setText("") already fires onTextChanged, which refreshes. The explicit call below
        // refreshes a second time with the same empty filter.
        imageViewIcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setText("");
                filtroRicerca = "";
                riempiLista();
            }
        });

        // Each grouping button returns early when its mode is already active, so re-tapping does
        // not requery. Otherwise it stores the mode and refreshes, and riempiLista then marks the
        // matching button as selected.
        buttonData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filtro==FILTRO_DATA)
                    return;
                filtro=FILTRO_DATA;
                riempiLista();
            }
        });

        buttonClienti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filtro==FILTRO_CLIENTI)
                    return;
                filtro=FILTRO_CLIENTI;
                riempiLista();
            }
        });

        buttonFornitori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filtro==FILTRO_FORNITORI)
                    return;
                filtro=FILTRO_FORNITORI;
                riempiLista();
            }
        });

        buttonUltimi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filtro==FILTRO_ULTIMI)
                    return;
                filtro=FILTRO_ULTIMI;
                riempiLista();
            }
        });

        // Passes cidCliente, which is 0 outside the "tipo" mode, and the preventivi flag to
        // Controller.newOrdine.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controller.newOrdine(cidCliente, ListaOrdini.this, preventivi);
            }

        });
    }

    //LocalBroadcastManager ricevitore
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Runs on each "ordineInviato" broadcast. riempiLista already ends with simulaTocco, so
        // this line posts a second simulated tap.
        @Override
        public void onReceive(Context context, Intent intent) {

            riempiLista();
            simulaTocco();

        }
    };


    /**
     * Posts with a 1 ms delay so the click runs after the new adapter's rows are laid out; with no
     * child views yet, the click is skipped. When position 0 is a section header, the item click
     * handler toggles that section, so a fresh adapter (expGroup "") gets its first section
     * opened, and each further call toggles it again.
     */
    public void simulaTocco() {

        // Simula il tocco sul primo elemento della lista
        new Handler().postDelayed(new Runnable() {

            public void run() {
                if (swipeListView.getChildCount() > 0) {
                    swipeListView.performItemClick(swipeListView.getChildAt(0), 0,
                            swipeListView.getItemIdAtPosition(0));
                }
            }
        }, 1);

    }


    //Account cancellato
    private BroadcastReceiver mMessageReceiverCancellatoAccount = new BroadcastReceiver() {
        // Runs on each "accountCancellato" broadcast and only rebuilds the list, with no simulated
        // tap of its own beyond the one riempiLista posts.
        @Override
        public void onReceive(Context context, Intent intent) {

            riempiLista();

        }
    };


    /**
     * Appends the search and agent terms to the shared where_and and returns all terms joined with
     * " AND ", or "" when the list is empty. For example, search "l'orto" with agent 12 and no
     * other term gives "<TABLE_CL_NOME> LIKE '%l''orto%'  AND <TABLE_ID_AGENTI> = 12".
     */
    public String getWhere(){

        // Single quotes are doubled so that text containing an apostrophe stays inside the SQL
        // string literal. The % wildcards match the text anywhere in TABLE_CL_NOME.
        if(filtroRicerca != null && !filtroRicerca.isEmpty())
            where_and.add(SuperOrdini.TABLE_CL_NOME + " LIKE '%" + filtroRicerca.replace("'", "''") + "%' ");


        if(where_agente != null && !where_agente.isEmpty())
            where_and.add(where_agente);

        return TextUtils.join(" AND ", where_and);
    }

    /**
     * Rebuilds the whole screen for the current mode. "tipo" selects one client
     * ("ordiniinviaticliente" for Ordini, any other value for OrdiniConfermati); otherwise
     * "categoria" selects "ordiniinviati" for the Controller views or any other value for
     * OrdiniConfermati; with neither extra, nothing is queried. The full sequence runs twice, from
     * each deleteEmpty call, and the second pass's adapter and counters stay on screen. It ends
     * with simulaTocco.
     */
    public void riempiLista() {

        // A fresh list, so terms from the previous refresh do not carry over. The second pass
        // below keeps using this same list.
        where_and = new ArrayList<>();

        // Pulizia ordini vuoti
        Ordini ordiniEmpty = new Ordini();
        // Runs Ordini.deleteEmpty before querying, so whatever it removes is absent from both the
        // list and the counters.
        ordiniEmpty.deleteEmpty();



        try{
            idAgente = null;
        }catch(Exception e){

        }

        // Exactly one grouping button is marked selected, matching filtro. An unknown filtro value
        // changes none of the four.
        if(filtro == FILTRO_ULTIMI){
            buttonUltimi.setSelected(true);
            buttonData.setSelected(false);
            buttonClienti.setSelected(false);
            buttonFornitori.setSelected(false);
        }else if(filtro == FILTRO_DATA){
            buttonUltimi.setSelected(false);
            buttonData.setSelected(true);
            buttonClienti.setSelected(false);
            buttonFornitori.setSelected(false);
        }else if(filtro == FILTRO_CLIENTI){
            buttonUltimi.setSelected(false);
            buttonData.setSelected(false);
            buttonClienti.setSelected(true);
            buttonFornitori.setSelected(false);
        }else if(filtro == FILTRO_FORNITORI){
            buttonUltimi.setSelected(false);
            buttonData.setSelected(false);
            buttonClienti.setSelected(false);
            buttonFornitori.setSelected(true);
        }

        // The swipe offset leaves room for two action buttons. On a 1080 px wide screen with a 120
        // px item_lista_ordini dimension, the front view slides to 1080 - 240 = 840. setRiga later
        // recomputes this from each bound row's action count.
        if(swipeListView!= null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            float itemImg = getResources().getDimension(R.dimen.item_lista_ordini);
            swipeListView.setOffsetLeft(width - (itemImg * 2));
        }

        //Dimensione del testo in base al dispositivo
        if(UtilFunzioni.isSevenInchesTablet(this)){
            textViewTitolo.setTextSize(20);
            buttonClienti.setTextSize(15);
            buttonFornitori.setTextSize(15);
            buttonUltimi.setTextSize(15);
            buttonData.setTextSize(15);

        }else{
            textViewTitolo.setTextSize(35);
            buttonClienti.setTextSize(18);
            buttonFornitori.setTextSize(18);
            buttonUltimi.setTextSize(17);
            buttonData.setTextSize(18);

        }

        //Vista per me: Ordini inviati dal cliente specificato
        if (getIntent().hasExtra("tipo") == true) {

            toRemove = 1;
            String tipo = getIntent().getExtras().getString("tipo");
            cidCliente = getIntent().getExtras().getInt("cid");

            if (tipo.equals("ordiniinviaticliente")) {
                new Ordini();

                // The counter bar gets fixed margins, and the TABLE_CL_NOME and supplier grouping
                // buttons and the search bar are hidden, so only date and recent grouping remain.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 40);
                linearLayoutConteggi.setLayoutParams(layoutParams);

                buttonClienti.setVisibility(View.GONE);
                buttonFornitori.setVisibility(View.GONE);
                linearLayoutSearchView.setVisibility(View.GONE);
                linearLayoutLabelConfermati.setVisibility(View.INVISIBLE);

                if(preventivi)
                    textViewTitolo.setText(R.string.title_preventivi);
                else
                    textViewTitolo.setText(R.string.title_ordini);
                floatingActionButton.setVisibility(View.VISIBLE);
                imageViewIcona.setImageDrawable(getResources().getDrawable(R.drawable.icona_ordini));
                // For client 5 without preventivi, this term reads "<TABLE_CL_CID> = 5 AND
                // <TABLE_TIPO_DOCUMENTO> = 'O'".
                where_and.add(Ordini.TABLE_CL_CID + " = " + cidCliente + filtriTipoDoc);

                // Rows come newest creation date first, and rows with the same date come by
                // TABLE_NUMERO descending.
                cursorOrdini = Controller.getCursorWhereOrder(getWhere(), Ordini.TABLE_DATA_CREAZIONE + " DESC, " + Ordini.TABLE_NUMERO + " DESC", Ordini.TABLE_NAME);

                // Reads the flag from the adapter about to be replaced, so it can be copied onto
                // the new one.
                Boolean vecchioEliminabile = false;

                if (adapterOrdini != null)
                    vecchioEliminabile = adapterOrdini.eliminabile;

                // Labels are computed before the adapter exists, because OrdiniAdapter reads
                // lista_sezioni through getSectionFromCursor while grouping the rows.
                lista_sezioni = new HashMap<Integer, String>();

                bozze = 0;
                inviati = 0;

                if (cursorOrdini != null) {

                    cursorOrdini.moveToFirst();

                    while (cursorOrdini.isAfterLast() == false) {

                        if (filtro == FILTRO_DATA) {
                            Date dataDb = null;

                            // A null or unparsable date is caught here and leaves dataDb null,
                            // which the next check handles.
                            try {
                                dataDb = formatDb.parse(cursorOrdini.getString(cursorOrdini.getColumnIndex(Ordini.TABLE_DATA_CREAZIONE)));
                            }catch (Exception e){

                            }

                            // Undated rows still get an entry, the empty label, so the adapter
                            // finds a section for them.
                            if(dataDb == null){
                                lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), "");
                                // Ordine senza data: non conteggiato
                                cursorOrdini.moveToNext();
                                continue;
                            }else{
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(dataDb);

                                // Month names come from the device locale and are recased as first
                                // letter upper and the rest lower, so "MARZO" becomes "Marzo". A
                                // label of one character is left as is.
                                if(cal.get(Calendar.YEAR) == anno){
                                    String tmpNomeMese = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                    if(tmpNomeMese.length() > 1)
                                        tmpNomeMese = tmpNomeMese.substring(0, 1).toUpperCase() + tmpNomeMese.substring(1).toLowerCase();
                                    lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), tmpNomeMese);
                                }else{
                                    lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), "" + cal.get(Calendar.YEAR));
                                }
                            }

                        }else if(filtro == FILTRO_ULTIMI){
                            // Recent mode puts every row under one label, taken from the
                            // preventivi or the ordini resource, so the list has a single section.
                            String label50 = getResources().getString(R.string.ordine_label_ultimi_50_ordini);
                            if(preventivi)
                                label50 = getResources().getString(R.string.ordine_label_ultimi_50_preventivi);
                            if(label50.length() > 1)
                                label50 = label50.substring(0, 1).toUpperCase() + label50.substring(1).toLowerCase();
                            lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), label50);

                        }else if(filtro == FILTRO_CLIENTI){
                            // Grouping by TABLE_CL_NOME applies the same recasing, so names that
                            // differ only in case share a section.
                            String tmpNomeCliente = cursorOrdini.getString(cursorOrdini.getColumnIndex(Ordini.TABLE_CL_NOME));
                            if(tmpNomeCliente.length() > 1)
                                tmpNomeCliente = tmpNomeCliente.substring(0, 1).toUpperCase() + tmpNomeCliente.substring(1).toLowerCase();
                            lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), tmpNomeCliente);

                        }

                        // A TABLE_INVIATO value of 1 counts under inviati; any other value counts
                        // under bozze.
                        if(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_INVIATO)) == 1)
                            inviati++;
                        else
                            bozze++;

                        cursorOrdini.moveToNext();
                    }

                    // Counters, colours and labels are written only when the cursor is not null;
                    // with a null cursor they keep their previous values.
                    textViewContatoreInviati.setText(inviati + "");
                    textViewContatoreBozze.setText(bozze + "");

                    imageViewBozze.setBackgroundColor(getResources().getColor(R.color.col_ordini_bozze));
                    imageViewInviati.setBackgroundColor(getResources().getColor(R.color.col_ordini_inviati));

                    textViewLabelBozze.setText(getResources().getString(R.string.bozze) + "");
                    textViewLabelInviati.setText(getResources().getString(R.string.inviati) + "");

                    // Rewinds the cursor after the counting loop, so the adapter starts from the
                    // first row.
                    cursorOrdini.moveToFirst();
                    adapterOrdini = new OrdiniAdapter(ListaOrdini.this, cursorOrdini, 0);
                    adapterOrdini.setEliminabile(vecchioEliminabile);


                    swipeListView.setAdapter(adapterOrdini);

                    swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                            OrdiniAdapter adapter = (OrdiniAdapter) swipeListView.getAdapter();
                            // A tap on a section header toggles it: the expanded section
                            // collapses, and any other becomes the only expanded one. Reattaching
                            // the adapter makes the list inflate every row again, so newItemView
                            // can switch rows between the empty layout and the full row layout.
                            if (adapter.isSection(position) == true) {
                                if (adapter.expGroup.equals(adapter.getItem(position))) {
                                    adapter.expGroup = "";
                                } else {
                                    adapter.expGroup = adapter.getItem(position) + "";
                                }

                                swipeListView.setAdapter(null);
                                swipeListView.setAdapter(adapter);

                            }

                        }
                    });

                    swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                        @Override
                        public void onClickFrontView(int position) {
                            super.onClickFrontView(position);

                            // The list position counts section headers, so it is mapped back to a
                            // cursor row before TABLE_CID is read and passed to apriOrdine.
                            position = adapterOrdini.getCursorPositionWithoutSections(position);
                            cursorOrdini.moveToPosition(position);
                            apriOrdine(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_CID)));
                        }
                    });
                }
            }else {

                // OrdiniConfermati rows of this client. There is no TABLE_TIPO_DOCUMENTO term, the
                // add button is hidden, and the in-attesa counter group is shown.
                textViewTitolo.setText(R.string.menu_ordiniconfermati);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 40);
                linearLayoutConteggi.setLayoutParams(layoutParams);
                linearLayoutSearchView.setVisibility(View.GONE);
                buttonClienti.setVisibility(View.GONE);
                buttonFornitori.setVisibility(View.GONE);
                linearLayoutLabelConfermati.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.GONE);
                imageViewIcona.setImageDrawable(getResources().getDrawable(R.drawable.icona_ordini));
                where_and.add(OrdiniConfermati.TABLE_CL_CID + " = " + cidCliente);

                cursorOrdiniConfermati = Controller.getCursorWhereOrder(getWhere(), OrdiniConfermati.TABLE_DATA_CREAZIONE + " DESC, " + OrdiniConfermati.TABLE_NUMERO + " DESC", OrdiniConfermati.TABLE_NAME);

                Boolean vecchioEliminabile = false;

                if (adapterOrdini != null)
                    vecchioEliminabile = adapterOrdini.eliminabile;

                lista_sezioni = new HashMap<Integer, String>();
                evaso = 0;
                inLavorazione = 0;
                inAttesa = 0;


                if (cursorOrdiniConfermati != null) {

                    cursorOrdiniConfermati.moveToFirst();

                    while (cursorOrdiniConfermati.isAfterLast() == false) {

                        // Same date grouping as the Ordini branch. This branch has no
                        // TABLE_CL_NOME grouping, and every row that is not skipped as undated has
                        // its status counted.
                        if (filtro == FILTRO_DATA) {
                            Date dataDb = null;

                            try {
                                dataDb = formatDb.parse(cursorOrdiniConfermati.getString(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE)));
                            }catch (Exception e){

                            }

                            if(dataDb == null){
                                lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), "");
                                // Ordine senza data: non conteggiato
                                cursorOrdiniConfermati.moveToNext();
                                continue;
                            }else{
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(dataDb);
                                if(cal.get(Calendar.YEAR) == anno){
                                    String tmpNomeMese = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                    if(tmpNomeMese.length() > 1)
                                        tmpNomeMese = tmpNomeMese.substring(0, 1).toUpperCase() + tmpNomeMese.substring(1).toLowerCase();
                                    lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), tmpNomeMese);
                                }else{
                                    lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), "" + cal.get(Calendar.YEAR));
                                }
                            }

                        }else if(filtro == FILTRO_ULTIMI){
                            String label50 = getResources().getString(R.string.ordine_label_ultimi_50_ordini);
                            if(preventivi)
                                label50 = getResources().getString(R.string.ordine_label_ultimi_50_preventivi);
                            if(label50.length() > 1)
                                label50 = label50.substring(0, 1).toUpperCase() + label50.substring(1).toLowerCase();
                            lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), label50);

                        }



                        // A row whose status is null, or matches none of the three Controller
                        // values, is counted nowhere.
                        String stato = cursorOrdiniConfermati.getString(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_RIEPILOGO_STATO));
                        if(stato != null){
                            if(stato.equals(Controller.oc_stato_evaso))
                                evaso++;
                            else if(stato.equals(Controller.oc_stato_in_lavorazione))
                                inLavorazione++;
                            else if(stato.equals(Controller.oc_stato_attesa))
                                inAttesa++;
                        }


                        cursorOrdiniConfermati.moveToNext();
                    }

                    // The three-status counts reuse the bozze and inviati widgets: the bozze
                    // counter shows inLavorazione and the inviati counter shows evaso, with their
                    // labels and colours switched to match.
                    textViewContatoreInAttesa.setText(inAttesa + "");
                    textViewContatoreBozze.setText(inLavorazione + "");
                    textViewContatoreInviati.setText(evaso + "");

                    imageViewInAttesa.setBackgroundColor(getResources().getColor(R.color.col_in_attesa));
                    imageViewBozze.setBackgroundColor(getResources().getColor(R.color.col_in_lavorazione));
                    imageViewInviati.setBackgroundColor(getResources().getColor(R.color.col_evaso));

                    textViewLabelBozze.setText(getResources().getString(R.string.in_lavorazione) + "");
                    textViewLabelInviati.setText(getResources().getString(R.string.evasi) + "");

                    adapterOrdini = new OrdiniAdapter(ListaOrdini.this, cursorOrdiniConfermati, 0);
                    adapterOrdini.setEliminabile(vecchioEliminabile);


                    swipeListView.setAdapter(adapterOrdini);

                    swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                            OrdiniAdapter adapter = (OrdiniAdapter) swipeListView.getAdapter();
                            if (adapter.isSection(position) == true) {
                                if (adapter.expGroup.equals(adapter.getItem(position))) {
                                    adapter.expGroup = "";
                                } else {
                                    adapter.expGroup = adapter.getItem(position) + "";
                                }

                                swipeListView.setAdapter(null);
                                swipeListView.setAdapter(adapter);

                            }

                        }
                    });

                    swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                        @Override
                        public void onClickFrontView(int position) {
                            super.onClickFrontView(position);

                            position = adapterOrdini.getCursorPositionWithoutSections(position);
                            cursorOrdiniConfermati.moveToPosition(position);
                            apriOrdine(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_CID)));
                        }
                    });
                }
            }
        }else {

            // General mode. toRemove follows the preventivi flag, as in onCreate.
            if(preventivi)
                toRemove = 7;
            else
                toRemove = 0;

            // Without a "categoria" extra this mode shows no rows, and apriOrdine is never
            // reached.
            if (getIntent().hasExtra("categoria") == true) {

                String categoria = getIntent().getExtras().getString("categoria");

                // The "ordiniinviati" list has no client term. Rows are filtered only by search
                // and agent, through a Controller view chosen by preventivi and filtro.
                if (categoria.equals("ordiniinviati")) {
                    swipeListView.setSwipeMode(3);

                    // Adjusts the layout params the counter bar already has instead of replacing
                    // them, so the rules it had in the layout are kept.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayoutConteggi.getLayoutParams();
                    layoutParams.setMargins(0, 10, 0, 0);
                    linearLayoutConteggi.setLayoutParams(layoutParams);
                    // The supplier grouping button is offered only while
                    // Controller.activeMultifornitore() returns true.
                    if(!Controller.activeMultifornitore()){
                        buttonFornitori.setVisibility(View.GONE);
                    }else{
                        buttonFornitori.setVisibility(View.VISIBLE);
                    }
                    linearLayoutFiltri.setVisibility(View.VISIBLE);
                    linearLayoutSearchView.setVisibility(View.VISIBLE);
                    linearLayoutLabelConfermati.setVisibility(View.INVISIBLE);
                    if(preventivi) {
                        textViewTitolo.setText(R.string.title_preventivi);
                        buttonUltimi.setText(R.string.ordine_label_ultimi_50_preventivi);
                    }else {
                        textViewTitolo.setText(R.string.title_ordini);
                        buttonUltimi.setText(R.string.ordine_label_ultimi_50_ordini);
                    }
                    floatingActionButton.setVisibility(View.VISIBLE);
                    imageViewIcona.setImageDrawable(getResources().getDrawable(R.drawable.icona_ordini));
                    // View numbers: preventivi use 38 for supplier grouping, 39 for TABLE_CL_NOME
                    // grouping and 37 otherwise; ordini use 35, 36 and 34. The previous cursor is
                    // closed only after a non-null new one has been obtained that is a different
                    // object.
                    Cursor cursorVecchio = cursorOrdini;
                    if(preventivi == true){
                        if (filtro==FILTRO_FORNITORI) {
                            cursorOrdini = Controller.getCursorView(38, getWhere(), context);
                        }else if(filtro == FILTRO_CLIENTI){
                            cursorOrdini = Controller.getCursorView(39, getWhere(), context);
                        }else{
                            cursorOrdini = Controller.getCursorView(37, getWhere(), context);
                        }
                    }else {
                        if (filtro==FILTRO_FORNITORI) {
                            cursorOrdini = Controller.getCursorView(35, getWhere(), context);
                        }else if(filtro == FILTRO_CLIENTI){
                            cursorOrdini = Controller.getCursorView(36, getWhere(), context);
                        }else
                            cursorOrdini = Controller.getCursorView(34, getWhere(), context);
                    }
                    if (cursorVecchio != null && cursorOrdini != null && cursorVecchio != cursorOrdini)
                        cursorVecchio.close();

                    Boolean vecchioEliminabile = false;

                    if (adapterOrdini != null)
                        vecchioEliminabile = adapterOrdini.eliminabile;

                    lista_sezioni = new HashMap<Integer, String>();

                    bozze = 0;
                    inviati = 0;

                    if (cursorOrdini != null) {

                        cursorOrdini.moveToFirst();

                        // Same section labels and TABLE_INVIATO counting as the per-client Ordini
                        // branch.
                        while (cursorOrdini.isAfterLast() == false) {

                            if (filtro == FILTRO_DATA) {
                                Date dataDb = null;

                                try {
                                    dataDb = formatDb.parse(cursorOrdini.getString(cursorOrdini.getColumnIndex(Ordini.TABLE_DATA_CREAZIONE)));
                                }catch (Exception e){

                                }

                                if(dataDb == null){
                                    lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), "");
                                    // Ordine senza data: non conteggiato
                                    cursorOrdini.moveToNext();
                                    continue;
                                }else{
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(dataDb);
                                    if(cal.get(Calendar.YEAR) == anno){
                                        String tmpNomeMese = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                        if(tmpNomeMese.length() > 1)
                                            tmpNomeMese = tmpNomeMese.substring(0, 1).toUpperCase() + tmpNomeMese.substring(1).toLowerCase();
                                        lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), tmpNomeMese);
                                    }else{
                                        lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), "" + cal.get(Calendar.YEAR));
                                    }
                                }

                            }else if(filtro == FILTRO_ULTIMI){
                                String label50 = getResources().getString(R.string.ordine_label_ultimi_50_ordini);
                                if(preventivi)
                                    label50 = getResources().getString(R.string.ordine_label_ultimi_50_preventivi);
                                if(label50.length() > 1)
                                    label50 = label50.substring(0, 1).toUpperCase() + label50.substring(1).toLowerCase();
                                lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), label50);

                            }else if(filtro == FILTRO_CLIENTI){
                                String tmpNomeCliente = cursorOrdini.getString(cursorOrdini.getColumnIndex(Ordini.TABLE_CL_NOME));
                                if(tmpNomeCliente.length() > 1)
                                    tmpNomeCliente = tmpNomeCliente.substring(0, 1).toUpperCase() + tmpNomeCliente.substring(1).toLowerCase();
                                lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), tmpNomeCliente);

                            }

                            if(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_INVIATO)) == 1)
                                inviati++;
                            else
                                bozze++;

                            cursorOrdini.moveToNext();
                        }

                        textViewContatoreInviati.setText(inviati + "");
                        textViewContatoreBozze.setText(bozze + "");

                        imageViewBozze.setBackgroundColor(getResources().getColor(R.color.col_ordini_bozze));
                        imageViewInviati.setBackgroundColor(getResources().getColor(R.color.col_ordini_inviati));

                        textViewLabelBozze.setText(getResources().getString(R.string.bozze) + "");
                        textViewLabelInviati.setText(getResources().getString(R.string.inviati) + "");

                        cursorOrdini.moveToFirst();
                        adapterOrdini = new OrdiniAdapter(ListaOrdini.this, cursorOrdini, 0);
                        adapterOrdini.setEliminabile(vecchioEliminabile);


                        swipeListView.setAdapter(adapterOrdini);

                        swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                OrdiniAdapter adapter = (OrdiniAdapter) swipeListView.getAdapter();
                                if (adapter.isSection(position) == true) {
                                    if (adapter.expGroup.equals(adapter.getItem(position))) {
                                        adapter.expGroup = "";
                                    } else {
                                        adapter.expGroup = adapter.getItem(position) + "";
                                    }

                                    swipeListView.setAdapter(null);
                                    swipeListView.setAdapter(adapter);

                                }

                            }
                        });

                        swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                            @Override
                            public void onClickFrontView(int position) {
                                super.onClickFrontView(position);

                                position = adapterOrdini.getCursorPositionWithoutSections(position);
                                cursorOrdini.moveToPosition(position);
                                apriOrdine(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_CID)));
                            }
                        });
                    }

                } else {
                    // OrdiniConfermati list with no client term. The grouping buttons, search bar
                    // and add button are hidden, and rows are ordered newest first.
                    swipeListView.setSwipeMode(3);
                    imageViewIcona.setImageDrawable(getResources().getDrawable(R.drawable.icone_ordini_confermati));
                    linearLayoutFiltri.setVisibility(View.GONE);
                    linearLayoutSearchView.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 20, 0, 40);
                    linearLayoutConteggi.setLayoutParams(layoutParams);
                    textViewTitolo.setText(R.string.menu_ordiniconfermati);
                    linearLayoutLabelConfermati.setVisibility(View.VISIBLE);
                    floatingActionButton.setVisibility(View.GONE);

                    if(!Controller.activeMultifornitore())
                        buttonFornitori.setVisibility(View.GONE);
                    else
                        buttonFornitori.setVisibility(View.VISIBLE);

                    cursorOrdiniConfermati = Controller.getCursorWhereOrder(getWhere(), OrdiniConfermati.TABLE_DATA_CREAZIONE + " DESC," + OrdiniConfermati.TABLE_NUMERO + " DESC", OrdiniConfermati.TABLE_NAME);

                    Boolean vecchioEliminabile = false;

                    if (adapterOrdini != null)
                        vecchioEliminabile = adapterOrdini.eliminabile;

                    lista_sezioni = new HashMap<Integer, String>();
                    evaso = 0;
                    inLavorazione = 0;
                    inAttesa = 0;


                    if (cursorOrdiniConfermati != null) {

                        cursorOrdiniConfermati.moveToFirst();

                        // Here every row is labelled by date, whatever filtro holds. An undated
                        // row gets the empty label and is left out of the status counters, but the
                        // loop still reaches moveToNext without a continue.
                        while (cursorOrdiniConfermati.isAfterLast() == false) {

                            Date dataDb = null;

                            try {
                                dataDb = formatDb.parse(cursorOrdiniConfermati.getString(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE)));
                            }catch (Exception e){

                            }

                            if(dataDb == null){
                                lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), "");
                            }else{
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(dataDb);
                                if(cal.get(Calendar.YEAR) == anno){
                                    String tmpNomeMese = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                    if(tmpNomeMese.length() > 1)
                                        tmpNomeMese = tmpNomeMese.substring(0, 1).toUpperCase() + tmpNomeMese.substring(1).toLowerCase();
                                    lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), tmpNomeMese);
                                }else{
                                    lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), "" + cal.get(Calendar.YEAR));
                                }

                                String stato = cursorOrdiniConfermati.getString(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_RIEPILOGO_STATO));
                                if(stato != null){
                                    if(stato.equals(Controller.oc_stato_evaso))
                                        evaso++;
                                    else if(stato.equals(Controller.oc_stato_in_lavorazione))
                                        inLavorazione++;
                                    else if(stato.equals(Controller.oc_stato_attesa))
                                        inAttesa++;
                                }
                            }

                            cursorOrdiniConfermati.moveToNext();
                        }

                        textViewContatoreInAttesa.setText(inAttesa + "");
                        textViewContatoreBozze.setText(inLavorazione + "");
                        textViewContatoreInviati.setText(evaso + "");

                        imageViewInAttesa.setBackgroundColor(getResources().getColor(R.color.col_in_attesa));
                        imageViewBozze.setBackgroundColor(getResources().getColor(R.color.col_in_lavorazione));
                        imageViewInviati.setBackgroundColor(getResources().getColor(R.color.col_evaso));

                        textViewLabelBozze.setText(getResources().getString(R.string.in_lavorazione) + "");
                        textViewLabelInviati.setText(getResources().getString(R.string.evasi) + "");

                        adapterOrdini = new OrdiniAdapter(ListaOrdini.this, cursorOrdiniConfermati, 0);
                        adapterOrdini.setEliminabile(vecchioEliminabile);


                        swipeListView.setAdapter(adapterOrdini);

                        swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                OrdiniAdapter adapter = (OrdiniAdapter) swipeListView.getAdapter();
                                if (adapter.isSection(position) == true) {
                                    if (adapter.expGroup.equals(adapter.getItem(position))) {
                                        adapter.expGroup = "";
                                    } else {
                                        adapter.expGroup = adapter.getItem(position) + "";
                                    }

                                    swipeListView.setAdapter(null);
                                    swipeListView.setAdapter(adapter);

                                }

                            }
                        });

                        swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                            @Override
                            public void onClickFrontView(int position) {
                                super.onClickFrontView(position);

                                position = adapterOrdini.getCursorPositionWithoutSections(position);
                                cursorOrdiniConfermati.moveToPosition(position);
                                apriOrdine(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_CID)));
                            }
                        });
                    }
                }
            }
        }
        // Second pass. The same cleanup, button, sizing, query and adapter steps run again on the
        // same where_and list, so each branch's own term and getWhere's search and agent terms are
        // appended a second time; repeating a term inside an AND leaves the matched rows
        // unchanged. The adapter built in this pass replaces the one from the first pass.
        Ordini ordiniEmpty2 = new Ordini();
        ordiniEmpty2.deleteEmpty();



        try{
            idAgente = null;
        }catch(Exception e){

        }

        if(filtro == FILTRO_ULTIMI){
            buttonUltimi.setSelected(true);
            buttonData.setSelected(false);
            buttonClienti.setSelected(false);
            buttonFornitori.setSelected(false);
        }else if(filtro == FILTRO_DATA){
            buttonUltimi.setSelected(false);
            buttonData.setSelected(true);
            buttonClienti.setSelected(false);
            buttonFornitori.setSelected(false);
        }else if(filtro == FILTRO_CLIENTI){
            buttonUltimi.setSelected(false);
            buttonData.setSelected(false);
            buttonClienti.setSelected(true);
            buttonFornitori.setSelected(false);
        }else if(filtro == FILTRO_FORNITORI){
            buttonUltimi.setSelected(false);
            buttonData.setSelected(false);
            buttonClienti.setSelected(false);
            buttonFornitori.setSelected(true);
        }

        if(swipeListView!= null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            float itemImg = getResources().getDimension(R.dimen.item_lista_ordini);
            swipeListView.setOffsetLeft(width - (itemImg * 2));
        }

        //Dimensione del testo in base al dispositivo
        if(UtilFunzioni.isSevenInchesTablet(this)){
            textViewTitolo.setTextSize(20);
            buttonClienti.setTextSize(15);
            buttonFornitori.setTextSize(15);
            buttonUltimi.setTextSize(15);
            buttonData.setTextSize(15);

        }else{
            textViewTitolo.setTextSize(35);
            buttonClienti.setTextSize(18);
            buttonFornitori.setTextSize(18);
            buttonUltimi.setTextSize(17);
            buttonData.setTextSize(18);

        }

        //Vista per me: Ordini inviati dal cliente specificato
        if (getIntent().hasExtra("tipo") == true) {

            // "tipo" and "cid" are read again from the same intent, so they match the values from
            // the first pass.
            toRemove = 1;
            String tipo = getIntent().getExtras().getString("tipo");
            cidCliente = getIntent().getExtras().getInt("cid");

            if (tipo.equals("ordiniinviaticliente")) {
                new Ordini();

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 40);
                linearLayoutConteggi.setLayoutParams(layoutParams);

                buttonClienti.setVisibility(View.GONE);
                buttonFornitori.setVisibility(View.GONE);
                linearLayoutSearchView.setVisibility(View.GONE);
                linearLayoutLabelConfermati.setVisibility(View.INVISIBLE);

                if(preventivi)
                    textViewTitolo.setText(R.string.title_preventivi);
                else
                    textViewTitolo.setText(R.string.title_ordini);
                floatingActionButton.setVisibility(View.VISIBLE);
                imageViewIcona.setImageDrawable(getResources().getDrawable(R.drawable.icona_ordini));
                // where_and still holds the first pass's terms, so this cid term appears twice in
                // the final clause.
                where_and.add(Ordini.TABLE_CL_CID + " = " + cidCliente + filtriTipoDoc);

                cursorOrdini = Controller.getCursorWhereOrder(getWhere(), Ordini.TABLE_DATA_CREAZIONE + " DESC, " + Ordini.TABLE_NUMERO + " DESC", Ordini.TABLE_NAME);

                Boolean vecchioEliminabile = false;

                if (adapterOrdini != null)
                    vecchioEliminabile = adapterOrdini.eliminabile;

                lista_sezioni = new HashMap<Integer, String>();

                bozze = 0;
                inviati = 0;

                if (cursorOrdini != null) {

                    cursorOrdini.moveToFirst();

                    while (cursorOrdini.isAfterLast() == false) {

                        if (filtro == FILTRO_DATA) {
                            Date dataDb = null;

                            try {
                                dataDb = formatDb.parse(cursorOrdini.getString(cursorOrdini.getColumnIndex(Ordini.TABLE_DATA_CREAZIONE)));
                            }catch (Exception e){

                            }

                            if(dataDb == null){
                                lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), "");
                                // Ordine senza data: non conteggiato
                                cursorOrdini.moveToNext();
                                continue;
                            }else{
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(dataDb);

                                if(cal.get(Calendar.YEAR) == anno){
                                    String tmpNomeMese = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                    if(tmpNomeMese.length() > 1)
                                        tmpNomeMese = tmpNomeMese.substring(0, 1).toUpperCase() + tmpNomeMese.substring(1).toLowerCase();
                                    lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), tmpNomeMese);
                                }else{
                                    lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), "" + cal.get(Calendar.YEAR));
                                }
                            }

                        }else if(filtro == FILTRO_ULTIMI){
                            String label50 = getResources().getString(R.string.ordine_label_ultimi_50_ordini);
                            if(preventivi)
                                label50 = getResources().getString(R.string.ordine_label_ultimi_50_preventivi);
                            if(label50.length() > 1)
                                label50 = label50.substring(0, 1).toUpperCase() + label50.substring(1).toLowerCase();
                            lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), label50);

                        }else if(filtro == FILTRO_CLIENTI){
                            String tmpNomeCliente = cursorOrdini.getString(cursorOrdini.getColumnIndex(Ordini.TABLE_CL_NOME));
                            if(tmpNomeCliente.length() > 1)
                                tmpNomeCliente = tmpNomeCliente.substring(0, 1).toUpperCase() + tmpNomeCliente.substring(1).toLowerCase();
                            lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), tmpNomeCliente);

                        }

                        if(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_INVIATO)) == 1)
                            inviati++;
                        else
                            bozze++;

                        cursorOrdini.moveToNext();
                    }

                    textViewContatoreInviati.setText(inviati + "");
                    textViewContatoreBozze.setText(bozze + "");

                    imageViewBozze.setBackgroundColor(getResources().getColor(R.color.col_ordini_bozze));
                    imageViewInviati.setBackgroundColor(getResources().getColor(R.color.col_ordini_inviati));

                    textViewLabelBozze.setText(getResources().getString(R.string.bozze) + "");
                    textViewLabelInviati.setText(getResources().getString(R.string.inviati) + "");

                    cursorOrdini.moveToFirst();
                    adapterOrdini = new OrdiniAdapter(ListaOrdini.this, cursorOrdini, 0);
                    adapterOrdini.setEliminabile(vecchioEliminabile);


                    swipeListView.setAdapter(adapterOrdini);

                    swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                            OrdiniAdapter adapter = (OrdiniAdapter) swipeListView.getAdapter();
                            if (adapter.isSection(position) == true) {
                                if (adapter.expGroup.equals(adapter.getItem(position))) {
                                    adapter.expGroup = "";
                                } else {
                                    adapter.expGroup = adapter.getItem(position) + "";
                                }

                                swipeListView.setAdapter(null);
                                swipeListView.setAdapter(adapter);

                            }

                        }
                    });

                    swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                        @Override
                        public void onClickFrontView(int position) {
                            super.onClickFrontView(position);

                            position = adapterOrdini.getCursorPositionWithoutSections(position);
                            cursorOrdini.moveToPosition(position);
                            apriOrdine(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_CID)));
                        }
                    });
                }
            }else {

                textViewTitolo.setText(R.string.menu_ordiniconfermati);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 20, 0, 40);
                linearLayoutConteggi.setLayoutParams(layoutParams);
                linearLayoutSearchView.setVisibility(View.GONE);
                buttonClienti.setVisibility(View.GONE);
                buttonFornitori.setVisibility(View.GONE);
                linearLayoutLabelConfermati.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.GONE);
                imageViewIcona.setImageDrawable(getResources().getDrawable(R.drawable.icona_ordini));
                where_and.add(OrdiniConfermati.TABLE_CL_CID + " = " + cidCliente);

                cursorOrdiniConfermati = Controller.getCursorWhereOrder(getWhere(), OrdiniConfermati.TABLE_DATA_CREAZIONE + " DESC, " + OrdiniConfermati.TABLE_NUMERO + " DESC", OrdiniConfermati.TABLE_NAME);

                Boolean vecchioEliminabile = false;

                if (adapterOrdini != null)
                    vecchioEliminabile = adapterOrdini.eliminabile;

                lista_sezioni = new HashMap<Integer, String>();
                evaso = 0;
                inLavorazione = 0;
                inAttesa = 0;


                if (cursorOrdiniConfermati != null) {

                    cursorOrdiniConfermati.moveToFirst();

                    while (cursorOrdiniConfermati.isAfterLast() == false) {

                        if (filtro == FILTRO_DATA) {
                            Date dataDb = null;

                            try {
                                dataDb = formatDb.parse(cursorOrdiniConfermati.getString(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE)));
                            }catch (Exception e){

                            }

                            if(dataDb == null){
                                lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), "");
                                // Ordine senza data: non conteggiato
                                cursorOrdiniConfermati.moveToNext();
                                continue;
                            }else{
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(dataDb);
                                if(cal.get(Calendar.YEAR) == anno){
                                    String tmpNomeMese = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                    if(tmpNomeMese.length() > 1)
                                        tmpNomeMese = tmpNomeMese.substring(0, 1).toUpperCase() + tmpNomeMese.substring(1).toLowerCase();
                                    lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), tmpNomeMese);
                                }else{
                                    lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), "" + cal.get(Calendar.YEAR));
                                }
                            }

                        }else if(filtro == FILTRO_ULTIMI){
                            String label50 = getResources().getString(R.string.ordine_label_ultimi_50_ordini);
                            if(preventivi)
                                label50 = getResources().getString(R.string.ordine_label_ultimi_50_preventivi);
                            if(label50.length() > 1)
                                label50 = label50.substring(0, 1).toUpperCase() + label50.substring(1).toLowerCase();
                            lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), label50);

                        }



                        String stato = cursorOrdiniConfermati.getString(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_RIEPILOGO_STATO));
                        if(stato != null){
                            if(stato.equals(Controller.oc_stato_evaso))
                                evaso++;
                            else if(stato.equals(Controller.oc_stato_in_lavorazione))
                                inLavorazione++;
                            else if(stato.equals(Controller.oc_stato_attesa))
                                inAttesa++;
                        }


                        cursorOrdiniConfermati.moveToNext();
                    }

                    textViewContatoreInAttesa.setText(inAttesa + "");
                    textViewContatoreBozze.setText(inLavorazione + "");
                    textViewContatoreInviati.setText(evaso + "");

                    imageViewInAttesa.setBackgroundColor(getResources().getColor(R.color.col_in_attesa));
                    imageViewBozze.setBackgroundColor(getResources().getColor(R.color.col_in_lavorazione));
                    imageViewInviati.setBackgroundColor(getResources().getColor(R.color.col_evaso));

                    textViewLabelBozze.setText(getResources().getString(R.string.in_lavorazione) + "");
                    textViewLabelInviati.setText(getResources().getString(R.string.evasi) + "");

                    adapterOrdini = new OrdiniAdapter(ListaOrdini.this, cursorOrdiniConfermati, 0);
                    adapterOrdini.setEliminabile(vecchioEliminabile);


                    swipeListView.setAdapter(adapterOrdini);

                    swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                            OrdiniAdapter adapter = (OrdiniAdapter) swipeListView.getAdapter();
                            if (adapter.isSection(position) == true) {
                                if (adapter.expGroup.equals(adapter.getItem(position))) {
                                    adapter.expGroup = "";
                                } else {
                                    adapter.expGroup = adapter.getItem(position) + "";
                                }

                                swipeListView.setAdapter(null);
                                swipeListView.setAdapter(adapter);

                            }

                        }
                    });

                    swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                        @Override
                        public void onClickFrontView(int position) {
                            super.onClickFrontView(position);

                            position = adapterOrdini.getCursorPositionWithoutSections(position);
                            cursorOrdiniConfermati.moveToPosition(position);
                            apriOrdine(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_CID)));
                        }
                    });
                }
            }
        }else {

            if(preventivi)
                toRemove = 7;
            else
                toRemove = 0;

            if (getIntent().hasExtra("categoria") == true) {

                String categoria = getIntent().getExtras().getString("categoria");

                if (categoria.equals("ordiniinviati")) {
                    swipeListView.setSwipeMode(3);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayoutConteggi.getLayoutParams();
                    layoutParams.setMargins(0, 10, 0, 0);
                    linearLayoutConteggi.setLayoutParams(layoutParams);
                    if(!Controller.activeMultifornitore()){
                        buttonFornitori.setVisibility(View.GONE);
                    }else{
                        buttonFornitori.setVisibility(View.VISIBLE);
                    }
                    linearLayoutFiltri.setVisibility(View.VISIBLE);
                    linearLayoutSearchView.setVisibility(View.VISIBLE);
                    linearLayoutLabelConfermati.setVisibility(View.INVISIBLE);
                    if(preventivi) {
                        textViewTitolo.setText(R.string.title_preventivi);
                        buttonUltimi.setText(R.string.ordine_label_ultimi_50_preventivi);
                    }else {
                        textViewTitolo.setText(R.string.title_ordini);
                        buttonUltimi.setText(R.string.ordine_label_ultimi_50_ordini);
                    }
                    floatingActionButton.setVisibility(View.VISIBLE);
                    imageViewIcona.setImageDrawable(getResources().getDrawable(R.drawable.icona_ordini));
                    // Here cursorVecchio is the cursor from the first pass, so it is closed as
                    // soon as this pass's cursor is obtained.
                    Cursor cursorVecchio = cursorOrdini;
                    if(preventivi == true){
                        if (filtro==FILTRO_FORNITORI) {
                            cursorOrdini = Controller.getCursorView(38, getWhere(), context);
                        }else if(filtro == FILTRO_CLIENTI){
                            cursorOrdini = Controller.getCursorView(39, getWhere(), context);
                        }else{
                            cursorOrdini = Controller.getCursorView(37, getWhere(), context);
                        }
                    }else {
                        if (filtro==FILTRO_FORNITORI) {
                            cursorOrdini = Controller.getCursorView(35, getWhere(), context);
                        }else if(filtro == FILTRO_CLIENTI){
                            cursorOrdini = Controller.getCursorView(36, getWhere(), context);
                        }else
                            cursorOrdini = Controller.getCursorView(34, getWhere(), context);
                    }
                    if (cursorVecchio != null && cursorOrdini != null && cursorVecchio != cursorOrdini)
                        cursorVecchio.close();

                    Boolean vecchioEliminabile = false;

                    if (adapterOrdini != null)
                        vecchioEliminabile = adapterOrdini.eliminabile;

                    lista_sezioni = new HashMap<Integer, String>();

                    bozze = 0;
                    inviati = 0;

                    if (cursorOrdini != null) {

                        cursorOrdini.moveToFirst();

                        while (cursorOrdini.isAfterLast() == false) {

                            if (filtro == FILTRO_DATA) {
                                Date dataDb = null;

                                try {
                                    dataDb = formatDb.parse(cursorOrdini.getString(cursorOrdini.getColumnIndex(Ordini.TABLE_DATA_CREAZIONE)));
                                }catch (Exception e){

                                }

                                if(dataDb == null){
                                    lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), "");
                                    // Ordine senza data: non conteggiato
                                    cursorOrdini.moveToNext();
                                    continue;
                                }else{
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(dataDb);
                                    if(cal.get(Calendar.YEAR) == anno){
                                        String tmpNomeMese = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                        if(tmpNomeMese.length() > 1)
                                            tmpNomeMese = tmpNomeMese.substring(0, 1).toUpperCase() + tmpNomeMese.substring(1).toLowerCase();
                                        lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), tmpNomeMese);
                                    }else{
                                        lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), "" + cal.get(Calendar.YEAR));
                                    }
                                }

                            }else if(filtro == FILTRO_ULTIMI){
                                String label50 = getResources().getString(R.string.ordine_label_ultimi_50_ordini);
                                if(preventivi)
                                    label50 = getResources().getString(R.string.ordine_label_ultimi_50_preventivi);
                                if(label50.length() > 1)
                                    label50 = label50.substring(0, 1).toUpperCase() + label50.substring(1).toLowerCase();
                                lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), label50);

                            }else if(filtro == FILTRO_CLIENTI){
                                String tmpNomeCliente = cursorOrdini.getString(cursorOrdini.getColumnIndex(Ordini.TABLE_CL_NOME));
                                if(tmpNomeCliente.length() > 1)
                                    tmpNomeCliente = tmpNomeCliente.substring(0, 1).toUpperCase() + tmpNomeCliente.substring(1).toLowerCase();
                                lista_sezioni.put(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_ID)), tmpNomeCliente);

                            }

                            if(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_INVIATO)) == 1)
                                inviati++;
                            else
                                bozze++;

                            cursorOrdini.moveToNext();
                        }

                        textViewContatoreInviati.setText(inviati + "");
                        textViewContatoreBozze.setText(bozze + "");

                        imageViewBozze.setBackgroundColor(getResources().getColor(R.color.col_ordini_bozze));
                        imageViewInviati.setBackgroundColor(getResources().getColor(R.color.col_ordini_inviati));

                        textViewLabelBozze.setText(getResources().getString(R.string.bozze) + "");
                        textViewLabelInviati.setText(getResources().getString(R.string.inviati) + "");

                        cursorOrdini.moveToFirst();
                        adapterOrdini = new OrdiniAdapter(ListaOrdini.this, cursorOrdini, 0);
                        adapterOrdini.setEliminabile(vecchioEliminabile);


                        swipeListView.setAdapter(adapterOrdini);

                        swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                OrdiniAdapter adapter = (OrdiniAdapter) swipeListView.getAdapter();
                                if (adapter.isSection(position) == true) {
                                    if (adapter.expGroup.equals(adapter.getItem(position))) {
                                        adapter.expGroup = "";
                                    } else {
                                        adapter.expGroup = adapter.getItem(position) + "";
                                    }

                                    swipeListView.setAdapter(null);
                                    swipeListView.setAdapter(adapter);

                                }

                            }
                        });

                        swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                            @Override
                            public void onClickFrontView(int position) {
                                super.onClickFrontView(position);

                                position = adapterOrdini.getCursorPositionWithoutSections(position);
                                cursorOrdini.moveToPosition(position);
                                apriOrdine(cursorOrdini.getInt(cursorOrdini.getColumnIndex(Ordini.TABLE_CID)));
                            }
                        });
                    }

                } else {
                    swipeListView.setSwipeMode(3);
                    imageViewIcona.setImageDrawable(getResources().getDrawable(R.drawable.icone_ordini_confermati));
                    linearLayoutFiltri.setVisibility(View.GONE);
                    linearLayoutSearchView.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 20, 0, 40);
                    linearLayoutConteggi.setLayoutParams(layoutParams);
                    textViewTitolo.setText(R.string.menu_ordiniconfermati);
                    linearLayoutLabelConfermati.setVisibility(View.VISIBLE);
                    floatingActionButton.setVisibility(View.GONE);

                    if(!Controller.activeMultifornitore())
                        buttonFornitori.setVisibility(View.GONE);
                    else
                        buttonFornitori.setVisibility(View.VISIBLE);

                    cursorOrdiniConfermati = Controller.getCursorWhereOrder(getWhere(), OrdiniConfermati.TABLE_DATA_CREAZIONE + " DESC," + OrdiniConfermati.TABLE_NUMERO + " DESC", OrdiniConfermati.TABLE_NAME);

                    Boolean vecchioEliminabile = false;

                    if (adapterOrdini != null)
                        vecchioEliminabile = adapterOrdini.eliminabile;

                    lista_sezioni = new HashMap<Integer, String>();
                    evaso = 0;
                    inLavorazione = 0;
                    inAttesa = 0;


                    if (cursorOrdiniConfermati != null) {

                        cursorOrdiniConfermati.moveToFirst();

                        while (cursorOrdiniConfermati.isAfterLast() == false) {

                            Date dataDb = null;

                            try {
                                dataDb = formatDb.parse(cursorOrdiniConfermati.getString(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE)));
                            }catch (Exception e){

                            }

                            if(dataDb == null){
                                lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), "");
                            }else{
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(dataDb);
                                if(cal.get(Calendar.YEAR) == anno){
                                    String tmpNomeMese = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                    if(tmpNomeMese.length() > 1)
                                        tmpNomeMese = tmpNomeMese.substring(0, 1).toUpperCase() + tmpNomeMese.substring(1).toLowerCase();
                                    lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), tmpNomeMese);
                                }else{
                                    lista_sezioni.put(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(Ordini.TABLE_ID)), "" + cal.get(Calendar.YEAR));
                                }

                                String stato = cursorOrdiniConfermati.getString(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_RIEPILOGO_STATO));
                                if(stato != null){
                                    if(stato.equals(Controller.oc_stato_evaso))
                                        evaso++;
                                    else if(stato.equals(Controller.oc_stato_in_lavorazione))
                                        inLavorazione++;
                                    else if(stato.equals(Controller.oc_stato_attesa))
                                        inAttesa++;
                                }
                            }

                            cursorOrdiniConfermati.moveToNext();
                        }

                        textViewContatoreInAttesa.setText(inAttesa + "");
                        textViewContatoreBozze.setText(inLavorazione + "");
                        textViewContatoreInviati.setText(evaso + "");

                        imageViewInAttesa.setBackgroundColor(getResources().getColor(R.color.col_in_attesa));
                        imageViewBozze.setBackgroundColor(getResources().getColor(R.color.col_in_lavorazione));
                        imageViewInviati.setBackgroundColor(getResources().getColor(R.color.col_evaso));

                        textViewLabelBozze.setText(getResources().getString(R.string.in_lavorazione) + "");
                        textViewLabelInviati.setText(getResources().getString(R.string.evasi) + "");

                        adapterOrdini = new OrdiniAdapter(ListaOrdini.this, cursorOrdiniConfermati, 0);
                        adapterOrdini.setEliminabile(vecchioEliminabile);


                        swipeListView.setAdapter(adapterOrdini);

                        swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                OrdiniAdapter adapter = (OrdiniAdapter) swipeListView.getAdapter();
                                if (adapter.isSection(position) == true) {
                                    if (adapter.expGroup.equals(adapter.getItem(position))) {
                                        adapter.expGroup = "";
                                    } else {
                                        adapter.expGroup = adapter.getItem(position) + "";
                                    }

                                    swipeListView.setAdapter(null);
                                    swipeListView.setAdapter(adapter);

                                }

                            }
                        });

                        swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                            @Override
                            public void onClickFrontView(int position) {
                                super.onClickFrontView(position);

                                position = adapterOrdini.getCursorPositionWithoutSections(position);
                                cursorOrdiniConfermati.moveToPosition(position);
                                apriOrdine(cursorOrdiniConfermati.getInt(cursorOrdiniConfermati.getColumnIndex(OrdiniConfermati.TABLE_CID)));
                            }
                        });
                    }
                }
            }
        }

        // Runs once, after both passes, on the adapter from the second pass.
        simulaTocco();
    }

    /**
     * Opens OrdineActivity with the cid. It adds "confermati" whenever the current list shows
     * OrdiniConfermati rows: a "tipo" other than "ordiniinviaticliente", or a "categoria" other
     * than "ordiniinviati". Outside "tipo" mode it reads "categoria", which is present whenever
     * rows exist, since rows are only built when one of the two extras is set.
     */
    public void apriOrdine(Integer ordine) {

        // Cleared before every open, whichever mode is active.
        Controller.ordineSospeso = null;


        if (getIntent().hasExtra("tipo")) {
            String tipo = getIntent().getExtras().getString("tipo");
            if (tipo.equals("ordiniinviaticliente")) {
                Intent intent = new Intent(this, OrdineActivity.class);
                intent.putExtra("cidOrdini", ordine);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, OrdineActivity.class);
                intent.putExtra("confermati", true);
                intent.putExtra("cidOrdini", ordine);
                startActivity(intent);
            }
        } else {
            String categoria = getIntent().getExtras().getString("categoria");

            if (categoria.equals("ordiniinviati")) {
                Intent intent = new Intent(this, OrdineActivity.class);
                intent.putExtra("cidOrdini", ordine);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OrdineActivity.class);
                intent.putExtra("confermati", true);
                intent.putExtra("cidOrdini", ordine);
                startActivity(intent);
            }
        }
    }

    /**
     * Looks up the Ordini row by the id from the row tag and opens OrdineActivity with its cid and
     * "invia" set. An id with no matching row does nothing. The int tag is widened to long for
     * this call.
     */
    public void invia(long id) {

        Ordini ordine = (Ordini) Controller.getElementById(Ordini.class, id);
        if (ordine == null) return;

        Intent activity = new Intent(getApplicationContext(), OrdineActivity.class);
        activity.putExtra("cidOrdini", ordine.cid);
        activity.putExtra("invia", true);

        startActivity(activity);
    }

    /**
     * Same lookup as invia, but flags the activity with "trasforma". setRiga shows this action
     * only on preventivi rows.
     */
    public void trasforma(int id) {

        Ordini ordine = (Ordini) Controller.getElementById(Ordini.class, id);
        if (ordine == null) return;

        Intent activity = new Intent(this, OrdineActivity.class);
        activity.putExtra("cidOrdini", ordine.cid);
        activity.putExtra("trasforma", true);

        startActivity(activity);
    }

    /**
     * Same lookup, flagged "duplica". setRiga shows this action in place of layoutInvia on rows
     * whose TABLE_INVIATO is 1.
     */
    public void duplica(int id) {

        Ordini ordine = (Ordini) Controller.getElementById(Ordini.class, id);
        if (ordine == null) return;

        Intent activity = new Intent(this, OrdineActivity.class);
        activity.putExtra("cidOrdini", ordine.cid);
        activity.putExtra("duplica", true);

        startActivity(activity);
    }


    /**
     * Removes the row picked by the row's remove button, then clears the reference so a repeated
     * confirmation does nothing. It then refreshes and taps the first row. With a null reference
     * it returns without refreshing.
     */
    public void eliminaOrdine() {
        if (ordineDaEliminare == null) return;

        Controller.remove(ordineDaEliminare);
        ordineDaEliminare = null;

        riempiLista();
        simulaTocco();
    }


    /**
     * Activity.showDialog calls this once per id and reuses the dialog afterwards. That works here
     * because the OK action reads ordineDaEliminare when clicked, not when the dialog is built.
     */
    @Override
    protected Dialog onCreateDialog(int id) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Default buttons: OK calls elimina with daEliminare, and the negative button cancels. Ids
        // 0 and 1 replace both buttons below, so only other ids keep these.
        builder.setTitle(getResources().getString(R.string.title_attenzione)).setCancelable(false).setPositiveButton(getResources().getString(R.string.label_okButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                elimina(daEliminare);

            }

        })
                .setNegativeButton("annulla", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                });

        Dialog dialog;


        switch (id) {

            // The message set here is overwritten by the fall-through, so both ids show
            // message_eliminaordine.
            case DIALOG_CONFERMAELIMINAZIONE:

                builder.setMessage(getResources().getString(R.string.message_confermaeliminazione));

                // prosegue nel caso successivo
            case DIALOG_CANCELLASINGOLO:




                // OK now calls eliminaOrdine, which works from ordineDaEliminare, then closes the
                // dialog.
                builder.setMessage(getResources().getString(R.string.message_eliminaordine))
                        .setPositiveButton(getResources().getString(R.string.label_okButton), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                eliminaOrdine();


                                dialog.cancel();

                            }

                        })
                        .setNegativeButton(getResources().getString(R.string.label_annullaButton), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

                            }
                        });


            // Every id ends here, where the builder's current message and buttons become the
            // dialog.
            default:
                dialog = builder.create();
                break;
        }


        return dialog;

    }


    /**
     * Removes the ProdottiOrdini rows whose TABLE_ID_ORDINI equals the order cid, then the order
     * itself. When no order matches the id, both removals are skipped but the list is still
     * refreshed.
     */
    public void elimina(int id) {

        Ordini ordine = (Ordini) Controller.getElementById(Ordini.class, id);
        if (ordine != null) {
            Controller.removeElement(ProdottiOrdini.TABLE_ID_ORDINI + " = " + ordine.cid, ProdottiOrdini.TABLE_NAME);

            Controller.remove(ordine);
        }

        riempiLista();
    }

    /**
     * Shows the swipe actions for one row kind, then sets the list's left offset so exactly those
     * actions are revealed. ordine shows layoutInvia or layoutDuplica plus layoutElimina;
     * preventivi adds layoutTrasforma; confermati shows none; both documenti kinds show
     * layoutScarica and layoutElimina. The offset belongs to the list, not the row, so the last
     * row bound sets it for all rows.
     */
    public void setRiga(View row, String tipo, SwipeListView listView, Boolean showDuplica) {
        float P5DP = getResources().getDimension(R.dimen.item_lista_ordini);

        RelativeLayout layoutElimina = (RelativeLayout) row.findViewById(R.id.layoutElimina);
        RelativeLayout layoutScarica = (RelativeLayout) row.findViewById(R.id.layoutScarica);
        RelativeLayout layoutPreview = (RelativeLayout) row.findViewById(R.id.layoutPreview);
        RelativeLayout layoutInvia = (RelativeLayout) row.findViewById(R.id.layoutInvia);
        RelativeLayout layoutDuplica = (RelativeLayout) row.findViewById(R.id.layoutDuplica);
        RelativeLayout layoutTrasforma = (RelativeLayout) row.findViewById(R.id.layoutTrasforma);


        // A row without the action layouts is left untouched.
        if (layoutElimina == null) return;
        //Nascondo prima tutti
        layoutElimina.setVisibility(View.GONE);
        layoutScarica.setVisibility(View.GONE);
        layoutPreview.setVisibility(View.GONE);
        layoutInvia.setVisibility(View.GONE);
        layoutDuplica.setVisibility(View.GONE);
        layoutTrasforma.setVisibility(View.GONE);


        layoutElimina.setVisibility(View.GONE);

        ArrayList<RelativeLayout> items = new ArrayList<RelativeLayout>();

        if (tipo.equals(row_ordine)) {
            if(showDuplica)
                items.add(layoutDuplica);
            else
                items.add(layoutInvia);
            items.add(layoutElimina);
        }else if(tipo.equals(row_preventivi)){
            if(showDuplica)
                items.add(layoutDuplica);
            else
                items.add(layoutInvia);
            items.add(layoutTrasforma);
            items.add(layoutElimina);
        } else if (tipo.equals(row_confermati)) {
        } else if (tipo.equals(row_documenti_scaricati)) {

            items.add(layoutScarica);
            items.add(layoutElimina);
        } else if (tipo.equals(row_documenti_non_scaricati)) {
            items.add(layoutScarica);
            items.add(layoutElimina);
        }

        for (RelativeLayout item : items) {
            item.setVisibility(View.VISIBLE);
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;


        // With a 1080 px wide screen, a 120 px item dimension and three preventivi actions, the
        // offset is 1080 - 360 = 720. confermati rows, with no actions, give the full 1080.
        listView.setOffsetLeft(width - (P5DP * items.size()));
    }

    /**
     * Called by SelettoreAgente through the delegate interface. A null agent removes the agent
     * term; otherwise rows are limited to that agent's cid. Either way the list is rebuilt.
     */
    @Override
    public void changeAgente(Agenti agente) {
        if (agente == null) {
            where_agente = null;
        } else {
            where_agente = SuperOrdini.TABLE_ID_AGENTI + " = " + agente.cid;
        }
        riempiLista();
    }

    /**
     * Section-aware cursor adapter. Each row's section is its lista_sezioni label, and only rows
     * in the section named by expGroup are inflated as full rows; all others get the empty "vuota"
     * layout. It reads lista_sezioni, swipeListView, the formatters and map_agenti from the
     * activity, so the labels for its cursor must be filled before it is created.
     */
    public class OrdiniAdapter extends SectionCursorAdapter {

        String stringView = "dd/MM/yyyy";
        SimpleDateFormat formatView = new SimpleDateFormat(stringView, Locale.US);

        // indica quale gruppo è attualmente espanso
        String expGroup = "";
        /**
         * Only stored here. riempiLista copies it from each old adapter to the new one.
         */
        boolean eliminabile = false;

        ArrayList<Button> eliminaButtons = new ArrayList<Button>();
        ArrayList<Long> ids = new ArrayList<Long>();

        public OrdiniAdapter(Context cxt, Cursor cursor, int i) {
            super(cxt, cursor, i);
        }

        @Override
        protected Object getSectionFromCursor(Cursor cursor) {

            // The label is looked up by Ordini.TABLE_ID even for OrdiniConfermati cursors, so
            // those cursors must expose a column with that name. Rows that share an id share one
            // label.
            return lista_sezioni.get(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID)));
        }

        @Override
        protected View newSectionView(Context context, Object o, ViewGroup viewGroup) {
            LayoutInflater inflater = getLayoutInflater();

            View sectionView = inflater.inflate(R.layout.item_section, viewGroup, false);
            return sectionView;
        }

        @Override
        protected void bindSectionView(View view, Context context, int i, final Object o) {
            TextView txtMenoPiu = (TextView) view.findViewById(R.id.txtMenoPiu);
            // The header shows "-" for the expanded section and "+" for the others. The cast below
            // relies on every label being a String, as lista_sezioni stores them.
            if (o.equals(expGroup) == false) {
                txtMenoPiu.setText("+");
            } else {
                txtMenoPiu.setText("-");
            }

            TextView txtTitolo = (TextView) view.findViewById(R.id.txtTitolo);
            txtTitolo.setTextColor(getResources().getColor(R.color.col_titolo_row));
            txtTitolo.setText((String) o);
        }

        @Override
        protected View newItemView(Context context, Cursor cursor, ViewGroup viewGroup) {
            // Rows outside the expanded section get the empty layout. This is why the click
            // handler reattaches the adapter after changing expGroup.
            if (lista_sezioni.get(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID))).equals(expGroup) == false) {
                return LayoutInflater.from(context).inflate(R.layout.vuota, viewGroup, false);
            }
            return LayoutInflater.from(context).inflate(R.layout.riga_ordini_new, viewGroup, false);
        }

        @Override
        protected void bindItemView(final View view, Context context, Cursor cursor) {
            // Same test as newItemView, so rows of collapsed sections get no binding.
            if (lista_sezioni.get(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID))).equals(expGroup) == false)
                return;

            int invitato = cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_INVIATO));
            String tipoDoc = cursor.getString(cursor.getColumnIndex(Ordini.TABLE_TIPO_DOCUMENTO));

            TextView textViewData = (TextView) view.findViewById(R.id.textViewData);
            TextView txtTitolo = (TextView) view.findViewById(R.id.txtTitolo);
            TextView txtDescrizione = (TextView) view.findViewById(R.id.txtDescrizione);
            TextView txtNumero = (TextView) view.findViewById(R.id.txtNumero);
            RelativeLayout layoutStato = (RelativeLayout) view.findViewById(R.id.layoutStato);
            TextView txtTipoDocumento = (TextView) view.findViewById(R.id.textViewTipologiaOrdine);


            // A recycled view inflated from the empty layout has no date field, so binding stops
            // here.
            if (textViewData == null) return;

            // A null or empty TABLE_CL_NOME shows label_nocliente instead.
            String titolo = cursor.getString(cursor.getColumnIndex(Ordini.TABLE_CL_NOME));
            if(titolo == null || titolo.length() == 0)
                titolo = getResources().getString(R.string.label_nocliente);

            ArrayList<String> descrizione = new ArrayList();
            // With multiple suppliers active, the description starts with the TABLE_TIPO_DOCUMENTO
            // value, or label_nofornitore when that is empty. When the user is not an agent, it
            // also adds the agent name from map_agenti. Parts are joined with " - ", and an empty
            // description hides the field.
            if(Controller.activeMultifornitore()) {
                String str = cursor.getString(cursor.getColumnIndex(Ordini.TABLE_TIPO_DOCUMENTO));
                if (str == null || str.length() == 0)
                    str = getResources().getString(R.string.label_nofornitore);
                descrizione.add(str);
            }
            if (!isAgente) {
                Agenti agente = map_agenti.get(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID_AGENTI)));
                if (agente != null) {
                    descrizione.add("Agente: " + agente.nome);
                }
            }
            if (descrizione.isEmpty()) {
                txtDescrizione.setVisibility(View.INVISIBLE);
                txtDescrizione.setText("");
            } else {
                txtDescrizione.setVisibility(View.VISIBLE);
                txtDescrizione.setText(TextUtils.join(" - ", descrizione));
            }

            String tipoDocumento;
            // A null or empty TABLE_TIPO_DOCUMENTO counts as "O" for the type label below.
            if(cursor.getString(cursor.getColumnIndex(Ordini.TABLE_TIPO_DOCUMENTO)) != null && !cursor.getString(cursor.getColumnIndex(Ordini.TABLE_TIPO_DOCUMENTO)).equals(""))
                tipoDocumento = cursor.getString(cursor.getColumnIndex(Ordini.TABLE_TIPO_DOCUMENTO));
            else
                tipoDocumento = "O";

            txtTitolo.setText(titolo);

            boolean solaData = false;
            String dataText = "";

            // A TABLE_INVIATO value of 2 selects the OrdiniConfermati layout: no swipe actions and
            // two date lines. The number comes from TABLE_ID_GESTIONALE, unless that is null or
            // the text "null", in which case TABLE_NUMERO is used.
            if(invitato == 2){

                setRiga(view, "confermati", swipeListView, false);


                try {
                    // solaData is true when the creation date is the text "0000-00-00". A parse
                    // error, or a null date raising NullPointerException, is caught and leaves
                    // dataText as "".
                    solaData = cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE)).equals("0000-00-00");
                    dataText = formatData2.format(formatData.parse(cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE)))) + "\n" + formatDataConfermati.format(formatData.parse(cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE))));

                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
                textViewData.setLines(2);


                if(cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_ID_GESTIONALE)) != null){
                    if(!cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_ID_GESTIONALE)).equals("null")){
                        txtNumero.setText(cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_ID_GESTIONALE)) + "");
                    }else{
                        txtNumero.setText(cursor.getInt(cursor.getColumnIndex(OrdiniConfermati.TABLE_NUMERO)) + "");
                    }
                }else{
                    txtNumero.setText(cursor.getInt(cursor.getColumnIndex(OrdiniConfermati.TABLE_NUMERO)) + "");

                }


            }else{
                // With Controller.activePreventivi() on, "P" rows get the preventivi actions and
                // all other rows the ordine actions. Rows whose TABLE_INVIATO is 1 get
                // layoutDuplica instead of layoutInvia.
                if(Controller.activePreventivi()){
                    if("P".equals(tipoDoc)){
                        setRiga(view, "preventivi", swipeListView, invitato == 1);
                    }else{
                        setRiga(view, "ordine", swipeListView, invitato == 1);
                    }
                }else{
                    setRiga(view, "ordine", swipeListView, invitato == 1);
                }



                try {
                    // This branch catches only ParseException, so it expects a non-null creation
                    // date.
                    solaData = cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE)).equals("0000-00-00");
                    dataText = formatData2.format(formatData.parse(cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE)))) + "\n" + formatDataConfermati.format(formatData.parse(cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_DATA_CREAZIONE))));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                textViewData.setLines(2);

                txtNumero.setText(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_NUMERO)) + "");

            }

            textViewData.setText(dataText);

            // When the creation date is the zero placeholder, TABLE_DATA_INVIO is formatted the
            // same way and replaces the date text.
            if(solaData){
                try {
                    dataText = formatData2.format(formatData.parse(cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_DATA_INVIO)))) + "\n" + formatDataConfermati.format(formatData.parse(cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_DATA_INVIO))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                textViewData.setText(dataText);
            }

            // Status rows are coloured by status, and a status matching none of the three values
            // clears the colour to 0; a null status leaves the colour as it was. Other rows are
            // col_rosso_bozze when TABLE_INVIATO is 0 or less, and col_verde_inviati otherwise.
            if(invitato == 2){
                String stato = cursor.getString(cursor.getColumnIndex(OrdiniConfermati.TABLE_RIEPILOGO_STATO));
                if(stato != null){
                    if(stato.equals(Controller.oc_stato_evaso))
                        layoutStato.setBackgroundColor(getResources().getColor(R.color.col_evaso));
                    else if(stato.equals(Controller.oc_stato_in_lavorazione))
                        layoutStato.setBackgroundColor(getResources().getColor(R.color.col_in_lavorazione));
                    else if(stato.equals(Controller.oc_stato_attesa))
                        layoutStato.setBackgroundColor(getResources().getColor(R.color.col_in_attesa));
                    else
                        layoutStato.setBackgroundColor(0);
                }
            }else{
                if(invitato <= 0)
                    layoutStato.setBackgroundColor(getResources().getColor(R.color.col_rosso_bozze));
                else
                    layoutStato.setBackgroundColor(getResources().getColor(R.color.col_verde_inviati));
            }

            // "P" shows tipologia_preventivo in parentheses; any other value shows
            // tipologia_ordine.
            StringBuilder sb = new StringBuilder("");
            if(tipoDocumento != null && tipoDocumento.equals("P")){
                sb.append("(");
                sb.append(getResources().getString(R.string.tipologia_preventivo));
                sb.append(")");
            }else{
                sb.append("(");
                sb.append(getResources().getString(R.string.tipologia_ordine));
                sb.append(")");
            }
            txtTipoDocumento.setText(sb.toString());

            RelativeLayout layoutElimina = (RelativeLayout) view.findViewById(R.id.layoutElimina);
            RelativeLayout layoutInvia = (RelativeLayout) view.findViewById(R.id.layoutInvia);
            RelativeLayout layoutDuplica = (RelativeLayout) view.findViewById(R.id.layoutDuplica);
            RelativeLayout layoutTrasforma = (RelativeLayout) view.findViewById(R.id.layoutTrasforma);

            ImageButton imageButtonInvia = (ImageButton) view.findViewById(R.id.imageButtonInvia);
            ImageButton imageButtonDuplica = (ImageButton) view.findViewById(R.id.imageButtonDuplica);
            ImageButton imageButtonTrasforma = (ImageButton) view.findViewById(R.id.imageButtonTrasforma);

            // Each action view carries the row's TABLE_ID in its tag, and the listeners unbox it
            // as int, so the tag must stay an Integer. Both each layout and its image button react
            // to clicks, and each closes any opened swipe first.
            layoutElimina.setTag(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID)));
            layoutInvia.setTag(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID)));
            layoutDuplica.setTag(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID)));
            layoutTrasforma.setTag(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID)));

            imageButtonInvia.setTag(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID)));
            imageButtonDuplica.setTag(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID)));
            imageButtonTrasforma.setTag(cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_ID)));

            // Removal goes through confirmation: the row is stored in ordineDaEliminare, and OK in
            // the DIALOG_CANCELLASINGOLO dialog calls eliminaOrdine.
            layoutElimina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeListView.closeOpenedItems();
                    int tag = (int) view.getTag();
                    Ordini ordine = (Ordini) Controller.getElementById(Ordini.class, tag);
                    ordineDaEliminare = ordine;
                    showDialog(DIALOG_CANCELLASINGOLO);
                }
            });

            imageButtonInvia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeListView.closeOpenedItems();
                    int tag = (int) view.getTag();
                    invia(tag);
                }
            });

            layoutInvia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeListView.closeOpenedItems();
                    int tag = (int) view.getTag();
                    invia(tag);
                }
            });

            imageButtonDuplica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeListView.closeOpenedItems();
                    int tag = (int) view.getTag();
                    duplica(tag);
                }
            });

            layoutDuplica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeListView.closeOpenedItems();
                    int tag = (int) view.getTag();
                    duplica(tag);
                }
            });

            imageButtonTrasforma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeListView.closeOpenedItems();
                    int tag = (int) view.getTag();
                    trasforma(tag);
                }
            });

            layoutTrasforma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeListView.closeOpenedItems();
                    int tag = (int) view.getTag();
                    trasforma(tag);
                }
            });

        }

        public void setEliminabile(boolean eliminabile) {
            this.eliminabile = eliminabile;
        }
    }

    /**
     * Wraps a SpinnerAdapter and puts a placeholder for "nothing selected" at position 0. Every
     * other position maps to the wrapped item at position - 1. Placeholder views come from the
     * given layouts, and observers are registered on the wrapped adapter so its changes reach the
     * spinner.
     */
    public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
        /**
         * The number of leading extra items; every index translation subtracts it.
         */
        protected static final int EXTRA = 1;

        protected SpinnerAdapter adapter;
        protected Context context;
        protected int nothingSelectedLayout;
        protected int nothingSelectedDropdownLayout;
        protected LayoutInflater layoutInflater;

        /**
         * Use this constructor to have no 'nothing selected' dropdown layout: the dropdown shows a zero height view in its place.
         *
         * @param spinnerAdapter               ,the spinner adapter to wrap
         * @param nothingSelectedLayout        , the layout to use for "nothing selected"
         * @param clazz
         */
        public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context clazz) {
            // Passing -1 as the dropdown layout makes the dropdown show a plain empty View for the
            // placeholder.
            this(spinnerAdapter, nothingSelectedLayout, -1, clazz);
        }

        /**
         * Use this constructor to Specify both a 'select one' layout and a 'select one' dropdown layout.
         *
         * @param spinnerAdapter               , the spinner adapter to wrap
         * @param nothingSelectedLayout        , the layout to use for "nothing selected"
         * @param nothingSelectedDropdownLayout, the layout to use for 'nothing selected' in the dropdown
         * @param clazz
         */

        public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context clazz) {
            this.adapter = spinnerAdapter;
            this.context = clazz;
            this.nothingSelectedLayout = nothingSelectedLayout;
            this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        final public View getView(int position, View convertView, ViewGroup parent) {
            // The wrapped adapter gets no convertView, so each call builds a fresh view. Those
            // views must be TextViews for the cast and the col_nero text colour below.
            if (position == 0) return getNothingSelectedView(parent);

			/* The 'this' adaptor adds the 'nothing selected' item at position 0, therefore
             * all wrapped item positions are off by one.
			 */
            TextView v = (TextView) adapter.getView(position - EXTRA, null, parent);
            v.setTextColor(getResources().getColor(R.color.col_nero));
            return v;
        }

        /**
         * Override this method to return a custom view for "nothing selected". The default implementation inflates nothingSelectedLayout.
         *
         * @param parent ,the parent view
         * @return the custom nothingSelectedView
         */
        protected View getNothingSelectedView(ViewGroup parent) {
            return layoutInflater.inflate(nothingSelectedLayout, parent, false);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // At position 0 it returns an empty View when no dropdown layout was given, or the
            // inflated placeholder otherwise. Any other position is delegated with the index
            // shifted down by one.
            return position == 0 ? nothingSelectedDropdownLayout == -1 ? new View(context) : getNothingSelectedDropdownView(parent) : adapter.getDropDownView(position
                    - EXTRA, null, parent);
        }

        /**
         * Override this method to return a custom view for the nothingSelectedDropdownLayout view. The default implementation inflates
         * nothingSelectedDropdownLayout.
         *
         * @param parent ,the parent view
         * @return the custom nothingSelectedDropdownLayout view
         */
        protected View getNothingSelectedDropdownView(ViewGroup parent) {
            return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
        }

        @Override
        public int getCount() {
            int count = adapter.getCount();
            // An empty wrapped adapter yields 0, so the placeholder never appears alone; 4 wrapped
            // items give 5.
            return count == 0 ? 0 : count + EXTRA;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : adapter.getItem(position - EXTRA);
        }

        @Override
        public int getItemViewType(int position) {
            // The placeholder gets its own view type, one past the wrapped adapter's last, so
            // recycled views of the two kinds never mix. getViewTypeCount adds that extra type.
            return position == 0 ? getViewTypeCount() - 1 : adapter.getItemViewType(position - EXTRA);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position - EXTRA);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // The placeholder cannot be picked from the dropdown. Because areAllItemsEnabled
            // returns false, the list asks this method for each position.
            return position != 0;
        }

    }

}
