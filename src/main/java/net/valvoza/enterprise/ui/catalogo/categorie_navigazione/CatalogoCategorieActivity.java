/*
 * Hosts the catalogue navigation graph under nav_host_fragment. On each resume it may jump
 * straight to the product list or to a single product sheet, depending on boolean flags in its
 * intent. When the list flag is set, it takes precedence over the sheet flag.
 */
package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.ActivityCatalogoCategorieBinding;

public class CatalogoCategorieActivity extends MenuActivity {
    ActivityCatalogoCategorieBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_catalogo_categorie);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // toRemove is a field inherited from MenuActivity and is set to 4 on every resume.
        toRemove = 4;

        if(getIntent().hasExtra(UtilFunzioni.EXTRA_DIRECT_LISTA) && getIntent().getExtras().getBoolean(UtilFunzioni.EXTRA_DIRECT_LISTA)){

            // Only the order and customer extras present in the intent are copied into the bundle
            // for the product list.
            Bundle bundle = new Bundle();
            if(getIntent().hasExtra("cidOrdine")){
                bundle.putInt("cidOrdine", getIntent().getExtras().getInt("cidOrdine"));
            }
            if(getIntent().hasExtra("ordine_boolean")){
                bundle.putBoolean("ordine_boolean", getIntent().getExtras().getBoolean("ordine_boolean"));
            }

            if(getIntent().hasExtra("ordine")){
                bundle.putBoolean("ordine", getIntent().getExtras().getBoolean("ordine"));
            }

            if(getIntent().hasExtra("idCliente")){
                bundle.putInt("idCliente", getIntent().getExtras().getInt("idCliente"));
            }

            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            // Pops the back stack up to and including the first-category destination, so the
            // target screen replaces it instead of stacking on top.
            navController.popBackStack(R.id.fragmentPrimaCategoria, true);
            navController.navigate(R.id.fragmentCatalogo, bundle);
            // Both flags are cleared so a later resume does not repeat this jump.
            getIntent().removeExtra(UtilFunzioni.EXTRA_DIRECT_LISTA);
            getIntent().removeExtra(UtilFunzioni.EXTRA_DIRECT_SCHEDA);

        }else if(getIntent().hasExtra(UtilFunzioni.EXTRA_DIRECT_SCHEDA) && getIntent().getExtras().getBoolean(UtilFunzioni.EXTRA_DIRECT_SCHEDA)){

            Bundle bundle = new Bundle();

            // The sheet bundle always carries solo_scheda = true, and carries idProdotto only when
            // the intent has it.
            bundle.putBoolean("solo_scheda", true);

            if(getIntent().hasExtra("idProdotto")){
                bundle.putInt("idProdotto", getIntent().getExtras().getInt("idProdotto"));
            }

            hideActionBar();

            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            navController.popBackStack(R.id.fragmentPrimaCategoria, true);
            navController.navigate(R.id.fragmentSchedaCatalogo, bundle);

        }
    }

}
