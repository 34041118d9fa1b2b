/*
 * A full-screen dialog for adding a product to an order or editing an existing order row, with a
 * list of the prices and discounts that apply to the customer. The constructor resolves the
 * product, fills the entry fields from the existing row or from the product's base price, and
 * builds the reference list with the fill methods, which must run before loadElement. Tapping a
 * base price list row copies its price into the form. The confirm button calls inserisciInOrdine,
 * which picks one of three save paths from ordineActivity, daOrdine and ordine, then dismisses the
 * dialog.
 */
package net.valvoza.enterprise.ui.ordine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.listHeader.SectionListAdapter;
import net.valvoza.enterprise.listHeader.SectionListItem;
import net.valvoza.enterprise.listHeader.SectionListView;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Clienti2Listini;
import net.valvoza.enterprise.model.Listini;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.Prezzi;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottoViewNew;
import net.valvoza.enterprise.ui.text.CosmoEditText;
import net.valvoza.enterprise.utils.CalcolaTotali;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.RigaScontoCliente;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * Building an instance is enough to show it, because the constructor calls show() once the product
 * has been found.
 */
public class PrezziPopupNew extends Dialog {

    SimpleDateFormat formatterData = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formatterData2 = new SimpleDateFormat("dd/MM/yy");

    /**
     * The array form of lista that StandardArrayAdapter indexes in getView. It is built once in
     * loadElement.
     */
    SectionListItem[] arraySectionList = null;
    /**
     * The combined rows in display order. loadElement only appends to it and never clears it, so
     * it assumes a single call.
     */
    ArrayList<SectionListItem> lista = new ArrayList<>();
    /**
     * One buffer per section. The fill methods write to these buffers, and loadElement
     * concatenates them into lista.
     */
    ArrayList<SectionListItem> listini_clienti = new ArrayList<>();
    ArrayList<SectionListItem> sconti_cliente = new ArrayList<>();
    ArrayList<SectionListItem> listini_base = new ArrayList<>();
    /**
     * Set to 1 by riempiListinoPersonalizzatoCliente when at least one customer contract row
     * exists. The constructor uses it to skip the other sections, and getView uses it to choose
     * between placeholder and data text.
     */
    int presenteListinoPersonalizzato = 0;
    /**
     * Per-section flags that getView reads to choose the empty placeholder or the formatted row.
     * In this class only presenteScontiDefault and presenteListiniBase are ever set.
     */
    int presenteScontiCampagna = 0, presenteScontiDefault = 0, presenteScontiQuantita = 0, presenteListiniBase = 0, presenteUltimiAcquisti = 0, presenteUltimiPrezzi = 0;
    /**
     * The product key used in the price queries. The constructor takes it from prodotto.cid, or
     * from p.prodottiCid when that is missing.
     */
    int cidProdotto = 0;
    /**
     * daOrdine is copied from the constructor argument. It selects the minimum-quantity check and
     * the save path in inserisciInOrdine.
     */
    Boolean immagineVisualizzata = false, listiniVisualizzati = false, acquistiMostrati = false, daOrdine = false;
    /**
     * descrizione_listino is the price list label saved with the row. It starts from p or from the
     * base price and changes when a base list row is tapped. sconti_default_cliente is both the
     * name of the customer discount row and the section key that getView compares against.
     */
    String descrizione_listino = "", sconti_default_cliente = "Sconti Default Cliente";

    Context context;

    EasyDataFormatter formatter;

    /**
     * The order row being edited. It is null when a new article is being added.
     */
    ProdottiOrdini p;

    AppCompatActivity parentActivity;
    Clienti cliente;
    Prodotti prodotto;
    Ordini ordine;
    ProdottiOrdini prodottiOrdini;


    ProdottoViewNew prodottoView;
    OrdineActivity ordineActivity;
    TextView titoloDialog;

    private SectionListView listView;

    //layout
    LinearLayout linearLayoutContent;
    CosmoEditText editTextPrezzoUnitario;
    TextView textViewCodiceListino;
    CosmoEditText editTextQuantita, editTextSconto1, editTextSconto2, editTextSconto3, editTextSconto4, editTextUM, editTextNote;
    Spinner spinnerQtaVariabile;
    Switch switchScontoMerce, switchOmaggio;

    RelativeLayout relativeLayoutButton;

    ImageView imageViewImmagineProdotto;

    FrameLayout frameLayoutSection;

    RelativeLayout relativeLayoutMaster, relativeLayoutContainerButton;


    /**
     * activity must be an AppCompatActivity, because the constructor casts it to parentActivity. p
     * selects edit mode and may be null. ordineActivity, when set, receives the edited values.
     */
    public PrezziPopupNew(ProdottiOrdini p, Clienti cliente, Prodotti prodotto, final Activity activity, OrdineActivity ordineActivity, ProdottoViewNew prodottoView,
                          final Context context, EasyDataFormatter formatter, Ordini ordine, boolean daOrdine) {

        // Applies CustomDialogTheme to the dialog window.
        super(context, R.style.CustomDialogTheme);

        // Must run before any findViewById call, since every view below is looked up in this
        // layout.
        setContentView(R.layout.prezzi_new);

        this.context = context;
        this.formatter = formatter;
        this.p = p;
        this.daOrdine = daOrdine;
        this.ordine = ordine;
        this.ordineActivity = ordineActivity;
        this.parentActivity = (AppCompatActivity) activity;
        this.cliente = cliente;
        this.prodotto = prodotto;
        this.prodottoView = prodottoView;



        // Prefers the passed product's key and falls back to the order row's key. For example,
        // with prodotto null and p.prodottiCid 42, cidProdotto becomes 42.
        if((prodotto != null && prodotto.cid.intValue() != 0)) {
            cidProdotto = prodotto.cid;
        } else {
            if(p != null && p.prodottiCid.intValue() != 0) {
                cidProdotto = p.prodottiCid;
            } else {
                // Returns with no product key, before any view is bound or show() is called. The
                // dialog object exists but is never displayed.
                return;
            }

        }

        listView = (SectionListView) findViewById(R.id.listViewListini);

        ImageView imageViewIcs = (ImageView) findViewById(R.id.imageViewIcs);
        TextView textViewCodiceProdotto = (TextView) findViewById(R.id.textViewCodiceProdotto);
        TextView textViewDescrizioneProdotto = (TextView) findViewById(R.id.textViewDescrizioneProdotto);

        titoloDialog = (TextView) findViewById(R.id.textViewTitoloDialog);

        linearLayoutContent = (LinearLayout) findViewById(R.id.linearLayoutContent);
        LinearLayout linearLayoutDettagli = (LinearLayout) findViewById(R.id.linearLayoutDettagliProdottiOrdine);

        editTextPrezzoUnitario = (CosmoEditText) findViewById(R.id.editTextPrezzoUnitario);
        textViewCodiceListino = (TextView) findViewById(R.id.textViewCodiceListino);
        editTextQuantita = (CosmoEditText) findViewById(R.id.editTextQuantita);
        editTextSconto1 = (CosmoEditText) findViewById(R.id.editTextSconto1);
        editTextSconto2 = (CosmoEditText) findViewById(R.id.editTextSconto2);
        editTextSconto3 = (CosmoEditText) findViewById(R.id.editTextSconto3);
        editTextSconto4 = (CosmoEditText) findViewById(R.id.editTextSconto4);
        editTextUM = (CosmoEditText) findViewById(R.id.editTextUM);
        editTextNote = (CosmoEditText) findViewById(R.id.editTextNote);
        spinnerQtaVariabile = (Spinner) findViewById(R.id.spinnerQtaVariabile);
        switchScontoMerce = (Switch) findViewById(R.id.switchScontoMerce);
        switchOmaggio = (Switch) findViewById(R.id.switchOmaggio);
        relativeLayoutButton = (RelativeLayout) findViewById(R.id.relativeLayoutButton);
        TextView textViewModificaArticolo = (TextView) findViewById(R.id.textViewModificaArticoloMaiuscolo);
        imageViewImmagineProdotto = (ImageView) findViewById(R.id.imageViewImmagineProdotto);
        frameLayoutSection = (FrameLayout) findViewById(R.id.frameLayoutSection);

        // The price list table is hidden or shown by the Controller setting. The sections are
        // still filled either way.
        if(Controller.activeVisualizzazioneTabellaListini()) {
            frameLayoutSection.setVisibility(View.VISIBLE);
        } else {
            frameLayoutSection.setVisibility(View.GONE);
        }

        // Sets the initial editability of the four discount fields from the global setting. When
        // the product is found, calcolaPrezzoBase's sconto_modificabile flag overrides it below.
        if(Controller.activeScontiEditabili()) {
            editTextSconto1.setEnabled(true);
            editTextSconto2.setEnabled(true);
            editTextSconto3.setEnabled(true);
            editTextSconto4.setEnabled(true);
        } else {
            editTextSconto1.setEnabled(false);
            editTextSconto2.setEnabled(false);
            editTextSconto3.setEnabled(false);
            editTextSconto4.setEnabled(false);
        }

        // The unit price field is editable only when the Controller setting allows it. Tapping a
        // base list row can still write a price into it.
        if(Controller.activePrezziEditabili()) {
            editTextPrezzoUnitario.setEnabled( true);
        } else {
            editTextPrezzoUnitario.setEnabled( false);
        }

        // The unit of measure is always read-only here, but its text is still saved with the row.
        editTextUM.setEnabled(false);


        // Needs linearLayoutContent and parentActivity, which are both assigned above, so it
        // cannot move before those lines.
        configurationChanged();


        relativeLayoutButton.setOnClickListener(v -> {
            inserisciInOrdine();
        });

        // Reloads the product from the database by its key. The first query uses the passed
        // product, and the second uses cidProdotto when the first finds nothing.
        ArrayList<Prodotti> prodotti = new ArrayList<>();

        if(this.prodotto != null) {

            prodotti = Controller.getArrayWhereOrder_Prodotti(Prodotti.TABLE_CID + " = " + prodotto.cid, null, Prodotti.TABLE_NAME);

        }

        if(prodotti == null || prodotti.isEmpty()) {
            prodotti = Controller.getArrayWhereOrder_Prodotti(Prodotti.TABLE_CID + " = " + cidProdotto, null, Prodotti.TABLE_NAME);
        }


        if (prodotti != null && !prodotti.isEmpty()) {
            // Replaces the field with the stored row, so later code that uses this.prodotto sees
            // the database values.
            this.prodotto = prodotti.get(0);
            textViewCodiceProdotto.setText(this.prodotto.codice);
            textViewDescrizioneProdotto.setText(this.prodotto.descrizione);

            // A non-null p means edit mode: every field is filled from the saved row. Otherwise
            // the fields come from the product's base price.
            if (p != null) {
                titoloDialog.setText(R.string.modifica_articolo_label);
                textViewModificaArticolo.setText(R.string.modifica_articolo_maiuscolo_label);
                // Only non-null, non-empty values are written. Missing ones leave the layout's
                // default text.
                if ( p.note != null && !p.note.equals("")) {
                    editTextNote.setText( p.note);
                }
                if ( p.prezzo != null && !p.prezzo.equals("")) {
                    editTextPrezzoUnitario.setText(formatter.formatPrezzo2( p.prezzo));
                }
                if ( p.sconto1 != null && !p.sconto1.equals("")) {
                    editTextSconto1.setText(formatter.formatSconti( p.sconto1));
                }
                if ( p.sconto2 != null && !p.sconto2.equals("")) {
                    editTextSconto2.setText(formatter.formatSconti( p.sconto2));
                }
                if ( p.sconto3 != null && !p.sconto3.equals("")) {
                    editTextSconto3.setText(formatter.formatSconti( p.sconto3));
                }
                if ( p.sconto4 != null && !p.sconto4.equals("")) {
                    editTextSconto4.setText(formatter.formatSconti( p.sconto4));
                }
                descrizione_listino =  p.descrizione_listino;


                // The spinner gets its three choices only in edit mode. Their positions 0, 1 and 2
                // match the selections below.
                List<String> elencoDocBancari = new ArrayList<>();
                elencoDocBancari.add(" ");
                elencoDocBancari.add("+");
                elencoDocBancari.add("-");

                ArrayAdapter<String> dataAdapterDocBancari = new ArrayAdapter<String>(context, R.layout.spinner_item_variabile, elencoDocBancari);
                spinnerQtaVariabile.setAdapter(dataAdapterDocBancari);

                // A null or unmatched value makes no call, so the spinner keeps its first item,
                // which an adapter-backed Spinner selects by default.
                if(p.quantita_variabile != null && p.quantita_variabile.equals(" ")) {
                    spinnerQtaVariabile.setSelection(0, false);
                } else  if(p.quantita_variabile != null && p.quantita_variabile.equals("+")) {
                    spinnerQtaVariabile.setSelection(1, false);
                } else  if(p.quantita_variabile != null && p.quantita_variabile.equals("-")) {
                    spinnerQtaVariabile.setSelection(2, false);
                }

                // Here the base price is computed only for its sconto_modificabile flag. The price
                // and discounts shown stay those saved in p. The order's delivery date is passed
                // when an order exists.
                CalcolaTotali ct;
                if(ordine != null) {
                    ct = this.prodotto.calcolaPrezzoBase(cliente, ordine.dataConsegna);
                } else {
                    ct = this.prodotto.calcolaPrezzoBase(cliente, null);
                }

                editTextSconto1.setEnabled(ct.getSconto_modificabile());
                editTextSconto2.setEnabled(ct.getSconto_modificabile());
                editTextSconto3.setEnabled(ct.getSconto_modificabile());
                editTextSconto4.setEnabled(ct.getSconto_modificabile());


                if ( p.quantita != null && !p.quantita.equals("")) {
                    editTextQuantita.setText(formatter.formatQuantita( p.quantita));
                }

                if ( p.unita != null && !p.unita.equals("")) {
                    editTextUM.setText("" +  p.unita);
                }

                // Both flags are stored as 1 or 0. Null or any value other than 1 leaves the
                // switch off.
                if (p.scontoMerce != null && p.scontoMerce.intValue() == 1) {
                    switchScontoMerce.setChecked(true);
                } else {
                    switchScontoMerce.setChecked(false);
                }

                if (p.omaggio != null && p.omaggio.intValue() == 1) {
                    switchOmaggio.setChecked(true);
                } else {
                    switchOmaggio.setChecked(false);
                }

            } else {
                titoloDialog.setText(R.string.aggiungi_articolo_label);
                textViewModificaArticolo.setText(R.string.aggiungi_articolo_maiuscolo_label);
                // This prodotto is the constructor parameter, which shadows the field. This block
                // uses the object that was passed in, not the reloaded row, and is skipped when it
                // is null.
                if(prodotto != null) {

                    CalcolaTotali ct;
                    if(ordine != null) {
                        ct = prodotto.calcolaPrezzoBase(cliente, ordine.dataConsegna);
                    } else {
                        ct = prodotto.calcolaPrezzoBase(cliente, null);
                    }

                    // Prefills price, discounts, editability and list label from the base price
                    // computed for the customer and delivery date.
                    editTextPrezzoUnitario.setText(formatter.formatPrezzo2(ct.getPrezzo()));
                    editTextSconto1.setText(formatter.formatSconti(ct.getSconto1()));
                    editTextSconto2.setText(formatter.formatSconti(ct.getSconto2()));
                    editTextSconto3.setText(formatter.formatSconti(ct.getSconto3()));
                    editTextSconto4.setText(formatter.formatSconti(ct.getSconto4()));

                    editTextSconto1.setEnabled(ct.getSconto_modificabile());
                    editTextSconto2.setEnabled(ct.getSconto_modificabile());
                    editTextSconto3.setEnabled(ct.getSconto_modificabile());
                    editTextSconto4.setEnabled(ct.getSconto_modificabile());

                    descrizione_listino = ct.getDescrizione_listino();

                    // Defaults the quantity to the product minimum. For example, quantitaMin 6
                    // gives 6, and 0 or less gives "1".
                    if (prodotto.quantitaMin > 0) {
                        editTextQuantita.setText(formatter.formatQuantita(prodotto.quantitaMin));
                    } else {
                        editTextQuantita.setText("1");
                    }
                    editTextUM.setText("" + prodotto.unita);
                }
            }

            // Shows the label from the saved row in edit mode or from the base price in add mode.
            // It is empty when neither sets one.
            textViewCodiceListino.setText(descrizione_listino);

            // A customer contract price list excludes the other sections. Customer default
            // discounts and base lists load only when no contract row was found.
            riempiListinoPersonalizzatoCliente();

            if(presenteListinoPersonalizzato == 0) {
                riempiScontiClient();
                riempiListiniBase();
            }

            // Must come after the fill methods, because it copies the section buffers as they are
            // at this moment.
            loadElement();

            imageViewIcs.setOnClickListener(v -> {
                dismiss();
            });

            // The gift and free-goods switches exclude each other. Unchecking the other switch
            // fires its listener with isChecked false, which does nothing, so the pair does not
            // loop.
            switchOmaggio.setOnCheckedChangeListener((button, isChecked) -> {
                if(isChecked && switchScontoMerce.isChecked()) {
                    switchScontoMerce.setChecked(false);
                }
            });

            switchScontoMerce.setOnCheckedChangeListener((button, isChecked) -> {
                if(isChecked && switchOmaggio.isChecked()) {
                    switchOmaggio.setChecked(false);
                }
            });


            // The product image is loaded only when the catalogue setting is on.
            if(Controller.activeCatalogo()) {
                Controller.caricaImmagineProdottoView(context, imageViewImmagineProdotto, prodotto.immagine, true);
            }


            relativeLayoutMaster = (RelativeLayout) findViewById(R.id.relativaLayoutMaster);
            relativeLayoutContainerButton = (RelativeLayout) findViewById(R.id.relativeLayoutContainerButton);


            KeyboardVisibilityEvent.setEventListener(activity, isOpen -> {

            });


            // The dialog shows itself at the end of construction, only on the path where the
            // product was found.
            show();

        }

    }



    /**
     * INVISIBLE hides the confirm button container but keeps its space, so the layout does not
     * shift while the keyboard is open.
     */
    public void checkKeyboardIsOpen(boolean isOpen) {
        if (isOpen) {
            //tastiera aperta
            relativeLayoutContainerButton.setVisibility(View.INVISIBLE);
        } else {
            //tastiera chiusa
            relativeLayoutContainerButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Needs a customer with a positive remote id. Otherwise no contract rows are added and the
     * flag stays 0.
     */
    public void riempiListinoPersonalizzatoCliente() {
        if(cliente != null && cliente.id_remoto != null && cliente.id_remoto > 0) {

            // Finds the contract prices stored for this product and this customer's remote id.
            ArrayList<Listini> listini = Controller.getArrayWhereOrder_Listini(Listini.TABLE_CID_PRODOTTI + " = " + prodotto.cid + " AND " + Listini.TABLE_ID_CLIENTE + " = " + cliente.id_remoto, Listini.TABLE_CID_PRODOTTI, Listini.TABLE_NAME);

            for (Listini l : listini) {
                // The flag is set inside the loop, so it becomes 1 only when at least one contract
                // row exists.
                presenteListinoPersonalizzato = 1;
                UtilFunzioni uf = new UtilFunzioni();
                // Derives the net price from the gross price and its four discounts through
                // UtilFunzioni.calcolaNetto.
                float prezzoNetto = uf.calcolaNetto(l.prezzoLordo, l.sconto1, l.sconto2, l.sconto3, l.sconto4);
                // Each row is labelled "CONTRATTO: " plus the contract code, under the custom
                // price list section title.
                listini_clienti.add(new SectionListItem(l.prezzoLordo, l.sconto1, l.sconto2, l.sconto3, l.sconto4, 0, 9, prezzoNetto, "CONTRATTO: " + l.codice_contratto, parentActivity.getResources().getString(R.string.listino_personalizzato_cliente), presenteListinoPersonalizzato, true));

            }


        }
    }


    public void riempiScontiClient() {
        ArrayList<RigaScontoCliente> righeSconto = new ArrayList<>();

        RigaScontoCliente rs = null;
        // A default discount row is built only for a customer with a positive remote id and at
        // least one of the four discounts above zero. A customer with all discounts null or 0 gets
        // no row.
        if(cliente != null && cliente.id_remoto != null && (cliente.id_remoto > 0 )  && ((cliente.sconto1 != null && cliente.sconto1 > 0) || (cliente.sconto2 != null && cliente.sconto2 > 0) || (cliente.sconto3 != null && cliente.sconto3 > 0) || (cliente.sconto4 != null && cliente.sconto4 > 0 ))) {
            rs = new RigaScontoCliente();

            // Looks up the base price for the delivery date to show alongside the customer
            // discounts. When ct is null the row keeps RigaScontoCliente's own default price.
            CalcolaTotali ct = prodotto.calcolaPrezzoBase(cliente, ordine != null ? ordine.dataConsegna : null);

            if(ct != null) {
                rs.setPrezzo(ct.getPrezzo());
            }
            rs.setSconto1(cliente.sconto1);
            rs.setSconto2(cliente.sconto2);
            rs.setSconto3(cliente.sconto3);
            rs.setSconto4(cliente.sconto4);
            rs.setNome(sconti_default_cliente);

        }

        if (rs != null) {
            righeSconto.add(rs);
        }


        // The list holds at most one row, so this loop runs once or not at all.
        for (RigaScontoCliente rsc : righeSconto) {
            // presenteListiniBase is always 0 at this point, because riempiListiniBase runs after
            // this method. getView tests presenteScontiDefault for this row instead.
            presenteScontiDefault = 1;
            sconti_cliente.add(new SectionListItem(rsc.getPrezzo(), rsc.getSconto1(), rsc.getSconto2(), rsc.getSconto3(), rsc.getSconto4(), 0, 0, 0f, rsc.getNome(), sconti_default_cliente, presenteListiniBase, true));
        }


    }



    /**
     * Collects, for each price list code, the price row with the newest start date. Codes assigned
     * to the customer are looked up first, then every other code priced for this product. The
     * results are shown sorted by code.
     */
    public void riempiListiniBase() {

        String wData = "";

        // The date filter is added only for a 10-character delivery date, the length of the
        // yyyy-MM-dd form. Any other value, or no order, leaves every start date eligible.
        if(ordine != null && ordine.dataConsegna != null && ordine.dataConsegna.length() == 10) {
            // The delivery date is escaped into a quoted SQL literal. The filter keeps only prices
            // whose start date is on or before the delivery date.
            String dataConsegnaSql = DatabaseUtils.sqlEscapeString(ordine.dataConsegna);
            wData = " AND DATE(" + dataConsegnaSql + ") >= DATE(" + Prezzi.TABLE_DATA_INIZIO + ")";
        }

        ArrayList<Prezzi> prezziTrovatiBase = new ArrayList<Prezzi>();
        // Codes already taken. Each code appears once, and the first row taken for it wins.
        ArrayList<String> codiciListiniLavorati = new ArrayList<String>();

        if (cliente != null) {

            // The customer's price lists in ascending priority order.
            ArrayList<Clienti2Listini> listini = Controller.getArrayWhereOrder_Clienti2Listini(Clienti2Listini.TABLE_ID_CLIENTI + " = " + cliente.id_remoto, Clienti2Listini.TABLE_PRIORITA + " ASC", Clienti2Listini.TABLE_NAME);
            for(Clienti2Listini c2l : listini) {

                Prezzi prezzo = null;

                // Ordering by start date descending makes the first row the newest price still
                // valid on the delivery date. Only that row is used for each list.
                ArrayList<Prezzi> prezzi = Controller.getArrayWhereOrder_Prezzi(Prezzi.TABLE_CID_PRODOTTI + " = " + cidProdotto + " AND " + Prezzi.TABLE_CODICE_LISTINO + " LIKE " + DatabaseUtils.sqlEscapeString(String.valueOf(c2l.codice_listino)) + wData, Prezzi.TABLE_DATA_INIZIO + " DESC",Prezzi.TABLE_NAME);

                if(prezzi.size() > 0) {
                    prezzo = prezzi.get(0);

                }

                if(prezzo != null && !codiciListiniLavorati.contains(prezzo.codice_listino)) {
                    codiciListiniLavorati.add(prezzo.codice_listino);
                    prezziTrovatiBase.add(prezzo);
                }
            }
        }

        // A second pass over every price row of this product, newest first. For each code not yet
        // taken, this adds its newest row.
        ArrayList<Prezzi> listini = Controller.getArrayWhereOrder_Prezzi(Prezzi.TABLE_CID_PRODOTTI + " = " + cidProdotto + wData, Prezzi.TABLE_DATA_INIZIO + " DESC",Prezzi.TABLE_NAME);
        for(Prezzi p : listini) {
            if (!codiciListiniLavorati.contains(p.codice_listino)) {
                codiciListiniLavorati.add(p.codice_listino);
                prezziTrovatiBase.add(p);
            }
        }


        if(prezziTrovatiBase.size() > 0) {
            presenteListiniBase = 1;
        }

        // Sorting by code discards the priority order. For example, customer lists C and A plus an
        // unassigned list B end up shown as A, B, C.
        Collections.sort(prezziTrovatiBase, (Prezzi arg0, Prezzi arg1) -> arg0.codice_listino.compareTo(arg1.codice_listino));


        for (Prezzi p : prezziTrovatiBase) {
            // Each base price row carries gross price, four discounts and net price, and is
            // labelled "LISTINO: " plus the code.
            listini_base.add(new SectionListItem(p.prezzo_lordo, p.sconto1, p.sconto2, p.sconto3, p.sconto4, 0, 0, p.prezzo_netto, "LISTINO: " + p.codice_listino, parentActivity.getResources().getString(R.string.listini_base), presenteListiniBase, true));
        }


    }



    /**
     * Turns the filled sections into the list's adapter and installs the click handler that copies
     * a base list price into the form.
     */
    public void loadElement() {


        // The sections appear in this order: customer contract, customer default discounts, base
        // price lists.
        lista.addAll(listini_clienti);
        lista.addAll(sconti_cliente);
        lista.addAll(listini_base);


        arraySectionList = lista.toArray(new SectionListItem[lista.size()]);


        StandardArrayAdapter adapter = new StandardArrayAdapter(context, R.id.listTextView, arraySectionList);
        // SectionListAdapter wraps the row adapter. The click handler reads rows back through it
        // with getItem.
        SectionListAdapter sectionAdapter = new SectionListAdapter(getLayoutInflater(), adapter, context);

        listView.setAdapter(sectionAdapter);
        // Keeps the list from taking focus away from the edit fields.
        listView.setFocusable(false);

        listView.setOnItemClickListener((parent, v, position, id) -> {
            try {
                SectionListItem item = (SectionListItem) listView.getAdapter().getItem(position);
                // Only rows in the base price list section that allow selection react. Tapping any
                // other row changes nothing.
                if (item.section.equals(parentActivity.getResources().getString(R.string.listini_base))) {
                    if(item.isOnSelectedEnabled()) {
                        // Copies only the gross price. The discount fields keep their current
                        // values.
                        Float prezzoBase = item.prezzo;
                        editTextPrezzoUnitario.setText(formatter.formatPrezzo2(prezzoBase));
                        textViewCodiceListino.setText(item.codiceListino);
                        // Updates the label that inserisciInOrdine saves, so the saved row records
                        // the chosen list.
                        descrizione_listino = item.codiceListino;
                    }
                }
            } catch (Exception e) {
            }
        });

    }


    /**
     * Draws one row per SectionListItem. The layout and text depend on which section the row
     * belongs to.
     */
    private class StandardArrayAdapter extends ArrayAdapter<SectionListItem> {
        /**
         * The same array given to the base class, kept so that getView can index rows directly.
         */
        private final SectionListItem[] items;

        public StandardArrayAdapter(Context context, int textViewResourceId, SectionListItem[] objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;

            // Reuses a recycled row view when the list offers one and inflates riga_listino
            // otherwise.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.riga_listino, parent, false);
            }

            // A recycled view carries the visibility, margins and text of the row it last showed,
            // so these are reset before each branch changes them.
            view.setVisibility(View.VISIBLE);
            SectionListItem i = items[position];
            if (i != null) {

                TextView textViewNumero = (TextView) view.findViewById(R.id.textViewNumero);
                TextView textViewRiga2 = (TextView) view.findViewById(R.id.textViewRiga2);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels: 15 at the sides and 20 on top. The empty-section
                // branches add 20 at the bottom.
                param.setMargins(15, 20, 15, 0);
                textViewNumero.setLayoutParams(param);
                textViewNumero.setText("");
                textViewRiga2.setText("");


                // Rows are routed by comparing their section string with the resource titles. A
                // title that matches none of them leaves the row with only the reset state.
                if (i.section.equals(parentActivity.getResources().getString(R.string.listino_personalizzato_cliente))) {

                    textViewRiga2.setVisibility(View.VISIBLE);

                    // The second line names the customer whenever a customer is set.
                    if(cliente != null) {
                        textViewRiga2.setText(getContext().getResources().getString(R.string.cliente) + " " + cliente.nome);
                    }

                    view.setBackgroundColor(Color.WHITE);
                    // With no contract row the text shows the "no custom list" message.
                    if (presenteListinoPersonalizzato == 0) {
                        textViewNumero.setText(parentActivity.getResources().getString(R.string.nessun_listino_personalizzato));
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        param2.setMargins(15, 20, 15, 20);
                        textViewNumero.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                        textViewNumero.setLayoutParams(param2);
                    } else {
						// A data row shows the price with the currency string and the four
						// discounts as percentages.
						textViewNumero.setText(parentActivity.getResources().getString(R.string.prezzo_label) + " " + formatter.parseFloatPrezzoGeneric(i.prezzo, 5, true) + " " + Controller.getValutaString() + " - " + parentActivity.getResources().getString(R.string.sc_label) + "1: " + formatter.formatSconti(i.sconto1) + "% - " + parentActivity.getResources().getString(R.string.sc_label) + "2: " + formatter.formatSconti(i.sconto2) + "% - " + parentActivity.getResources().getString(R.string.sc_label) + "3: " + formatter.formatSconti(i.sconto3) + "% - " + parentActivity.getResources().getString(R.string.sc_label)+"4: " + formatter.formatSconti(i.sconto4) + "%");
						textViewNumero.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    }

                } else if (i.section.equals(parentActivity.getResources().getString(R.string.sconti_campagna))) {
                    textViewRiga2.setVisibility(View.GONE);
                    view.setBackgroundColor(Color.WHITE);

                    if (presenteScontiCampagna == 0) {
                        textViewNumero.setText(parentActivity.getResources().getString(R.string.nessun_sconto_campagna));
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        param2.setMargins(15, 20, 15, 20);
                        textViewNumero.setTextColor(context.getResources().getColor(R.color.col_grigio_scuro));
                        textViewNumero.setLayoutParams(param2);
                    } else {

						// This section shows the price, one discount and the net price, each
						// formatted with formatPrezzo4.
						textViewNumero.setText(parentActivity.getResources().getString(R.string.prezzo_label) + " " + formatter.formatPrezzo4(i.prezzo) + Controller.getValutaString() + " - " + parentActivity.getResources().getString(R.string.sconto_label) + " " + formatter.formatSconti(i.sconto1) + "% - " + parentActivity.getResources().getString(R.string.pn_label) + ": " + formatter.formatPrezzo4(i.prezzoNetto) + " " + Controller.getValutaString());

                        textViewRiga2.setVisibility(View.VISIBLE);
                        textViewRiga2.setText("");
                    }

                } else if (i.section.equals(parentActivity.getResources().getString(R.string.sconti_quantita))) {
                    textViewRiga2.setVisibility(View.GONE);
                    view.setBackgroundColor(Color.WHITE);
                    // Sets the row height in pixels through the params the row received when it
                    // was inflated against the list.
                    view.getLayoutParams().height = 100;
					textViewNumero.setGravity(Gravity.CENTER_VERTICAL);
					
                    if (presenteScontiQuantita == 0) {
                        textViewNumero.setText(parentActivity.getResources().getString(R.string.nessun_sconto_quantita));
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        param2.setMargins(15, 20, 15, 20);
                        textViewNumero.setLayoutParams(param2);
                        textViewNumero.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    } else {

						textViewNumero.setText(parentActivity.getResources().getString(R.string.quan_label) + " " + formatter.formatQuantita(i.quantita) + "   " + parentActivity.getResources().getString(R.string.prezzo_label) + " " + formatter.parseFloatPrezzoGeneric(i.prezzo, 4, true) + Controller.getValutaString() + "   " + parentActivity.getResources().getString(R.string.sconto_label) + " " + formatter.formatSconti(i.sconto1) + "%");
						textViewNumero.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    }

                } else if (i.section.equals(parentActivity.getResources().getString(R.string.ultimi_3_acquisti))) {
                    view.setBackgroundColor(Color.WHITE);
                    textViewRiga2.setVisibility(View.GONE);
                    if (presenteUltimiAcquisti == 0) {
                        textViewNumero.setText(parentActivity.getResources().getString(R.string.nessun_acquisto_effettuato_per_questo_prodotto));
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        param2.setMargins(15, 20, 15, 20);
                        textViewNumero.setLayoutParams(param2);
                        textViewNumero.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    } else {

						// Quantity, price and three discounts, separated by spaces.
						textViewNumero.setText(parentActivity.getResources().getString(R.string.quan_label) + " " + formatter.formatQuantita(i.quantita) + "   " + parentActivity.getResources().getString(R.string.prezzo_label) + " " + formatter.parseFloatPrezzoGeneric(i.prezzo, 4,
								true) + Controller.getValutaString() + "   " + parentActivity.getResources().getString(R.string.sconto_label) + " " + formatter.formatSconti(i.sconto1) + "   " + formatter.formatSconti(i.sconto2)
								+ "   " + formatter.formatSconti(i.sconto3));

						textViewNumero.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    }


                } else if (i.section.equals(parentActivity.getResources().getString(R.string.ultimi_prezzi_applicati))) {
                    textViewRiga2.setVisibility(View.GONE);
                    view.setBackgroundColor(Color.WHITE);
                    if (presenteUltimiPrezzi == 0) {
                        textViewNumero.setText(parentActivity.getResources().getString(R.string.nessun_acquisto_effettuato_per_questo_prodotto));
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        param2.setMargins(15, 20, 15, 20);
                        textViewNumero.setLayoutParams(param2);
                        textViewNumero.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    } else {

						textViewNumero.setText(parentActivity.getResources().getString(R.string.quan_label) + " " + formatter.formatQuantita(i.quantita) + " - " + parentActivity.getResources().getString(R.string.prezzo_label)
								+ " " + formatter.parseFloatPrezzoGeneric(i.prezzo, 4, true) + Controller.getValutaString() + " - " + parentActivity.getResources().getString(R.string.sconto_label) + " " + formatter.formatSconti(i.sconto1) + " - "
								+ formatter.formatSconti(i.sconto2) + " - " + formatter.formatSconti(i.sconto3));

						textViewNumero.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    }


                } else if (i.section.equals(sconti_default_cliente)) {
                    view.setBackgroundColor(Color.WHITE);
                    textViewRiga2.setVisibility(View.GONE);
                    if (presenteScontiDefault == 0) {
                        // With no discount row, a null customer sees the "no price list for this
                        // customer" message. A known customer sees an empty row with bottom
                        // margin.
                        if (cliente == null) {
                            textViewNumero.setText(parentActivity.getResources().getString(R.string.nessun_listino_per_questo_cliente));
                            textViewNumero.setTextColor(context.getResources().getColor(R.color.col_descrizione_row));
                        } else {
                            textViewNumero.setText("");
                            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            param2.setMargins(15, 20, 15, 20);
                            textViewNumero.setTextColor(context.getResources().getColor(R.color.col_descrizione_row));
                            textViewNumero.setLayoutParams(param2);
                        }
                    } else {
                        textViewRiga2.setVisibility(View.VISIBLE);
						textViewNumero.setText(parentActivity.getResources().getString(R.string.prezzo_label) + " " + formatter.parseFloatPrezzoGeneric(i.prezzo, 5, true) + " " + Controller.getValutaString() + " - " + parentActivity.getResources().getString(R.string.sc_label) + "1: " + formatter.formatSconti(i.sconto1) + "% - " + parentActivity.getResources().getString(R.string.sc_label) + "2: " + formatter.formatSconti(i.sconto2) + "% - " + parentActivity.getResources().getString(R.string.sc_label) + "3: " + formatter.formatSconti(i.sconto3) + "% - " + parentActivity.getResources().getString(R.string.sc_label)+"4: " + formatter.formatSconti(i.sconto4) + "%");

						textViewNumero.setTextColor(context.getResources().getColor(R.color.col_descrizione_row));
						// The second line is a fixed caption, not the row's name.
						textViewRiga2.setText("SCONTI DEFAULT CLIENTE");
                    }
                } else if (i.section.equals(parentActivity.getResources().getString(R.string.listini_base))) {
                    view.setBackgroundColor(Color.WHITE);
                    textViewRiga2.setVisibility(View.GONE);
                    // Same empty handling as the default discount section, driven by
                    // presenteListiniBase.
                    if (presenteListiniBase == 0) {
                        if (cliente == null) {
                            textViewNumero.setText(parentActivity.getResources().getString(R.string.nessun_listino_per_questo_cliente));
                            textViewNumero.setTextColor(context.getResources().getColor(R.color.col_descrizione_row));
                        } else {
                            textViewNumero.setText("");
                            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            param2.setMargins(15, 20, 15, 20);
                            textViewNumero.setTextColor(context.getResources().getColor(R.color.col_descrizione_row));
                            textViewNumero.setLayoutParams(param2);
                        }
                    } else {
                        textViewRiga2.setVisibility(View.VISIBLE);
						textViewNumero.setText(parentActivity.getResources().getString(R.string.prezzo_label) + " " + formatter.parseFloatPrezzoGeneric(i.prezzo, 5, true) + " " + Controller.getValutaString() + " - " + parentActivity.getResources().getString(R.string.sc_label) + "1: " + formatter.formatSconti(i.sconto1) + "% - " + parentActivity.getResources().getString(R.string.sc_label) + "2: " + formatter.formatSconti(i.sconto2) + "% - " + parentActivity.getResources().getString(R.string.sc_label) + "3: " + formatter.formatSconti(i.sconto3) + "% - " + parentActivity.getResources().getString(R.string.sc_label)+"4: " + formatter.formatSconti(i.sconto4) + "%");

						textViewNumero.setTextColor(context.getResources().getColor(R.color.col_descrizione_row));


						// The second line carries the row's codiceListino, the same value a tap
						// copies into the form.
						textViewRiga2.setText(i.codiceListino);
						view.setBackgroundColor(Color.WHITE);
                    }

                }


            }
            return view;
        }
    }

    /**
     * Stretches the dialog window to the full screen and lays the content side by side in
     * landscape, stacked in portrait. It reads the parent activity's current configuration, so
     * calling it again after a rotation re-lays the content.
     */
    public void configurationChanged() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);


        int orientation = parentActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayoutContent.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            linearLayoutContent.setOrientation(LinearLayout.VERTICAL);
        }

    }

    /**
     * Reads the form and saves it by one of three paths. With ordineActivity set, the existing row
     * p is updated through it. With daOrdine set, a new row is created and the parent activity
     * finishes. Otherwise a new row is saved to ordine and a suspended-order broadcast is sent.
     */
    public void inserisciInOrdine() {


        // This check only warns and does not return, so the save path below still runs. When
        // daOrdine alone is set, the row is saved and the dialog dismissed even while the warning
        // is open.
        if(daOrdine) {
            try {

                float quantita = formatter.parseFloatQuantita(editTextQuantita.getText().toString());

                // No warning is shown below the minimum when the row is marked as a gift or as
                // free goods.
                if(quantita < prodotto.quantitaMin && !switchOmaggio.isChecked() && !switchScontoMerce.isChecked()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setTitle("ATTENZIONE");
                    builder.setMessage("Minimo ordine articolo " + prodotto.quantitaMin + " non raggiunto. Se non giustificato l'ordine potrebbe essere non confermato.");

                    // Pressing the button only dismisses this dialog. It does not undo or block
                    // the save.
                    builder.setPositiveButton("Chiudi", (dialog, which) -> {
                        dismiss();
                    });

                    builder.create();
                    builder.show();
                }

            } catch (Exception e) {

            }
        }

        // ordineActivity takes precedence over daOrdine, so the edit path runs whenever an
        // activity is supplied.
        if(ordineActivity != null) {
            try {

                float quantita = formatter.parseFloatQuantita(editTextQuantita.getText().toString());

                // Compares against the order row's own minimum. A quantity that fails to parse
                // throws, and the catch below ignores it.
                if(quantita < p.quantitaMin && !switchOmaggio.isChecked() && !switchScontoMerce.isChecked()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setTitle("ATTENZIONE");
                    builder.setMessage("Minimo ordine articolo " + p.quantitaMin + " non raggiunto. Se non giustificato l'ordine potrebbe essere non confermato.");

                    builder.setPositiveButton("Chiudi", (dialog, which) -> {
                        // After the warning, pressing the button still applies the edit, so a
                        // below-minimum quantity is saved once the warning is closed.
                        ordineActivity.updatePrezzoRigaProdotto(p, prodottoView, formatter.parseFloatPrezzo2(editTextPrezzoUnitario.getText().toString()), formatter.parseFloatQuantita(editTextQuantita.getText().toString()), formatter.parseFloatSconto(editTextSconto1.getText().toString()), formatter.parseFloatSconto(editTextSconto2.getText().toString()), formatter.parseFloatSconto(editTextSconto3.getText().toString()), formatter.parseFloatSconto(editTextSconto4.getText().toString()), null, null, switchScontoMerce.isChecked() ? 1 : 0, switchOmaggio.isChecked() ? 1 : 0, editTextNote.getText().toString(), editTextUM.getText().toString(), ((TextView)spinnerQtaVariabile.getSelectedView()).getText().toString(), descrizione_listino);
                        dismiss();
                    });

                    builder.create();
                    builder.show();
                } else {
                    // The new price, quantity, four discounts, free-goods and gift flags as 1 or
                    // 0, notes, unit, variable quantity sign and list label all go to the
                    // activity, which updates the row and its view.
                    ordineActivity.updatePrezzoRigaProdotto(p, prodottoView, formatter.parseFloatPrezzo2(editTextPrezzoUnitario.getText().toString()), formatter.parseFloatQuantita(editTextQuantita.getText().toString()), formatter.parseFloatSconto(editTextSconto1.getText().toString()), formatter.parseFloatSconto(editTextSconto2.getText().toString()), formatter.parseFloatSconto(editTextSconto3.getText().toString()), formatter.parseFloatSconto(editTextSconto4.getText().toString()), null, null, switchScontoMerce.isChecked() ? 1 : 0, switchOmaggio.isChecked() ? 1 : 0, editTextNote.getText().toString(), editTextUM.getText().toString(),  ((TextView)spinnerQtaVariabile.getSelectedView()).getText().toString(), descrizione_listino);
                    dismiss();
                }
            } catch (Exception e) {

            }

        } else if(daOrdine) {

            ProdottiOrdini p = new ProdottiOrdini();
            // crea builds the row from the order, the product and the order's customer key. The
            // fields below then overwrite it with the form values.
            p = p.crea(ordine, prodotto, ordine.clCid);
            p.note = editTextNote.getText().toString();
            p.unita = editTextUM.getText().toString();
            p.quantita = formatter.parseFloatQuantita(editTextQuantita.getText().toString());
            // Total units are the quantity times the units per pack. For example, 3 packs of 12
            // give 36.
            p.quantitaUm = p.quantita * p.pezziConfezione;
            p.prezzo = formatter.parseFloatPrezzo2(editTextPrezzoUnitario.getText().toString());
            p.sconto1 = formatter.parseFloatSconto(editTextSconto1.getText().toString());
            p.sconto2 = formatter.parseFloatSconto(editTextSconto2.getText().toString());
            p.sconto3 = formatter.parseFloatSconto(editTextSconto3.getText().toString());
            p.sconto4 = formatter.parseFloatSconto(editTextSconto4.getText().toString());
            p.scontoMerce = (switchScontoMerce.isChecked()) ? 1 : 0;
            p.omaggio = (switchOmaggio.isChecked()) ? 1 : 0;
            if(spinnerQtaVariabile.getSelectedView() != null) // as below: a new row's spinner has no adapter
            p.quantita_variabile = ((TextView)spinnerQtaVariabile.getSelectedView()).getText().toString();
            p.descrizione_listino = descrizione_listino;
            // Saves the row to the order, then closes the calling activity as well as the dialog.
            p.salva(ordine, null, false);
            if(parentActivity != null){
                parentActivity.finish();
            }
            dismiss();
        } else {
            // With no order this path does nothing, and the dialog stays open.
            if(ordine != null) {
                // Stores the order in the shared Controller field before the row is saved.
                Controller.ordineSospeso = ordine;


				ProdottiOrdini p = new ProdottiOrdini();
				p.prodottiCid = prodotto.cid;
				p.idOrdini = ordine.cid;
				p.codice = prodotto.codice;
				p.descrizione = prodotto.nome;
				p.quantitaMin = prodotto.quantitaMin;
				p.statoDisponibilita = prodotto.statoDisponibilita;
				// Math.round on a float returns an int, so 12.6 units per pack is stored as 13.
				p.pezziConfezione = Math.round(prodotto.pezziConfezione);
				p.note = editTextNote.getText().toString();
				if(spinnerQtaVariabile.getSelectedView() != null){
					p.quantita_variabile = ((TextView)spinnerQtaVariabile.getSelectedView()).getText().toString();
				}
				p.unita = editTextUM.getText().toString();
				p.quantita = formatter.parseFloatQuantita(editTextQuantita.getText().toString());
				p.quantitaUm = p.quantita * p.pezziConfezione;
				p.prezzo = formatter.parseFloatPrezzo2(editTextPrezzoUnitario.getText().toString());
				p.sconto1 = formatter.parseFloatSconto(editTextSconto1.getText().toString());
				p.sconto2 = formatter.parseFloatSconto(editTextSconto2.getText().toString());
				p.sconto3 = formatter.parseFloatSconto(editTextSconto3.getText().toString());
				p.sconto4 = formatter.parseFloatSconto(editTextSconto4.getText().toString());
				p.descrizione_listino = descrizione_listino;
				p.scontoMerce = (switchScontoMerce.isChecked()) ? 1 : 0;
				p.omaggio = (switchOmaggio.isChecked()) ? 1 : 0;
				p.salva(ordine, null, false);

				
				// Sends the suspended-order intent through LocalBroadcastManager, so only
				// receivers registered in this app process are told that the order changed.
				Intent intent = new Intent(Controller.INTENT_FILTER_ORDINE_SOSPESO);
				LocalBroadcastManager.getInstance(parentActivity).sendBroadcast(intent);

				dismiss();
            }
        }
    }

}
