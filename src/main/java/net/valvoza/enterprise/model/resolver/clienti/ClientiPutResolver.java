/*
 * StorIO put resolver for Clienti: during a put StorIO uses the update query, matched by id, for
 * an existing row and the insert query otherwise, and both write the ContentValues built by the
 * model's getContentValues.
 */
package net.valvoza.enterprise.model.resolver.clienti;

import android.content.ContentValues;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

import net.valvoza.enterprise.model.Clienti;

public class ClientiPutResolver extends DefaultPutResolver<Clienti> {

	/**
	 * Names only the table; the columns come from mapToContentValues.
	 */
	@Override
	protected InsertQuery mapToInsertQuery(Clienti clienti) {
		return InsertQuery.builder()
				.table(Clienti.TABLE_NAME)
				.build(); 
	}

	@Override
	protected UpdateQuery mapToUpdateQuery(Clienti clienti) {
		return UpdateQuery.builder()
				.table(Clienti.TABLE_NAME)
				.where(Clienti.TABLE_ID + " = ?") 
				.whereArgs(clienti.id)
				.build(); 
	}

	@Override
	protected ContentValues mapToContentValues(Clienti clienti) {
		return clienti.getContentValues();
	}

}
