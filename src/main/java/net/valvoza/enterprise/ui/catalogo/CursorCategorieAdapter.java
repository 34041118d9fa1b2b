/*
 * Shows category names from a database cursor. newView inflates a spin_layout row, and bindView
 * fills its textView1 with the name column of the cursor's current row.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import net.valvoza.enterprise.model.Categorie;
import net.valvoza.osvigorplant.R;

public class CursorCategorieAdapter extends CursorAdapter implements Filterable {

    Context               context;
    Cursor data;
    int layoutResourceId;

    public CursorCategorieAdapter(Context context, Cursor cursor) {
        super(context, cursor);

        this.context = context;
        this.data     = cursor;
    }

    @Override
    public void bindView(View view, Context context, Cursor curs) {
        TextView name = (TextView) view.findViewById(R.id.textView1);

        // getColumnIndex returns -1 when the cursor lacks the column, and getString then fails, so
        // the query must select Categorie.TABLE_NOME.
        name.setText(curs.getString(curs.getColumnIndex(Categorie.TABLE_NOME)));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Inflating with a null parent means the layout params declared on the layout's root are
        // not applied.
        return layoutInflater.inflate(R.layout.spin_layout, null);
    }
}
