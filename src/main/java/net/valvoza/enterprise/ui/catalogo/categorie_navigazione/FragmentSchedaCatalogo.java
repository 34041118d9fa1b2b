/*
 * Shows one product's catalog sheet (code, name, availability, price, image slider and
 * descriptions) and lets the user page through a product list with arrow buttons. onCreate
 * restores the product, position, list and flags from the saved state or the arguments.
 * onCreateView inflates the header, description and slider views into their containers.
 * onViewCreated fills them through loadElements, which paging calls again after moving row. The
 * price depends on the client chosen by loadCliente, and two local broadcasts about the suspended
 * or sent order reload the client and price. Tapping a slider image opens a zoom screen through
 * the adapter's listener callback.
 */
package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;

import java.util.ArrayList;
import java.util.Collection;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.HttpHandler;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Galleria;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.ui.catalogo.ZoomImageActivity;
import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.enterprise.ui.ordine.PrezziPopup;
import net.valvoza.enterprise.utils.CalcolaTotali;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.SchedaCatalogo;
import net.valvoza.osvigorplant.databinding.ViewDescrizioniBinding;
import net.valvoza.osvigorplant.databinding.ViewHeaderBinding;
import net.valvoza.osvigorplant.databinding.ViewSlideshowBinding;

/**
 * Implements the slider adapter's Listener so that image taps on the slideshow come back here as
 * onImageClick.
 */
public class FragmentSchedaCatalogo extends Fragment
        implements SliderAdapterExample.Listener
{
    /**
     * Set in onAttach, which runs before onCreate, so setupBroadcast and onDestroy see the same
     * context.
     */
    Context mContext;
    SchedaCatalogo mBinding;
    ViewHeaderBinding mBindingHeader;
    ViewDescrizioniBinding mBindingDescrizioni;
    ViewSlideshowBinding mBindingSliderView;

    /**
     * Product currently shown; paging replaces it with lista_prodotti.get(row) before reloading
     * the views.
     */
    Prodotti mProdotto;
    ArrayList<String> listUrl;
    EasyDataFormatter formatter;
    /**
     * Client used for price calculation and the price popup; null when neither the suspended order
     * nor the arguments name one.
     */
    Clienti mClienti;

    /**
     * Index of mProdotto inside lista_prodotti, kept in step by avanti and indietro and used to
     * show or hide the arrows.
     */
    Integer row = 0;
    /**
     * When true the sheet shows a single product, so loadSoloScheda hides both arrows and the add
     * button.
     */
    boolean solo_scheda = false;
    ArrayList<Prodotti> lista_prodotti;
    RelativeLayout relativeLayoutViewPiu;
    /**
     * Orientation read once in onCreateView; setupViewPiu picks which add button to wire from it.
     */
    int orientation;

    BroadcastReceiver broadcastReceiverOrdineInviato;
    BroadcastReceiver broadcastReceiverOrdineSospeso;

    public FragmentSchedaCatalogo()
    {
        formatter = new EasyDataFormatter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Receivers are set up before the state is loaded; the state lookup itself does not touch
        // the views.
        super.onCreate(savedInstanceState);
        setupBroadcast();
        // Saved state wins over the arguments, so after recreation the sheet reopens on the
        // product the user had paged to, not the first one.
        if (savedInstanceState != null)
            loadVariable(savedInstanceState);
        else
            loadVariable(getArguments());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        setVariable(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Each key is read only when present and non-null, so a missing key leaves the field at its
     * default (row 0, solo_scheda false, list null).
     */
    public void loadVariable(Bundle extra)
    {
        if (extra != null)
        {
            if (extra.containsKey("idProdotto"))
            {
                if (extra.get("idProdotto") != null)
                    mProdotto = (Prodotti) Controller.getElementByCid(Prodotti.class, extra.getInt("idProdotto"));
            }
            if (extra.containsKey("row"))
            {
                if (extra.get("row") != null)
                    row = extra.getInt("row");
            }
            if (extra.containsKey("lista_prodotti"))
            {
                if (extra.get("lista_prodotti") != null)
                    lista_prodotti = new ArrayList<Prodotti>((Collection<? extends Prodotti>) extra.get("lista_prodotti"));
            }
            if (extra.containsKey("solo_scheda"))
            {
                if (extra.get("solo_scheda") != null)
                    solo_scheda = extra.getBoolean("solo_scheda");
            }

            // Resolves the client from the same bundle, so a restored state must carry idCliente
            // again; setVariable copies it over.
            loadCliente(extra);
        }
    }

    public void setVariable(Bundle extra)
    {
        // A missing product is saved as 0.
        extra.putInt("idProdotto", mProdotto != null ? mProdotto.cid : 0);
        extra.putInt("row", row);
        extra.putParcelableArrayList("lista_prodotti", lista_prodotti);
        extra.putBoolean("solo_scheda", solo_scheda);
        // Only the client id from the original arguments is carried over; the suspended order's
        // client is looked up again on load.
        if (getArguments() != null && getArguments().get("idCliente") != null)
            extra.putInt("idCliente", getArguments().getInt("idCliente"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_scheda_catalogo, container, false);
        // The fragment's layout is bound here; every setup method below reads mBinding, so it must
        // exist first.
        mBinding = DataBindingUtil.bind(root);

        orientation = getResources().getConfiguration().orientation;
        // Layout setup comes after orientation is read because setupViewPiu chooses its button by
        // orientation.
        setupLayout();

        return root;
    }

    public void setupBroadcast()
    {
        broadcastReceiverOrdineSospeso = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // A suspended-order change refreshes the banner, then passes null so the client
                // comes only from the suspended order, then redraws the price with that client.
                loadOrdineSospeso();
                loadCliente(null);
                loadPrezzo();
            }
        };

        broadcastReceiverOrdineInviato = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // After an order is sent the client falls back to the original arguments when no
                // suspended order names one, and the price is recalculated.
                loadCliente(getArguments());
                loadPrezzo();
            }
        };

        // Receivers are registered only with a context, and removed in onDestroy under the
        // same check.
        if (mContext != null)
        {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiverOrdineSospeso, new IntentFilter(Controller.INTENT_FILTER_ORDINE_SOSPESO));
            LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiverOrdineInviato, new IntentFilter(Controller.INTENT_FILTER_ORDINE_INVIATO));

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes the suspended-order banner each time the fragment returns to the foreground,
        // for example after the order screen.
        loadOrdineSospeso();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy()
    {
        if (mContext != null)
        {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiverOrdineSospeso);
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiverOrdineInviato);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Content is filled only after onCreateView has inflated and bound every included view.
        loadElements();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters: setupViewPiu reads mBindingHeader, so the header must be inflated before it.
     */
    public void setupLayout()
    {
        setupViewOrdineSospeso();
        setupViewHeader();
        setupViewDescrizioni();
        setupViewSliderView();
        setupFrecce();
        setupViewPiu();
    }

    public void setupViewOrdineSospeso()
    {
        // Tapping the suspended-order banner opens that order.
        mBinding.viewOrdineSospeso.constraintLayoutContainerOrdineSospeso.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                apriOrdine();
            }
        });
    }

    public void setupViewHeader()
    {
        View childIncludeLayout = getLayoutInflater().inflate(R.layout.view_header, null);
        mBindingHeader = DataBindingUtil.bind(childIncludeLayout);

        mBinding.constraintLayoutContainerHeader.addView(childIncludeLayout);
        // The id is set before clone because ConstraintSet needs every child of the layout to have
        // an id.
        childIncludeLayout.setId(View.generateViewId());

        ConstraintSet constraintSetIncludeLayout = new ConstraintSet();
        constraintSetIncludeLayout.clone(mBinding.constraintLayoutContainerHeader);
        // Pinning all four edges with MATCH_CONSTRAINT makes the header fill its container.
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSetIncludeLayout.constrainHeight(childIncludeLayout.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSetIncludeLayout.constrainWidth(childIncludeLayout.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSetIncludeLayout.applyTo(mBinding.constraintLayoutContainerHeader);
    }

    public void setupViewDescrizioni()
    {
        View childIncludeLayout = getLayoutInflater().inflate(R.layout.view_descrizioni, null);
        mBindingDescrizioni = DataBindingUtil.bind(childIncludeLayout);
        mBinding.constraintLayoutContainerDescrizioni.addView(childIncludeLayout);
        childIncludeLayout.setId(View.generateViewId());

        ConstraintSet constraintSetIncludeLayout = new ConstraintSet();
        constraintSetIncludeLayout.clone(mBinding.constraintLayoutContainerDescrizioni);
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // Only the top is pinned and the height wraps content, so the descriptions grow downward
        // with the text.
        constraintSetIncludeLayout.constrainHeight(childIncludeLayout.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSetIncludeLayout.constrainWidth(childIncludeLayout.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSetIncludeLayout.applyTo(mBinding.constraintLayoutContainerDescrizioni);
    }

    public void setupViewSliderView()
    {
        View childIncludeLayout = getLayoutInflater().inflate(R.layout.view_slideshow, null);
        mBindingSliderView = DataBindingUtil.bind(childIncludeLayout);
        mBinding.constraintLayoutContainerSlideshow.addView(childIncludeLayout);
        childIncludeLayout.setId(View.generateViewId());

        ConstraintSet constraintSetIncludeLayout = new ConstraintSet();
        constraintSetIncludeLayout.clone(mBinding.constraintLayoutContainerSlideshow);
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // Like the header, the slider fills its whole container.
        constraintSetIncludeLayout.connect(childIncludeLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSetIncludeLayout.constrainHeight(childIncludeLayout.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSetIncludeLayout.constrainWidth(childIncludeLayout.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSetIncludeLayout.applyTo(mBinding.constraintLayoutContainerSlideshow);
    }

    public void setupFrecce()
    {
        mBinding.relativeLayoutFrecciaDestra.setOnClickListener(v -> avanti());
        mBinding.relativeLayoutFrecciaSinistra.setOnClickListener(v -> indietro());
    }

    public void loadFrecce()
    {
        controllaBottoni();
    }

    /**
     * Hides the right arrow on the last item and the left arrow on the first. For a list of 3, row
     * 2 hides only the right arrow and row 0 only the left; with 1 item both are hidden. Nothing
     * changes when the list is null.
     */
    public void controllaBottoni()
    {
        if (row != null && lista_prodotti != null)
        {
            if (row == lista_prodotti.size() - 1)
                mBinding.relativeLayoutFrecciaDestra.setVisibility(View.INVISIBLE);
            else
                mBinding.relativeLayoutFrecciaDestra.setVisibility(View.VISIBLE);

            if (row == 0)
                mBinding.relativeLayoutFrecciaSinistra.setVisibility(View.INVISIBLE);
            else
                mBinding.relativeLayoutFrecciaSinistra.setVisibility(View.VISIBLE);
        }
    }

    public void loadElements()
    {
        // Without a product nothing is filled and the views keep their previous content.
        if (mProdotto != null)
        {
            loadViewHeader();
            loadSlideShow();
            loadViewDescrizioni();
            loadFrecce();
            // Runs after loadFrecce so it overrides the arrow visibility that controllaBottoni
            // just set.
            if (solo_scheda)
                loadSoloScheda();
        }
    }

    /**
     * The suspended order's client (clCid > 0) takes precedence over the "idCliente" extra. mClienti
     * is cleared first, so no stale client is kept when neither source has one.
     */
    public void loadCliente(Bundle extra)
    {
        // Clearing first also means a suspended order without a client makes the bundle the only
        // source.
        mClienti = null;

        if (Controller.ordineSospeso != null && Controller.ordineSospeso.clCid != null && Controller.ordineSospeso.clCid > 0)
        {
            mClienti = (Clienti) Controller.getElementByCid(Clienti.class, Controller.ordineSospeso.clCid);
        }
        else
        if (extra != null && extra.containsKey("idCliente"))
        {
            if (extra.get("idCliente") != null)
                mClienti = (Clienti) Controller.getElementByCid(Clienti.class, extra.getInt("idCliente"));
        }
    }

    public void loadSoloScheda()
    {
        mBinding.relativeLayoutFrecciaSinistra.setVisibility(View.INVISIBLE);
        mBinding.relativeLayoutFrecciaDestra.setVisibility(View.INVISIBLE);
        // Null only if setupViewPiu has not run yet.
        if (relativeLayoutViewPiu != null)
            relativeLayoutViewPiu.setVisibility(View.INVISIBLE);
    }

    public void setupViewPiu()
    {
        // In portrait the add button lives inside the header; in landscape it belongs to the
        // fragment's own layout.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            relativeLayoutViewPiu = mBindingHeader.relativeLayoutContainerButtonPiu;
        else
            relativeLayoutViewPiu = mBinding.relativeLayoutViewPiu;

        relativeLayoutViewPiu.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Uses mProdotto as it is at click time, so after paging the current product
                    // is added.
                    Controller.aggiuntiProdottoDaCatalogo(getContext(), getArguments(), mProdotto, getActivity());
                }
            });
    }

    public void loadViewHeader()
    {
        // An empty code or name clears the text view, so after paging it does not keep the
        // previous product's value.
        if (!mProdotto.codice.isEmpty())
            mBindingHeader.textViewCodiceProdotto.setText("" + mProdotto.codice);
        else
            mBindingHeader.textViewCodiceProdotto.setText("");

        if (!mProdotto.nome.isEmpty())
            mBindingHeader.textViewNomeProdotto.setText("" + mProdotto.nome);
        else
            mBindingHeader.textViewNomeProdotto.setText("");

        // mutate() gives this view its own drawable state, so recoloring it does not change other
        // views sharing the same background.
        GradientDrawable gradientDrawable = (GradientDrawable) mBindingHeader.viewDisponibilita.getBackground().mutate();
        gradientDrawable.setColor(getResources().getColor(UtilFunzioni.getDisponibilitaColor(mProdotto.statoDisponibilita)));
        UtilFunzioni.handleImageAndTextDisponibilita(mBindingHeader.viewDisponibilita, null);

        loadPrezzo();
    }

    public void loadPrezzo()
    {
        // Receivers can fire before any product is loaded; without a product there is nothing to
        // price.
        if (mProdotto == null)
            return;
        // The base price is computed for the current mClienti, so the shown price changes whenever
        // loadCliente picks a different client.
        CalcolaTotali mPrezzo = mProdotto.calcolaPrezzoBase(mClienti, null);
        mBindingHeader.textViewPrezzo.setText(Controller.getValutaString() + " " + formatter.parseFloatPrezzoGeneric(Float.valueOf(mPrezzo.getPrezzo()), 5, true));
        // The listener reads mClienti and mProdotto when tapped, so the popup always shows the
        // latest product and client.
        mBindingHeader.textViewPrezzo.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    new PrezziPopup(getActivity()).prezziDialog(null, mClienti, mProdotto, getActivity(), null, null);
                }
            });
    }

    public void loadSlideShow()
    {
        // Auto cycling is off and the indicator is hidden, so the user moves between images only
        // by swiping.
        mBindingSliderView.slider.setAutoCycle(false);
        mBindingSliderView.slider.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
        mBindingSliderView.slider.setIndicatorUnselectedColor(getResources().getColor(R.color.catalogo_text));
        mBindingSliderView.slider.setIndicatorRadius(5);
        mBindingSliderView.slider.setIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mBindingSliderView.slider.setIndicatorMargin(20);
        mBindingSliderView.slider.setIndicatorAnimation(IndicatorAnimations.WORM);
        mBindingSliderView.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        mBindingSliderView.slider.setIndicatorVisibility(false);

        // The URL list is rebuilt for each product, with the main image first and gallery images
        // after it.
        listUrl = new ArrayList<>();

        if (!mProdotto.immagine.isEmpty())
            listUrl.add(HttpHandler.getHostImage(mProdotto.immagine));

        if (Controller.activeGalleria())
        {
            // Gallery images of this product are taken in ascending order of their order column.
            ArrayList<Galleria> list_galleria = Controller.getArrayWhereOrder_Galleria(Galleria.TABLE_CID_PRODOTTI + " = " + mProdotto.cid, Galleria.TABLE_ORDINE + " ASC", Galleria.TABLE_NAME);
            for (Galleria mGalleria : list_galleria)
                listUrl.add(HttpHandler.getHostImage(mGalleria.immagine));
        }
        // A new adapter replaces the previous product's images. With no main image and no gallery
        // it has zero items.
        mBindingSliderView.slider.setSliderAdapter(new SliderAdapterExample(getContext(), listUrl, this));
    }

    public void loadViewDescrizioni()
    {
        // An empty description shows a fixed resource string instead of a blank field.
        if (!mProdotto.descrizione_estesa.isEmpty())
            mBindingDescrizioni.textViewDescrizioneEstesa.setText("" + mProdotto.descrizione_estesa);
        else
            mBindingDescrizioni.textViewDescrizioneEstesa.setText(R.string.nessuna_descrizione_estesa);

        if (!mProdotto.descrizione_tecnica.isEmpty())
            mBindingDescrizioni.textViewDescrizioneTecnica.setText("" + mProdotto.descrizione_tecnica);
        else
            mBindingDescrizioni.textViewDescrizioneTecnica.setText(R.string.nessuna_descrizione_tecnica);
    }

    public void indietro()
    {
        // Steps back one product and reloads the whole sheet; at row 0 nothing happens.
        if (row != null)
        {
            if (row == 0)
                return;

            row--;

            mProdotto = lista_prodotti.get(row);
            loadElements();
        }
    }

    public void avanti()
    {
        // Steps forward one product and reloads the whole sheet; on the last row nothing happens.
        if (row != null)
        {
            if (row == (lista_prodotti.size() - 1))
                return;

            row++;

            mProdotto = lista_prodotti.get(row);
            loadElements();
        }
    }

    public void loadOrdineSospeso()
    {
        // Controller fills or hides the suspended-order banner views; solo_scheda is passed along
        // so the banner can account for the single-sheet mode.
        Controller.loadOrdineSospeso(getContext(),
                mBinding.constrainLayoutContainer,
                mBinding.viewOrdineSospeso.constraintLayoutContainerOrdineSospeso,
                mBinding.viewOrdineSospeso.textViewCliente,
                mBinding.viewOrdineSospeso.textViewPezzi,
                mBinding.viewOrdineSospeso.textViewNumeroOrdine,
                mBinding.viewOrdineSospeso.textViewTotale,
                solo_scheda);
    }

    public void apriOrdine()
    {
        // daCatalogo and the suspended order's cid tell the order screen which order to open and
        // where it came from.
        Intent intentOrdine = new Intent(getActivity(), OrdineActivity.class);
        intentOrdine.putExtra("daCatalogo", true);
        intentOrdine.putExtra("cidOrdini", Controller.ordineSospeso.cid);
        startActivity(intentOrdine);
    }

    public void openZoom(ArrayList<String> urls, int i)
    {
        Intent intentImageZoom = new Intent(getActivity(), ZoomImageActivity.class);
        // Passes every slide URL plus the tapped index, so the zoom screen can start on the same
        // image and page through the rest.
        intentImageZoom.putStringArrayListExtra("url", urls);
        intentImageZoom.putExtra("position", i);
        startActivity(intentImageZoom);
        // The fade is applied right after starting the zoom screen, replacing the default
        // transition.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onImageClick(int i, ArrayList<String> urls)
    {
        openZoom(urls, i);
    }
}
