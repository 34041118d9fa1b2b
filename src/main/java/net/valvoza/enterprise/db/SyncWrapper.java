/*
 * Declares update, insert and delete operations that an implementer applies to a list of
 * CosmoElement objects, each also given a tipoDinamico flag.
 */
package net.valvoza.enterprise.db;

import java.util.ArrayList;

import net.valvoza.enterprise.model.CosmoElement;

public interface SyncWrapper {
	public abstract void updateElementGruppo(boolean tipoDinamico,
			ArrayList<CosmoElement> array);

	public abstract void insertElementGruppo(boolean tipoDinamico,
			ArrayList<CosmoElement> array);

	public abstract void deleteElementGruppo(boolean tipoDinamico,
			ArrayList<CosmoElement> array);
}
