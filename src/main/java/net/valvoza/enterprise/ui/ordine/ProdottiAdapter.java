/*
 * Binds rows of a product cursor into the article table row layout. The first line shows name and
 * code, the second the description, and, unless ultimiAcquisti is set, an availability badge
 * coloured by the row's availability state. CursorAdapter calls newView only when no view can be
 * recycled but calls bindView for every row, so bindView has to set each field that changes from
 * row to row.
 */
package net.valvoza.enterprise.ui.ordine;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class ProdottiAdapter extends CursorAdapter{

	private LayoutInflater inflater;
	/**
	 * Only the value 1 makes bindView write the cursor's availability text.
	 */
	int disponibilitaEsatta;
	boolean ultimiAcquisti, offerte, selezioneMultipla;

	public ProdottiAdapter(Context context, Cursor c, boolean ultimiAcquisti, int disponibilitaEsatta, boolean offerte, boolean selezioneMultipla) {
		super(context, c);
		inflater = LayoutInflater.from(context);
		this.disponibilitaEsatta=disponibilitaEsatta;
		this.ultimiAcquisti=ultimiAcquisti;
		this.offerte=offerte;
		this.selezioneMultipla=selezioneMultipla;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflating with parent and false gives the row the list's layout parameters without
		// attaching it; the adapter's caller attaches it.
		return inflater.inflate(R.layout.riga_tabella_articoli, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		TextView textViewNumero = (TextView)view.findViewById(R.id.textViewNumero);
		TextView textViewRiga2 = (TextView)view.findViewById(R.id.textViewRiga2);

		// Joins name and code, for example "Rose - R12".
		textViewNumero.setText(cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_NOME))+" - "+cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_CODICE)));
		textViewRiga2.setText(cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_DESCRIZIONE)));

		LinearLayout disponibilita = (LinearLayout)view.findViewById(R.id.disponibilita);
		TextView textViewDisponibilita = (TextView)view.findViewById(R.id.textViewDisponibilita);
		
		// This branch hides only the text; it leaves the visibility of the badge layout unchanged.
		if(ultimiAcquisti)
			textViewDisponibilita.setVisibility(View.GONE);
		else
		{
			// When disponibilitaEsatta is not 1, this method writes no availability text itself.
			if(disponibilitaEsatta==1)
				textViewDisponibilita.setText(cursor.getString(cursor.getColumnIndex(Prodotti.TABLE_DISPONIBILITA)));

			disponibilita.setVisibility(View.VISIBLE);
			textViewDisponibilita.setVisibility(View.VISIBLE);
			// The integer state is mapped to a colour resource by
			// UtilFunzioni.getDisponibilitaColor and then resolved to a colour for the badge
			// background.
			int color_id = cursor.getInt(cursor.getColumnIndex(Prodotti.TABLE_STATO_DISPONIBILITA));
			disponibilita.setBackgroundColor(context.getResources().getColor(UtilFunzioni.getDisponibilitaColor(color_id)));
			UtilFunzioni.handleImageAndTextDisponibilita(disponibilita, textViewDisponibilita);
		}
	}
}
