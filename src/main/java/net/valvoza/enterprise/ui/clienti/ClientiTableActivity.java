/*
 * Builds a customer's menu screen from the launching intent's cid, name and status, colouring the
 * header red when the status is one of three overdue states. Up to nine entries (customer record,
 * orders, articles, documents, visits), each holding a prepared Intent for another screen, are
 * filtered by Controller feature flags and wrapped in a SectionClientAdapter that adds section
 * headers; tapping an entry starts its Intent. Header buttons create a new order for the customer
 * and open it, or put a new order in Controller.ordineSospeso and open the catalogue, and a notes
 * button opens a popup. Everything is set up once in onCreate; onResume only refreshes the options
 * menu.
 */
package net.valvoza.enterprise.ui.clienti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.listHeader.SectionClient;
import net.valvoza.enterprise.listHeader.SectionClientAdapter;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.ui.catalogo.categorie_navigazione.CatalogoCategorieActivity;
import net.valvoza.enterprise.ui.giro_visite.ListaAppuntamenti;
import net.valvoza.enterprise.ui.ordine.ListaArticoli;
import net.valvoza.enterprise.ui.ordine.ListaOrdini;
import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class ClientiTableActivity extends MenuActivity {

    /**
     * Entries that pass the feature checks, in menu order; filled once in init.
     */
    private ArrayList<SectionClient> listItem = new ArrayList<SectionClient>();
    ImageView imageViewNote;
    /**
     * The section label for each of the nine menu positions, at the same index as titles, intents
     * and icons; the row adapter also calls indexOf on it to style the first section.
     */
    List<String> section;
    /**
     * Stays 0 when there is no "cid" extra; the catalogue and notes buttons act only when it is
     * positive.
     */
    Integer cidCliente = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the order-list layout; init hides the parts of it this menu does not use.
        setContentView(R.layout.lista_ordini);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        toRemove = 1;
        invalidateOptionsMenu();
    }

    public void init() {
        Intent intent = getIntent();
        if(intent.hasExtra("cid")) {
            this.cidCliente = intent.getExtras().getInt("cid");
        }
        ((LinearLayout)findViewById(R.id.layoutBozze)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.layoutInviati)).setVisibility(View.GONE);
        // The status comes in as the "insoluto" extra and is forwarded to the article and document
        // screens below.
        String stato = intent.getStringExtra("insoluto");
        LinearLayout insolutoLayout = findViewById(R.id.insolutoLayout);
        // The same three statuses, INSOLUTO, MOROSO and LEGALE, turn the header band and the
        // customer name red; any other status only gets the grey band.
        if (stato.equals("INSOLUTO") || stato.equals("MOROSO") || stato.equals("LEGALE")) {
            insolutoLayout.setBackgroundColor(getResources().getColor(R.color.col_rosso_bozze));
            ((TextView) findViewById(R.id.textViewClientName)).setTextColor(getResources().getColor(R.color.col_rosso_bozze));
        } else {
            insolutoLayout.setBackgroundColor(getResources().getColor(R.color.col_grigino));
        }

        ((RelativeLayout)findViewById(R.id.relativeLayoutFiltriOrdini)).setVisibility(View.GONE);
        ((RelativeLayout)findViewById(R.id.relativeLayoutModifica)).setVisibility(View.GONE);

        ListView listViewOrdini = (ListView) findViewById(R.id.listViewOrdini);
        //tolgo il margin della lista
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listViewOrdini.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        listViewOrdini.setLayoutParams(params);

        Intent iin = getIntent();
        // Read again here as a final copy for the "+" button; getInt gives 0 when the key is
        // absent, while cidCliente is set only when the extra exists.
        final int cid = iin.getExtras().getInt("cid");

        ((ImageView)findViewById(R.id.imageViewPiu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "+" button reloads the customer, creates an order of type "O" for them and
                // opens OrdineActivity on the new order's cid.
                Clienti mCliente = Controller.getElementByCid(Clienti.class, cid);
                Ordini newOrdine = new Ordini().crea(ClientiTableActivity.this, mCliente, "O");
                Intent intent = new Intent(ClientiTableActivity.this, OrdineActivity.class);
                intent.putExtra("cidOrdini",newOrdine.cid);
                startActivity(intent);
            }
        });

        ImageView imageViewOrdineCatalogo = (ImageView) findViewById(R.id.imageViewOrdineCatalogo);
        imageViewOrdineCatalogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cidCliente != null && cidCliente > 0 ) {
                    Clienti mCliente = Controller.getElementByCid(Clienti.class, cidCliente);
                    // The new order is parked in Controller.ordineSospeso, and the local
                    // "ordineInviato" broadcast goes out before the catalogue starts with
                    // EXTRA_DIRECT_LISTA set.
                    Controller.ordineSospeso = new Ordini().crea(ClientiTableActivity.this, mCliente, "O");
                    Intent i = new Intent("ordineInviato");
                    LocalBroadcastManager.getInstance(ClientiTableActivity.this).sendBroadcast(i);

                    i = new Intent(ClientiTableActivity.this, CatalogoCategorieActivity.class);
                    i.putExtra(UtilFunzioni.EXTRA_DIRECT_LISTA, true);
                    startActivity(i);
                }
            }
        });

        imageViewNote = (ImageView) findViewById(R.id.imageViewNoteCliente);
        imageViewNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notes popup opens only for a positive cid whose customer can be found.
                if(cidCliente != null && cidCliente > 0 ) {
                    Clienti mCliente = Controller.getElementByCid(Clienti.class, cidCliente);
                    if(mCliente != null) {
                        PopupNoteCliente popup = new PopupNoteCliente(ClientiTableActivity.this, cidCliente);
                        popup.show(getSupportFragmentManager(), "PopupNoteCliente");
                    }
                }
            }
        });
        // The notes icon is hidden by default and shown only when the customer can be found,
        // matching the guard in its click handler.
        imageViewNote.setVisibility(View.GONE);
        if(cidCliente != null && cidCliente > 0 ) {
            Clienti mCliente = Controller.getElementByCid(Clienti.class, cidCliente);
            if(mCliente != null)
                imageViewNote.setVisibility(View.VISIBLE);
       }
        // The catalogue button follows the catalogue feature flag.
        if(Controller.activeCatalogo())
            imageViewOrdineCatalogo.setVisibility(View.VISIBLE);
        else
            imageViewOrdineCatalogo.setVisibility(View.GONE);
        String nome = iin.getExtras().getString("nome");
        ((TextView) findViewById(R.id.textViewClientName)).setText(nome);

        // The loop below runs over titles.length and uses the same index on descrizioni, intents,
        // icons and section, so the two resource arrays must not have more entries than the nine
        // Java entries.
        final String[] titles = getResources().getStringArray(R.array.cliente_menu_titles);
        String[] descrizioni = getResources().getStringArray(R.array.cliente_menu_descriptions);
        // One Intent per menu position: 0 the customer screen in destinations mode ("scheda"), 1
        // the same screen in open-items mode, 2 and 3 sent and confirmed orders, 4 last articles,
        // 5 documents, 6 offers, 7 all articles, 8 visits.
        final Intent intents[] = {
                new Intent(this, ClienteActivity.class).putExtra("cid", cid).putExtra("scheda", true).addCategory(getResources().getString(R.string.category_schedacliente)),
                new Intent(this, ClienteActivity.class).putExtra("cid",cid).addCategory(getResources().getString(R.string.category_schedacliente)),
                new Intent(this, ListaOrdini.class).putExtra("cid", cid).putExtra("tipo", "ordiniinviaticliente").putExtra("nome",nome).addCategory(getResources().getString(R.string.category_ultimeproposte)),
                new Intent(this, ListaOrdini.class).putExtra("cid", cid).putExtra("tipo", "ordiniconfermaticliente").addCategory(getResources().getString(R.string.category_ultimiordini)),
                new Intent(this, ListaArticoli.class).putExtra("cid", cid).putExtra("tipo", "ultimi").putExtra("insoluto",stato).putExtra("nome",nome).addCategory(getResources().getString(R.string.category_ultimiarticoli)),
                new Intent(this, ListaDocumenti.class).putExtra("cid", cid).addCategory(getResources().getString(R.string.category_ultimidocumenti)).putExtra("insoluto", stato),
                new Intent(this, ListaArticoli.class).putExtra("cid", cid).putExtra("tipo", "offerte").putExtra("insoluto",stato).putExtra("nome",nome).addCategory(getResources().getString(R.string.category_consultaofferte)),
                new Intent(this, ListaArticoli.class).putExtra("cid", cid).putExtra("insoluto",stato).putExtra("nome",nome).addCategory(getResources().getString(R.string.category_consultaarticoli)),
                new Intent(this, ListaAppuntamenti.class).putExtra("cid", cid).addCategory(getResources().getString(R.string.category_visiteeffettuate))
        };
        // Icons by position; positions 0 and 1 get their own images in the loop below.
        final int icons[] = {
                R.drawable.icona_tab_clienti,
                R.drawable.icona_tab_clienti,
                R.drawable.icona_tab_ordini,
                R.drawable.icona_tab_ordini,
                R.drawable.icona_tab_ordini,
                R.drawable.icona_tab_ordini,
                R.drawable.icona_tab_catalogo,
                R.drawable.icona_tab_catalogo,
                R.drawable.icona_tab_girovisite
        };
        // The first two labels are the same string, which puts both customer entries under one
        // header and gives both index 0 in indexOf.
        section = Arrays.asList(	getResources().getString(R.string.ordine_label_cliente),
                getResources().getString(R.string.ordine_label_cliente),
                getResources().getString(R.string.menu_ordini),
                getResources().getString(R.string.menu_ordini),
                getResources().getString(R.string.menu_ordini),
                getResources().getString(R.string.menu_ordini),
                getResources().getString(R.string.button_articoli),
                getResources().getString(R.string.button_articoli),
                getResources().getString(R.string.menu_giro_visite));
        for (int i = 0; i < titles.length; i++) {
            // Positions 1, 3, 5 and 8 are kept only when their Controller flag is on, and every
            // other position is always kept; for example, with documents off, position 5 is
            // skipped and the menu holds eight entries.
            if((i != 1 || Controller.activeSituazioneAmministrativa()) &&(i != 3 || Controller.activeOrdiniConfermati()) && (i != 5 || Controller.activeBolle()) && (i != 8 || Controller.activeCalendario())) {
                if(i==0){
                    // The local variable named section hides the field, hence this.section for the
                    // label lookup.
                    SectionClient section = new SectionClient(titles[i],descrizioni[i], this.section.get(i), intents[i],  icons[i]);
                    int iconaScheda = R.drawable.icona_scheda_anagrafica;
                    section.setImageResource(iconaScheda);
                    listItem.add(section);
                }else if(i==1){
                    SectionClient section = new SectionClient(titles[i],descrizioni[i], this.section.get(i), intents[i],  icons[i]);
                    int iconaSituazione = R.drawable.icona_situazione_amministrativa;
                    section.setImageResource(iconaSituazione);
                    listItem.add(section);
                }else {
                    // Positions 2 to 8 keep the icon passed to the constructor.
                    listItem.add(new SectionClient(titles[i], descrizioni[i], this.section.get(i), intents[i], icons[i]));
                }
            }
        }

        SectionClient[] items = new SectionClient[listItem.size()];
        items = listItem.toArray(items);

        StandardArrayAdapter adapter = new StandardArrayAdapter(this, R.id.listTextView, items);

        // The section adapter wraps the flat adapter and adds header rows, so a ListView position
        // need not point to a SectionClient.
        SectionClientAdapter sectionAdapter = new SectionClientAdapter(getLayoutInflater(), adapter);

        listViewOrdini.setAdapter(sectionAdapter);
        listViewOrdini.setOnItemClickListener(gestioneItemClickListener);
    }

    AdapterView.OnItemClickListener gestioneItemClickListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> adapter, View item, int position, long arg3) {
            Object list_item =  adapter.getItemAtPosition(position);
            // Only SectionClient items start an activity; header rows are ignored.
            if(list_item instanceof SectionClient){
                final SectionClient sectionClient = (SectionClient)adapter.getItemAtPosition(position);
                startActivity(sectionClient.getIntent());
            }
        }
    };

    private class StandardArrayAdapter extends ArrayAdapter<SectionClient> {
        private final SectionClient[] items;
        private Context context;

        private int count = 0;

        public StandardArrayAdapter(Context context, int textViewResourceId, SectionClient[] items) {
            super(context, textViewResourceId, items);
            this.items = items;
            this.context = context;
        }

        @Override
        public synchronized View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // On first inflation the container's layout margins are saved in its tag, so a
            // recycled row can get them back after the first-section override.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.menuitem, parent, false);
                View container = v.findViewById(R.id.linearContainer);
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                container.setTag(new int[]{m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin});
            }

            final SectionClient item = items[position];
            if (item != null) {
                TextView titolo = (TextView) v.findViewById(R.id.textViewMenuTitle);


                TextView desc = (TextView) v.findViewById(R.id.textViewMenuDescription);
                ImageView menuIcon = (ImageView) v.findViewById(R.id.icon);
                LinearLayout linearContainer = (LinearLayout) v.findViewById(R.id.linearContainer);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearContainer.getLayoutParams();
                // Rows whose label matches the first section (positions 0 and 1) get a 100-pixel
                // left margin and show their image; every other row restores the saved margins and
                // hides the icon, since a recycled view may still carry the other style.
                if(section.indexOf(item.getSection())==0){
                    params.setMargins(100,0,0,0);
                    linearContainer.setLayoutParams(params);
                    menuIcon.setImageDrawable(getResources().getDrawable(item.getImageResource()));
                    menuIcon.setVisibility(View.VISIBLE);
                }else {
                    int[] m = (int[]) linearContainer.getTag();
                    params.setMargins(m[0], m[1], m[2], m[3]);
                    linearContainer.setLayoutParams(params);
                    menuIcon.setVisibility(View.GONE);
                }


                titolo.setText(item.getTitle());
                desc.setText(item.getDescription());
            }

            return v;
        }
        @Override
        public int getCount() {
            // Counts the filtered array, which is the same array the base adapter was built from.
            return items.length;
        }
    }
}
