/*
 * StorIO get resolver that rebuilds a Prodotti from the current cursor row: the model fills its
 * own fields through populateObjectFromCursor, then the id column is read separately as a long.
 */
package net.valvoza.enterprise.model.resolver.prodotti;

import android.database.Cursor;

import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;

import net.valvoza.enterprise.model.Prodotti;

public class ProdottiGetResolver extends DefaultGetResolver<Prodotti> {

	@Override
	public Prodotti mapFromCursor(StorIOSQLite storIOSQLite, Cursor cursor) {
		Prodotti prodotti = (Prodotti) new Prodotti().populateObjectFromCursor(cursor);
		prodotti.id = cursor.getLong(cursor.getColumnIndex(Prodotti.TABLE_ID));
		return prodotti;
	}

}
