/*
 * Runs Commands against the SyncWrapper fixed at construction, passing the batch and the
 * singleClass flag through unchanged; a null command is ignored without any effect.
 */
package net.valvoza.enterprise.sync;

import java.util.ArrayList;

import net.valvoza.enterprise.db.SyncWrapper;
import net.valvoza.enterprise.model.CosmoElement;

public class Interpreter {

	
	SyncWrapper wrapper;
	
	public Interpreter(SyncWrapper wrapper){
		this.wrapper=wrapper;
	}
	
	public void executeCommandGruppo(Command command,boolean singleClass,ArrayList<CosmoElement> elements){
		if(command==null)
			return;
		
		command.executeGruppo(wrapper, singleClass,elements);
	}
}
