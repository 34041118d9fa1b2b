/*
 * Lists subcategories in a RecyclerView, one row per Categorie with its image and name. A tapped
 * row's category is reported to a Listener. The adapter itself is the click listener of every row:
 * onBindViewHolder stores the row position as a tag, and onClick reads it back to index mItems.
 * For this reason, tags match the list only after the rebind that setCategorie triggers with
 * notifyDataSetChanged.
 */
package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Categorie;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.RigaCatalogoSottoCategorieBinding;

public class CatalogoSottoCategorieAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Listener mListener;
    private LayoutInflater mLayoutInflater;
    //Array lista delle sotto categorie
    public ArrayList<Categorie> mItems;
    //Memorizzo il contesto
    private Context mContext;

    public CatalogoSottoCategorieAdapter(Context context, Listener listener) {
        mListener = listener;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>();
        mContext = context;
    }

    /**
     * A null argument empties the list. The elements are copied into mItems, so later changes to
     * the caller's list are not seen.
     */
    public void setCategorie(List<Categorie> categorie) {
        mItems.clear();
        mItems.addAll(categorie == null ? new ArrayList<Categorie>() : categorie);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView attaches it itself.
        return new CatalogoSottoCategorieHolder(
                mLayoutInflater.inflate(R.layout.riga_catalogo_sotto_categorie, parent, false).getRootView(),
                this,
                mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is reset on each bind because holders are recycled for different positions.
        holder.itemView.findViewById(R.id.constraintLayoutRiga).setTag(position);
        ((CatalogoSottoCategorieHolder)holder).bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onClick(View v) {
        // The Integer tag is unboxed, so a tap on the row bound at 2 reports mItems.get(2).
        int position = (int)v.getTag();
        mListener.onCategoriaClick(mItems.get(position));
    }



    /**
     * Interfaccia usata per l'implementazione del click listener
     */
    public interface Listener {
        /**
         * Receives the category of the tapped row.
         */
        void onCategoriaClick(Categorie categoria);
    }

    /**
     * ViewHolder per la gestione e popolazione della riga con categoria
     */
    protected static class CatalogoSottoCategorieHolder extends RecyclerView.ViewHolder {

        private RigaCatalogoSottoCategorieBinding mBinding;
        private Context mContext;


        /**
         * Creo il data binding per la riga della categoria
         * @param itemView View
         */
        public CatalogoSottoCategorieHolder(View itemView, View.OnClickListener clickListener, Context context) {
            super(itemView);
            mContext = context;
            mBinding = DataBindingUtil.bind(itemView);
            // A tap anywhere on the row layout goes to the adapter's onClick.
            mBinding.constraintLayoutRiga.setOnClickListener(clickListener);
        }

        /**
         * Setta testo e immagine alla row della categoria nel RecyclerView
         * @param categoria
         */
        public void bind(Categorie categoria) {
            Controller.loadImageCategoria(categoria, mBinding.imageViewCategoria, mContext);
            // The empty-string concatenation turns the name into a String before it is set on the
            // TextView.
            mBinding.textViewNomeSottoCategoria.setText(""+categoria.nome);
        }
    }
}
