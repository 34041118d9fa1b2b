/*
 * StorIO put resolver for Prodotti: during a put StorIO uses the update query, matched by id, for
 * an existing row and the insert query otherwise, and both write the ContentValues built by the
 * model's getContentValues.
 */
package net.valvoza.enterprise.model.resolver.prodotti;

import android.content.ContentValues;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

import net.valvoza.enterprise.model.Prodotti;

public class ProdottiPutResolver extends DefaultPutResolver<Prodotti> {

	/**
	 * Names only the table; the columns come from mapToContentValues.
	 */
	@Override
	protected InsertQuery mapToInsertQuery(Prodotti prodotti) {
		return InsertQuery.builder()
				.table(Prodotti.TABLE_NAME)
				.build(); 
	}

	@Override
	protected UpdateQuery mapToUpdateQuery(Prodotti prodotti) {
		return UpdateQuery.builder()
				.table(Prodotti.TABLE_NAME)
				.where(Prodotti.TABLE_ID + " = ?") 
				.whereArgs(prodotti.id)
				.build(); 
	}

	@Override
	protected ContentValues mapToContentValues(Prodotti prodotti) {
		return prodotti.getContentValues();
	}

}
