/*
 * Abstract batch operation that Interpreter runs against a SyncWrapper; each subclass picks
 * insert, update or delete.
 */
package net.valvoza.enterprise.sync;

import java.util.ArrayList;

import net.valvoza.enterprise.db.SyncWrapper;
import net.valvoza.enterprise.model.CosmoElement;

public abstract class Command {

	public abstract void executeGruppo(SyncWrapper wrapper, boolean singleClass,ArrayList<CosmoElement> elements);
}
