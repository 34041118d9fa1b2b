/*
 * RecyclerView adapter that lists a customer's destinations, one row each with the name and an
 * "address - city" line. setDestinazioni replaces the whole list and redraws it; each holder binds
 * its row's data-binding object once and fills it on bind.
 */
package net.valvoza.enterprise.ui.clienti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.model.Destinazioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.RigaDestinazioneBinding;

public class DestinazioniClienteAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Kept from the constructor; the Listener interface declares no methods.
     */
    private DestinazioniClienteAdapter.Listener mListener;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    public ArrayList<Destinazioni> mItems;

    public DestinazioniClienteAdapter(Context context, DestinazioniClienteAdapter.Listener listener) {
        mListener = listener;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>();
        mContext = context;
    }

    /**
     * Clears and copies, so the caller's list is not kept, and null gives an empty list;
     * notifyDataSetChanged then redraws every row.
     */
    public void setDestinazioni(List<Destinazioni> categorie) {
        mItems.clear();
        mItems.addAll(categorie == null ? new ArrayList<Destinazioni>() : categorie);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.riga_destinazione, parent, false);
        // Each holder binds the inflated row's root view to RigaDestinazioneBinding once, and
        // later binds reuse it.
        return new DestinazioniClienteViewHolder(view.getRootView(), this, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's position is stored as its tag before binding.
        holder.itemView.setTag(position);
        ((DestinazioniClienteViewHolder) holder).bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onClick(View v) {
    }

    public interface Listener {
    }


    protected static class DestinazioniClienteViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        RigaDestinazioneBinding mBinding;

        public DestinazioniClienteViewHolder(View v, View.OnClickListener listener, Context c) {
            super(v);
            mContext = c;
            mBinding = DataBindingUtil.bind(v);
        }

        public void bind(Destinazioni item) {
            mBinding.textViewSpedizioneNome.setText(item.nome);
            // An address "Via Roma 1" and city "Milano" give "Via Roma 1 - Milano"; a null field
            // shows as "null" through string concatenation.
            mBinding.textViewSpedizioneDettagli.setText(item.indirizzo+" - "+item.citta);

        }

    }

}
