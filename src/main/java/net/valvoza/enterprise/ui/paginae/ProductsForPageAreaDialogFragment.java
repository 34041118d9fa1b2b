package net.valvoza.enterprise.ui.paginae;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.paginae.PagAree;
import net.valvoza.enterprise.model.paginae.PagAree2Elementi;
import net.valvoza.enterprise.ui.catalogo.categorie_navigazione.CatalogoCategorieActivity;
import net.valvoza.enterprise.utils.CalcolaTotali;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.ActivityProductsForPageAreaBinding;
import net.valvoza.osvigorplant.databinding.ListItemProductForPageAreaBinding;

/**
 * Dialog listing the products ("articolo" elements) linked to one page area.
 * With an order in progress (Controller.ordineSospeso, which OrdineActivity sets before opening the
 * publications) each row takes a quantity and the add button puts the products with a quantity into
 * that order; the new order rows go to Listener.onProductsAdded. Without an order, the quantities
 * and the add button are hidden and a tapped product opens its sheet in the catalogue.
 */
public class ProductsForPageAreaDialogFragment extends DialogFragment {

    public interface Listener {
        /**
         * idProdottiAdded holds the local ids of the ProdottiOrdini rows just saved, which
         * OrdineActivity reads back as "idProdottoOrdinePagine".
         */
        void onProductsAdded(Integer prodottiAdded, long[] idProdottiAdded);
    }

    private ArrayList<Prodotti> mElements;
    /**
     * Quantity typed for each element, 0 when none.
     */
    private float[] mQuantita = new float[0];
    private LayoutInflater mLayoutInflater;
    public Listener mListener;
    private Integer mIdRemotoArea;
    private Activity mActivity;
    private Context mContext;
    private ActivityProductsForPageAreaBinding mBinding;

    /**
     * Only the area's id_remoto is kept. The inflater comes from ctx, not from the one onCreateView
     * receives.
     */
    public ProductsForPageAreaDialogFragment(Context ctx, Activity activity, PagAree area, Listener listener) {
        this.mContext = ctx;
        this.mActivity = activity;
        this.mIdRemotoArea = area.id_remoto;
        this.mLayoutInflater = LayoutInflater.from(ctx);
        this.mListener = listener;
    }

    public ProductsForPageAreaDialogFragment() {
    }

    /**
     * Recreated by the system, the dialog takes the area back from its state and the rest from
     * the activity, which is the listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && mIdRemotoArea == null)
            mIdRemotoArea = (Integer) savedInstanceState.getSerializable("id_remoto_area");
        if (mContext == null) {
            mContext = mActivity = getActivity();
            mLayoutInflater = LayoutInflater.from(mContext);
            mListener = (Listener) mActivity;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("id_remoto_area", mIdRemotoArea);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mLayoutInflater.inflate(R.layout.activity_products_for_page_area, container, false);
        mBinding = DataBindingUtil.bind(view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        getDialog().getWindow().setLayout(width, height);
    }

    public void init() {
        mBinding.toolbar.setTitle(getResources().getString(R.string.products));
        mBinding.relativeButtonAggiungi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aggiungi();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.elements.setLayoutManager(layoutManager);
        mBinding.elements.addItemDecoration(new DividerItemDecoration(mBinding.elements.getContext(),
                layoutManager.getOrientation()));
        // Loaded once per view, so typed quantities survive a pause of the dialog.
        loadElement();
    }

    private boolean inOrdine() {
        return Controller.ordineSospeso != null;
    }

    public void loadElement() {
        mElements = new ArrayList<>();
        List<PagAree2Elementi> data = Controller.getPageAreaElements(mIdRemotoArea);
        // Only "articolo" links count; ids that resolve to no product are skipped.
        for (PagAree2Elementi item : data) {
            if (item != null && "articolo".equals(item.tipologia)) {
                Prodotti prodotto = (Prodotti) Controller.getElementByCid(Prodotti.class, item.id_elementi.intValue());
                if (prodotto != null) {
                    mElements.add(prodotto);
                }
            }
        }
        mQuantita = new float[mElements.size()];
        mBinding.elements.setAdapter(new ProdottiAdapter());
        mBinding.relativeButtonAggiungi.setVisibility(inOrdine() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Saves one order row per product with a quantity above zero into the order in progress, then
     * reports them and closes. With no quantity typed it only closes.
     */
    private void aggiungi() {
        Ordini ordine = Controller.ordineSospeso;
        if (ordine != null) {
            ArrayList<Long> aggiunti = new ArrayList<>();
            for (int i = 0; i < mElements.size(); i++) {
                if (mQuantita[i] > 0) {
                    ProdottiOrdini po = new ProdottiOrdini().creaConQuantita(ordine, mElements.get(i), ordine.clCid, mQuantita[i]);
                    po.salva(ordine, null, false);
                    aggiunti.add(po.id);
                }
            }
            if (!aggiunti.isEmpty() && mListener != null) {
                long[] ids = new long[aggiunti.size()];
                for (int i = 0; i < ids.length; i++)
                    ids[i] = aggiunti.get(i);
                mListener.onProductsAdded(ids.length, ids);
            }
        }
        dismiss();
    }

    private void apriScheda(Prodotti prodotto) {
        Intent intent = new Intent(mActivity, CatalogoCategorieActivity.class);
        intent.putExtra(UtilFunzioni.EXTRA_DIRECT_SCHEDA, true);
        intent.putExtra("idProdotto", prodotto.id_remoto);
        mActivity.startActivity(intent);
        dismiss();
    }

    /**
     * One list_item_product_for_page_area row per product: image, code, name and price (for the
     * order's client and delivery date when an order is in progress) and, with an order, the
     * quantity to add. Without an order a tap opens the product.
     */
    private class ProdottiAdapter extends RecyclerView.Adapter<ProdottiAdapter.ViewHolder> {

        private final EasyDataFormatter formatter = new EasyDataFormatter();
        private Clienti cliente;
        private String dataConsegna;

        ProdottiAdapter() {
            Ordini ordine = Controller.ordineSospeso;
            if (ordine != null) {
                if (ordine.clCid != null)
                    cliente = (Clienti) Controller.getElementByCid(Clienti.class, ordine.clCid);
                dataConsegna = ordine.dataConsegna;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(ListItemProductForPageAreaBinding.inflate(mLayoutInflater, parent, false).getRoot());
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final Prodotti element = mElements.get(position);
            holder.mBinding.textViewCodiceProdotto.setText(!TextUtils.isEmpty(element.codice) ? element.codice : "");
            holder.mBinding.textViewDescrizioneProdotto.setText(!TextUtils.isEmpty(element.nome) ? element.nome : "");
            CalcolaTotali calcolaTotali = element.calcolaPrezzoBase(cliente, dataConsegna);
            holder.mBinding.textViewPrezzo.setText(Controller.getValutaString() + " " + formatter.parseFloatPrezzoGeneric(calcolaTotali.getPrezzo(), 5, true));
            Controller.caricaImmagineProdottoView(mContext, holder.mBinding.imageViewProdotto, element.immagine, false);

            if (inOrdine()) {
                holder.mBinding.editTextQuantita.setVisibility(View.VISIBLE);
                // The watcher is off while the row takes this product's quantity.
                holder.bound = -1;
                holder.mBinding.editTextQuantita.setText(mQuantita[position] > 0 ? formatter.formatQuantita(mQuantita[position]) : "");
                holder.bound = position;
                holder.itemView.setOnClickListener(null);
            } else {
                holder.mBinding.editTextQuantita.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        apriScheda(element);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mElements.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ListItemProductForPageAreaBinding mBinding;
            /**
             * Position whose quantity the edit text holds, -1 while rebinding.
             */
            int bound = -1;

            ViewHolder(View itemView) {
                super(itemView);
                mBinding = DataBindingUtil.bind(itemView);
                mBinding.editTextQuantita.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (bound < 0)
                            return;
                        // Empty text is no quantity (parseFloatQuantita would read it as 1).
                        String testo = s.toString().trim();
                        mQuantita[bound] = testo.isEmpty() ? 0f : formatter.parseFloatQuantita(testo);
                    }
                });
            }
        }
    }
}
