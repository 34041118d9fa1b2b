/*
 * Link row holding a client id, a codice_listino text and an integer priorita. populateFields
 * appends the inherited id, cid and id_remoto columns plus these three to the list from
 * Controller.getFieldsStrings, and populateObject builds an instance from a positional string row.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Clienti2Listini extends CosmoElement {
	
	public static String TABLE_NAME = "Clienti2Listini";
	
	public static String TABLE_ID_CLIENTI = "id_clienti";
	public static String TABLE_CODICE_LISTINO = "codice_listino";
	public static String TABLE_PRIORITA = "priorita";
	
	public Integer id_clienti;
	public String codice_listino;
	public Integer priorita;

	public Clienti2Listini() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
	}

	public void populateFields() {
		super.populateFields();
		Controller.getFieldsStrings(Clienti2Listini.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Clienti2Listini.class).add(new String[]{TABLE_CID, "integer"});
		Controller.getFieldsStrings(Clienti2Listini.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
		Controller.getFieldsStrings(Clienti2Listini.class).add(new String[]{TABLE_ID_CLIENTI, "integer"});
		Controller.getFieldsStrings(Clienti2Listini.class).add(new String[]{TABLE_CODICE_LISTINO, "text"});
		Controller.getFieldsStrings(Clienti2Listini.class).add(new String[]{TABLE_PRIORITA, "integer"});
	}

	/**
	 * Reads indices 2 to 5, so a row needs at least six entries. Index 2 fills both cid and
	 * id_remoto, and codice_listino is kept as the raw string.
	 */
	public Clienti2Listini populateObject(String[] values) {
		Clienti2Listini c2a = new Clienti2Listini();
		c2a.cid = Controller.parseInt(values[2]);
		c2a.id_remoto = Controller.parseInt(values[2]);
		c2a.id_clienti = Controller.parseInt(values[3]);
		c2a.codice_listino = values[4];
		c2a.priorita = Controller.parseInt(values[5]);
		return c2a;
	}
	
}
