/*
 * Feeds payment terms from a cursor into spin_layout rows, one description per row. newView only
 * inflates the row and bindView fills its single TextView, so the same view can be rebound to
 * another row.
 */
package net.valvoza.enterprise.ui.ordine.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import net.valvoza.enterprise.model.CondizioniPagamento;
import net.valvoza.osvigorplant.R;

public class CursorCondPagamentiAdapter extends CursorAdapter implements Filterable {
    Context context;
    Cursor data;
    int layoutResourceId;

    public CursorCondPagamentiAdapter(Context context, Cursor c) {
        super(context, c);
        this.context = context;
        data = c;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Shows the description column of the current cursor row in the layout's textView1.
        TextView tx = (TextView) view.findViewById(R.id.textView1);
        tx.setText(cursor.getString(cursor.getColumnIndex(CondizioniPagamento.TABLE_DESCRIZIONE)));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent, so layout parameters from the row's root element are not
        // applied.
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.spin_layout, null);
    }
}
