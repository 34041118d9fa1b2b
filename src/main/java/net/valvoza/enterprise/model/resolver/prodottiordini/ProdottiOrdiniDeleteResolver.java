/*
 * StorIO delete resolver for ProdottiOrdini that removes exactly the row whose id column equals
 * the object's id, with the id passed as a bound where argument rather than concatenated into the
 * SQL.
 */
package net.valvoza.enterprise.model.resolver.prodottiordini;

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery;

import net.valvoza.enterprise.model.ProdottiOrdini;

public class ProdottiOrdiniDeleteResolver extends DefaultDeleteResolver<ProdottiOrdini> {

	@Override
	protected DeleteQuery mapToDeleteQuery(ProdottiOrdini prodottiOrdini) {
		return DeleteQuery.builder()
				.table(ProdottiOrdini.TABLE_NAME)
				.where(ProdottiOrdini.TABLE_ID + " = ?") 
				.whereArgs(prodottiOrdini.id)
				.build(); 
	}

}
