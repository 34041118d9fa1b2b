/*
 * Fills rows of a product suggestion list from a database Cursor. newView inflates the row layout,
 * and bindView reads the product code, name, availability state and count from the cursor's
 * current row. autocompleterDescrizione swaps which text view shows the code and which the name,
 * so the name can be the main line when matching by description.
 */
package net.valvoza.enterprise.ui.ordine.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class ProdottiMascheraInserimentoAdapter extends CursorAdapter implements Filterable {

    Cursor data;
    Cursor dataOriginal;
    Boolean autocompleter = false;
    Boolean autocompleterDescrizione = false;
    Context context;
    int layoutResourceId;

    /**
     * This constructor leaves autocompleterDescrizione false, so the code is the main line and the
     * name the detail.
     */
    public ProdottiMascheraInserimentoAdapter(Context context, Cursor items, boolean autocompleter) {
        super(context, items);
        this.context = context;
        data = items;
        this.autocompleter = autocompleter;
    }

    public ProdottiMascheraInserimentoAdapter(Context context, Cursor items, boolean autocompleter, boolean autocompleterDescrizione) {
        super(context, items);
        this.context = context;
        data = items;
        this.autocompleter = autocompleter;
        this.autocompleterDescrizione = autocompleterDescrizione;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView name = (TextView) view.findViewById(R.id.textViewProdOrdineNome);
        TextView surname = (TextView) view.findViewById(R.id.textViewProdOrdineDettagli);
        TextView disponibilitaView = (TextView) view.findViewById(R.id.textViewProdOrdineDisponibilita);
        ImageView imageViewProdOrdine = (ImageView) view.findViewById(R.id.imageViewProdOrdine);

        // The index_ variables hold column values, not column positions. getColumnIndex returns -1
        // for a missing column, and getInt then fails, so the cursor must include these columns.
        int index_statoDisponibilita = cursor.getInt(cursor.getColumnIndex(Prodotti.TABLE_STATO_DISPONIBILITA));
        int index_disponibilita = cursor.getInt(cursor.getColumnIndex(Prodotti.TABLE_DISPONIBILITA));

        if (!autocompleterDescrizione) {
            name.setText(cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_CODICE)));
            surname.setText(cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_NOME)));
        } else {
            surname.setText(cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_CODICE)));
            name.setText(cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_NOME)));
        }

        // The icon is chosen from the availability state. The count is set as text and passed to
        // the helper, then hidden in every case, so each suggestion shows only the icon.
        imageViewProdOrdine.setImageResource(UtilFunzioni.getDisponibilitaImageForAutocompleter(index_statoDisponibilita));
        disponibilitaView.setText("" + index_disponibilita);

        UtilFunzioni.handleImageAndTextDisponibilita(imageViewProdOrdine, disponibilitaView);
        disponibilitaView.setVisibility(View.GONE);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the layout root's layout_ attributes are not applied;
        // the list supplies default layout params.
        View v = inflater.inflate(R.layout.riga_prodotto_ordine, null);

        return v;

    }

}
