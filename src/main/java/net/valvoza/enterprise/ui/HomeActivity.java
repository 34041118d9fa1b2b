/*
 * Builds the home screen as a grid of menu tiles, each opening another screen, with the gaps
 * between tiles computed from the grid's measured size. onCreate binds the layout and runs init,
 * which loads config, retries for a device id, sets the background and fills the shared data list
 * of tiles. It then deletes empty orders, starts an outbound sync and opens the subscription
 * screen if the user check fails. The adapter and the spacing methods both read data. The spacing
 * runs in a posted runnable so the grid already has a size.
 */
package net.valvoza.enterprise.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valvoza.enterprise.businesslogic.Check;
import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.SyncOut;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.ui.catalogo.categorie_navigazione.CatalogoCategorieActivity;
import net.valvoza.enterprise.ui.clienti.ListaClienti;
import net.valvoza.enterprise.ui.documenti.ListaCartelle;
import net.valvoza.enterprise.ui.giro_visite.GiroVisiteActivivty;
import net.valvoza.enterprise.ui.ordine.ListaHomeOrdiniActivity;
import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.enterprise.ui.paginae.ActivityCategorie;
import net.valvoza.enterprise.ui.statistiche.ListaReport;
import net.valvoza.enterprise.utils.OpenUDID_manager;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.HomeBinding;

public class HomeActivity extends FragmentActivity {
    /**
     * Tiles per row: 3 in portrait and 4 in landscape. calcolaVerticalPadding also uses them as
     * divisors, with the two values swapped.
     */
    static int elementi_verticale = 3;
    static int elementi_orizzontale = 4;
    List<Map<String, Object>> data;
    ImageLoader imageLoader;
    /**
     * Cell size in pixels, read from dimension resources inside the posted runnable, so it stays
     * zero until the grid has been laid out.
     */
    float cell_width_portrait = 0;
    float cell_height_portrait = 0;
    /**
     * Zero-based index of the last tile row, set by loadUltimaSection and read by
     * calcolaVerticalPadding.
     */
    int ultimaSection = 0;
    HomeBinding mBinding;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads mBinding, so the binding must exist before init is called.
        mBinding = DataBindingUtil.setContentView(this, R.layout.home);
        init();
        new Ordini().deleteEmpty();
        imageLoader = ImageLoader.getInstance();
        new SyncOut(this).doSync();
        // If the user check fails, the subscription screen opens on top of home and gets the
        // accountCancellato flag when the launching intent carries it.
        if (!Controller.checkUser()) {
            Intent i = new Intent(HomeActivity.this, SottoscrizioneActivity.class);
            if (getIntent().hasExtra("accountCancellato"))
                i.putExtra("accountCancellato", getIntent().getExtras().getBoolean("accountCancellato"));
            startActivity(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        // A new Check is built on every resume, so whatever its constructor does runs each time
        // home returns to the foreground.
        new Check(HomeActivity.this);
    }

    /**
     * Left empty so the back button does not close the home screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Spreads the width left after the columns over the gaps between them, e.g. width 900, cell
     * 200, portrait: (900 - 3*200) / 2 = 150. Landscape also uses the portrait cell width.
     */
    public float calcolaHorizontalPadding() {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            return (mBinding.gridView.getWidth() - (elementi_verticale * cell_width_portrait))
                    / (elementi_verticale - 1);
        else
            return (mBinding.gridView.getWidth() - (elementi_orizzontale * cell_width_portrait))
                    / (elementi_orizzontale - 1);

    }

    /**
     * Takes the height left after ultimaSection + 1 rows, divides it by 4 in portrait or 3 in
     * landscape, then halves it. For example, height 1200 with 3 rows of 250 in portrait gives
     * (1200 - 750) / 4 / 2 = 56.25, which the caller truncates to 56.
     */
    public float calcolaVerticalPadding() {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            return (mBinding.gridView.getHeight() - ((ultimaSection + 1) * cell_height_portrait))
                    / elementi_orizzontale / 2;
        else
            return (mBinding.gridView.getHeight() - ((ultimaSection + 1) * cell_height_portrait))
                    / elementi_verticale / 2;

    }

    /**
     * Computes the ceiling of tiles / columns, minus one. With 8 tiles and 3 columns, 8 % 3 = 2,
     * so the result is 8 / 3 = 2, meaning three rows. With 6 tiles it is 6 / 3 - 1 = 1. An empty
     * list gives -1, which counts as zero rows in the vertical padding.
     */
    public void loadUltimaSection() {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (data.size() % elementi_verticale > 0)
                ultimaSection = data.size() / elementi_verticale;
            else
                ultimaSection = (data.size() / elementi_verticale) - 1;
        } else {
            if (data.size() % elementi_orizzontale > 0)
                ultimaSection = data.size() / elementi_orizzontale;
            else
                ultimaSection = (data.size() / elementi_orizzontale) - 1;
        }
    }

    /**
     * Chooses the portrait or landscape background image, then colours viewSfondo with the layer
     * colour.
     */
    public void setSfondo() {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            Controller.loadImageDrawable(mBinding.sfondo, R.drawable.bg_p, this);
        else
            Controller.loadImageDrawable(mBinding.sfondo, R.drawable.bg_l, this);
        mBinding.viewSfondo.setBackgroundColor(getResources().getColor(R.color.layer_color));
    }

    /**
     * Opens a new order, marked with the "nuovo" extra and an intent category taken from a string
     * resource.
     */
    public void creaNuovo() {
        Intent i = new Intent(HomeActivity.this, OrdineActivity.class)
                .putExtra("categoria", "nuovo").addCategory(getResources().getString(R.string.category_nuovo));
        startActivity(i);
    }

    /**
     * Adapter over the list built by init. Each map holds "title", "icon" (a drawable resource id)
     * and "intent".
     */
    public class CustomListAdapter extends BaseAdapter {
        private Context mContext;

        private List<Map<String, Object>> data;

        private LayoutInflater mInflater;

        public CustomListAdapter(Context context, List<Map<String, Object>> data) {
            mContext = context;
            this.data = data;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0. The click listener finds the tile by position, not by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Map<String, Object> currData = data.get(position);

            // A recycled view is reused as is; a layout is inflated only when there is none to
            // recycle.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.grid_home, null);
            }

            ImageView img = (ImageView) convertView.findViewById(R.id.imgLogo);
            TextView text = (TextView) convertView.findViewById(R.id.txtLogo);

            // Both branches load the icon from the activity's resources. The "icon" value must be
            // an Integer or the cast throws.
            if (Build.VERSION.SDK_INT < 16)
                img.setImageDrawable(getResources().getDrawable((Integer) currData.get("icon")));
            else
                img.setImageDrawable(HomeActivity.this.getResources().getDrawable((Integer) currData.get("icon")));
            // Concatenating with "" turns any value into text, so a missing title shows as "null".
            text.setText(currData.get("title") + "");

            return convertView;
        }
    }

    /**
     * Shared tile tap handler. While the user check fails, it shows a warning dialog instead of
     * opening the tile's screen.
     */
    AdapterView.OnItemClickListener gestioneItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (Controller.checkUser()) {
                // Starts the Intent stored in the tapped tile's map, so the correct screen opens
                // even after disabled tiles have shifted the positions.
                startActivity((Intent) ((Map<String, Object>) parent.getItemAtPosition(position)).get("intent"));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("Attenzione");
                builder.setMessage("Aggiungere una sottoscrizione per attivare la sezione!");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The OK button only closes the dialog.
                        return;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    };

    public void init() {
        new Config().getConfig(this);

        //Ciclo finchè il device id non viene recuperato
        int conta = 100;
        // Tries up to 100 times while the device id is empty or null, and calls sync only while
        // the manager is not yet initialized. There is no wait between tries, and the loop moves
        // on even if no id was found.
        while ("".equals(OpenUDID_manager.getOpenUDID()) || OpenUDID_manager.getOpenUDID() == null) {
            if (conta <= 0)
                break;
            if (!OpenUDID_manager.isInitialized())
                OpenUDID_manager.sync(getApplicationContext());
            conta--;
        }
        setSfondo();
        mBinding.creaNuovo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creaNuovo();
            }
        });
        // The messages icon is hidden and its tap handler does nothing.
        mBinding.imgMessaggi.setVisibility(View.GONE);
        mBinding.imgMessaggi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The sync icon opens the subscription screen.
        mBinding.imgSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(HomeActivity.this, SottoscrizioneActivity.class);
                startActivity(i);
            }
        });

        String[] labels = getResources().getStringArray(R.array.home_titles);
        data = new ArrayList<Map<String, Object>>();
        Intent intCategorie;
        // Both branches open the same catalogue screen. When category navigation is off,
        // EXTRA_DIRECT_LISTA is set to true.
        if (!Controller.activeCategorieNavigazione()) {
            intCategorie = new Intent(HomeActivity.this, CatalogoCategorieActivity.class);
            intCategorie.putExtra(UtilFunzioni.EXTRA_DIRECT_LISTA, true);
        } else {
            intCategorie = new Intent(HomeActivity.this, CatalogoCategorieActivity.class);
        }
        // Intents and icons line up with home_titles by index: 0 orders, 1 quotes, 2 catalogue, 3
        // customers, 4 reports, 5 documents, 6 visit round, 7 ActivityCategorie. A title array
        // longer than 8 would throw here.
        Intent[] intents = {new Intent(HomeActivity.this, ListaHomeOrdiniActivity.class)
                , new Intent(HomeActivity.this, ListaHomeOrdiniActivity.class).putExtra("preventivi", true), intCategorie
                , new Intent(HomeActivity.this, ListaClienti.class),
                new Intent(HomeActivity.this, ListaReport.class),
                new Intent(HomeActivity.this, ListaCartelle.class).putExtra("cid", Clienti.TABLE_CID),
                new Intent(HomeActivity.this, GiroVisiteActivivty.class), new Intent(HomeActivity.this, ActivityCategorie.class)};
        int[] icon = new int[]{R.drawable.icona_menu_ordini, R.drawable.icona_menu_ordini, R.drawable.icona_menu_catalogo
                , R.drawable.icona_menu_clienti, R.drawable.icona_menu_statistiche,
                R.drawable.icona_menu_documenti, R.drawable.icona_menu_girovisite, R.drawable.icona_home_paginae};
        // A tile whose feature is off is skipped and never added, so later tiles move up one
        // position and the row count shrinks with them.
        for (int i = 0; i < labels.length; i++) {
            if (i == 1 && !Controller.activePreventivi())
                continue;
            if (i == 2 && !Controller.activeCatalogo())
                continue;
            if (i == 5 && !Controller.activeDocumenti())
                continue;
            if (i == 7 && !Controller.activePaginae())
                continue;
            if (i == 6 && !Controller.activeCalendario())
                continue;
            if (i == 4 && !Controller.activeReport())
                continue;
            Map<String, Object> tmp = new HashMap<String, Object>();
            tmp.put("title", labels[i]);
            tmp.put("icon", icon[i]);
            tmp.put("intent", intents[i]);
            data.add(tmp);
        }

        // Posted so it runs once the grid has been laid out; before that its width and height are
        // 0. Both spacings are truncated to int.
        mBinding.gridView.post(new Runnable() {
            @Override
            public void run() {
                cell_width_portrait = getResources().getDimension(R.dimen.dim_button_home);
                cell_height_portrait = getResources().getDimension(R.dimen.cell_height_portrait);
                loadUltimaSection();
                mBinding.gridView.setHorizontalSpacing((int) calcolaHorizontalPadding());
                mBinding.gridView.setVerticalSpacing((int) calcolaVerticalPadding());
            }
        });


        // The adapter keeps the same data list that loadUltimaSection measures, so the tile count
        // and row count agree.
        CustomListAdapter adapter = new CustomListAdapter(this, data);
        mBinding.gridView.setAdapter(adapter);
        mBinding.gridView.setOnItemClickListener(gestioneItemClickListener);

    }

}
