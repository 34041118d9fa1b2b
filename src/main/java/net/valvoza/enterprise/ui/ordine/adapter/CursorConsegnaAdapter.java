/*
 * Feeds delivery options from a cursor into spin_layout rows, showing the name column of each row.
 * Creating and binding the view are separate steps, so a recycled view is simply rebound.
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

import net.valvoza.enterprise.model.Consegne;
import net.valvoza.osvigorplant.R;

public class CursorConsegnaAdapter extends CursorAdapter implements Filterable {
	Context context;
	Cursor data;
	int layoutResourceId;

	public CursorConsegnaAdapter(Context context, Cursor c) {
		super(context, c);
		this.context = context;
		data = c;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Writes the current row's name column into textView1 of spin_layout.
		TextView tx = (TextView) view.findViewById(R.id.textView1);
		tx.setText(cursor.getString(cursor.getColumnIndex(Consegne.TABLE_NOME)));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated without a parent, so the root element's layout parameters are dropped.
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(R.layout.spin_layout, null);
	}
}
