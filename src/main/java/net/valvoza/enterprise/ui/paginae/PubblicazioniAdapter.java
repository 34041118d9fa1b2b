package net.valvoza.enterprise.ui.paginae;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;
import net.valvoza.osvigorplant.R;

/**
 * Grid adapter of ActivityPubblicazioni: one pubblicazione_view_ceil cell per publication, with the
 * image of its first page as cover. A null entry is a blank padding cell.
 */
public class PubblicazioniAdapter extends BaseAdapter {

    private static final String TAG = "PubblicazioniAdapter";

    private ArrayList<PagPubblicazioni> pubblicazioni;
    private Context context;

    public PubblicazioniAdapter(Context context, ArrayList<PagPubblicazioni> pubblicazioni) {
        this.context = context;
        this.pubblicazioni = pubblicazioni;
    }

    @Override
    public int getCount() {
        return pubblicazioni.size();
    }

    @Override
    public PagPubblicazioni getItem(int position) {
        return pubblicazioni.get(position);
    }

    /**
     * The remote id, which the activity keeps in Controller.inDownload while the publication
     * downloads; -1 for padding cells.
     */
    @Override
    public long getItemId(int position) {
        if (pubblicazioni.get(position) != null)
            return pubblicazioni.get(position).id_remoto;
        else
            return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.pubblicazione_view_ceil, parent, false);
        ImageView mImage = (ImageView) view.findViewById(R.id.copertina);
        TextView mTextView = (TextView) view.findViewById(R.id.textTitolo);
        PagPubblicazioni mObject = getItem(position);

        if (mObject == null) {
            mImage.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.imgPallino).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
            mTextView.setVisibility(View.INVISIBLE);
            return view;
        }

        // Boxed so that contains() matches the Long ids in Controller.inDownload.
        Long mIdRemoto = getItemId(position);
        // A publication being downloaded shows the progress bar; it and the ones not downloaded
        // yet have a dimmed cover.
        if (Controller.inDownload.contains(mIdRemoto)) {
            view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            mImage.setAlpha((float) 0.4);
        } else {
            view.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
            if (Controller.isPagPubblicazioneNew(mObject)) {
                mImage.setAlpha((float) 0.4);
            } else {
                mImage.setAlpha((float) 1);
            }
        }
        mTextView.setText(mObject.nome);

        // The cover is the first page's image, when it is already in the pages folder; otherwise
        // the layout's own image stays.
        ArrayList<PagPagine> pagine = Controller.getPrimaPagina(mObject.id_remoto);
        if (pagine != null && pagine.size() > 0) {
            String mNomeRemotoIm = pagine.get(0).immagine;
            String mNomeIm = mNomeRemotoIm.substring(mNomeRemotoIm.lastIndexOf("/") + 1);
            if (Util_immagini.checkifImageExists(mNomeIm))
                mImage.setImageBitmap(Util_immagini.getImageBitmapBig(mNomeIm));
        }
        return view;
    }
}
