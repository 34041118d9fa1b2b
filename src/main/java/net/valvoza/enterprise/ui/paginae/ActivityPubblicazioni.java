/*
 * Shows the visible publications as a grid, optionally limited to one category, and sends taps
 * either to a document screen or to a background download. loadData fetches the list, sizes the
 * grid for the current orientation, pads it with null cells and installs a new adapter. It runs on
 * every resume and on every configuration change. Publications that Controller reports as new are
 * downloaded through TaskDownload, whose callback rebuilds the adapter. Product selections that
 * come back from the document screen are passed on to this activity's caller, and then the
 * activity closes.
 */
package net.valvoza.enterprise.ui.paginae;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.osvigorplant.R;

public class ActivityPubblicazioni extends MenuActivity implements AdapterView.OnItemClickListener, TaskDownload.caricaDati {

    private static final String TAG = "ActivityPubblicazioni";
    private GridView grid;
    private ArrayList<PagPubblicazioni> pubblicazioni;
    boolean main;

    /**
     * Read from the "ordine" extra. When that extra is present, onCreate also hides the action
     * bar.
     */
    Boolean ordine=false;
    /**
     * Sent back to the caller under "cid_prodotti" when the user presses back.
     */
    String cid_prodotti=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_griglia);
        grid = (GridView) findViewById(R.id.griglia);

        Intent intent = getIntent();
        main = intent.getBooleanExtra("main", false);
        if (intent.hasExtra("ordine")) {
            ordine=getIntent().getExtras().getBoolean("ordine");
            hideActionBar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        toRemove = 9;
        // Reloading here rebuilds the grid every time the activity returns to the foreground, for
        // example after ActivityDocumento closes.
        loadData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reloading recomputes the column count and the padding for the new orientation.
        loadData();
    }

    private void loadData() {
        // A value of -1 means there is no category filter, so every visible publication is listed.
        int cidPubblicazione = getIntent().getIntExtra("cidPubblicazione", -1);
        if (cidPubblicazione == -1) {
            pubblicazioni = Controller.getAllPagPubblicazioniVisibili();
        } else {
            pubblicazioni = Controller.getAllPagPubblicazioniVisibili(PagPubblicazioni.TABLE_ID_CATEGORIE + " = " + cidPubblicazione);
        }

        int orientamentoConf = getResources().getConfiguration().orientation;
        int col, righe;

        // The grid has at least 3x3 cells in portrait and 4x2 cells in landscape.
        if (orientamentoConf == Configuration.ORIENTATION_PORTRAIT) {
            col = 3;
            righe = 3;
        } else {
            col = 4;
            righe = 2;
        }
        grid.setNumColumns(col);
        int rimasti = pubblicazioni.size() % col;
        int riga;
        // Rows needed is a ceiling division: 10 items in 3 columns give 10/3 = 3, plus 1 for the
        // remainder, so 4 rows.
        riga = pubblicazioni.size() / col + ((rimasti > 0) ? 1 : 0);
        if (righe < riga) {
            righe = riga;
        }

        /*SE NECESSARIO AGGIUNGO DEI VALORI NULLI ALLA LISTA AL FINE DI AGGIUNGERE UNA RIGA IN PIU' ALLA GRIGLIA*/
        if (!(pubblicazioni.size() >= righe * col)) {
            // Nulls fill the grid up to righe * col cells. For example, 7 items in portrait need 3
            // rows, so 9 - 7 = 2 nulls are added; 5 items in landscape give 8 - 5 = 3. onItemClick
            // ignores these cells.
            int volte = righe * col - pubblicazioni.size();
            for (int i = 1; i <= volte; i++) {
                pubblicazioni.add(null);
            }
        }

        caricaAdapter();
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onBackPressed()
    {
        // Result code 1 carries cid_prodotti back to the caller.
        super.onBackPressed();
        Intent position=new Intent();
        Bundle bundle=new Bundle();
        bundle.putString("cid_prodotti",cid_prodotti);
        position.putExtras(bundle);
        setResult(1,position);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        long[] idProdottoOrdinePagine;
        int countProdottoOrdinePagine = 0;

        // Request code 2 is the code onItemClick uses to open ActivityDocumento.
        if (data != null && requestCode == 2) {

            countProdottoOrdinePagine = data.getIntExtra("countProdottoOrdinePagine", 0);
            // This empty array is replaced when the extra is present. A count of 0 or a missing
            // array stops the result from being forwarded.
            idProdottoOrdinePagine = new long[countProdottoOrdinePagine];

            if (data != null && data.hasExtra("idProdottoOrdinePagine")) {
                idProdottoOrdinePagine = data.getLongArrayExtra("idProdottoOrdinePagine");
            }


            if (idProdottoOrdinePagine != null && countProdottoOrdinePagine > 0) {

                // Forwards the count and ids unchanged to this activity's caller with result code
                // 2, then closes so that the caller receives them straight away.
                Intent position=new Intent();
                Bundle bundle=new Bundle();
                bundle.putInt("countProdottoOrdinePagine",countProdottoOrdinePagine);
                bundle.putLongArray("idProdottoOrdinePagine",idProdottoOrdinePagine);
                position.putExtras(bundle);
                setResult(2,position);

                finish();
            }
        }
    }

    private void caricaAdapter() {
        PubblicazioniAdapter adapter = new PubblicazioniAdapter(this, pubblicazioni);
        grid.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d(TAG, "click");
        // Padding cells are null, so taps on them do nothing.
        if (pubblicazioni.size() < i || pubblicazioni.get(i) == null)
            return;
        // Publications that are already available open in ActivityDocumento. Ones that Controller
        // marks as new are downloaded first.
        if (!Controller.isPagPubblicazioneNew(pubblicazioni.get(i))) {
            Intent intent = new Intent(this, ActivityDocumento.class);
            intent.putExtra("cidPubblicazione", pubblicazioni.get(i).id_remoto);
            startActivityForResult(intent, 2);

        } else {
            // Controller.inDownload holds the row ids of downloads in progress, so a second tap on
            // the same cell does not start a second task.
            if (!Controller.inDownload.contains(l)) {
                view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                Controller.inDownload.add(l);
                TaskDownload task = new TaskDownload(pubblicazioni.get(i), this, l);
                // Setting the delegate lets the task call caricaRicaricaDati on this activity when
                // it is done.
                task.delegate = this;
                task.execute();
            }

        }
    }

    @Override
    public void caricaRicaricaDati() {
        caricaAdapter();
    }
}
