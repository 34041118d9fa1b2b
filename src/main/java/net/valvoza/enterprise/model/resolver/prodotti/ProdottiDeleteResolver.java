/*
 * StorIO delete resolver for Prodotti that removes the single row whose id column equals the
 * object's id, passed as a bound argument rather than concatenated into the SQL.
 */
package net.valvoza.enterprise.model.resolver.prodotti;

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery;

import net.valvoza.enterprise.model.Prodotti;

public class ProdottiDeleteResolver extends DefaultDeleteResolver<Prodotti> {

	@Override
	protected DeleteQuery mapToDeleteQuery(Prodotti prodotti) {
		return DeleteQuery.builder()
				.table(Prodotti.TABLE_NAME)
				.where(Prodotti.TABLE_ID + " = ?") 
				.whereArgs(prodotti.id)
				.build(); 
	}

}
