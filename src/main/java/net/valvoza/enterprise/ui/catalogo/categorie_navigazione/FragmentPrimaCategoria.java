/*
 * Shows the top-level catalogue categories in a grid under a header banner, with an optional
 * button that opens the new products. onViewCreated builds the layout first, then loadElements
 * fills the grid from a Controller query and puts an "all products" entry first. Tapping a cell
 * goes through onCategoriaClick. The "all products" entry and categories without children open the
 * product catalogue, and other categories open the second-level screen. Orientation changes
 * rebuild the grid's columns and spacing without reloading data.
 */
package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Categorie;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.FragmentPrimaCategoriaBinding;

public class FragmentPrimaCategoria extends Fragment implements CatalogoCategoriePrimoLivelloAdapter.Listener {

    /**
     * Assigned in onCreateView; every other method reads it, so they must run only after the view
     * exists.
     */
    FragmentPrimaCategoriaBinding mBinding;
    CatalogoCategoriePrimoLivelloAdapter mAdapter;

    /**
     * Spacing handed to LayoutMarginDecoration: the portrait value pairs with 2 columns, the
     * landscape value with 3.
     */
    int space_between_cell_portrait = 18;
    int space_between_cell_landscape = 12;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_prima_categoria, container, false);
        // Binds the view already inflated, so root and binding share one hierarchy.
        mBinding = DataBindingUtil.bind(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The grid manager and decorations are in place before loadElements attaches the adapter.
        setupLayout();
        loadElements(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("resume", "RESUME");
    }

    //region LAYOUT
    public void setupLayout(){
        caricaImmagineHeader();

        // This flag chooses both the button visibility and the prompt text; apriNovita checks it
        // again on click.
        if(Controller.activeCategorieNovita()){
            mBinding.buttonScopri.setVisibility(View.VISIBLE);
            mBinding.textViewScopri.setText(R.string.scopri_novita);
        } else {
            // INVISIBLE keeps the button's space in the layout.
            mBinding.buttonScopri.setVisibility(View.INVISIBLE);
            mBinding.textViewScopri.setText(R.string.scopri_prodotti);
        }


        mBinding.textViewButtonScopri.setText(getResources().getString(R.string.scopri).toUpperCase());


        setLayoutCatalogo(getResources().getConfiguration().orientation);

        mBinding.buttonScopri.setBackgroundResource(R.color.colorPrimary);
        mBinding.buttonScopri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apriNovita();
            }
        });
    }

    /**
     * Landscape gives 3 columns with space 12; any other orientation gives 2 columns with space
     * 18.
     */
    public void setLayoutCatalogo(int orientation){
        int space = space_between_cell_portrait;
        int columns = 2;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            columns = 3;
            space = space_between_cell_landscape;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mBinding.recyclerView.getContext(), columns, RecyclerView.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        // When an adapter exists this also notifies it, so a rotation replays the entry animation.
        runLayoutAnimation(mBinding.recyclerView);
        mBinding.recyclerView.setHasFixedSize(true);

        // Clearing old decorations first stops margins from stacking each time this runs.
        while (mBinding.recyclerView.getItemDecorationCount() > 0) {
            mBinding.recyclerView.removeItemDecorationAt(0);
        }
        mBinding.recyclerView.addItemDecoration(new LayoutMarginDecoration(columns, space));
        // A second decoration instance only applies padding equal to space around the RecyclerView
        // itself.
        new LayoutMarginDecoration(columns, space).setPadding(mBinding.recyclerView, space);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLayoutCatalogo(newConfig.orientation);

    }

    public void caricaImmagineHeader(){
        DisplayMetrics dm = new DisplayMetrics();
        // Needs the fragment attached to an activity to read the screen width in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;

        // The banner is decoded sampled toward screen width by 200 to limit memory, then Glide
        // shows the bitmap.
        Bitmap bitmapHeader = UtilFunzioni.decodeSampledBitmapFromResource(getResources(), R.drawable.vigorplant_banner, width, 200);
        
        
        Glide.with(this).load(bitmapHeader).into(mBinding.imageViewSfondo);
    }
    //endregion

    public void loadElements(boolean forceAnim){
        // Rows whose parent column is 0 are the top level; vaiCategoria uses the same column to
        // find children.
        ArrayList<Categorie> categorie = Controller.getArrayWhereOrder_Categorie(Categorie.TABLE_ID_CATEGORIE + " = 0", Categorie.TABLE_ORDINE, Categorie.TABLE_NAME);

        //inserisco elemento tutti i prodotti
        Categorie tuttiProdotti = new Categorie();
        tuttiProdotti.nome = getResources().getString(R.string.tutti_prodotti);
        // Both ids are -1; onCategoriaClick recognises this entry by its negative id_remoto.
        tuttiProdotti.cid = tuttiProdotti.id_remoto = -1;
        Controller.wrapper.insertElement(tuttiProdotti);
        categorie.add(0, tuttiProdotti);

        // A new adapter is built on every call, with this fragment as click listener.
        mAdapter =  new CatalogoCategoriePrimoLivelloAdapter(getContext(), this);
        mAdapter.setCategorie(categorie);

        mBinding.recyclerView.setAdapter(mAdapter);


        // animateCatalogo returns true, so with forceAnim the animation path runs, and it notifies
        // the adapter itself.
        if (forceAnim && animateCatalogo()) {
            runLayoutAnimation(mBinding.recyclerView);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCategoriaClick(Categorie categoria) {
        // The null check comes before unboxing; the synthetic entry (-1) opens all products.
        if(categoria.id_remoto != null && categoria.id_remoto < 0) {
            vaiProdotti(0, null);
        } else {
            vaiCategoria(categoria);
        }
    }

    /**
     * categoria 0 means no category filter, so the path is null; otherwise the path maps level 1
     * to the id, e.g. {1: 7}.
     */
    public void vaiProdotti(final Integer categoria, String where_novita){
        Bundle bundle = new Bundle();

        if(categoria == 0)
            bundle.putSerializable("percorsoCategorie", null);
        else {
            HashMap<Integer, Integer> categorie_percorso = new HashMap<>();
            categorie_percorso.put(1, categoria);
            bundle.putSerializable("percorsoCategorie", categorie_percorso);
        }

        // Extra query text passed to the catalogue; it is null except from apriNovita.
        bundle.putString("where_novita", where_novita);

        NavHostFragment.findNavController(this).navigate(R.id.fragmentCatalogo, bundle);
    }

    public void vaiCategoria(final Categorie categoria){
        // Looks for children of the clicked category; for id 7 the filter is "<parent column> =
        // 7".
        ArrayList<Categorie> categorie = Controller.getArrayWhereOrder_Categorie(Categorie.TABLE_ID_CATEGORIE + " = " + categoria.id_remoto, Categorie.TABLE_ORDINE, Categorie.TABLE_NAME);
        // With children it opens level 2 with path {1: 7}; without them it goes straight to that
        // category's products.
        if(categorie.size() > 0){
            Bundle bundle = new Bundle();
            bundle.putInt("categoriaLivelloSuperiore", categoria.id_remoto);
            bundle.putInt("livello", 2);

            HashMap<Integer, Integer> categorie_percorso = new HashMap<>();
            categorie_percorso.put(1, categoria.id_remoto);
            bundle.putSerializable("percorsoCategorie", categorie_percorso);

            NavHostFragment.findNavController(this).navigate(R.id.fragmentCategorieSecondiLivelli, bundle);

        } else {
            vaiProdotti(categoria.id_remoto, null);
        }
    }

    //region ANIMAZIONI
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        // The animation is set, items rebound, then scheduled to play on the next layout pass.
        recyclerView.setLayoutAnimation(controller);

        if(mAdapter != null)
            mAdapter.notifyDataSetChanged();

        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Gates the animation in loadElements.
     */
    public boolean animateCatalogo(){
        return true;
    }

    //endregion

    public void apriNovita(){
        // When the flag is off the click does nothing; the filter text begins with " AND ".
        if(Controller.activeCategorieNovita()){
            vaiProdotti(0, " AND " + Prodotti.TABLE_NOVITA + " = 1");
        }
    }
}
