/*
 * StorIO put resolver for ProdottiOrdini: during a put StorIO uses the update query, matched by
 * the id column, for an existing row and the insert query otherwise, and both write the
 * ContentValues built by the model's getContentValues.
 */
package net.valvoza.enterprise.model.resolver.prodottiordini;

import android.content.ContentValues;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

import net.valvoza.enterprise.model.ProdottiOrdini;

public class ProdottiOrdiniPutResolver extends DefaultPutResolver<ProdottiOrdini> {

	/**
	 * Names only the table; the columns come from mapToContentValues.
	 */
	@Override
	protected InsertQuery mapToInsertQuery(ProdottiOrdini prodottiOrdini) {
		return InsertQuery.builder()
				.table(ProdottiOrdini.TABLE_NAME)
				.build();
	}

	@Override
	protected UpdateQuery mapToUpdateQuery(ProdottiOrdini prodottiOrdini) {
		return UpdateQuery.builder()
				.table(ProdottiOrdini.TABLE_NAME)
				.where(ProdottiOrdini.TABLE_ID + " = ?") 
				.whereArgs(prodottiOrdini.id)
				.build();
	}

	@Override
	protected ContentValues mapToContentValues(ProdottiOrdini prodottiOrdini) {
		return prodottiOrdini.getContentValues();
	}

}
