/*
 * Shows a grid or list of gallery photos. setGalleria replaces the items, each cell loads its
 * image through Controller, and a click reads the cell's position tag to report the photo to the
 * Listener.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Galleria;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.CellGalleryBinding;

public class GalleriaAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    public ArrayList<Galleria> mItems;
    private Listener mListener;
    private Context mContext;

    public interface Listener {
        void onPhotoClick(Galleria foto, Integer position);
    }

    public GalleriaAdapter(Context context, Listener mListener) {
        this.mListener = mListener;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * A null list becomes empty; the whole list is replaced and redrawn.
     */
    public void setGalleria(List<Galleria> galleria) {
        mItems.clear();
        mItems.addAll(galleria == null ? new ArrayList<>() : galleria);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.cell_gallery, parent, false).getRootView();
        RecyclerView.ViewHolder holder = new GalleriaHolder(rootView, this, mContext);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag, so the click listener must end up on the item's root view, the
        // view carrying the tag.
        holder.itemView.setTag(position);
        GalleriaHolder infoHolder = (GalleriaHolder) holder;
        infoHolder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onClick(View v) {
        // The position is the one tagged at bind time and indexes mItems directly.
        int position = (int) v.getTag();
        mListener.onPhotoClick(mItems.get(position), position);
    }

    protected static class GalleriaHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        // Binding
        private CellGalleryBinding mBinding;

        public GalleriaHolder(View itemView, View.OnClickListener listener, Context context) {
            super(itemView);
            this.mContext = context;
            mBinding = DataBindingUtil.bind(itemView);
            // Passed as a data-binding variable; the cell_gallery layout decides which view
            // receives it.
            mBinding.setClickListener(listener);
        }

        public void bind (Galleria foto) {
            // Loads the photo into the cell's image view with the same call and flag the catalogue
            // uses for product images.
            Controller.caricaImmagineProdottoView(mContext, mBinding.imageViewProdotto, foto.immagine, true);
        }
    }
}
