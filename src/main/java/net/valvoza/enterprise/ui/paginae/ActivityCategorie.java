/*
 * Shows a grid that mixes the visible categories with the visible publications that have no
 * category. The list is padded with null cells so the grid always fills at least 3x3 in portrait
 * or 4x2 in landscape. Tapping a category opens ActivityPubblicazioni. Tapping a publication
 * either opens ActivityDocumento or, when Controller reports it as new, starts a TaskDownload that
 * calls back through caricaRicaricaDati. Results that child screens return under request code 2
 * with a product count and id array are passed back to this screen's caller, and then it finishes.
 */
package net.valvoza.enterprise.ui.paginae;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.CosmoElement;
import net.valvoza.enterprise.model.paginae.PagCategorie;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.osvigorplant.R;

public class ActivityCategorie extends MenuActivity implements GridView.OnItemClickListener,TaskDownload.caricaDati {

    private static final String TAG = "ActivityCategorie";
    private GridView grid;
    private ArrayList<CosmoElement> categorie_pubblicazioni;
    /**
     * Read from the "main" extra, default false.
     */
    boolean main;
    /**
     * Set only when the starting intent carries an "ordine" extra. The mere presence of that extra
     * also hides the action bar, whatever its value.
     */
    Boolean ordine = false;
    /**
     * Returned to the caller under "cid_prodotti" when the user presses back.
     */
    String cid_prodotti = null;

    public static void start(Activity startActivity) {
        Intent startNewActivityOpen = new Intent(startActivity, ActivityCategorie.class);

        startActivity.startActivity(startNewActivityOpen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the categories page is not active, this screen goes straight to
        // ActivityPubblicazioni with no category id. onActivityResult then closes this screen once
        // that child returns without data.
        if(!Controller.activePaginaeCategorie()){
            vaiA(null,null,0);
        }
        setContentView(R.layout.layout_griglia);

        grid = (GridView) findViewById(R.id.griglia);

        Intent i = getIntent();

        main = i.getBooleanExtra("main", false);
        if(i.hasExtra("ordine"))
        {
            ordine = getIntent().getExtras().getBoolean("ordine");
            hideActionBar();
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        Intent in = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("cid_prodotti", cid_prodotti);
        in.putExtras(bundle);
        setResult(2, in);
        finish();
    }

    @Override
    protected void onResume(){
        super.onResume();

        toRemove = 9;
        loadData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reloads so the column and row counts follow the new orientation.
        super.onConfigurationChanged(newConfig);
        loadData();
    }

    /**
     * Refetches both lists from Controller on every call, so onResume always shows current
     * visibility. Categories come first, then publications whose category id is 0.
     */
    private void loadData() {
        categorie_pubblicazioni = new ArrayList<>();
        categorie_pubblicazioni.addAll(Controller.getAllPagCategorieVisibili());
        categorie_pubblicazioni.addAll(Controller.getAllPagPubblicazioniVisibili(PagPubblicazioni.TABLE_ID_CATEGORIE +" = 0"));
        int col = 3;
        int rows = 3;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            col = 4;
            rows = 2;
        }
        grid.setNumColumns(col);
        // Rounds the item count up to whole rows. For example, 10 items with 3 columns gives 3
        // full rows plus a partial one, so new_rows is 4 and rows becomes 4. Two null cells then
        // pad the grid to 12.
        boolean resto = categorie_pubblicazioni.size()% col >0;
        int new_rows = categorie_pubblicazioni.size()/ col +  ( resto ? 1 : 0 );
        // rows only grows, never shrinks below the 3 or 2 minimum. With 5 items in portrait,
        // new_rows is 2, rows stays 3, and 4 nulls are added.
        if(rows <= new_rows)
            rows = new_rows;

        // fill the remaining grid cells with empty entries
        if(categorie_pubblicazioni.size()<rows*col) {
            int missing = (rows*col)-categorie_pubblicazioni.size();
            for(int i=1;i<=missing;i++)
            {
                categorie_pubblicazioni.add(null);
            }
        }

        caricaAdapter();
        grid.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the product count and ids only when a non-null id array and a positive count
        // came back. A result with data but a zero count leaves this screen open.
        if (data != null && requestCode == 2) {
            int countProdotti = data.getIntExtra("countProdottoOrdinePagine", 0);
            // Placeholder used only if the "idProdottoOrdinePagine" extra is absent.
            long[] idProdotti = new long[countProdotti];

            if (data != null && data.hasExtra("idProdottoOrdinePagine")) {
                idProdotti = data.getLongArrayExtra("idProdottoOrdinePagine");
            }
            if (idProdotti != null && countProdotti > 0) {

                Intent in = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("countProdottoOrdinePagine", countProdotti);
                bundle.putLongArray("idProdottoOrdinePagine", idProdotti);
                in.putExtras(bundle);
                setResult(2, in);

                finish();

            }
        } else {
            if (!Controller.activePaginaeCategorie()) {
                finish();
            }
        }

    }


    private void caricaAdapter()
    {
         CategorieAdapter adapter = new CategorieAdapter(this, categorie_pubblicazioni);
        grid.setAdapter(adapter);
    }


    /**
     * Anything that is not null and whose class is not exactly PagCategorie is cast to
     * PagPubblicazioni. id is the grid item id, used as the download key.
     */
    public void vaiA(CosmoElement cosmo, View v,long id)
    {
        if(cosmo!=null && !cosmo.getClass().equals(PagCategorie.class))
        {
            PagPubblicazioni single_pub = (PagPubblicazioni) cosmo;

            if(!Controller.isPagPubblicazioneNew( (PagPubblicazioni) cosmo)) {
                Intent inte = new Intent(this, ActivityDocumento.class);
                inte.putExtra("cidPubblicazione", ((PagPubblicazioni) cosmo).id_remoto);
                startActivityForResult(inte, 2);
            }
            else
            {

                // Controller.inDownload stops a second TaskDownload for the same grid item while
                // its id is in the set. The cell's progress bar is shown before the task starts.
                if(!Controller.inDownload.contains(id)){
                    v.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    Controller.inDownload.add(id);
                    TaskDownload downloadTask = new TaskDownload(single_pub,this,id);

                    // This activity is the task's caricaDati delegate, so the task can reach
                    // caricaRicaricaDati.
                    downloadTask.delegate = this;
                    downloadTask.execute();
                }
            }
        }
        else
        {
            Intent i  = new Intent(this,ActivityPubblicazioni.class);
            // A null cosmo opens ActivityPubblicazioni without the "cidPubblicazione" extra.
            if(cosmo!=null)
                i.putExtra("cidPubblicazione", cosmo.id_remoto);
            startActivityForResult(i, 2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null padding cells are ignored, so empty grid slots do nothing when tapped.
        if(categorie_pubblicazioni.size()>= position && categorie_pubblicazioni.get(position) != null) {
            vaiA( categorie_pubblicazioni.get(position), view, id);
        }
    }

    @Override
    public void caricaRicaricaDati() {
        caricaAdapter();
    }
}
