/*
 * Shows one product at a time from the products matching the "query" extra, sorted by code,
 * starting at the "position" extra. The forward and back buttons step the shared cursor and redraw
 * from it. When the activity is launched with an "ordine" extra, an add button returns the current
 * product's CID with result code 1. The cursor lives as long as the activity and is closed in
 * onDestroy.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.ui.ordine.PreviewPopup;
import net.valvoza.osvigorplant.R;

public class ProdottoActivity extends MenuActivity {
    /**
     * Only the presence of the "ordine" extra matters; its value is never read.
     */
    Boolean ordine = false;
    String cid_prodotti = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prodotto);
        Intent i = getIntent();
        ordine = i.hasExtra("ordine");
        // The order matters: caricaDati needs both the views found by init and the cursor opened
        // by carica.
        init();
        carica();
        caricaDati();
    }

    @Override
    protected void onResume() {
        super.onResume();
        toRemove = 4;
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        if (cursore != null) {
            cursore.close();
        }
        super.onDestroy();
    }

    String query;
    TextView nome;
    TextView codice;
    TextView descrizione;
    TextView descrizione_tecnica;
    TextView descrizione_estesa;
    ImageView immagine;
    ImageButton avanti;
    ImageButton indietro;
    Button aggiungi;
    Cursor cursore;

    public void init() {
        nome = (TextView) findViewById(R.id.TextViewNome);
        codice = (TextView) findViewById(R.id.TextViewCodice);
        descrizione = (TextView) findViewById(R.id.TextViewDescrizione);
        descrizione_estesa = (TextView) findViewById(R.id.TextViewDescrizioneEstesa);
        descrizione_tecnica = (TextView) findViewById(R.id.TextViewDescrizioneTecnica);
        immagine = (ImageView) findViewById(R.id.imageViewProdotto);
        avanti = (ImageButton) findViewById(R.id.buttonAvanti);
        indietro = (ImageButton) findViewById(R.id.buttonIndietro);
        aggiungi = (Button) findViewById(R.id.btnAggiungi);
        avanti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avanti();
            }
        });
        indietro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indietro();
            }
        });
        immagine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previews the image column of the row currently shown.
                new PreviewPopup(ProdottoActivity.this, cursore.getString(cursore.getColumnIndex(Prodotti.TABLE_IMMAGINE)));
            }
        });
        if (ordine) {
            aggiungi.setVisibility(View.VISIBLE);
        } else {
            aggiungi.setVisibility(View.GONE);
        }
        aggiungi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                Bundle bundle = new Bundle();
                // The CID travels as a string under "cid_prodotti", and the caller receives result
                // code 1.
                bundle.putString("cid_prodotti", cursore.getInt(cursore.getColumnIndex(Prodotti.TABLE_CID)) + "");
                result.putExtras(bundle);
                setResult(1, result);
                finish();
            }
        });
    }

    public void carica() {
        Intent i = getIntent();
        query = i.getStringExtra("query");
        cursore = Controller.getCursorWhereOrder(query, Prodotti.TABLE_CODICE + " ASC", Prodotti.TABLE_NAME);

        // Defaults to the first product when no position is given.
        int position = i.getIntExtra("position", 0);
        // finish does not stop onCreate, so caricaDati still runs, but its own null and empty
        // check makes it do nothing.
        if ((cursore == null) || (cursore.getCount() == 0)) {
            finish();
        } else {
            cursore.moveToFirst();
            cursore.moveToPosition(position);
        }
    }

    public void caricaDati() {
        if ((cursore != null) && (cursore.getCount() != 0)) {
            // Enables only the moves that stay in range. With three rows, row 0 enables only
            // forward, row 2 enables only back, row 1 enables both, and a single row disables
            // both.
            if (cursore.isFirst() && cursore.isLast()) {
                avanti.setEnabled(false);
                indietro.setEnabled(false);
            } else if (cursore.isFirst()) {
                avanti.setEnabled(true);
                indietro.setEnabled(false);
            } else if (cursore.isLast()) {
                avanti.setEnabled(false);
                indietro.setEnabled(true);
            } else {
                avanti.setEnabled(true);
                indietro.setEnabled(true);
            }
            nome.setText(cursore.getString(cursore.getColumnIndex(Prodotti.TABLE_NOME)) + "");
            codice.setText(cursore.getString(cursore.getColumnIndex(Prodotti.TABLE_CODICE)) + "");
            descrizione.setText(cursore.getString(cursore.getColumnIndex(Prodotti.TABLE_NOME)) + "");
            descrizione_estesa.setText(cursore.getString(cursore.getColumnIndex(Prodotti.TABLE_DESCRIZIONE_ESTESA)) + "");
            descrizione_tecnica.setText(cursore.getString(cursore.getColumnIndex(Prodotti.TABLE_DESCRIZIONE_TECNICA)) + "");
            Controller.caricaImmagineProdotto(this, immagine, cursore, false);
        }
    }

    public void avanti() {
        // Buttons are disabled at the ends, so moving and then redrawing keeps the cursor on a
        // real row.
        cursore.moveToNext();
        caricaDati();
    }

    public void indietro() {
        cursore.moveToPrevious();
        caricaDati();
    }
}
