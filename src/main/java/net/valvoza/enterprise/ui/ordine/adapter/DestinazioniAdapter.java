/*
 * Lists destinations from a cursor using the same riga_cliente row and data binding as the
 * customer list. Each row shows the name on one line and "address, city" on the next.
 */
package net.valvoza.enterprise.ui.ordine.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.databinding.DataBindingUtil;

import net.valvoza.enterprise.model.Destinazioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.RigaClienteBinding;

public class DestinazioniAdapter extends CursorAdapter implements Filterable {
	Context context;
	LayoutInflater layoutInflater;
	Cursor data;
	int layoutResourceId;
	RigaClienteBinding mBinding;

	public DestinazioniAdapter(Context context, Cursor c) {
		super(context, c);
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		data = c;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The binding is obtained again on every call and the field keeps only the last one.
		// Values are joined by concatenation, so a null address or city shows as the text "null".
		mBinding = DataBindingUtil.bind(view);
		mBinding.textViewClienteNome.setText(cursor.getString(cursor.getColumnIndex(Destinazioni.TABLE_NOME)));
		mBinding.textViewClienteDettagli.setText(cursor.getString(cursor.getColumnIndex(Destinazioni.TABLE_INDIRIZZO)) + ", " + cursor.getString(cursor.getColumnIndex(Destinazioni.TABLE_CITTA)));

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return layoutInflater.inflate(R.layout.riga_cliente,null);
	}

}
