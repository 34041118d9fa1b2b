/*
 * Shows a mixed list of categories, publications and blank cells in one cell layout. Null slots
 * become hidden placeholders. Category cells load a cover image over the network with Picasso.
 * Publication cells take their dimming and progress state from the Controller's download set and
 * its new-publication check, then show the first page's image if it is stored locally. Orientation
 * and display are read once, in the constructor.
 */
package net.valvoza.enterprise.ui.paginae;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.HttpHandler;
import net.valvoza.enterprise.model.CosmoElement;
import net.valvoza.enterprise.model.paginae.PagCategorie;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;
import net.valvoza.osvigorplant.R;

public class CategorieAdapter extends BaseAdapter {

    private static final String TAG = "CategorieAdapter";

    /**
     * Entries may be null (blank cell), exactly PagCategorie, or anything else; getView casts
     * anything else to PagPubblicazioni.
     */
    private ArrayList<CosmoElement> categorie;
    private Context context;
    private Display display;
    /**
     * Captured once at construction, so it reflects the orientation at the time the adapter was
     * built.
     */
    private int orientation;

    public CategorieAdapter(Context context, ArrayList<CosmoElement> categorie) {
        this.context = context;
        this.categorie = categorie;
        orientation = context.getResources().getConfiguration().orientation;
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @Override
    public int getCount() {
        return categorie.size();
    }

    @Override
    public CosmoElement getItem(int position) {
        return categorie.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Null slots report -1; real entries report their id_remoto.
        if (categorie.get(position) != null)
            return categorie.get(position).id_remoto;
        else
            return -1;
    }

    /**
     * Integer division happens before the float conversion, e.g. a 1081 px wide display gives 360
     * in portrait and 270 otherwise.
     */
    private float sizeForItem(){
        Point displaySize = new Point();
        display.getSize(displaySize);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return displaySize.x / 3;
        }
        return displaySize.x / 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The getClass().equals test matches PagCategorie only, not subclasses; those fall into
        // the publication branch.
        if(getItem(position) == null
                || getItem(position).getClass().equals(PagCategorie.class)) {
            // A new cell is inflated on every call and convertView is ignored, so each cell starts
            // from the layout's defaults.
            view = inflater.inflate(R.layout.pubblicazione_view_ceil, parent, false);
            PagCategorie mObject = (PagCategorie) getItem(position);
            ImageView mImage = (ImageView) view.findViewById(R.id.copertina);
            TextView mTextView = (TextView) view.findViewById(R.id.textTitolo);
            // A null slot keeps the cell's space in the grid but hides its image, dot and title.
            if(mObject == null){
                mImage.setVisibility(View.INVISIBLE);
                view.findViewById(R.id.imgPallino).setVisibility(View.INVISIBLE);
                mTextView.setVisibility(View.INVISIBLE);
            }else {
                mImage.setAlpha((float) 1);
                mTextView.setText(mObject.nome);
                // The cover path stored on the category is appended to the pages-categories host.
                String url = HttpHandler.getHostPagineCategorie()+mObject.copertina;
                // fit() with centerInside() scales the cover to lie within the ImageView; the same
                // placeholder is shown while loading and on failure.
                Picasso.with(context)
                        .load(url)
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.segnaposto_immagine_big)
                        .error(R.drawable.segnaposto_immagine_big)
                        .into(mImage);
            }
        }else{
            view = inflater.inflate(R.layout.pubblicazione_view_ceil, parent, false);
            PagPubblicazioni mObject = (PagPubblicazioni) getItem(position);
            ImageView mImage = (ImageView) view.findViewById(R.id.copertina);
            TextView mTextView = (TextView) view.findViewById(R.id.textTitolo);
            // Boxed to Long so the lookup in Controller.inDownload compares by value; the item is
            // non-null here, so the id is never -1.
            Long mIdRemoto = getItemId(position);
            // A download in progress shows the progress bar and dims the cover to 0.4.
            if (Controller.inDownload.contains(mIdRemoto)) {
                view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                mImage.setAlpha((float) 0.4);
            }else {
                view.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                // With no download running, a publication that Controller marks as new is dimmed
                // the same way.
                if (Controller.isPagPubblicazioneNew(mObject)) {
                    mImage.setAlpha((float) 0.4);
                }else {
                    mImage.setAlpha((float) 1);
                }
            }
            mTextView.setText(mObject.nome);

            // The first page's image is shown only when its file exists locally; otherwise the
            // layout's default image stays.
            ArrayList<PagPagine> pagine = Controller.getPrimaPagina(mObject.cid);
            if ( pagine != null && pagine.size()>0 ){
                PagPagine mPag = pagine.get(0);
                String mNomeRemotoIm = mPag.immagine;
                // Keeps the text after the last slash, e.g. "pag/12/p1.jpg" gives "p1.jpg"; with
                // no slash, lastIndexOf is -1 and the whole string is kept.
                String mNomeIm = mNomeRemotoIm.substring((mNomeRemotoIm.lastIndexOf("/") + 1));
                if(Util_immagini.checkifImageExists(mNomeIm))
                    mImage.setImageBitmap(Util_immagini.getImageBitmapBig(mNomeIm));
            }
        }
        return view;
    }
}
