/*
 * StorIO get resolver that rebuilds a Clienti from the current cursor row: the model fills its own
 * fields through populateObjectFromCursor, then the id column is read separately as a long.
 */
package net.valvoza.enterprise.model.resolver.clienti;

import android.database.Cursor;

import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;

import net.valvoza.enterprise.model.Clienti;

public class ClientiGetResolver extends DefaultGetResolver<Clienti> {

	@Override
	public Clienti mapFromCursor(StorIOSQLite storIOSQLite, Cursor cursor) {
		Clienti clienti = (Clienti) new Clienti().populateObjectFromCursor(cursor);
		clienti.id = cursor.getLong(cursor.getColumnIndex(Clienti.TABLE_ID));
		return clienti;
	}

}
