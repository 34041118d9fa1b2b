/*
 * StorIO delete resolver for Clienti that removes the single row whose id column equals the
 * object's id, passed as a bound argument rather than concatenated into the SQL.
 */
package net.valvoza.enterprise.model.resolver.clienti;

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery;

import net.valvoza.enterprise.model.Clienti;

public class ClientiDeleteResolver extends DefaultDeleteResolver<Clienti> {

	@Override
	protected DeleteQuery mapToDeleteQuery(Clienti clienti) {
		return DeleteQuery.builder()
				.table(Clienti.TABLE_NAME)
				.where(Clienti.TABLE_ID + " = ?") 
				.whereArgs(clienti.id)
				.build(); 
	}

}
