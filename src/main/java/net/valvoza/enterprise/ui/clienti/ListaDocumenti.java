/*
 * Shows the delivery documents of one client, identified by the "cid" intent extra, in a
 * searchable list, and opens a tapped document in DettaglioDocumento. init binds the views and
 * calls riempi, which loads the client name, the full document list into bolle and the tap
 * handler; init then wires the search box. Each text change rebuilds the list through a new query
 * and a new adapter. In number mode the result overwrites bolle; in product mode the query is
 * limited to the doc values currently in bolle, so a number search narrows any later product
 * search.
 */
package net.valvoza.enterprise.ui.clienti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.ui.ordine.DettaglioDocumento;
import net.valvoza.osvigorplant.R;

public class ListaDocumenti extends MenuActivity {

    ListView lv;
    TextView categoria;
    ArrayList<ProdottiOrdiniConfermati> prodotti;
    /**
     * Current document list: riempi fills it with every document of the client, number searches
     * replace it, and product searches only read its doc values.
     */
    ArrayList<ProdottiOrdiniConfermati> bolle;
    /**
     * Result of the last product search; it is only shown in the list and never fed back into
     * bolle.
     */
    ArrayList<ProdottiOrdiniConfermati> bolle_search;
    ArrayList<Clienti> cliente;
    DocumentiDiConsegnaAdapter adapterDocumenti;
    ListaClienti.ClientiAdapter adapterClienti;
    RadioGroup gruppoButton;
    RadioButton numeroDocumento;
    RadioButton articolo;
    EditText sv;
    ImageView ics;
    LinearLayout linearLayoutColore;

    /**
     * Recomputed on every keystroke from the radio button, so switching mode takes effect on the
     * next change of the text.
     */
    String campoFiltro = "";

    /**
     * Parse and display pair: dates stored as yyyy-MM-dd are shown as dd/MM/yy by the adapter.
     */
    SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formatData2 = new SimpleDateFormat("dd/MM/yy");
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // toRemove is inherited; invalidateOptionsMenu asks Android to rebuild the options menu
        // after every resume, with this value already set.
        toRemove=1;
        invalidateOptionsMenu();
    }

    public void init()
    {
        setContentView(R.layout.lista_documenti_consegna);

        lv=(ListView)findViewById(R.id.listViewListaDocumenti);
        categoria=(TextView)findViewById(R.id.textViewClientName);
        sv=(EditText)findViewById(R.id.searchView);
        ics=(ImageView) findViewById(R.id.imageView2);
        // The layout is shared with the product lists, which keep the search mode hidden.
        gruppoButton=(RadioGroup) findViewById(R.id.gruppoButton);
        gruppoButton.setVisibility(View.VISIBLE);
        numeroDocumento=(RadioButton) findViewById(R.id.numeroDocumento);
        linearLayoutColore = (LinearLayout) findViewById(R.id.insoluto);

        // Needs lv and categoria bound above, because it fills them straight away.
        riempi();

        ics.setVisibility(View.GONE);

        // Returning false lets the touch still reach the EditText, so it takes focus and shows the
        // keyboard as usual.
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });

        sv.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence c, int start, int before, int count) {

                // The clear icon is shown only while the box holds text.
                if(!sv.getText().toString().equals("")) {

                    ics.setVisibility(View.VISIBLE);
                }

                else
                {
                    ics.setVisibility(View.GONE);
                }

                // Filtering by document number applies only when numeroDocumento is checked.
                // Otherwise the text is matched against products.
                if(numeroDocumento!=null && numeroDocumento.isChecked())
                {
                    campoFiltro = "numero";
                }
                else
                {
                    campoFiltro = "articolo";
                }

                // quotes doubled so the search text stays inside the SQL literal
                String ricerca = c.toString().replace("'", "''");

                if(campoFiltro.equals("numero"))
                {
                    // Only documents of this client whose doc value contains the text, up to
                    // 10000; with an empty text the LIKE '%%' pattern matches every document.
                    bolle = new ProdottiOrdiniConfermati().getBolleWithLimit(10000,getIntent().getExtras().getInt("cid")," AND "+ProdottiOrdiniConfermati.TABLE_DOC+" LIKE '%"+ricerca+"%' ");
                    adapterDocumenti = new DocumentiDiConsegnaAdapter(ListaDocumenti.this, R.layout.riga_documento, bolle);
                    lv.setAdapter(adapterDocumenti);
                }
                else
                {
                    StringBuilder builder = new StringBuilder();
                    // Builds the quoted, comma-separated list of doc values for the IN clause. The
                    // contains check applies only to the first entry, while the builder is still
                    // empty; later entries are appended without it, so repeated doc values stay in
                    // the list.
                    for(ProdottiOrdiniConfermati o: bolle)
                    {
                        if (builder.length() > 0) {
                            builder.append(", '");
                            builder.append(o.doc);
                            builder.append("'");
                        } else {
                            if(!builder.toString().contains(o.prodottiCid.toString())) {
                                builder.append("'");
                                builder.append(o.doc);
                                builder.append("'");
                            }
                        }
                    }
                    // Keeps documents whose product code or name contains the text and whose doc
                    // value is among those now in bolle. For example, after a number search for 12
                    // has left only matching documents in bolle, a product search looks only
                    // inside those.
                    bolle_search = new ProdottiOrdiniConfermati().getBolleWithLimit(10000,getIntent().getExtras().getInt("cid")," AND " + ProdottiOrdiniConfermati.TABLE_PRODOTTI_CID + " IN (SELECT " + Prodotti.TABLE_CID + " FROM " + Prodotti.TABLE_NAME + " WHERE (" + Prodotti.TABLE_CODICE + " LIKE '%" + ricerca + "%' OR " + Prodotti.TABLE_NOME + " LIKE '%" + ricerca + "%' ) ) AND "+ProdottiOrdiniConfermati.TABLE_DOC+" IN ("+builder+")");
                    adapterDocumenti = new DocumentiDiConsegnaAdapter(ListaDocumenti.this, R.layout.riga_documento, bolle_search);
                    lv.setAdapter(adapterDocumenti);
                }
            }
        });

        ics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which hides the icon and reloads the list
                // for an empty search.
                sv.setText("");
            }
        });
    }
    public void riempi()
    {

        // The client is read by cid and its first row gives the header name, so the extra must
        // match an existing client.
        cliente=Controller.getArrayWhereOrder_Clienti(Clienti.TABLE_CID+" = "+getIntent().getExtras().getInt("cid"), null, Clienti.TABLE_NAME);
        categoria.setText(cliente.get(0).nome);


        // The full list with no extra condition, which later product searches narrow.
        bolle=new ProdottiOrdiniConfermati().getBolleWithLimit(10000,getIntent().getExtras().getInt("cid"),null);
        adapterDocumenti=new DocumentiDiConsegnaAdapter(this, R.layout.riga_documento, bolle);
        lv.setAdapter(adapterDocumenti);

        LinearLayout linearLayoutColore = (LinearLayout) findViewById(R.id.insoluto);
        // The "insoluto" extra is compared directly, so the caller must always pass it; the value
        // "INSOLUTO" turns the header and the client name red.
        final String insoluto=getIntent().getStringExtra("insoluto");
        if(insoluto.equals("INSOLUTO"))
        {
            linearLayoutColore.setBackgroundColor(getResources().getColor(R.color.col_rosso_bozze));
            categoria.setTextColor(getResources().getColor(R.color.col_rosso_bozze));
        }


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                Intent intent = new Intent(ListaDocumenti.this, DettaglioDocumento.class);
                // Reads from adapterDocumenti, which the search replaces, so the position maps to
                // the filtered list that is on screen.
                intent.putExtra("doc", adapterDocumenti.getItem(position).doc);
                intent.putExtra("cidCliente", getIntent().getExtras().getInt("cid"));
                intent.putExtra("insoluto",insoluto);
                startActivity(intent);
            }
        });
    }

    /**
     * Draws each document as its number and its reformatted date.
     */
    public class DocumentiDiConsegnaAdapter extends ArrayAdapter<ProdottiOrdiniConfermati> {

        ArrayList<ProdottiOrdiniConfermati> array;

        public DocumentiDiConsegnaAdapter(Context context, int textViewResourceId, ArrayList<ProdottiOrdiniConfermati> items)
        {
            super(context, textViewResourceId, items);
            array=items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;

            final ProdottiOrdiniConfermati rowItem = array.get(position);

            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, and convertView is not reused.
            v = vi.inflate(R.layout.riga_documento, null);

            TextView textViewNumero = (TextView) v.findViewById(R.id.textViewNumero);
            TextView textViewData = (TextView) v.findViewById(R.id.textViewData);

            try
            {
                textViewNumero.setText("N. " + rowItem.doc);
                // The stored date is parsed as yyyy-MM-dd and written back as dd/MM/yy.
                textViewData.setText(formatData2.format(formatData.parse(rowItem.dataDoc)));
            } catch (ParseException e)
            {
                // On a bad date, the number is already set and the date view keeps its layout
                // text.
                e.printStackTrace();
            }
            return v;
        }
    }
}
