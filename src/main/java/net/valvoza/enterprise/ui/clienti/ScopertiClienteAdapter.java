/*
 * Lists the open items of a client so the user can pick some, while the picked set is kept by the
 * Listener, not by the adapter. The adapter is the click listener of every row. Each bind stores
 * the row position in the view's tag and sets the background from the Listener. A click maps the
 * tag back to its item, reports it, and rebinds that row so its background follows the new
 * selection. setScoperti replaces the whole list and redraws everything.
 */
package net.valvoza.enterprise.ui.clienti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.model.Scoperti;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.RigaScopertiBinding;

public class ScopertiClienteAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Filled only by copying in setScoperti, so the caller's list can change without affecting the
     * rows.
     */
    public ArrayList<Scoperti> mItems;
    private Listener mListener;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * The scoperti picked for a payment: a tap on a row picks it, a second tap drops it.
     */
    public interface Listener {
        boolean isScopertoSelezionato(Scoperti scoperto);

        void onScopertoClick(Scoperti scoperto);
    }

    public ScopertiClienteAdapter(Context context, Listener listener) {
        mListener = listener;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>();
        mContext = context;
    }

    public void setScoperti(List<Scoperti> items) {
        mItems.clear();
        // A null list empties the adapter instead of failing.
        mItems.addAll(items == null ? new ArrayList<Scoperti>() : items);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter itself is handed in as each row's click listener.
        return new ScopertoViewHolder(mLayoutInflater.inflate(R.layout.riga_scoperti, parent, false).getRootView(), this, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag to find the tapped item, so it must be set before any click.
        holder.itemView.setTag(position);
        // A picked row shows a grey background.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,
                mListener.isScopertoSelezionato(mItems.get(position)) ? R.color.col_grigino : R.color.transparent));
        ((ScopertoViewHolder) holder).bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    @Override
    public void onClick(View v) {
        // notifyItemChanged makes onBindViewHolder run again for that row, asking
        // isScopertoSelezionato for the new background.
        int pos = (int) v.getTag();
        mListener.onScopertoClick(mItems.get(pos));
        notifyItemChanged(pos);
    }


    protected static class ScopertoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder has its own formatters: formatterData reads stored dates and formatterData2
         * shows them with a two-digit year.
         */
        EasyDataFormatter formatter = new EasyDataFormatter();
        SimpleDateFormat formatterData = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatterData2 = new SimpleDateFormat("dd/MM/yy");
        private Context mContext;
        private RigaScopertiBinding mBinding;

        public ScopertoViewHolder(View itemView, View.OnClickListener clickListener, Context context) {
            super(itemView);
            mContext = context;
            mBinding = (RigaScopertiBinding) DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(clickListener);
        }

        public void bind(Scoperti scoperta) {

            mBinding.textViewNumeroFattura.setText(scoperta.numeroFattura);
            // Null and the "0000-00-00" placeholder both show an empty date; a parse failure also
            // clears the field so a recycled row keeps no old date.
            if (scoperta.dataFattura != null && !scoperta.dataFattura.equals("0000-00-00")) {
                try {
                    mBinding.textViewDataFattura.setText(formatterData2.format(formatterData.parse(scoperta.dataFattura)) + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                    mBinding.textViewDataFattura.setText("");
                }
            } else mBinding.textViewDataFattura.setText("");

            mBinding.textViewTipoPagamento.setText(scoperta.tipoPagamento);
            mBinding.textViewCausale.setText(scoperta.codiceCausale + " " + scoperta.descrizioneCausale);
            // Appending "" turns the formatted amount into the String passed to setText.
            mBinding.textViewImportoAvere.setText(formatter.formatTotale(scoperta.importoAvere) + "");
            mBinding.textViewImportoDare.setText(formatter.formatTotale(scoperta.importoDare) + "");
            // The due date follows the same rules as the invoice date above.
            if (scoperta.dataScadenza != null && !scoperta.dataScadenza.equals("0000-00-00")) {
                try {
                    mBinding.textViewDataScadenza.setText(formatterData2.format(formatterData.parse(scoperta.dataScadenza)) + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                    mBinding.textViewDataScadenza.setText("");
                }
            } else mBinding.textViewDataScadenza.setText("");
            mBinding.textViewImportoSollecitare.setText(formatter.formatTotale(scoperta.importoSollecitare) + "");
            // Only an amount to solicit above zero gives the status image the col_insoluto colour;
            // zero or negative gives col_non_insoluto.
            if (scoperta.importoSollecitare > 0)
                mBinding.imageViewStato.setBackgroundColor(
                        ContextCompat.getColor(mContext, R.color.col_insoluto));
            else mBinding.imageViewStato.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.col_non_insoluto));
        }
    }
}
