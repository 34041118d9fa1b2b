/*
 * Builds and runs a price dialog for one product in an order. It resolves the product id, reloads
 * the product row, and fills the shared list lista with section rows for the customer's own list,
 * campaign discounts, quantity discounts and base lists. It then hands the snapshot
 * arraySectionList to a section adapter. Each fill method appends to lista and sets a presence
 * flag that getView reads to choose between a placeholder message and a price line. The toggle
 * buttons rebuild lista from empty and switch between prices, all base lists and purchase history.
 * Tapping an enabled row sends its price, quantity and discounts to
 * OrdineActivity.updatePrezzoRigaProdotto and closes the dialog.
 */
package net.valvoza.enterprise.ui.ordine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.listHeader.SectionListAdapter;
import net.valvoza.enterprise.listHeader.SectionListItem;
import net.valvoza.enterprise.listHeader.SectionListView;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Listini;
import net.valvoza.enterprise.model.Prezzi;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.model.ProdottoViewNew;
import net.valvoza.enterprise.model.Promozioni;
import net.valvoza.enterprise.ui.catalogo.ImmaginePopup;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

/**
 * Keeps dialog state in fields so the click listeners and getView can still read the views,
 * product context and flags after prezziDialog returns.
 */
public class PrezziPopup {

    Dialog dialog;
    private SectionListView listView;

    /**
     * Rows of every section in display order. Fill methods only append, so callers replace it with
     * a new list before refilling; otherwise sections would appear twice.
     */
    ArrayList<SectionListItem> lista;

    /**
     * May be null; in that case a row tap changes nothing in the order.
     */
    OrdineActivity ordineActivity;
    AppCompatActivity parentActivity;
    /**
     * Set only by the Context constructor. Dialog creation, the image popup and row inflation all
     * read it.
     */
    Context context;

    TextView titoloDialog;

    /**
     * The order line whose price is changed on a row tap; it is also the fallback source of the
     * product id.
     */
    ProdottiOrdini p;
    Clienti cliente;
    Prodotti prodotto;
    ProdottoViewNew prodottoView;

    TextView btnMostraAcquisti;
    TextView btnMostraListini;
    TextView btnMostraImmagini;

    /**
     * Formats prices, discounts and quantities for row text and rounds the quantity-discount
     * prices. It is set only by the Context constructor.
     */
    EasyDataFormatter formatter;

    SimpleDateFormat formatterData = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formatterData2 = new SimpleDateFormat("dd/MM/yy");

    /**
     * Snapshot of lista that loadElement gives to the adapter. Only riempiListiniBase and
     * riempiUltimiPrezziApplicati refresh it, so one of them must run after the other fills and
     * before loadElement.
     */
    SectionListItem[] arraySectionList = null;

    /**
     * Presence flags per section: 1 when the section holds data rows, 0 when it holds only a
     * placeholder. They are fields rather than item data, so getView applies the latest value to
     * every row of that section.
     */
    int presenteListinoPersonalizzato = 0;
    int presenteScontiCampagna = 0;
    int presenteScontiQuantita = 0;
    int presenteListiniBase = 0;
    int presenteUltimiAcquisti = 0;
    int presenteUltimiPrezzi = 0;
    /**
     * Product id resolved in prezziDialog. The base-list, history and image paths use it; it stays
     * 0 if resolution fails.
     */
    int cidProdotto = 0;

    Boolean immagineVisualizzata = false;
    /**
     * When true, riempiListiniBase shows lists 1 to 5 after the base price instead of the base
     * price alone.
     */
    Boolean listiniVisualizzati = false;
    /**
     * True while the dialog shows purchase history instead of prices; mostraAcquisti flips it.
     */
    Boolean acquistiMostrati = false;

    public PrezziPopup(Context _context) {

        lista = new ArrayList<>();

        this.context = _context;

        formatter = new EasyDataFormatter();

    }

    /**
     * Leaves context and formatter unset. prezziDialog builds the dialog from context, so only an
     * instance made with the other constructor can show it.
     */
    public PrezziPopup() {
        lista = new ArrayList<>();
    }


    /**
     * Stores the caller's order objects, builds the dialog, fills it and shows it. It returns
     * without showing anything when no product id can be found or no stored product matches that
     * id.
     */
    public void prezziDialog(ProdottiOrdini _p, Clienti _cliente, Prodotti _prodotto, Activity _activity, OrdineActivity _ordineActivity, ProdottoViewNew _prodottoView) {

        p = _p;
        ordineActivity = _ordineActivity;
        parentActivity = (AppCompatActivity) _activity;
        cliente = _cliente;
        prodotto = _prodotto;
        prodottoView = _prodottoView;

        ArrayList<Prodotti> prodotti;

        // The product's own id wins; the order line's id is used only when the product is null or
        // has id 0. For example, prodotto null and p.prodottiCid 42 gives cidProdotto 42.
        if (prodotto != null && prodotto.cid != 0) {
            cidProdotto = prodotto.cid;
        } else if (p != null && p.prodottiCid != 0) {
            cidProdotto = p.prodottiCid;
        } else {
            return;
        }

        // The content layout must be set before the findViewById lookups below, which search
        // inside it.
        dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.prezzi);

        listView = dialog.findViewById(R.id.section_list_view_listini);

        ImageView btnIcs = dialog.findViewById(R.id.imageViewIcs);
        TextView labelCodice = dialog.findViewById(R.id.textViewCodice);
        TextView labelUM = dialog.findViewById(R.id.textViewLabelUM);
        TextView labelDescrizione = dialog.findViewById(R.id.textViewDescrizione);

        titoloDialog = dialog.findViewById(R.id.textViewStoricoAcquisto);

        btnMostraAcquisti = dialog.findViewById(R.id.mostraAcquisti);
        btnMostraListini = dialog.findViewById(R.id.viewMostraListini);
        btnMostraImmagini = dialog.findViewById(R.id.viewMostraImmagine);

        prodotti = new ArrayList<>();

        // The product is reloaded from the database so that the code, unit and description shown
        // come from the stored row. When the lookup by prodotto.cid finds nothing, it is retried
        // with cidProdotto.
        if (prodotto != null) {
            prodotti = Controller.getArrayWhereOrder_Prodotti(Prodotti.TABLE_CID + " = " + prodotto.cid, null, Prodotti.TABLE_NAME);
        }

        if (prodotti.size() == 0 || prodotti == null) {
            prodotti = Controller.getArrayWhereOrder_Prodotti(Prodotti.TABLE_CID + " = " + cidProdotto, null, Prodotti.TABLE_NAME);
        }

        if (prodotti.size() == 0 || prodotti == null) {
            return;
        }

        // From here prodotto is the stored row; the personal-list and quantity-discount queries
        // read its cid.
        prodotto = prodotti.get(0);

        labelCodice.setText(context.getResources().getString(R.string.codice_prodotto) + " " + prodotto.codice);

        labelUM.setText(prodotto.unita);
        labelDescrizione.setText(prodotto.descrizione);

        // The history button is wired only when there is a customer. This keeps
        // riempiUltimiAcquisti and riempiUltimiPrezziApplicati, which read cliente.cid, from
        // running without one.
        if (cliente != null) {
            btnMostraAcquisti.setVisibility(View.VISIBLE);
            btnMostraAcquisti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostraAcquisti();
                }
            });
        } else {
            btnMostraAcquisti.setVisibility(View.INVISIBLE);
        }

        // Images are offered only while the catalogue is active.
        if (context != null && Controller.activeCatalogo()) {
            btnMostraImmagini.setVisibility(View.VISIBLE);
        } else {
            btnMostraImmagini.setVisibility(View.INVISIBLE);
        }

        // The call order sets the section order on screen. riempiListiniBase goes last because it
        // also builds arraySectionList, which loadElement reads.
        riempiListinoPersonalizzatoCliente();
        riempiScontiCampagna();
        riempiScontiQuantita();
        riempiListiniBase();

        loadElement();

        btnMostraListini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostraListini();
            }
        });

        btnMostraImmagini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostraImmagine(cidProdotto);
            }
        });

        // The close icon only dismisses the dialog; the order line is left unchanged.
        btnIcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Returns the gross price, discounts 1 to 3 and the net price for the first list entry of this
     * product that belongs to the given customer. It returns null when the customer is null or has
     * no entry. The net price also uses discount 4, which is not in the result. It reads the
     * prodotto field, so prezziDialog must have run first.
     */
    public ArrayList<Float> calcolaListinoPersonalizzatoCliente(Clienti clienti) {
        ArrayList<Listini> listini = Controller.getArrayWhereOrder_Listini(Listini.TABLE_CID_PRODOTTI + " = " + prodotto.cid, Listini.TABLE_CID_PRODOTTI, Listini.TABLE_NAME);
        for (Listini l : listini) {
            if (clienti != null && l.idCliente.intValue() == clienti.cid.intValue()) {
                float prezzoNetto = new UtilFunzioni().calcolaNetto(l.prezzoLordo, l.sconto1, l.sconto2, l.sconto3, l.sconto4);
                ArrayList<Float> result = new ArrayList<>();
                result.add(l.prezzoLordo);
                result.add(l.sconto1);
                result.add(l.sconto2);
                result.add(l.sconto3);
                result.add(prezzoNetto);
                return result;
            }
        }
        return null;
    }

    /**
     * Adds one enabled row, with net price and contract code, for each list entry of this product
     * that the customer owns. When none matches or there is no customer, it adds a single disabled
     * placeholder instead.
     */
    public void riempiListinoPersonalizzatoCliente() {

        ArrayList<Listini> listini = Controller.getArrayWhereOrder_Listini(Listini.TABLE_CID_PRODOTTI + " = " + prodotto.cid, Listini.TABLE_CID_PRODOTTI, Listini.TABLE_NAME);

        Boolean trovato = false;
        // Set before the loop so that every data row is created with flag 1; it is reset to 0
        // below only when no entry matched.
        presenteListinoPersonalizzato = 1;

        for (Listini l : listini) {

            if (cliente != null && l.idCliente.intValue() == cliente.cid.intValue()) {

                float prezzoNetto = new UtilFunzioni().calcolaNetto(l.prezzoLordo, l.sconto1, l.sconto2, l.sconto3, l.sconto4);

                // These rows carry list number 0 and quantity 9, and a tap passes that quantity on
                // to the order line unchanged.
                lista.add(new SectionListItem(l.prezzoLordo, l.sconto1, l.sconto2, l.sconto3, l.sconto4,
                        0, 9, prezzoNetto, l.codice_contratto,
                        parentActivity.getResources().getString(R.string.listino_personalizzato_cliente), presenteListinoPersonalizzato, true));

                trovato = true;
            }
        }

        if (!trovato || cliente == null) {
            presenteListinoPersonalizzato = 0;
            lista.add(new SectionListItem(0, 0, 0, 0, 0, 0,
                    0, 0, "",
                    parentActivity.getResources().getString(R.string.listino_personalizzato_cliente), presenteListinoPersonalizzato, false));
        }

    }

    /**
     * Always adds a single disabled placeholder, so the campaign section shows its empty message.
     */
    public void riempiScontiCampagna() {

        presenteScontiCampagna = 0;

        lista.add(new SectionListItem(0, 0, 0, 0, 0, 0,
                0, 0, "",
                parentActivity.getResources().getString(R.string.sconti_campagna), presenteScontiCampagna, false));

    }


    /**
     * Builds quantity-discount rows from the first promotion of this product. Each of the five
     * tiers with a quantity above 0 becomes an enabled row carrying that quantity, its price and
     * its discount. With no promotion, a single placeholder is added.
     */
    public void riempiScontiQuantita() {

        ArrayList<Promozioni> promozioni = Controller.getArrayWhereOrder_Promozioni(Promozioni.TABLE_CID_PRODOTTI + " = " + prodotto.cid, null, Promozioni.TABLE_NAME);

        if (promozioni.size() > 0) {

            presenteScontiQuantita = 1;

            Promozioni promozione = promozioni.get(0);

            // The arrays have nine slots, but only cases 0 to 4 fill them. Slots 5 to 8 keep
            // quantity 0 and are skipped by the quantity check below.
            int[] arrayQuantita = new int[9];
            float[] arrayPrezzi = new float[9];
            float[] arraySconti = new float[9];

            for (int i = 0; i < 9; i++) {
                switch (i) {
                    case 0:
                        arrayQuantita[i] = promozione.quantita1;
                        arrayPrezzi[i] = promozione.prezzo1;
                        arraySconti[i] = promozione.sconto1;
                        break;
                    case 1:
                        arrayQuantita[i] = promozione.quantita2;
                        arrayPrezzi[i] = promozione.prezzo2;
                        arraySconti[i] = promozione.sconto2;
                        break;
                    case 2:
                        arrayQuantita[i] = promozione.quantita3;
                        arrayPrezzi[i] = promozione.prezzo3;
                        arraySconti[i] = promozione.sconto3;
                        break;
                    case 3:
                        arrayQuantita[i] = promozione.quantita4;
                        arrayPrezzi[i] = promozione.prezzo4;
                        arraySconti[i] = promozione.sconto4;
                        break;
                    case 4:
                        arrayQuantita[i] = promozione.quantita5;
                        arrayPrezzi[i] = promozione.prezzo5;
                        arraySconti[i] = promozione.sconto5;
                        break;
                }

                float prezzo;

                // A tier with quantity 0 or less produces no row.
                if (arrayQuantita[i] > 0) {

                    prezzo = arrayPrezzi[i];

                    // without a promotion price, fall back to the customer's own list price
                    if (prezzo <= 0) {

                        Boolean trovato = false;

                        // If the customer has no entry for this product, prezzo keeps the
                        // promotion value of 0 or less.
                        if (cliente != null && cliente.cid != 0) {
                            ArrayList<Listini> listini = Controller.getArrayWhereOrder_Listini(Listini.TABLE_CID_PRODOTTI + " = " + prodotto.cid, Listini.TABLE_CID, Listini.TABLE_NAME);
                            for (Listini l : listini) {
                                if (l.idCliente.intValue() == cliente.cid.intValue()) {
                                    prezzo = l.prezzoLordo;
                                    trovato = true;
                                    break;
                                }
                            }
                        }
                    }

                    // Only the tier's own discount applies; the other three discount slots are
                    // passed as 0.
                    float prezzoNetto = new UtilFunzioni().calcolaNetto(prezzo, arraySconti[i], 0, 0, 0);

                    // Both prices are rounded by formatting them to 4 places and parsing the text
                    // back. Commas are replaced with dots because Float.parseFloat accepts only a
                    // dot as the decimal separator.
                    prezzo = Float.parseFloat(formatter.parseFloatPrezzoGeneric(prezzo, 4, true).replaceAll(",", "."));
                    prezzoNetto = Float.parseFloat(formatter.parseFloatPrezzoGeneric(prezzoNetto, 4, true).replaceAll(",", "."));

                    lista.add(new SectionListItem(prezzo, arraySconti[i], 0, 0, 0, 0,
                            arrayQuantita[i], prezzoNetto, "",
                            parentActivity.getResources().getString(R.string.sconti_quantita), presenteScontiQuantita, true));
                }
            }

        } else {
            presenteScontiCampagna = 0;
            lista.add(new SectionListItem(0, 0, 0, 0, 0, 0,
                    0, 0, "",
                    parentActivity.getResources().getString(R.string.sconti_quantita), presenteScontiQuantita, false));
        }

    }

    /**
     * Adds base-list rows from the first price record of the product. Only list 0, the base price,
     * is considered unless listiniVisualizzati is set, in which case lists 1 to 5 follow it.
     * Entries with a gross price of 0 are dropped. The method ends by copying lista into
     * arraySectionList.
     */
    public void riempiListiniBase() {

        ArrayList<Prezzi> prezzi = Controller.getArrayWhereOrder_Prezzi(Prezzi.TABLE_CID_PRODOTTI + " = " + cidProdotto, null, Prezzi.TABLE_NAME);

        presenteListiniBase = 1;

        ArrayList<Float> arrayPrezzoLordo = new ArrayList<>();
        ArrayList<Float> arraySconti1 = new ArrayList<>();
        ArrayList<Float> arraySconti2 = new ArrayList<>();
        ArrayList<Float> arraySconti3 = new ArrayList<>();
        ArrayList<Float> arraySconti4 = new ArrayList<>();
        ArrayList<Integer> numListino = new ArrayList<>();

        // With no price record, no base-list row or placeholder is added. The snapshot is still
        // refreshed so that the earlier sections show.
        if (prezzi.isEmpty()) {
            arraySectionList = lista.toArray(new SectionListItem[lista.size()]);
            return;
        }

        Prezzi prezzo = prezzi.get(0);

        int valoreLista = 0;

        // valoreLista is the loop bound: with 1 only i = 0 runs, which takes the default branch;
        // with 6 the loop covers lists 0 to 5.
        if (listiniVisualizzati) {
            valoreLista = 6;
        } else {
            valoreLista = 1;
        }


        for (int i = 0; i < valoreLista; i++) {

            switch (i) {

                case 1:
                    arrayPrezzoLordo.add(prezzo.prezzo_lordo_list_1);
                    arraySconti1.add(prezzo.sconto1List1);
                    arraySconti2.add(prezzo.sconto2List1);
                    arraySconti3.add(prezzo.sconto3List1);
                    arraySconti4.add(0.0f);
                    numListino.add(1);
                    break;
                case 2:
                    arrayPrezzoLordo.add(prezzo.prezzo_lordo_list_2);
                    arraySconti1.add(prezzo.sconto1List2);
                    arraySconti2.add(prezzo.sconto2List2);
                    arraySconti3.add(prezzo.sconto3List2);
                    arraySconti4.add(0.0f);
                    numListino.add(2);
                    break;
                case 3:
                    arrayPrezzoLordo.add(prezzo.prezzo_lordo_list_3);
                    arraySconti1.add(prezzo.sconto1List3);
                    arraySconti2.add(prezzo.sconto2List3);
                    arraySconti3.add(prezzo.sconto3List3);
                    arraySconti4.add(0.0f);
                    numListino.add(3);
                    break;
                case 4:
                    arrayPrezzoLordo.add(prezzo.prezzo_lordo_list_4);
                    arraySconti1.add(prezzo.sconto1List4);
                    arraySconti2.add(prezzo.sconto2List4);
                    arraySconti3.add(prezzo.sconto3List4);
                    arraySconti4.add(0.0f);
                    numListino.add(4);
                    break;
                case 5:
                    arrayPrezzoLordo.add(prezzo.prezzo_lordo_list_5);
                    arraySconti1.add(prezzo.sconto1List5);
                    arraySconti2.add(prezzo.sconto2List5);
                    arraySconti3.add(prezzo.sconto3List5);
                    arraySconti4.add(0.0f);
                    numListino.add(5);
                    break;
                // i = 0 lands here and loads the base price with all four of its discounts as list
                // 0. Lists 1 to 5 above get 0 for discount 4.
                default:
                    arrayPrezzoLordo.add(prezzo.prezzo_lordo);
                    arraySconti1.add(prezzo.sconto1);
                    arraySconti2.add(prezzo.sconto2);
                    arraySconti3.add(prezzo.sconto3);
                    arraySconti4.add(prezzo.sconto4);
                    numListino.add(0);
                    break;
            }

            // Each list number is added at most once, so indexOf(i) finds the entry just added.
            // Removing zero-price entries from all six lists keeps them aligned. For example, if
            // list 2 has gross price 0, the rows shown are lists 0, 1, 3, 4 and 5.
            int pos = numListino.indexOf(i);

            if (arrayPrezzoLordo.get(pos) == 0) {
                arrayPrezzoLordo.remove(pos);
                arraySconti1.remove(pos);
                arraySconti2.remove(pos);
                arraySconti3.remove(pos);
                arraySconti4.remove(pos);
                numListino.remove(pos);
                continue;
            }

            float prezzoNetto = 0;

            prezzoNetto = new UtilFunzioni().calcolaNetto(arrayPrezzoLordo.get(pos), arraySconti1.get(pos), arraySconti2.get(pos), arraySconti3.get(pos), arraySconti4.get(pos));

            // These rows carry their list number and quantity 0, so a tap sends quantity 1 to the
            // order.
            lista.add(new SectionListItem(arrayPrezzoLordo.get(pos), arraySconti1.get(pos), arraySconti2.get(pos), arraySconti3.get(pos), arraySconti4.get(pos),
                    numListino.get(pos), 0, prezzoNetto, "",
                    parentActivity.getResources().getString(R.string.listini_base), presenteListiniBase, true));
        }

        arraySectionList = lista.toArray(new SectionListItem[lista.size()]);

    }

    /**
     * Wraps the current snapshot in a StandardArrayAdapter inside a SectionListAdapter and
     * installs it in place of any earlier adapter. Every refill path calls it afterwards.
     */
    public void loadElement() {
        StandardArrayAdapter aa = new StandardArrayAdapter(context, R.id.listTextView, arraySectionList);
        SectionListAdapter sectionAdapter = new SectionListAdapter(dialog.getLayoutInflater(), aa, context);
        listView.setAdapter(sectionAdapter);
        listView.setFocusable(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                try {
                    if (ordineActivity != null) {
                        // The item is taken from the installed section adapter at the tapped
                        // position.
                        SectionListItem item = (SectionListItem) listView.getAdapter().getItem(position);
                        if (item != null) {
                            // Placeholder rows are created disabled, so tapping one does nothing.
                            if (item.isOnSelectedEnabled()) {
                                Float quantita = Float.valueOf(item.quantita);

                                // Quantity 0 becomes 1, so rows without a tier quantity still
                                // update the line with a usable quantity.
                                if (quantita == null || quantita == 0.0f) {
                                    quantita = 1.0f;
                                }
                                // Sends the row's price and four discounts for this order line;
                                // the eight trailing arguments are null.
                                ordineActivity.updatePrezzoRigaProdotto(p, prodottoView, item.prezzo, quantita, item.sconto1, item.sconto2, item.sconto3, item.sconto4, null, null, null, null, null, null, null, null);
                                dialog.dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Draws each snapshot row according to its section name. The current presence flag of that
     * section decides between a placeholder message and a formatted price line.
     */
    private class StandardArrayAdapter extends ArrayAdapter<SectionListItem> {
        private final SectionListItem[] items;

        public StandardArrayAdapter(Context context, int textViewResourceId, SectionListItem[] items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {

            View row = v;

            // A recycled view may come from another section. For that reason visibility, height
            // and both texts are reset below before any branch runs.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = vi.inflate(R.layout.riga_listino, parent, false);
            }

            row.setVisibility(View.VISIBLE);
            row.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            SectionListItem item = items[position];

            if (item != null) {

                TextView tv1 = row.findViewById(R.id.textViewNumero);
                TextView tv2 = row.findViewById(R.id.textViewRiga2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.setMargins(15, 20, 15, 0);

                tv1.setLayoutParams(params);

                tv1.setText("");
                tv2.setText("");

                // Sections are told apart by comparing the item's section string with the same
                // string resources used when the rows were created.
                if (item.section.equals(parentActivity.getResources().getString(R.string.listino_personalizzato_cliente))) {

                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText(getContext().getResources().getString(R.string.cliente) + " " + ((cliente != null) ? cliente.nome : ""));

                    row.setBackgroundColor(Color.WHITE);

                    if (presenteListinoPersonalizzato == 0) {

                        tv1.setText(parentActivity.getResources().getString(R.string.nessun_listino_personalizzato));

                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(15, 20, 15, 20);

                        tv1.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));

                        tv1.setLayoutParams(params);

                    } else {

                        // In this line only discounts 1 and 3 carry a percent sign.
                        tv1.setText(parentActivity.getResources().getString(R.string.prezzo_label) + " " +
                                formatter.parseFloatPrezzoGeneric(item.prezzo, 5, true) + " " +
                                Controller.getValutaString() + " - " + parentActivity.getResources().getString(R.string.sc_label) + "1: " +
                                formatter.formatSconti(item.sconto1) + "% - " + parentActivity.getResources().getString(R.string.sc_label) + "2: " +
                                formatter.formatSconti(item.sconto2) + " - " + parentActivity.getResources().getString(R.string.sc_label) + "3: " +
                                formatter.formatSconti(item.sconto3) + "%");

                        tv1.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    }
                } else if (item.section.equals(parentActivity.getResources().getString(R.string.sconti_campagna))) {

                    tv2.setVisibility(View.GONE);

                    row.setBackgroundColor(Color.WHITE);

                    if (presenteScontiCampagna == 0) {

                        tv1.setText(parentActivity.getResources().getString(R.string.nessun_sconto_campagna));

                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(15, 20, 15, 20);

                        tv1.setTextColor(context.getResources().getColor(R.color.col_grigio_scuro));

                        tv1.setLayoutParams(params);

                    } else {

                        tv1.setText(parentActivity.getResources().getString(R.string.prezzo_label) + " " +
                                formatter.parseFloatPrezzoGeneric(item.prezzo, 5, true) + Controller.getValutaString() + " - " +
                                parentActivity.getResources().getString(R.string.sconto_label) + " " +
                                formatter.formatSconti(item.sconto1) + "% - " + parentActivity.getResources().getString(R.string.pn_label) + " " +
                                formatter.formatPrezzo4(item.prezzoNetto) + " " + Controller.getValutaString());

                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText("");
                    }

                } else if (item.section.equals(parentActivity.getResources().getString(R.string.sconti_quantita))) {

                    tv2.setVisibility(View.GONE);

                    row.setBackgroundColor(Color.WHITE);

                    // Quantity-discount rows get a fixed height of 100 pixels instead of wrapping
                    // their content.
                    row.getLayoutParams().height = 100;

                    tv1.setGravity(Gravity.CENTER_VERTICAL);

                    if (presenteScontiQuantita == 0) {

                        tv1.setText(parentActivity.getResources().getString(R.string.nessun_sconto_quantita));

                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(15, 20, 15, 20);
                        tv1.setLayoutParams(params);

                        tv1.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    } else {

                        tv1.setText(parentActivity.getResources().getString(R.string.quan_label) + " " + formatter.formatQuantita(item.quantita) + "   " + parentActivity.getResources().getString(R.string.prezzo_label) + " " +
                                formatter.parseFloatPrezzoGeneric(item.prezzo, 5, true) + Controller.getValutaString() + "   " + parentActivity.getResources().getString(R.string.sconto_label) + " " +
                                formatter.formatSconti(item.sconto1) + "%");

                        tv1.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    }
                } else if (item.section.equals(parentActivity.getResources().getString(R.string.ultimi_3_acquisti))) {

                    row.setBackgroundColor(Color.WHITE);

                    tv2.setVisibility(View.GONE);

                    if (presenteUltimiAcquisti == 0) {

                        tv1.setText(parentActivity.getResources().getString(R.string.nessun_acquisto_effettuato_per_questo_prodotto));

                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(15, 20, 15, 20);
                        tv1.setLayoutParams(params);

                        tv1.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    } else {

                        tv1.setText(parentActivity.getResources().getString(R.string.quan_label) + " " + formatter.formatQuantita(item.quantita) + "   " + parentActivity.getResources().getString(R.string.prezzo_label) + " " +
                                formatter.parseFloatPrezzoGeneric(item.prezzo, 5, true) + Controller.getValutaString() + "   " + parentActivity.getResources().getString(R.string.sconto_label) + " " +
                                formatter.formatSconti(item.sconto1) + "   " + formatter.formatSconti(item.sconto2) + "   " + formatter.formatSconti(item.sconto3));

                        tv1.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    }

                } else if (item.section.equals(parentActivity.getResources().getString(R.string.ultimi_prezzi_applicati))) {

                    tv2.setVisibility(View.GONE);

                    row.setBackgroundColor(Color.WHITE);

                    if (presenteUltimiPrezzi == 0) {

                        tv1.setText(parentActivity.getResources().getString(R.string.nessun_acquisto_effettuato_per_questo_prodotto));

                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(15, 20, 15, 20);

                        tv1.setLayoutParams(params);

                        tv1.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));

                    } else {

                        tv1.setText(parentActivity.getResources().getString(R.string.quan_label) + " " + formatter.formatQuantita(item.quantita) + " - " + parentActivity.getResources().getString(R.string.prezzo_label) + " " +
                                formatter.parseFloatPrezzoGeneric(item.prezzo, 5, true) + Controller.getValutaString() + " - " + parentActivity.getResources().getString(R.string.sconto_label) + " " +
                                formatter.formatSconti(item.sconto1) + " - " + formatter.formatSconti(item.sconto2) + " - " + formatter.formatSconti(item.sconto3));

                        tv1.setTextColor(getContext().getResources().getColor(R.color.col_descrizione_row));
                    }
                } else if (item.section.equals(parentActivity.getResources().getString(R.string.listini_base))) {

                    row.setBackgroundColor(Color.WHITE);

                    tv2.setVisibility(View.GONE);

                    if (presenteListiniBase == 0) {

                        // For an empty base section, the text depends on the customer: a message
                        // without one, an empty text with wider margins with one.
                        if (cliente == null) {
                            tv1.setText(parentActivity.getResources().getString(R.string.nessun_listino_per_questo_cliente));
                            tv1.setTextColor(context.getResources().getColor(R.color.col_descrizione_row));
                        } else {
                            tv1.setText("");
                            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(15, 20, 15, 20);

                            tv1.setTextColor(context.getResources().getColor(R.color.col_descrizione_row));
                            tv1.setLayoutParams(params);
                        }

                    } else {

                        tv2.setVisibility(View.VISIBLE);

                        tv1.setText( " " + parentActivity.getResources().getString(R.string.prezzo_label) + " " + formatter.parseFloatPrezzoGeneric(item.prezzo, 5, true) + Controller.getValutaString() + "   " +
                                parentActivity.getResources().getString(R.string.sc_label) + "1: " + formatter.formatSconti(item.sconto1) + "%   " + parentActivity.getResources().getString(R.string.sc_label) + "2: " +
                                formatter.formatSconti(item.sconto2) + "%   " +
                                parentActivity.getResources().getString(R.string.sc_label) + "3: " + formatter.formatSconti(item.sconto3));

                        tv1.setTextColor(context.getResources().getColor(R.color.col_descrizione_row));

                        // List number 0 is labelled as the base list; any other list shows its
                        // number.
                        if (item.num_listino != 0) {
                            tv2.setText(parentActivity.getResources().getString(R.string.listino_label) + " " + item.num_listino);
                        } else {
                            tv2.setText(parentActivity.getResources().getString(R.string.listino_base));

                            if (cliente != null) {
                                row.setBackgroundColor(Color.WHITE);
                            } else {
                                row.setBackgroundColor(Color.WHITE);
                            }
                        }
                    }
                }
            }

            return row;
        }
    }


    /**
     * Opens the image popup with the same order context and closes this dialog, so the two are
     * never open together from here.
     */
    public void mostraImmagine(int cidProdotto){
        ImmaginePopup immaginePopup = new ImmaginePopup(context);
        immaginePopup.mostraImmagine(p, cliente, prodotto, parentActivity, ordineActivity, prodottoView, cidProdotto, true);
        dialog.dismiss();
    }

    /**
     * Toggles between the base price alone and all base lists and relabels the button. It then
     * rebuilds every price section from an empty list so that rows are not duplicated.
     */
    public void mostraListini(){

        if(listiniVisualizzati){
            listiniVisualizzati = false;
            btnMostraListini.setText(parentActivity.getResources().getString(R.string.mostra_listini));

        } else {
            listiniVisualizzati = true;
            btnMostraListini.setText(parentActivity.getResources().getString(R.string.nascondi_listini));
        }

        lista = new ArrayList<>();

        riempiListinoPersonalizzatoCliente();
        riempiScontiCampagna();
        riempiScontiQuantita();
        riempiListiniBase();

        loadElement();
    }

    /**
     * Switches between purchase history and the price view, each time starting from an empty list.
     * The history view hides the list and image buttons and fills the last-purchase and
     * applied-price sections. The price view restores the buttons, with the same catalogue rule as
     * prezziDialog, and refills the four price sections.
     */
    public void mostraAcquisti(){

        lista = new ArrayList<>();

        if(!acquistiMostrati){
            btnMostraListini.setVisibility(View.INVISIBLE);
            btnMostraImmagini.setVisibility(View.INVISIBLE);

            // Purchases come before applied prices because only riempiUltimiPrezziApplicati
            // refreshes arraySectionList.
            riempiUltimiAcquisti();
            riempiUltimiPrezziApplicati();
            acquistiMostrati = true;
            btnMostraAcquisti.setText(parentActivity.getResources().getString(R.string.mostra_prezzi));
            titoloDialog.setText(parentActivity.getResources().getString(R.string.storico_acquisti_prodotto));
        } else{

            btnMostraListini.setVisibility(View.VISIBLE);
            btnMostraImmagini.setVisibility((context != null && Controller.activeCatalogo()) ? View.VISIBLE : View.INVISIBLE);

            riempiListinoPersonalizzatoCliente();
            riempiScontiCampagna();
            riempiScontiQuantita();
            riempiListiniBase();

            acquistiMostrati = false;
            btnMostraAcquisti.setText(parentActivity.getResources().getString(R.string.mostra_acquisti));
            titoloDialog.setText(parentActivity.getResources().getString(R.string.storico_prezzo_prodotto));
        }

        loadElement();
    }

    /**
     * Adds one enabled row per cursor row for this product and customer, with price, four
     * discounts and quantity. If the cursor is empty, it adds one placeholder instead. It needs a
     * non-null customer and does not refresh arraySectionList.
     */
    public void riempiUltimiAcquisti(){

        String selection = ProdottiOrdiniConfermati.TABLE_PRODOTTI_CID + " = " + cidProdotto;
        String order = null;

        // The query is given 3 and no ordering, where the applied-prices query passes 0 and an
        // ordering.
        Cursor cursor = Controller.getCursorWhereOrder_UltimiProdotti_Lista(selection, null, null, cliente.cid, 3, order);

        if (cursor.getCount() == 0) {

            presenteUltimiAcquisti = 0;
            lista.add(new SectionListItem(0, 0, 0, 0, 0, 0,
                    0, 0, "",
                    parentActivity.getResources().getString(R.string.ultimi_3_acquisti), presenteUltimiAcquisti, false));
            // Both branches close the cursor once they have read it.
            cursor.close();
        } else {

            presenteUltimiAcquisti = 1;

            cursor.moveToFirst();

            do {
                // Net price and list number stay 0. A tap sends the purchased price, discounts and
                // quantity, with a quantity of 0 turned into 1.
                lista.add(new SectionListItem(
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_PREZZO)),
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO1)),
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO2)),
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO3)),
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO4)),
                                0,
                                cursor.getInt(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_QUANTITA)),
                                0, "",
                                parentActivity.getResources().getString(R.string.ultimi_3_acquisti),
                                presenteUltimiAcquisti,
                                true));

            } while (cursor.moveToNext());

            cursor.close();
        }
    }

    /**
     * Works like riempiUltimiAcquisti, but the rows are ordered by price and then by discounts 1
     * to 3, and the method ends by refreshing arraySectionList.
     */
    public void riempiUltimiPrezziApplicati(){

        String selection1 = ProdottiOrdiniConfermati.TABLE_PRODOTTI_CID + " = " + cidProdotto;
        String order = ProdottiOrdiniConfermati.TABLE_PREZZO + ", " + ProdottiOrdiniConfermati.TABLE_SCONTO1 + ", " + ProdottiOrdiniConfermati.TABLE_SCONTO2 + ", " + ProdottiOrdiniConfermati.TABLE_SCONTO3;

        Cursor cursor = Controller.getCursorWhereOrder_UltimiProdotti_Lista(selection1, null, null, cliente.cid, 0, order);

        if (cursor.getCount() == 0) {

            presenteUltimiPrezzi = 0;
            lista.add(new SectionListItem(0, 0, 0, 0, 0, 0,
                    0, 0, "",
                    parentActivity.getResources().getString(R.string.ultimi_prezzi_applicati), presenteUltimiPrezzi, false));
            cursor.close();
        } else {

            presenteUltimiPrezzi = 1;

            cursor.moveToFirst();

            do {

                lista.add(new SectionListItem(
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_PREZZO)),
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO1)),
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO2)),
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO3)),
                                cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO4)),
                                0,
                                cursor.getInt(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_QUANTITA)),
                                0, "", parentActivity.getResources().getString(R.string.ultimi_prezzi_applicati),
                                presenteUltimiPrezzi,
                                true));

            } while (cursor.moveToNext());

            cursor.close();
        }

        // Refreshes the snapshot with both history sections so that the following loadElement
        // shows them.
        arraySectionList = lista.toArray(new SectionListItem[lista.size()]);
    }
}
