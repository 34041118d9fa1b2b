/*
 * Command that passes the whole element batch and the singleClass flag unchanged to
 * SyncWrapper.insertElementGruppo.
 */
package net.valvoza.enterprise.sync;

import java.util.ArrayList;

import net.valvoza.enterprise.db.SyncWrapper;
import net.valvoza.enterprise.model.CosmoElement;

public class InsertCommand extends Command{

	@Override
	public void executeGruppo(SyncWrapper wrapper, boolean singleClass,ArrayList<CosmoElement> elements) {
		wrapper.insertElementGruppo(singleClass,elements);
	}
}
