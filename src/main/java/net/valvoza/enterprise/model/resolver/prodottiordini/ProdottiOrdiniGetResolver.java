/*
 * StorIO get resolver that rebuilds a ProdottiOrdini from the current cursor row: the model fills
 * its own fields through populateObjectFromCursor, then the id column is read separately as a long
 * and set on it.
 */
package net.valvoza.enterprise.model.resolver.prodottiordini;

import android.database.Cursor;

import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;

import net.valvoza.enterprise.model.ProdottiOrdini;

public class ProdottiOrdiniGetResolver extends DefaultGetResolver<ProdottiOrdini> {

	@Override
	public ProdottiOrdini mapFromCursor(StorIOSQLite storIOSQLite, Cursor cursor) {
		ProdottiOrdini po = (ProdottiOrdini) new ProdottiOrdini().populateObjectFromCursor(cursor);
		po.id = cursor.getLong(cursor.getColumnIndex(ProdottiOrdini.TABLE_ID));
		return po;
	}

}
