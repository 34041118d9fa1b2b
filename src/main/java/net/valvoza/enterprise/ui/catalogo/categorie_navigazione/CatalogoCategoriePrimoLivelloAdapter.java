package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import net.valvoza.osvigorplant.databinding.CardCategoriaBinding;

/*
La classa Adater utilizzata per la creazione della lista delle categorie di Primo livello
 */
public class CatalogoCategoriePrimoLivelloAdapter extends RecyclerView.Adapter implements View.OnClickListener  {

    /*
    Interfaccia per l'implementazione del click listener
     */
    public interface Listener {
        /**
         * Receives the category whose cell was tapped.
         */
        void onCategoriaClick(Categorie categoria);
    }

    //Listener dal fragment
    private Listener mListener;
    //Memorizzo il contesto
    private Context mContext;
    //Il layout inflater di questo adapter
    private LayoutInflater mLayoutInflater;
    //Array lista di categorie del primo livello
    public ArrayList<Categorie> mItems;

    public CatalogoCategoriePrimoLivelloAdapter(Context context, Listener listener) {
        mListener = listener;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<>();
        mContext = context;
    }

    //Popola la lista con tutte le categorie di primo livello
    public void setCategorie(List<Categorie> categorie) {
        // A null list empties the adapter. Elements are copied into mItems, so later changes to
        // the caller's list are not seen until setCategorie is called again.
        mItems.clear();
        mItems.addAll(categorie == null ? new ArrayList<Categorie>() : categorie);
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // The tag is the adapter position set in onBindViewHolder; the cast unboxes an Integer. It
        // is only correct while mItems is unchanged since the last bind, and setCategorie's full
        // refresh rebinds every cell.
        int position = (int)v.getTag();
        mListener.onCategoriaClick(mItems.get(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching, so getRootView returns the inflated view itself.
        // This one adapter instance is the click listener for every cell.
        return new CatalogoCategoriePrimoLivelloHolder(
                mLayoutInflater.inflate(R.layout.card_categoria, parent, false).getRootView(), this,mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        /* Setto il tag della. Posizione nell'array della categoria alla viewholder.itemview
         * in questo modo ho una ricezione esatta
         * (il tag contiene la seguente informazione:
         *  holder.itemView.findViewById(R.id.constraitLayoutCella).setTag(position);
         *  position indica il numero della categoria nell'array delle categorie di primo livello.
         */
        holder.itemView.findViewById(R.id.constraitLayoutCella).setTag(position);
        // Allo holder dico di eseguire il metodo "bind" sulla categoria numero "position"
        ((CatalogoCategoriePrimoLivelloHolder) holder).bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }



    /*
    Classe utilizzata per la visualizzazione di una singola categoria di primo livello
     */
    protected static class CatalogoCategoriePrimoLivelloHolder extends RecyclerView.ViewHolder {

        /* Utilizzo la classe generata in automatico
           per richiamare in modo diretto tutte le risorse della cella
         */
        private CardCategoriaBinding mBinding;
        private Context mContext;

        public CatalogoCategoriePrimoLivelloHolder(View itemView, View.OnClickListener listener,
                                                   Context context) {
            super(itemView);
            // Kept for image loading in bind.
            mContext = context;
            //Binding del layout della cella
            mBinding = DataBindingUtil.bind(itemView);
            //Aggiungo al layout della cella il click listener
            mBinding.constraitLayoutCella.setOnClickListener(listener);
        }

        /* Nel bind imposto i singoli valori ai componine della cella
         * grazie a "mBinding" nomeRisorsa
         *
         */
        public void bind(Categorie categoria) {
            Controller.loadImageCategoria(categoria, mBinding.imageViewImmagineCategoria, mContext);
            mBinding.textViewNomeCategoria.setText("" + categoria.nome);
            // mutate() gives this cell its own drawable state, so recolouring does not spread to
            // other cells sharing the same background resource. The background must be a
            // GradientDrawable or the cast fails.
            GradientDrawable gd = (GradientDrawable)mBinding.constraitLayoutCella.getBackground().mutate();
            // Color.parseColor throws IllegalArgumentException for a malformed string. A null name
            // on the line above shows as the text "null".
            gd.setColor(Color.parseColor(Controller.hexColorForBackground(categoria)));
        }
    }
}
