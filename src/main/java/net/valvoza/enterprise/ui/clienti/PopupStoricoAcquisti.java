/*
 * Shows, in a dialog, the purchases of one client for one product, newest first. The ids come from
 * the constructor or, after the framework recreates the fragment through the no-argument
 * constructor, from the saved state bundle. onCreateView inflates the layout and sets up the list
 * once. Each onResume sizes the window and reloads the rows from Controller into a fresh nested
 * adapter. The adapter's rows use the fragment's inflater, date parsers and formatter.
 */
package net.valvoza.enterprise.ui.clienti;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.StoricoAcquistiCliente;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.PopupStoricoAcquistiBinding;
import net.valvoza.osvigorplant.databinding.RowAcquistoBinding;

public class PopupStoricoAcquisti extends DialogFragment {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private PopupStoricoAcquistiBinding mBinding;
    /**
     * A null or non-positive id here, or in mIdProdotto, makes loadElement show nothing.
     */
    private Integer mIdCliente;
    private Integer mIdProdotto;
    private ArrayList<StoricoAcquistiCliente> acquistiArrayList = new ArrayList<StoricoAcquistiCliente>();
    StoricoAcquistiAdapter mAdapter;
    /**
     * Reads stored purchase dates in year-month-day form; parser2 writes them back as
     * day/month/year for display.
     */
    SimpleDateFormat parserDaDb = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat parser2 = new SimpleDateFormat("dd/MM/yyyy");
    EasyDataFormatter formatter = new EasyDataFormatter();


    /**
     * The ids set here outlive a recreation only through onSaveInstanceState.
     */
    public PopupStoricoAcquisti(Context context, Integer idCliente, Integer idProdotto) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mIdCliente = idCliente;
        mIdProdotto = idProdotto;
    }

    /**
     * Used by the framework on recreation; all fields stay null until onCreate fills them.
     */
    public PopupStoricoAcquisti() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check restores ids only for a recreated instance, so ids given to the
        // constructor are never overwritten; the keys must match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null && mIdCliente == null) {
            mIdCliente = (Integer) savedInstanceState.getSerializable("id_cliente");
            mIdProdotto = (Integer) savedInstanceState.getSerializable("id_prodotto");
        }
        // A recreated instance has no context, so the host activity is used; onCreateView and the
        // adapter depend on mLayoutInflater being set here.
        if (mContext == null) {
            mContext = getActivity();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The ids go in as Serializable values, so null ids are saved and restored as null.
        outState.putSerializable("id_cliente", mIdCliente);
        outState.putSerializable("id_prodotto", mIdProdotto);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the fragment's own inflater, not the parameter, so onCreate must have run first.
        View root = mLayoutInflater.inflate(R.layout.popup_storico_acquisti, container, false);
        mBinding = (PopupStoricoAcquistiBinding) DataBindingUtil.bind(root);
        // init only prepares the RecyclerView; its adapter is attached later by loadElement in
        // onResume.
        init();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        // The dialog exists by onResume, so its window can be given the fixed size from the
        // dimension resources.
        getDialog().getWindow().setLayout(width, height);
        // Reloading on every resume replaces the adapter each time the dialog comes back to the
        // foreground.
        loadElement();
    }

    public void init() {
        LinearLayoutManager llManager;
        llManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(llManager);
        mBinding.recyclerView.setHasFixedSize(true);
        DividerItemDecoration cool = new DividerItemDecoration(mContext, llManager.getOrientation());
        mBinding.recyclerView.addItemDecoration(cool);

    }

    public void loadElement() {
        // Both ids must be non-null and positive; otherwise nothing is queried and the
        // RecyclerView keeps whatever adapter it had.
        if (mIdCliente != null && mIdCliente > 0) {
            if (mIdProdotto != null && mIdProdotto > 0) {
                // The ids are concatenated into the filter, e.g. client 12 and product 7 give
                // "<client column> = 12 AND <product column> = 7".
                String where = StoricoAcquistiCliente.TABLE_ID_CLIENTI + " = " + mIdCliente + " AND " + StoricoAcquistiCliente.TABLE_ID_PRODOTTI + " = " + mIdProdotto;
                String orderBy = StoricoAcquistiCliente.TABLE_DATA_ACQUISTO + " DESC";
                acquistiArrayList = Controller.getArrayWhereOrder_StoricoAcquistiCliente(where, orderBy, StoricoAcquistiCliente.TABLE_NAME);
                // A new adapter is built per load and receives a copy of the rows through setData.
                mAdapter = new StoricoAcquistiAdapter(mContext);
                mAdapter.setData(acquistiArrayList);
                mBinding.recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    public class StoricoAcquistiAdapter extends RecyclerView.Adapter<StoricoAcquistiAdapter.ViewHolder> {

        private final ArrayList<StoricoAcquistiCliente> mList = new ArrayList<>();
        private final Context mContext;

        public StoricoAcquistiAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Copies the elements into the adapter's own list; null gives an empty list. Returns the
         * adapter for chaining.
         */
        public StoricoAcquistiAdapter setData(final ArrayList<StoricoAcquistiCliente> data) {
            mList.clear();
            if (data != null) {
                mList.addAll(data);
            }
            return this;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RowAcquistoBinding binding = RowAcquistoBinding.inflate(mLayoutInflater, parent, false);
            return new StoricoAcquistiAdapter.ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        protected class ViewHolder extends RecyclerView.ViewHolder {

            private RowAcquistoBinding mBinding;

            public ViewHolder(RowAcquistoBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }

            public void bind(StoricoAcquistiCliente item, int position) {
                // The row position is stored on the view as its tag.
                itemView.setTag(position);
                Date data;
                // A null item leaves all four fields of the row untouched.
                if (item != null) {
                    try {
                        // If the stored date does not parse, the stack trace is printed, the date
                        // field is not set, and the other fields are still filled.
                        data = parserDaDb.parse(item.data_acquisto);
                        if (data != null) {
                            String temp_stringa = parser2.format(data);
                            if (temp_stringa != null) mBinding.textViewDataAcquisto.setText(temp_stringa);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mBinding.textViewQuantita.setText(formatter.formatQuantita(item.quantita));
                    // The price is prefixed by the currency string and a space; the discount gets
                    // a trailing " %".
                    mBinding.textViewPrezzo.setText(Controller.getValutaString() + " " + formatter.formatPrezzo2(item.prezzo));
                    mBinding.textViewSconto.setText(formatter.formatSconti(item.sconto) + " %");
                }
            }


        }
    }
}
