/*
 * Shows page thumbnails in a RecyclerView and keeps one of them highlighted as the selected
 * position. In plain mode, a tap moves the highlight and asks the hosting ActivityDocumento to
 * change page. In publications mode, the thumbnails stand for publications. Those that Controller
 * reports as new are dimmed and ignore taps, and a tap on any other thumbnail asks the activity to
 * change publication.
 */
package net.valvoza.enterprise.ui.paginae;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.osvigorplant.R;

public class AdapterRVPagine extends RecyclerView.Adapter<AdapterRVPagine.ViewHolder> {
    private static final String TAG = "AdapterRVPagine";

    ArrayList<PagPagine> pagine;
    Context context;
    /**
     * Public, and updated on each accepted tap. Binding compares it with each position to pick the
     * border drawable.
     */
    public int selectedPosition;
    /**
     * When true, taps go to changePubblicazioneFromMenu and thumbnails of new publications are
     * dimmed.
     */
    private boolean pubblicazioni;


    public AdapterRVPagine(ArrayList<PagPagine> pagine, Context context, int selectedPosition, boolean pubblicazioni) {
        this.pagine = pagine;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.pubblicazioni = pubblicazioni;
    }

    @Override
    public AdapterRVPagine.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preview_view_ceil, viewGroup, false);
        return new AdapterRVPagine.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterRVPagine.ViewHolder viewHolder, final int i) {
        // The context must be an ActivityDocumento, otherwise this cast throws ClassCastException.
        final ActivityDocumento activity = (ActivityDocumento) context;

        final PagPagine pagina = pagine.get(i);

        // Only the file name after the last slash is used: "x/y/p1.jpg" gives "p1.jpg". A name
        // with no slash gives lastIndexOf -1, so substring(0) keeps the whole name.
        String img_name = pagina.immagine.substring(pagina.immagine.lastIndexOf("/") + 1);
        // The thumbnail is decoded from the pages folder on every bind.
        Bitmap bitmap = Util_immagini.decodeSampleBitmap(Controller.getFolderPagine() + "/" + img_name, 120, 160);
        viewHolder.imageView.setImageBitmap(bitmap);

        // A new publication is drawn at 40% opacity. The else branch restores full opacity because
        // holders are recycled.
        if (pubblicazioni && Controller.isPagPubblicazioneNew(pagina.id_pubblicazioni))
            viewHolder.imageView.setAlpha(0.4f);
        else
            viewHolder.imageView.setAlpha(1f);

        if (i == selectedPosition) {
            viewHolder.imageView_preview.setBackground(context.getResources().getDrawable(R.drawable.rounded_imgview_selected));
        } else {
            viewHolder.imageView_preview.setBackground(context.getResources().getDrawable(R.drawable.rounded_imgview));
        }

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pubblicazioni) {
                    // Notifying the old position before the change and the new one after it makes
                    // both rows rebind, so the old border returns to normal and the new one is
                    // highlighted.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = i;
                    notifyItemChanged(selectedPosition);

                    activity.changePageFromMenu(selectedPosition);
                } else {
                    // New publications do not react to taps.
                    if (!Controller.isPagPubblicazioneNew(pagina.id_pubblicazioni)) {
                        notifyItemChanged(selectedPosition);
                        selectedPosition = i;
                        notifyItemChanged(selectedPosition);

                        activity.changePubblicazioneFromMenu(selectedPosition);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return pagine.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, imageView_preview;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imgView_preview);
            imageView_preview = (ImageView) itemView.findViewById(R.id.imgView_preview_border);
        }
    }
}
