/*
 * Lists a page's documents in a RecyclerView, each row showing the document name and an icon
 * picked from the code that UtilFunzioni.getFileExtension returns for its file. The adapter itself
 * is the click listener of every row. Binding stores the row position as the view tag, and onClick
 * reads it back to hand the element to the OnItemClicked callback.
 */
package net.valvoza.enterprise.ui.paginae;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.ListItemDocumentForProductPageBinding;

public class DocumentsForPageAdapter extends RecyclerView.Adapter<DocumentsForPageAdapter.ViewHolder> implements View.OnClickListener {

    private List<PagDocumenti> mElements;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Called from onClick without a null check, so callers must pass a non-null listener.
     */
    private OnItemClicked listener;

    public DocumentsForPageAdapter(Context context, List<PagDocumenti> elements, OnItemClicked listener) {
        this.mElements = elements;
        this.mInflater = LayoutInflater.from(context);
        this.listener = listener;
        this.context = context;
    }

    public interface OnItemClicked {
        void onItemClick(PagDocumenti item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding's root is passed on and bound again in ViewHolder; the adapter is given as
        // the row click listener.
        return new ViewHolder(ListItemDocumentForProductPageBinding.inflate(mInflater, parent, false).getRoot(), this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Re-tagged on every bind so a recycled row always carries its current position for
        // onClick.
        holder.itemView.setTag(position);
        PagDocumenti element = mElements.get(position);
        // Null or empty names set an empty text, so a recycled row never keeps the previous name.
        if(!TextUtils.isEmpty(element.nome))
            holder.mBinding.textViewNomeDocumento.setText(element.nome);
        else
            holder.mBinding.textViewNomeDocumento.setText("");
        // Codes 1 to 4 select the pdf, video, image and link icons. Any other value clears the
        // icon, so a recycled row never keeps whatever icon it had.
        switch (UtilFunzioni.getFileExtension(element.file)){
            case 1:
                holder.mBinding.imageDocumento.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_pdf));
                break;
            case 2:
                holder.mBinding.imageDocumento.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_video));
                break;
            case 3:
                holder.mBinding.imageDocumento.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_img));
                break;
            case 4:
                holder.mBinding.imageDocumento.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_link));
                break;
            default:
                holder.mBinding.imageDocumento.setImageDrawable(null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder; unboxing relies on the row having been
        // bound.
        int position = (int) v.getTag();
        PagDocumenti element = mElements.get(position);
        // Null list entries produce no callback.
        if(element != null){
            listener.onItemClick(element);
        }
    }

    @Override
    public int getItemCount() {
        return mElements.size();
    }

    /**
     * Holds the row's data binding; the click listener is attached once here, not on each bind.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ListItemDocumentForProductPageBinding mBinding;

        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(listener);
        }
    }
}
