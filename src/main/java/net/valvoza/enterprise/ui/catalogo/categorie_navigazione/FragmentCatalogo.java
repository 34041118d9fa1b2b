/*
 * Shows a product catalogue in a RecyclerView, narrowed by a chain of category spinners, an
 * optional new-products switch and a text search, with a banner for the suspended order. onCreate
 * restores state from saved state or from the arguments, and onCreateView binds the layout.
 * onViewCreated then wires the controls, and loadElements builds one spinner per category level,
 * replays the saved category path and starts the product query. The spinner callbacks and the
 * query builder share three structures: the path of selections per level, the list shown in each
 * spinner, and the expanded category id list. aggiornaProdotti reads that id list, which
 * caricaCategorie derives from the path, so a selection must update the path first. Each query
 * result replaces the adapter and reapplies the current layout mode, which also restores the
 * scroll position.
 */
package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SearchView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Categorie;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.ui.catalogo.CatalogoAdapter;
import net.valvoza.enterprise.ui.catalogo.CosmoSpinner;
import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.FragmentCatalogoListaBinding;

/**
 * Acts as the adapter's listener, so product taps arrive in onProductClick and "+" taps arrive in
 * clickAddProduct.
 */
public class FragmentCatalogo extends Fragment implements CatalogoAdapter.Listener {
    FragmentCatalogoListaBinding mBinding;
    Clienti mCliente;
    BroadcastReceiver broadcastReceiverOrdineSospeso2;
    Context mContext;
    CatalogoAdapter mAdapter;

    /**
     * Margin passed to the grid decorations and to the RecyclerView padding; getSpaceBetweenCell
     * picks one of these two by orientation.
     */
    int space_between_cell_portrait = 30;
    int space_between_cell_landscape = 30;

    // default visualizzazione catalogo (0:lista,1:4x,2:9x)
    int visualizzazioneCatalogo = 2;
    // posizione scroll catalogo
    Integer currentPosition = null;

    /**
     * Deepest category level that has a selection, counted from 1; the spinner for level n sits at
     * index n - 1 of arraySpinner.
     */
    Integer livello = 1;
    /**
     * Number of category spinners to build, read from Controller in loadElements.
     */
    Integer livelli_categorie = 2;
    /**
     * For each level, the list shown in that level's spinner, with the "all products" placeholder
     * at index 0, so a spinner position maps straight to a category.
     */
    HashMap<Integer, ArrayList<Categorie>> dictionary_categorie_selezionate;
    /**
     * For each level, the id_remoto of the selected category; a negative value is the placeholder
     * of that level, as built by getEmptyCategoria.
     */
    HashMap<Integer, Integer> percorsoCategorie = null;
    /**
     * The selected category and all its descendants, turned into the IN clause of the product
     * query; when empty, products are not filtered by category.
     */
    ArrayList<Integer> arrayIdCategorie = new ArrayList<>();
    ArrayList<CosmoSpinner> arraySpinner = null;

    String tutti = "";

    /**
     * Current product subscription, kept so a new query can hand the old one back to MenuActivity
     * before it replaces it.
     */
    Disposable mProdottiDisposable = null;
    /**
     * The full query result, not the search-filtered view; it is what the detail screen receives.
     */
    ArrayList<Prodotti> lista_prodotti = new ArrayList();

    /**
     * SQL fragment appended to the product WHERE clause when the new-products switch is on, null
     * otherwise.
     */
    String where_novita = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so mContext is already set and the receiver is actually
        // registered here.
        setupBroadcast();
        // restore variabili
        if (savedInstanceState != null) {
            loadVariable(savedInstanceState);
        } else {
            // With no saved state, the navigation arguments seed the same fields, for example a
            // preset path or client.
            loadVariable(this.getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalogo_lista, container, false);

        // binding
        mBinding = DataBindingUtil.bind(view);
        tutti = getResources().getString(R.string.tutti);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        setVariable(outState);
        super.onSaveInstanceState(outState);
    }

    public void loadVariable(Bundle bundle) {
        if (bundle != null) {
            // Each key is read only when present, so a partial bundle keeps the field defaults for
            // the rest.
            if (bundle.get("visualizzazioneCatalogo") != null) {
                visualizzazioneCatalogo = bundle.getInt("visualizzazioneCatalogo");
            }
            if (bundle.get("currentPosition") != null) {
                currentPosition = bundle.getInt("currentPosition");
            }
            if (bundle.containsKey("livello")) {
                livello = bundle.getInt("livello");
            }
            // Level 0 would make caricaDatiInSpinner read index -1 of arraySpinner, so the minimum
            // is 1.
            if (livello == 0) {
                livello = 1;
            }

            if (bundle.containsKey("percorsoCategorie") && bundle.getSerializable("percorsoCategorie") != null) {
                percorsoCategorie = (HashMap<Integer, Integer>) bundle.getSerializable("percorsoCategorie");
            }

            if (bundle.get("where_novita") != null) {
                where_novita = bundle.getString("where_novita");
            }

            if (bundle.get("dictionary_categorie_selezionate") != null) {
                dictionary_categorie_selezionate = (HashMap<Integer, ArrayList<Categorie>>) bundle.get("dictionary_categorie_selezionate");
            }
            if (bundle.get("arrayIdCategorie") != null) {
                arrayIdCategorie = (ArrayList<Integer>) bundle.get("arrayIdCategorie");
            }
            if (bundle.get("arraySpinner") != null) {
                arraySpinner = (ArrayList<CosmoSpinner>) bundle.get("arraySpinner");
            }
            if (bundle.get("idCliente") != null) {
                mCliente = (Clienti) Controller.getElementByCid(Clienti.class, bundle.getInt("idCliente"));
            }
            // loadCliente resets mCliente, prefers the client of the suspended order when its
            // clCid is positive, and otherwise uses a positive idCliente from this bundle.
            loadCliente(bundle);
        }
    }

    public void setVariable(Bundle outState) {
        outState.putInt("visualizzazioneCatalogo", visualizzazioneCatalogo);
        outState.putInt("livello", livello);
        outState.putSerializable("percorsoCategorie", percorsoCategorie);
        outState.putString("where_novita", where_novita);
        outState.putSerializable("dictionary_categorie_selezionate", dictionary_categorie_selezionate);
        outState.putSerializable("arrayIdCategorie", arrayIdCategorie);

        // 0 stands for no client; loadCliente ignores ids that are not positive, so the fragment
        // restores with no client.
        int idCliente = 0;
        if (mCliente != null) {
            idCliente = mCliente.id_remoto;
        }
        outState.putInt("idCliente", idCliente);

        // posizione di scorrimento catalogo
        currentPosition = getCurrentPositionRecyclerView();
        if (currentPosition > 0) {
            outState.putInt("currentPosition", currentPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupBroadcast();
        loadOrdineSospeso();
    }

    /**
     * Unregisters any previous receiver before creating a new one, so repeated calls from onCreate
     * and onResume leave exactly one registered; each broadcast on the suspended-order action
     * refreshes the banner.
     */
    public void setupBroadcast() {
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiverOrdineSospeso2);
        }
        broadcastReceiverOrdineSospeso2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadOrdineSospeso();
            }
        };
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiverOrdineSospeso2,
                    new IntentFilter(Controller.INTENT_FILTER_ORDINE_SOSPESO));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        // Paired with the registrations in setupBroadcast, so no receiver outlives the view whose
        // banner it updates.
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiverOrdineSospeso2);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupLayout only wires controls; loadElements then fills spinners and starts the query,
        // which needs the binding set in onCreateView.
        setupLayout();
        loadElements();
    }

    public void setupLayout() {
        // gestione ricerca avanzata
        if (Controller.activeRicercaAvanzata()) {
            mBinding.imageViewRicercaAvanzata.setVisibility(View.VISIBLE);
        } else {
            mBinding.imageViewRicercaAvanzata.setVisibility(View.INVISIBLE);
        }

        // ordine sospeso
        setupViewOrdineSospeso();
        configuraSearchView();
        configuraNovita();

        // Mode codes: 0 list, 1 two-column grid, 2 three- or four-column grid; passing null makes
        // the current scroll position be read before the switch.
        mBinding.imageViewCelle4.setOnClickListener(view -> changeVisualizzazione(1, null));
        mBinding.imageViewCelle9.setOnClickListener(view -> changeVisualizzazione(2, null));
        mBinding.imageViewLista.setOnClickListener(view -> changeVisualizzazione(0, null));
    }

    /**
     * Switches the layout mode while keeping the first visible item. When the adapter is not
     * loaded yet, only the buttons and the layout manager change, and the adapter gets the mode
     * when aggiornaProdotti builds it.
     */
    public void changeVisualizzazione(int visualizzazione, Integer currentPosition) {
        // Read before the layout manager is replaced; afterwards the new manager would report no
        // position.
        if (currentPosition == null) {
            currentPosition = getCurrentPositionRecyclerView();
        }
        this.currentPosition = currentPosition;

        final int orientamento = this.getResources().getConfiguration().orientation;
        final int space_between_cell = this.getSpaceBetweenCell(orientamento);
        // configureLayoutManager adds a fresh decoration on every call, so the old ones are
        // cleared first or margins and dividers would pile up with each switch.
        while (mBinding.recyclerView.getItemDecorationCount() > 0) {
            mBinding.recyclerView.removeItemDecorationAt(0);
        }

        handleButtonVisualizzazioneCatalogo(visualizzazione);
        mBinding.recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = this.configureLayoutManager(visualizzazione, orientamento, space_between_cell);
        mBinding.recyclerView.setLayoutManager(layoutManager);

        if (mAdapter != null) {
            // adapter
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
            // The adapter receives the screen size and orientation, presumably to size cells for
            // the new mode.
            mAdapter.toggleType(visualizzazione, metrics.widthPixels, metrics.heightPixels, orientamento);

            mBinding.recyclerView.scrollToPosition(currentPosition);
        }

        visualizzazioneCatalogo = visualizzazione;
    }

    /**
     * The active mode's button is dimmed to 0.4 alpha and disabled so it cannot be chosen again;
     * the other two are fully opaque and enabled.
     */
    public void handleButtonVisualizzazioneCatalogo(int visualizzazione) {
        switch (visualizzazione) {
            case 0: // lista
                mBinding.imageViewLista.setAlpha(0.4f);
                mBinding.imageViewCelle4.setAlpha(1f);
                mBinding.imageViewCelle9.setAlpha(1f);

                mBinding.imageViewLista.setEnabled(false);
                mBinding.imageViewCelle4.setEnabled(true);
                mBinding.imageViewCelle9.setEnabled(true);
                break;

            case 1: // 4x
                mBinding.imageViewLista.setAlpha(1f);
                mBinding.imageViewCelle4.setAlpha(0.4f);
                mBinding.imageViewCelle9.setAlpha(1f);

                mBinding.imageViewLista.setEnabled(true);
                mBinding.imageViewCelle4.setEnabled(false);
                mBinding.imageViewCelle9.setEnabled(true);
                break;

            case 2: // 9x
                mBinding.imageViewLista.setAlpha(1f);
                mBinding.imageViewCelle4.setAlpha(1f);
                mBinding.imageViewCelle9.setAlpha(0.4f);

                mBinding.imageViewLista.setEnabled(true);
                mBinding.imageViewCelle4.setEnabled(true);
                mBinding.imageViewCelle9.setEnabled(false);
                break;
        }
    }

    public int getSpaceBetweenCell(int orientamento) {
        int space_between_cell = space_between_cell_portrait;
        if (orientamento == Configuration.ORIENTATION_LANDSCAPE) {
            space_between_cell = space_between_cell_landscape;
        }
        return space_between_cell;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the first branch handles every manager
     * that configureLayoutManager creates.
     */
    public int getCurrentPositionRecyclerView() {
        int currentPosition = 0;
        if (mBinding.recyclerView.getLayoutManager() != null) {
            if (mBinding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                currentPosition = ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            } else {
                currentPosition = ((GridLayoutManager) mBinding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }
        return currentPosition;
    }

    /**
     * Builds the layout manager for a mode and adds the matching decoration as a side effect. The
     * margin decoration gets the same span count as the grid; for example, mode 2 in landscape
     * uses 4 columns for both.
     */
    public RecyclerView.LayoutManager configureLayoutManager(int visualizzazione, int orientamento, int space_between_cell) {
        RecyclerView.LayoutManager layoutManager;
        switch (visualizzazione) {
            case 0: // vista lista
                layoutManager = new LinearLayoutManager(mBinding.recyclerView.getContext());

                // aggiungere divider per la vista lista
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mBinding.recyclerView.getContext(),
                        ((LinearLayoutManager) layoutManager).getOrientation());
                // The divider is only for the list; the grid modes separate cells with margins
                // instead.
                dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
                mBinding.recyclerView.addItemDecoration(dividerItemDecoration);
                break;

            case 1: // vista 4x griglia
                layoutManager = new GridLayoutManager(mBinding.recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
                LayoutMarginDecoration margin = new LayoutMarginDecoration(2, space_between_cell);
                margin.setPadding(mBinding.recyclerView, space_between_cell, space_between_cell, space_between_cell, space_between_cell);
                mBinding.recyclerView.addItemDecoration(margin);
                break;

            case 2: // vista 9x griglia
                int span_count = 3;
                if (orientamento == Configuration.ORIENTATION_LANDSCAPE) {
                    span_count = 4;
                }
                layoutManager = new GridLayoutManager(mBinding.recyclerView.getContext(), span_count, GridLayoutManager.VERTICAL, false);
                LayoutMarginDecoration margin2 = new LayoutMarginDecoration(span_count, space_between_cell);
                margin2.setPadding(mBinding.recyclerView, space_between_cell, space_between_cell, space_between_cell, space_between_cell);
                mBinding.recyclerView.addItemDecoration(margin2);
                break;

            default:
                layoutManager = new LinearLayoutManager(mBinding.recyclerView.getContext());
                break;
        }
        return layoutManager;
    }

    /**
     * The suspended order's client takes priority, so while an order is open the catalogue follows
     * its client whatever the bundle says.
     */
    public void loadCliente(Bundle bundle) {
        mCliente = null;
        if (Controller.ordineSospeso != null && Controller.ordineSospeso.clCid != null && Controller.ordineSospeso.clCid > 0) {
            mCliente = (Clienti) Controller.getElementByCid(Clienti.class, Controller.ordineSospeso.clCid);
        } else {
            if (bundle.containsKey("idCliente")) {
                Integer idCliente = bundle.getInt("idCliente");
                if (idCliente != null && idCliente > 0) {
                    mCliente = (Clienti) Controller.getElementByCid(Clienti.class, idCliente);
                }
            }
        }
    }

    /**
     * Resets the levels, rebuilds one hidden spinner per configured level, replays the path (which
     * starts the query), then colours the new-products switch.
     */
    public void loadElements() {
        if (livello == 0) {
            livello = 1;
        }

        if (dictionary_categorie_selezionate == null) {
            dictionary_categorie_selezionate = new HashMap();
        }
        livelli_categorie = Controller.getLivelloCategorie();
        this.creaSpinner(livelli_categorie);
        caricaDati();
        loadNovita();
    }

    /**
     * The tag holds the 1-based level that itemSelected reads back; the weight of 1 makes the
     * visible spinners share the row width equally.
     */
    public void creaSpinner(Integer livello) {
        Log.v("livello", livello + "");
        arraySpinner = new ArrayList<>();
        mBinding.linearSpinner.removeAllViews();
        for (int i = 1; i <= livello; i++) {
            CosmoSpinner spinner = new CosmoSpinner(this.getContext());
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1
            );
            spinner.setLayoutParams(params);
            spinner.setTag(i);
            spinner.setVisibility(View.GONE);
            arraySpinner.add(spinner);
            mBinding.linearSpinner.addView(spinner);
        }
    }

    /**
     * Rebuilds the spinners from a saved path. An empty path is discarded and restarted from the
     * root.
     */
    public void caricaDati() {
        // percorso categorie
        if (percorsoCategorie != null && percorsoCategorie.keySet().size() > 0) {
            // Levels whose stored id is not positive hold the placeholder; each one lowers
            // this.livello so it points at the deepest real selection.
            ArrayList<Integer> listaIdLivelli = new ArrayList<>(percorsoCategorie.keySet());
            ArrayList<Integer> listaIdLivelliScorri = new ArrayList<>();
            for (Integer livello : listaIdLivelli) {
                if (percorsoCategorie.containsKey(livello)) {
                    if (percorsoCategorie.get(livello) > 0) {
                        listaIdLivelliScorri.add(livello);
                    } else {
                        this.livello = this.livello - 1;
                    }
                }
            }
            ArrayList<Integer> listaIdLivelliSortReverse = new ArrayList(listaIdLivelliScorri);
            Collections.sort(listaIdLivelliSortReverse, Collections.reverseOrder());

            // clear = true restores each saved selection without firing itemSelected, so replaying
            // the path does not trim it.
            for (Integer livello : listaIdLivelliScorri) {
                this.caricaDatiInSpinner(livello, false, true);
            }
            if (listaIdLivelliSortReverse.size() > 0) {
                // The deepest real selection decides the product filter and which child spinner
                // opens below it.
                Integer livelloScorriMax = listaIdLivelliSortReverse.get(0);
                if (percorsoCategorie.containsKey(livelloScorriMax)) {
                    Integer idLivelloSelezionato = percorsoCategorie.get(livelloScorriMax);
                    caricaCategorie(idLivelloSelezionato);

                    // The loop variable is out of scope here, so livello is the field. For
                    // example, a path {1:5, 2:9} gives this.livello 2 and opens level 3 listing
                    // the children of 9.
                    Integer nextLivello = livello + 1;
                    caricaDatiInSpinner(nextLivello, true, true);
                    Categorie empty = getEmptyCategoria(nextLivello);
                    // Passing the placeholder's negative id makes aggiornaSpinner show levels up
                    // to nextLivello and hide the rest.
                    aggiornaSpinner(nextLivello, empty.id_remoto);
                }
            }
        } else {
            percorsoCategorie = new HashMap();
            Integer idCategoria = 0;
            caricaDatiInSpinner(livello, true, true);
            // With id 0, aggiornaSpinner shows spinners up to level livello only.
            aggiornaSpinner(livello, idCategoria);
        }
        ricaricaProdotti();
    }

    /**
     * Shows spinner indexes 0..livello and hides the others, and it clears the adapters of the
     * hidden spinners. For example, with livello 2 and a positive id, levels 1 to 3 show, so the
     * child spinner is included; with id 0 or a negative id, only levels 1 and 2 show.
     */
    public void aggiornaSpinner(Integer livello, Integer idCategoria) {
        Log.v("livello", livello + "");
        if (idCategoria <= 0) {
            // senza categoria il livello corrente non viene mostrato
            livello = livello - 1;
        }
        // mostro tutti gli spinner fino al livello corrente
        for (int i = 0; i <= livello; i++) {
            if (arraySpinner.size() > i) {
                arraySpinner.get(i).setVisibility(View.VISIBLE);
            }
        }
        // nascondo tutti gli altri
        for (int i = livello + 1; i < arraySpinner.size(); i++) {
            if (arraySpinner.size() > i) {
                CosmoSpinner spinner = arraySpinner.get(i);
                spinner.setAdapter(null);
                spinner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the spinner for one level. For a level below this.livello it lists the children of the
     * selection at this.livello. Otherwise it lists the siblings of that level's saved selection,
     * or, with nothing saved, the categories whose parent id is 0. The placeholder is inserted at
     * index 0.
     */
    public void caricaDatiInSpinner(Integer livello, boolean spinnerAttivo, boolean clear) {
        Integer livelloSpinner = livello - 1;
        CosmoSpinner spinner = arraySpinner.get(livelloSpinner);
        spinner.setVisibility(View.VISIBLE);

        Integer idCategoria = null;
        Integer idCategoriaRemoto = 0;
        // A level below the current one is a child list, so the parent's own id_remoto is the
        // filter.
        if (livello > this.livello) {
            idCategoria = percorsoCategorie.get(this.livello);
            if (idCategoria == null) {
                // When the stored id or its category cannot be found, the method stops here, and
                // the spinner stays visible with whatever adapter it had.
                return;
            }
            Categorie categorie = (Categorie) Controller.getElementByCid(Categorie.class, idCategoria);
            if (categorie == null) {
                return;
            }
            idCategoriaRemoto = categorie.id_remoto;
        } else {
            if (percorsoCategorie.containsKey(livello)) {
                idCategoria = percorsoCategorie.get(livello);
                if (idCategoria == null) {
                    return;
                }
                Categorie categorie = (Categorie) Controller.getElementByCid(Categorie.class, idCategoria);
                if (categorie == null) {
                    return;
                }
                // id_categorie is the parent reference, so this lists the selection together with
                // its siblings.
                idCategoriaRemoto = categorie.id_categorie;
            }
        }

        ArrayList<Categorie> categorie = new ArrayList<>();
        if (idCategoriaRemoto != null) {
            categorie = Controller.getArrayWhereOrder_Categorie(Categorie.TABLE_ID_CATEGORIE + " = " + idCategoriaRemoto, Categorie.TABLE_NOME, Categorie.TABLE_NAME);
        }

        Categorie empty = getEmptyCategoria(livello);
        categorie.add(0, empty);

        // Stored so itemSelected can map a spinner position back to its category.
        dictionary_categorie_selezionate.put(livello, categorie);

        CategorieSpinnerAdapter catAdapter = new CategorieSpinnerAdapter(this.getContext(), categorie);
        spinner.setAdapter(catAdapter);
        spinner.setVisibility(View.VISIBLE);

        if (clear) {
            int position = 0;
            if (idCategoria != null && idCategoria > 0) {
                Categorie categoria = (Categorie) Controller.getElementByCid(Categorie.class, idCategoria);
                position = catAdapter.getPosition(categoria);

            } else {
                position = catAdapter.getPosition(getEmptyCategoria(livello));
            }
            // Removing the listener before setSelection stops the programmatic selection from
            // running itemSelected and trimming the path; it is attached again right after.
            spinner.setOnItemSelectedListener(null);
            spinner.setSelection(position, false);
        }
        spinner.setOnItemSelectedListener(itemSelected);
    }

    /**
     * Starts a fresh id list and fills it with idCategoria and every descendant.
     */
    public void caricaCategorie(Integer idCategoria) {
        arrayIdCategorie = new ArrayList();
        recursiveCategorie(idCategoria);
    }

    /**
     * Depth-first walk over categories whose id_categorie equals the current id. Each id is added
     * once. A negative id is a level placeholder and defers to the selection one level up.
     */
    public void recursiveCategorie(Integer idCategoria) {
        // se categoria StaticCid
        if (idCategoria < 0) {
            // estraggo il livello
            Integer livelloCasareccio = Integer.valueOf(idCategoria * -1);
            Integer nextlivelloCasareccio = livelloCasareccio - 1;
            if (nextlivelloCasareccio > 0 && percorsoCategorie.containsKey(nextlivelloCasareccio)) {
                Integer nextIdCategoriaCasareccio = percorsoCategorie.get(nextlivelloCasareccio);
                recursiveCategorie(nextIdCategoriaCasareccio);
            }
            return;
        }
        // aggiungo categoria
        if (!arrayIdCategorie.contains(idCategoria)) {
            arrayIdCategorie.add(idCategoria);
        }
        ArrayList<Categorie> arrayCategorie = Controller.getArrayWhereOrder_Categorie(Categorie.TABLE_ID_CATEGORIE + " = " + idCategoria, Categorie.TABLE_ORDINE, Categorie.TABLE_NAME);

        if (arrayCategorie.size() > 0) {
            for (Categorie cattemp : arrayCategorie) {
                if (!arrayIdCategorie.contains(cattemp.id_remoto)) {
                    arrayIdCategorie.add(cattemp.id_remoto);
                }
                recursiveCategorie(cattemp.id_remoto);
            }
        }
    }

    /**
     * Builds the WHERE clause from arrayIdCategorie and where_novita, then loads products off the
     * main thread and rebuilds the list on it. For example, ids [5,12,13] give "1 = 1 AND
     * <category column> IN (5,12,13)".
     */
    public void aggiornaProdotti() {
        String categorieIds = "";
        // The constant "1 = 1" lets every optional filter be appended as " AND ..." whether or not
        // any category filter precedes it.
        String where = "1 = 1";
        if (arrayIdCategorie.size() > 0) {
            StringBuilder builder = new StringBuilder();
            Iterator<Integer> it = arrayIdCategorie.iterator();
            while (it.hasNext()) {
                builder.append(it.next());
                if (!it.hasNext()) {
                    continue;
                } else {
                    builder.append(",");
                }
            }
            categorieIds = builder.toString();
            where = "1 = 1" + " AND " + Prodotti.TABLE_CID_CATEGORIE + " IN (" + categorieIds + ")";
        }

        if (where_novita != null) {
            where += where_novita;
        }

        // Nothing is queried while detached; the host must be MenuActivity, which owns the
        // subscriptions.
        if (getActivity() != null) {
            // svuoto disposable - dispose vecchia chiamata
            if (mProdottiDisposable != null) {
                ((MenuActivity) getActivity()).unregisterDisposable(mProdottiDisposable);
            }

            // Sorted by product code ascending; the query runs on the io scheduler and the result
            // is delivered on the main thread, where views may be touched.
            mProdottiDisposable = Controller.getAsyncArrayWhereOrder_Prodotti(where, Prodotti.TABLE_CODICE + " ASC", Prodotti.TABLE_NAME)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(prodotti1 -> {
                        lista_prodotti = new ArrayList(prodotti1);
                        boolean typeList = false;
                        if (visualizzazioneCatalogo == 0) {
                            typeList = true;
                        }
                        // adapter
                        mAdapter = new CatalogoAdapter(getContext(), this, typeList, mCliente);
                        mAdapter.setProdotti(prodotti1);
                        mBinding.recyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        mBinding.textViewNumeroProdotti.setText(lista_prodotti.size() + " " + this.getString(R.string.products).toLowerCase());
                        // changeVisualizzazione fills this.currentPosition when it is null, so the
                        // unboxing check below cannot meet a null.
                        changeVisualizzazione(visualizzazioneCatalogo, currentPosition);

                        if (mBinding.recyclerView != null) {
                            if (currentPosition > 0) {
                                mBinding.recyclerView.scrollToPosition(currentPosition);
                            }
                        }
                    });
            ((MenuActivity) getActivity()).registerDisposable(mProdottiDisposable);
        }
    }

    /**
     * Single entry point used by caricaDati to start the product load.
     */
    public void ricaricaProdotti() {
        aggiornaProdotti();
    }

    /**
     * The "all products" entry of a level has cid and id_remoto both set to minus the level, for
     * example -2 for level 2, so it never equals a positive real id. Each call also writes it to
     * the store through Controller.wrapper.
     */
    public Categorie getEmptyCategoria(Integer livello) {
        Categorie category = new Categorie();
        category.nome = getResources().getString(R.string.tutti_prodotti);
        category.cid = livello * (-1);
        category.id_remoto = livello * (-1);
        Controller.wrapper.insertElement(category);
        return category;
    }

    @Override
    public void onProductClick(Prodotti prodotti, Integer row) {
        Bundle bundle = new Bundle();
        bundle.putInt("idProdotto", prodotti.id_remoto);
        bundle.putInt("row", row);
        // The detail screen gets the whole loaded list and the tapped row, not just one product.
        bundle.putParcelableArrayList("lista_prodotti", lista_prodotti);

        int idCliente = 0;
        if (mCliente != null) {
            idCliente = mCliente.id_remoto;
        }
        bundle.putInt("idCliente", idCliente);
        // A catalogue opened from an order hands that order on, so the card's "+" adds to it too.
        if (getArguments() != null) {
            bundle.putBoolean("ordine", getArguments().getBoolean("ordine"));
            bundle.putInt("cidOrdine", getArguments().getInt("cidOrdine"));
        }

        NavHostFragment.findNavController(this).navigate(R.id.fragmentSchedaCatalogo, bundle);
    }

    @Override
    public void clickAddProduct(Prodotti prodotto) {
        // aggiungiProdotto
        Controller.aggiuntiProdottoDaCatalogo(getContext(), this.getArguments(), prodotto, getActivity());
    }

    public void configuraSearchView() {
        // mutate() gives this view its own drawable state, so recolouring does not change other
        // views that share the background resource; 102 of 255 is about 40% opacity.
        GradientDrawable shape = (GradientDrawable) mBinding.linearLayoutRicerca.getBackground().mutate();
        shape.setColor(getResources().getColor(R.color.colorPrimary));
        shape.setAlpha(102);
        mBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mAdapter != null) {
                    // Filtering is asynchronous, so the count label is updated in the completion
                    // callback from the adapter's filtered count.
                    mAdapter.getFilter().filter(newText, new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            mBinding.textViewNumeroProdotti.setText(mAdapter.getCountProdotti() + " " + FragmentCatalogo.this.getString(R.string.products).toLowerCase());
                        }
                    });
                }
                // Returning false keeps the SearchView's default handling.
                return false;
            }
        });
    }

    // GESTIONE ORDINE SOSPESO
    public void loadOrdineSospeso() {
        // Controller fills or hides the suspended-order banner inside the container; the trailing
        // false is passed through unchanged.
        Controller.loadOrdineSospeso(getContext(), mBinding.constrainLayoutContainer, mBinding.viewOrdineSospeso.constraintLayoutContainerOrdineSospeso,
                mBinding.viewOrdineSospeso.textViewCliente, mBinding.viewOrdineSospeso.textViewPezzi, mBinding.viewOrdineSospeso.textViewNumeroOrdine, mBinding.viewOrdineSospeso.textViewTotale, false);
    }

    public void apriOrdine() {
        Intent intent = new Intent(getActivity(), OrdineActivity.class);
        intent.putExtra("daCatalogo", true);
        // Needs Controller.ordineSospeso to be set; this runs only from a tap on the banner.
        intent.putExtra("cidOrdini", Controller.ordineSospeso.cid);
        startActivity(intent);
    }

    public void setupViewOrdineSospeso() {
        mBinding.viewOrdineSospeso.constraintLayoutContainerOrdineSospeso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apriOrdine();
            }
        });
    }

    // NOVITA
    public void configuraNovita() {
        if (Controller.activeCategorieNovita()) {
            mBinding.relativeLayoutNovita.setVisibility(View.VISIBLE);
            mBinding.relativeLayoutNovita.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickNovita();
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the toolbar layout in place when the feature is
            // off.
            mBinding.relativeLayoutNovita.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Colours the switch to match the filter: white with green text when off, green with white
     * text when on.
     */
    public void loadNovita() {
        GradientDrawable shape = (GradientDrawable) mBinding.relativeLayoutNovita.getBackground().mutate();
        if (where_novita == null) {
            // background bianco e titolo verde
            shape.setColor(getResources().getColor(R.color.col_bianco));
            mBinding.textViewNovita.setTextColor(getResources().getColor(R.color.col_titolo_row));
        } else {
            // background verde e titolo bianca
            shape.setColor(getResources().getColor(R.color.col_titolo_row));
            mBinding.textViewNovita.setTextColor(getResources().getColor(R.color.col_bianco));
        }
    }

    public void clickNovita() {
        if (where_novita == null) {
            // The fragment starts with " AND" because it is appended to a WHERE clause that is
            // already complete.
            where_novita = " AND novita = 1";
        } else {
            where_novita = null;
        }
        loadNovita();
        aggiornaProdotti();
    }

    // LISTENER
    AdapterView.OnItemSelectedListener itemSelected = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The tag set in creaSpinner gives the 1-based level of the spinner that changed.
            Integer livello = (Integer) parent.getTag();
            Integer nextLivello = livello + 1;

            // se seleziono un elemento cancello i figli
            int livelliSelezionati = dictionary_categorie_selezionate.keySet().size();
            while (nextLivello <= livelliSelezionati) {
                percorsoCategorie.remove(nextLivello);
                dictionary_categorie_selezionate.remove(nextLivello);
                nextLivello++;
            }

            if (dictionary_categorie_selezionate.containsKey(livello)) {
                ArrayList<Categorie> categorie = dictionary_categorie_selezionate.get(livello);
                Categorie selectedCategoria = categorie.get(position);

                Integer idCategoria = selectedCategoria.id_remoto;
                FragmentCatalogo.this.livello = livello;
                // A placeholder selection stores its negative id, which recursiveCategorie turns
                // into the selection one level up.
                percorsoCategorie.put(FragmentCatalogo.this.livello, idCategoria);

                // se è una categoria diversa da tutti genero uno spinner per il livello
                if (idCategoria > 0) {
                    Integer livelloSpinner = FragmentCatalogo.this.livello + 1;
                    // clear = false leaves the new child spinner on its default first entry, the
                    // placeholder.
                    caricaDatiInSpinner(livelloSpinner, true, false);
                }

                // Order matters: the descendant ids are rebuilt from the path, the spinners are
                // shown or hidden, then the query reads the new ids.
                caricaCategorie(idCategoria);
                aggiornaSpinner(FragmentCatalogo.this.livello, idCategoria);
                aggiornaProdotti();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Renders each category by its name in spin_layout, both in the closed spinner and in the
     * drop-down; the resource id 0 is unused because getCustomView inflates the row itself.
     */
    public class CategorieSpinnerAdapter extends ArrayAdapter<Categorie> {
        public CategorieSpinnerAdapter(Context context, ArrayList<Categorie> users) {
            super(context, 0, users);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        private View getCustomView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // A recycled row is reused and only inflated when none is given.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.spin_layout, parent, false);
            }
            // Lookup view for data population
            TextView tvName = (TextView) convertView.findViewById(R.id.textView1);

            // Populate the data into the template view using the data object
            Categorie user = getItem(position);
            if (user != null) {
                tvName.setText(String.format("%s", user.nome));
            }

            return convertView;
        }
    }
}
