/*
 * Lists catalogue products from the products table in a ListView, sorted by code and filtered by
 * an optional category from the launching Intent and by the text typed in the search box. Each
 * keystroke rebuilds the WHERE clause in riempi, opens a new cursor through Controller, swaps in a
 * fresh ProdottiAdapter and closes the previous cursor. Tapping a row opens ProdottoActivity with
 * the current WHERE clause, the row position and the product cid. When the Intent carries an
 * "ordine" extra, that activity is started for a result, and a result with request code 1 is
 * passed back to this screen's caller as a cid_prodotti string before finishing.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.osvigorplant.R;

public class ListaArticoliCatalogo extends MenuActivity {
    Cursor cursor;
    ListView lv;
    EditText sv;
    ImageView ics;
    ProdottiAdapter adapter;
    int id_categoria = 0;
    /**
     * Last WHERE clause built by riempi; it is handed to ProdottoActivity together with the tapped
     * position.
     */
    String query = null;
    /**
     * True when the launching Intent has an "ordine" extra. It is set after init, so it only
     * matters once a row is tapped.
     */
    Boolean ordine = false;
    String cid_prodotti = null;

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onCreate(Bundle b) {
        super.onCreate(b);

        // Set again in onResume before invalidateOptionsMenu, so the menu is recreated with this
        // value.
        toRemove = 4;

        init();

        ordine = getIntent().hasExtra("ordine");
    }

    protected void onResume() {
        super.onResume();
        toRemove = 4;
        // Recreates the options menu after toRemove has been reset above.
        invalidateOptionsMenu();

        // notifyDataSetChanged redraws the visible rows from the current cursor without running
        // the query again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the code used when a product is opened in order mode, is forwarded.
        // The child's result code is ignored and 1 is returned, with an empty string when no
        // cid_prodotti came back, including when the Intent is null.
        if (requestCode == 1) {
            String cid = "";

            if (data != null && data.hasExtra("cid_prodotti")) {
                cid = data.getStringExtra("cid_prodotti");
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("cid_prodotti", cid);

            intent.putExtras(bundle);

            setResult(1, intent);
            // Finishing here closes the catalogue too, so the selection goes straight back to this
            // screen's caller.
            finish();
        }
    }

    public void init() {
        setContentView(R.layout.lista_documenti);

        lv = (ListView) findViewById(R.id.listViewListaDocumenti);
        sv = (EditText) findViewById(R.id.searchView);
        ics = (ImageView) findViewById(R.id.imageView2);

        // First fill uses no text filter, so only the category condition applies.
        riempi(null);

        // The clear icon stays hidden until text is typed.
        ics.setVisibility(View.GONE);

        // Focus is enabled on the first touch; returning false lets the EditText still handle the
        // touch itself, for example to place the cursor.
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);

                return false;
            }
        });

        sv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every change, including setText("") from the clear icon. Clearing calls
                // riempi with an empty string, which still adds a LIKE '%%' condition rather than
                // none.
                if (sv.getText().toString().equals("")) {
                    ics.setVisibility(View.GONE);
                } else {
                    ics.setVisibility(View.VISIBLE);
                }

                riempi(charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sv.setText("");
            }
        });
    }

    public void riempi(String value) {
        String filter = "";


        // Example: typing d'ar produces LIKE '%d''ar%' against both the code and the name columns.
        if (value != null) {
            // escape quotes so the search text stays inside the SQL literal
            String safeValue = value.replace("'", "''");
            filter = " AND (" + Prodotti.TABLE_CODICE + " LIKE '%" + safeValue + "%' OR " + Prodotti.TABLE_NOME + " LIKE '%" + safeValue + "%')";
        }

        // 1=1 keeps the clause valid when there is no category, so the text filter can always be
        // appended with AND.
        query = "1=1";

        if (getIntent().hasExtra("id_categoria")) {
            // With id_categoria 7 and text ab the clause becomes TABLE_CID_CATEGORIE =7 AND
            // (TABLE_CODICE LIKE '%ab%' OR TABLE_NOME LIKE '%ab%').
            query = Prodotti.TABLE_CID_CATEGORIE + " =" + getIntent().getIntExtra("id_categoria", 0);
        }

        query = query + filter;

        // The old cursor is closed only after the list has switched to the new adapter, so the
        // ListView never reads a closed cursor.
        Cursor oldCursor = cursor;
        cursor = Controller.getCursorWhereOrder(query, Prodotti.TABLE_CODICE + " ASC", Prodotti.TABLE_NAME);
        adapter = new ProdottiAdapter(this, cursor);

        lv.setAdapter(adapter);

        if (oldCursor != null && oldCursor != cursor) {
            oldCursor.close();
        }

        lv.setOnItemClickListener(prodottoItemClickListener);
    }

    /**
     * Binds product rows straight from the cursor. The cursor must contain the image, name and
     * code columns, because getColumnIndex returns -1 for a missing column and getString then
     * fails.
     */
    public class ProdottiAdapter extends CursorAdapter {
        public ProdottiAdapter(Context context, Cursor cursor) {
            super(context, cursor);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView textViewRigaArticoloCodice = (TextView) view.findViewById(R.id.textViewRigaArticoloCodice);
            TextView textViewRigaArticoloDescrizione = (TextView) view.findViewById(R.id.textViewRigaArticoloDescrizione);
            ImageView imageViewRigaArticolo = (ImageView) view.findViewById(R.id.imageViewRigaArticolo);

            if (cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_IMMAGINE)) != null && !cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_IMMAGINE)).equals("")) {
                imageViewRigaArticolo.setVisibility(View.VISIBLE);

                try {
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(R.drawable.no_immagine) // resource or drawable
                            .showImageOnFail(R.drawable.no_immagine) // resource or drawable
                            .cacheInMemory(true)
                            .cacheOnDisc(true)
                            .build();

                    ImageLoader.getInstance().displayImage("file://" + Controller.folderImage + "/" + cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_IMMAGINE)), imageViewRigaArticolo, options);
                } catch (Exception e) {
                    Log.v("", e.toString());
                }
            } else {
                imageViewRigaArticolo.setVisibility(View.GONE);
            }

            // The first line shows the name and the code separated by a space: name Rosa and code
            // R01 give "Rosa R01", and an empty name gives just the code. The second line repeats
            // the name.
            String codiceNome = cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_NOME));

            if (!codiceNome.equals("")) {
                codiceNome = codiceNome + " ";
            }

            codiceNome = codiceNome + cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_CODICE));

            textViewRigaArticoloCodice.setText(codiceNome);

            textViewRigaArticoloDescrizione.setText(cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_NOME)));
        }

        @Override
        public View newView(Context ctx, Cursor cur, ViewGroup parent) {
            // The row is inflated with a null parent, so layout params set on the row's root in
            // XML are not applied.
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vi = li.inflate(R.layout.riga_catalogo_articoli, null);
            return vi;
        }

    }

    AdapterView.OnItemClickListener prodottoItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter item is the cursor moved to the tapped position, so the cid below is
            // read from that row.
            Cursor c = (Cursor) lv.getItemAtPosition(position);

            Intent intent = new Intent(ListaArticoliCatalogo.this, ProdottoActivity.class);
            intent.putExtra("query", query);
            intent.putExtra("position", position);
            intent.putExtra("cid", c.getInt(c.getColumnIndex(Prodotti.TABLE_CID)));

            // In order mode an "ordine" extra set to true is added, and the result returns to
            // onActivityResult with request code 1.
            if (!ordine) {
                startActivity(intent);
            } else {
                intent.putExtra("ordine", true);
                startActivityForResult(intent, 1);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Returns result code 1 with the cid_prodotti field placed in the extras.
        super.onBackPressed();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putString("cid_prodotti", cid_prodotti);

        intent.putExtras(bundle);

        setResult(1, intent);
        finish();
    }

}
