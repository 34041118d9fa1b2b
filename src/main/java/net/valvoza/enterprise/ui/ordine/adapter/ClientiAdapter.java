/*
 * Lists customers from a cursor, inflating riga_cliente for each row and filling it through its
 * generated data binding. Each row shows the name on one line and the code, address and city
 * joined by " - " on the next.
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

import net.valvoza.enterprise.model.Clienti;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.RigaClienteBinding;

public class ClientiAdapter extends CursorAdapter implements Filterable {
    Context context;
    LayoutInflater layoutInflater;
    Cursor data, dataOriginal;
    int layoutResourceId;
	RigaClienteBinding mBinding;
    
    public ClientiAdapter(Context context, Cursor c) {
        super(context, c);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        data = c;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
		// The binding is obtained again on every call, and the field only ever holds the row bound
		// last. The inflated layout must be a data-binding layout for bind to return a binding.
		mBinding = DataBindingUtil.bind(view);
		mBinding.textViewClienteNome.setText(cursor.getString(cursor.getColumnIndex(Clienti.TABLE_NOME)));
		// Columns are joined by string concatenation, so a null column shows as the text "null".
		mBinding.textViewClienteDettagli.setText(cursor.getString(cursor.getColumnIndex(Clienti.TABLE_CODICE)) + " - " + cursor.getString(cursor.getColumnIndex(Clienti.TABLE_INDIRIZZO)) + " - " + cursor.getString(cursor.getColumnIndex(Clienti.TABLE_CITTA)));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent, so layout parameters from the row's root element are not
        // applied.
        return layoutInflater.inflate(R.layout.riga_cliente,null);
    }
    
    
}
