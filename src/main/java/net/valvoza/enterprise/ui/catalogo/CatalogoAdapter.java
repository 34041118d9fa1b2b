/*
 * Backs the product catalogue list, showing each product either as a grid card or as a list row.
 * Two lists are kept: mItems holds everything set by setProdotti, and mItemsFiltered is what is
 * displayed and clicked, narrowed by getFilter on code, name or description. The view mode and the
 * grid sizing choice live in static fields, so they are shared by every adapter instance.
 * toggleType only records the mode; it takes effect when the list is next rebound. Clicks on a
 * cell or its plus button reach the Listener through the position tags set while binding.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.OSFormatter;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.utils.CalcolaTotali;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.CardCatalogoBinding;
import net.valvoza.osvigorplant.databinding.RigaCatalogoBinding;

public class CatalogoAdapter extends RecyclerView.Adapter implements View.OnClickListener, Filterable {

    private LayoutInflater mLayoutInflater;
    public ArrayList<Prodotti> mItems;
    private Listener mListener;
    private Context mContext;
    private Clienti mCliente;
    private boolean listMode = true;
    /**
     * Negative values are used as the view types returned by getItemViewType and checked in
     * onCreateViewHolder.
     */
    private static final int GRID = -1;
    private static final int LINEAR = -2;
    private static int mCurrentType = GRID;
    /**
     * 1 selects the large grid cells in sizeForItem; any other grid value selects the smaller
     * ones.
     */
    private static int visualizzazioneCatalogo = 1;
    public ArrayList<Prodotti> mItemsFiltered;
    int width_device = 0;
    int height_device = 0;
    int orientation = 0;
    /**
     * Subtracted once per gap when computing the cell width in sizeForItem.
     */
    int space_between_cell = 20;

    public interface Listener {
        void onProductClick(Prodotti prodotto, Integer position);
        void clickAddProduct(Prodotti mProdotto);
    }

    public CatalogoAdapter(Context context, Listener mListener, boolean listMode, Clienti mCliente) {
        this.mListener = mListener;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>();
        mItemsFiltered = new ArrayList<>();
        this.mContext = context;
        this.listMode = listMode;
        this.mCliente = mCliente;
    }

    /**
     * A null list becomes empty. Both lists are refilled, so any active filter is dropped. The
     * lock on mItems matches the one taken while filtering iterates mItems, and
     * notifyDataSetChanged runs after the lock is released.
     */
    public void setProdotti(List<Prodotti> prodotti) {
        synchronized (mItems) {
        mItems.clear();
        mItems.addAll(prodotti == null ? new ArrayList<>() : prodotti);
        mItemsFiltered.clear();
        mItemsFiltered.addAll(prodotti == null ? new ArrayList<>() : prodotti);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the displayed, filtered items, not the full list.
     */
    public Integer getCountProdotti(){
        return mItemsFiltered.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // GRID inflates the card layout; LINEAR or any other type inflates the row layout. Both
        // must contain the ids looked up in onBindViewHolder and sizeForItem.
        if(viewType == GRID){
            View rootView = mLayoutInflater.inflate(R.layout.card_catalogo, parent, false).getRootView();
            RecyclerView.ViewHolder holder = new CatalogoViewHolder(rootView, this, mContext, true, mCliente);
            return holder;
        }else{
            View rootView = mLayoutInflater.inflate(R.layout.riga_catalogo, parent, false).getRootView();
            RecyclerView.ViewHolder holder = new CatalogoViewHolder(rootView, this, mContext, false, mCliente);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only grid cells are resized; rows keep their layout's size.
        if(mCurrentType == GRID){
            sizeForItem(visualizzazioneCatalogo, width_device, height_device, holder, orientation);
        }
        // onClick reads the position back from these tags. They must sit on the same views that
        // carry the click listener: the cell container and the plus button container.
        holder.itemView.setTag(position);
        holder.itemView.findViewById(R.id.containerCell).setTag(position);
        holder.itemView.findViewById(R.id.relativeContainerLayoutBottonePiu).setTag(position);
        CatalogoViewHolder catalogoHolder = (CatalogoViewHolder) holder;
        catalogoHolder.bind(mItemsFiltered.get(position));
    }

    /**
     * 0 means linear, and any other value means grid. The device size and orientation are kept for
     * sizeForItem.
     */
    public void toggleType(int visualizzazioneListaElementi, int width_device, int height_device, int orientation)
    {
        if(visualizzazioneListaElementi == 0){
            mCurrentType = LINEAR;
        }else{
            mCurrentType = GRID;
        }
        visualizzazioneCatalogo = visualizzazioneListaElementi;
        this.width_device = width_device;
        this.height_device = height_device;
        this.orientation = orientation;
    }

    /**
     * Mode 1 gives a 400 dp cell, a 200 dp image, a 60 dp button, a 20 dp icon and a 20 dp margin,
     * in 2 columns either way. Otherwise it is 300/110/30/10/10, in 4 columns landscape or 3
     * portrait. Only the item height is written to the holder's root view.
     */
    public void sizeForItem(int visualizzazioneListaElementi, int width_device, int height_device, RecyclerView.ViewHolder holder, int orientation){
        int widthDevice = width_device;
        int halfOfSpaceBetweenCell = space_between_cell;
        int numberOfCellForRawLandscape = 0;
        int numberOfCellForRawPortrait = 0;

        int contentHeight = 0;
        if(visualizzazioneListaElementi == 1){
            contentHeight = UtilFunzioni.getPixelFromDp(mContext, 400);
            ViewGroup.LayoutParams lp = holder.itemView.findViewById(R.id.imageViewImmagineProdotto).getLayoutParams();
            lp.height = UtilFunzioni.getPixelFromDp(mContext, 200);

            ViewGroup.LayoutParams lpButtonPiu = holder.itemView.findViewById(R.id.relativeLayoutButtonPiu).getLayoutParams();
            lpButtonPiu.height = UtilFunzioni.getPixelFromDp(mContext, 60);
            lpButtonPiu.width = UtilFunzioni.getPixelFromDp(mContext, 60);


            ViewGroup.LayoutParams lpImageViewButtonPiu = holder.itemView.findViewById(R.id.imageViewPiu).getLayoutParams();
            lpImageViewButtonPiu.width = UtilFunzioni.getPixelFromDp(mContext, 20);
            lpImageViewButtonPiu.height = UtilFunzioni.getPixelFromDp(mContext, 20);

            ViewGroup.MarginLayoutParams lpContainerBottonePiu = (ViewGroup.MarginLayoutParams) holder.itemView.findViewById(R.id.relativeContainerLayoutBottonePiu).getLayoutParams();
            lpContainerBottonePiu.bottomMargin = UtilFunzioni.getPixelFromDp(mContext, 20);

            numberOfCellForRawLandscape = 2;
            numberOfCellForRawPortrait = 2;
        }else{
            contentHeight = UtilFunzioni.getPixelFromDp(mContext, 200+100);
            ViewGroup.LayoutParams lp = holder.itemView.findViewById(R.id.imageViewImmagineProdotto).getLayoutParams();
            lp.height = UtilFunzioni.getPixelFromDp(mContext, 110);

            ViewGroup.LayoutParams lpButtonPiu = holder.itemView.findViewById(R.id.relativeLayoutButtonPiu).getLayoutParams();
            lpButtonPiu.height = UtilFunzioni.getPixelFromDp(mContext, 30);
            lpButtonPiu.width = UtilFunzioni.getPixelFromDp(mContext, 30);


            ViewGroup.LayoutParams lpImageViewButtonPiu = holder.itemView.findViewById(R.id.imageViewPiu).getLayoutParams();
            lpImageViewButtonPiu.width = UtilFunzioni.getPixelFromDp(mContext, 10);
            lpImageViewButtonPiu.height = UtilFunzioni.getPixelFromDp(mContext, 10);

            ViewGroup.MarginLayoutParams lpContainerBottonePiu = (ViewGroup.MarginLayoutParams) holder.itemView.findViewById(R.id.relativeContainerLayoutBottonePiu).getLayoutParams();
            lpContainerBottonePiu.bottomMargin = UtilFunzioni.getPixelFromDp(mContext, 10);

            numberOfCellForRawLandscape = 4;
            numberOfCellForRawPortrait = 3;
        }

        // Cell width for the current orientation (computed but not applied)
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Portrait, smaller cells, 1080 px width: 1080 - (3+2)*20 = 980, then 980/3 = 326 by
            // integer division.
            widthDevice -= ((numberOfCellForRawLandscape + 2) * halfOfSpaceBetweenCell);
            widthDevice /= numberOfCellForRawLandscape;
        }else{
            widthDevice -= ((numberOfCellForRawPortrait + 2) * halfOfSpaceBetweenCell);
            widthDevice /= numberOfCellForRawPortrait;
        }

        ViewGroup.LayoutParams lpRelativeContainer = holder.itemView.getLayoutParams();
        lpRelativeContainer.height = contentHeight;
    }

    /**
     * Every position gets the same type, so a mode change swaps the layout for all items at once.
     */
    @Override
    public int getItemViewType(int position) {
        return mCurrentType;
    }

    @Override
    public int getItemCount() {
        return mItemsFiltered.size();
    }

    /**
     * The tag is an Integer set at bind time. The plus-button container triggers an add; any other
     * tagged view counts as opening the product. Both look the item up in the filtered list.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if(v.getId() == R.id.relativeContainerLayoutBottonePiu){
            mListener.clickAddProduct(mItemsFiltered.get(position));
        }else{
            mListener.onProductClick(mItemsFiltered.get(position), position);
        }
    }

    /**
     * A new Filter is created on each call. Android's Filter runs performFiltering on a worker
     * thread and publishResults on the UI thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query and the fields are compared lower-cased. codice, nome and
                // descrizione must all be non-null.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Prodotti> risultato;
                // An empty query returns mItems itself, not a copy, so after publishing the
                // displayed list is the same object as the full list.
                if (charString.isEmpty()) {
                    risultato = mItems;
                } else {
                    ArrayList<Prodotti> filteredList = new ArrayList<>();
                    synchronized (mItems) {
                    for (Prodotti prodotto : mItems) {

                        // A product is kept when any one of the three fields contains the query.
                        // For example, query "ros" keeps a product named "Rosa" whatever its code.
                        if (!prodotto.codice.toLowerCase().contains(charString) && !prodotto.nome.toLowerCase().contains(charString) && !prodotto.descrizione.toLowerCase().contains(charString)) continue;

                        filteredList.add(prodotto);
                    }
                    }

                    risultato = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = risultato;
                filterResults.count = risultato.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list reference rather than copying into it.
                mItemsFiltered = (ArrayList<Prodotti>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds one of two bindings, chosen by the grid flag; the other binding stays null.
     */
    protected static class CatalogoViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        private boolean mGridViewMode = false;
        private Clienti mClienti;
        private OSFormatter osFormatter = new OSFormatter();
        private EasyDataFormatter formatter = new EasyDataFormatter();
        // Binding
        private CardCatalogoBinding mBindingGrid;
        private RigaCatalogoBinding mBindingList;

        /**
         * The same click listener, the adapter, is attached to the cell container and to the
         * plus-button container of whichever layout was inflated.
         */
        public CatalogoViewHolder(View itemView, View.OnClickListener listener, Context context, boolean gridViewMode, Clienti cliente) {
            super(itemView);
            this.mContext = context;
            this.mGridViewMode = gridViewMode;
            this.mClienti = cliente;
            if(gridViewMode){
                mBindingGrid = DataBindingUtil.bind(itemView);
                mBindingGrid.containerCell.setOnClickListener(listener);
                mBindingGrid.relativeContainerLayoutBottonePiu.setOnClickListener(listener);
            }
            else {
                mBindingList = DataBindingUtil.bind(itemView);
                mBindingList.containerCell.setOnClickListener(listener);
                mBindingList.relativeContainerLayoutBottonePiu.setOnClickListener(listener);
            }
        }

        public void bind(Prodotti prodotto)
        {
            if(mGridViewMode){
                // The grid fills its description view, and the list its name view, both with
                // prodotto.nome. Only the grid has a novelty badge; the list passes null so that
                // step is skipped.
                setDataInLayout(prodotto, mBindingGrid.textViewCodiceProdotto, mBindingGrid.textViewDescrizione, mBindingGrid.imageViewImmagineProdotto, mBindingGrid.relativeLayoutDisponibilita, mBindingGrid.textViewPrezzo, mBindingGrid.relativeLayoutNovita);
            }else{
                setDataInLayout(prodotto, mBindingList.textViewCodiceProdotto, mBindingList.textViewNomeProdotto, mBindingList.imageViewImmagine, mBindingList.relativeLayoutDisponibilita, mBindingList.textViewPrezzo, null);
            }
        }

        /**
         * Each null view is skipped, letting both layouts share this method.
         */
        public void setDataInLayout(Prodotti prodotto, TextView textViewCodiceProdotto, TextView textViewDescrizione, ImageView imageViewProdotto, RelativeLayout relativeLayoutDisponibilita, TextView textViewPrezzo, RelativeLayout layoutNovita){
            if(textViewCodiceProdotto != null) textViewCodiceProdotto.setText(prodotto.codice.toUpperCase());
            if(textViewDescrizione != null) textViewDescrizione.setText(prodotto.nome);
            if(imageViewProdotto != null) Controller.caricaImmagineProdottoView(mContext, imageViewProdotto, prodotto.immagine, true);
            if(relativeLayoutDisponibilita != null) {
                // mutate() gives this view its own drawable, so recoloring it does not change
                // other views sharing the same background resource.
                GradientDrawable bgShape = (GradientDrawable) relativeLayoutDisponibilita.getBackground().mutate();
                bgShape.setColor(mContext.getResources().getColor(UtilFunzioni.getDisponibilitaColor(prodotto.statoDisponibilita)));
                UtilFunzioni.handleImageAndTextDisponibilita(relativeLayoutDisponibilita, null);
            }
            if(textViewPrezzo != null){
                // The base price is computed for the adapter's client and shown after the currency
                // string and a space.
                CalcolaTotali calcolaTotali = prodotto.calcolaPrezzoBase(mClienti, null);
                textViewPrezzo.setText(Controller.getValutaString()+ " " + formatter.parseFloatPrezzoGeneric(calcolaTotali.getPrezzo(), 5,true));
            }
            if(layoutNovita != null){

                // The badge shows only when novelty categories are active and novita is exactly 1.
                // The null check comes first so the Integer comparison cannot unbox null.
                // INVISIBLE keeps the badge's space in the layout.
                if(Controller.activeCategorieNovita() && prodotto.novita != null && prodotto.novita == 1){
                    layoutNovita.setVisibility(View.VISIBLE);
                }
                else {
                    layoutNovita.setVisibility(View.INVISIBLE);
                }

            }
        }

    }
}
