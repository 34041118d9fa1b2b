package net.valvoza.enterprise.ui.giro_visite;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import net.valvoza.enterprise.model.Clienti;
import net.valvoza.osvigorplant.R;

/**
 * Client suggestions of the appointment popup: each row shows the client's TABLE_NOME in the
 * textView1 of spin_layout. The cursor must contain that column.
 */
public class AppuntamentiClientiCursorAdapter extends CursorAdapter implements Filterable {
	Context context;
	Cursor data;

	public AppuntamentiClientiCursorAdapter(Context context, Cursor c) {
		super(context, c);
		this.context = context;
		data = c;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView tx = (TextView) view.findViewById(R.id.textView1);
		tx.setText(cursor.getString(cursor.getColumnIndex(Clienti.TABLE_NOME)));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(R.layout.spin_layout, null);
	}

	/**
	 * The text the AutoCompleteTextView takes when a suggestion is picked: the client's name.
	 */
	@Override
	public CharSequence convertToString(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex(Clienti.TABLE_NOME));
	}
}
