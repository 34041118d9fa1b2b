/*
 * Binds a list of documents to rows in a RecyclerView, showing each document's name, its
 * description and an icon chosen from the file's type code. Each row reports taps to the hosting
 * ActivityDocumento through selectedDocumento, passing the row's position.
 */
package net.valvoza.enterprise.ui.paginae;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class AdapterRVDocumenti extends RecyclerView.Adapter<AdapterRVDocumenti.ViewHolder> {
    private static final String TAG = "AdapterRVDocumenti";
    /**
     * The list is held by reference, so changes to it appear only after the adapter is notified.
     */
    ArrayList<PagDocumenti> documenti;
    Context context;


    public AdapterRVDocumenti(Context context, ArrayList<PagDocumenti> documenti) {
        this.context = context;
        this.documenti = documenti;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.documenti_view_ceil, viewGroup, false);
        return new AdapterRVDocumenti.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        final PagDocumenti doc = documenti.get(i);
        // The context must be an ActivityDocumento; any other context makes this cast throw
        // ClassCastException.
        final ActivityDocumento documento = (ActivityDocumento) context;
        viewHolder.textTitolo.setText(doc.nome);
        viewHolder.textDescrizione.setText(doc.descrizione);

        // 1 = pdf, 2 = video, 3 = immagine, 4 = link
        switch (UtilFunzioni.getFileExtension(doc.file)) {
            case 1:
                viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_pdf));
                break;
            case 2:
                viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_video));
                break;
            case 3:
                viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_img));
                break;
            case 4:
                viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_link));
                break;
        }
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is the position captured at bind time, so it indexes documenti as the list was
                // when the row was bound.
                documento.selectedDocumento(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return documenti.size();
    }

    /**
     * Caches the row's views so that findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textTitolo;
        public TextView textDescrizione;
        public View container;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imgDocumento);
            textTitolo = (TextView) itemView.findViewById(R.id.titoloDocumento);
            textDescrizione = (TextView) itemView.findViewById(R.id.descrizioneDocumento);
            container = itemView.findViewById(R.id.containerDoc);
        }
    }
}
