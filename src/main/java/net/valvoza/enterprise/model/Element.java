/*
 * Abstract base holding a local id, -1 by default, and an empty sync string.
 */
package net.valvoza.enterprise.model;

public abstract class Element {

	/**
	 * Id locale.
	 */
	public long id = -1;
	
	public Element() {
		
	}

	public String getSyncRepresentation() {
		return "";
	}
}
