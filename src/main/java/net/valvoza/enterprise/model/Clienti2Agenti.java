/*
 * Link row pairing a client id with an agent id. populateFields registers its five columns, and
 * populateObject builds an instance from a positional row. Clienti.getAgenti reads these rows by
 * id_clienti.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Clienti2Agenti extends CosmoElement {
	
	public static String TABLE_NAME = "Clienti2Agenti";
	
	public static String TABLE_ID_AGENTI = "id_agenti";
	public static String TABLE_ID_CLIENTI = "id_clienti";
	
	public Integer id_clienti;
	public Integer id_agenti;

	public Clienti2Agenti() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
	}

	public void populateFields() {
		super.populateFields();
		Controller.getFieldsStrings(Clienti2Agenti.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Clienti2Agenti.class).add(new String[]{TABLE_CID, "integer"});
		Controller.getFieldsStrings(Clienti2Agenti.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
		Controller.getFieldsStrings(Clienti2Agenti.class).add(new String[]{TABLE_ID_AGENTI, "integer"});
		Controller.getFieldsStrings(Clienti2Agenti.class).add(new String[]{TABLE_ID_CLIENTI, "integer"});
	}

	/**
	 * Reads indices 2 to 4 and ignores 0 and 1. Index 2 fills both cid and id_remoto, so a row
	 * needs at least five entries.
	 */
	public Clienti2Agenti populateObject(String[] values) {
		Clienti2Agenti c2a = new Clienti2Agenti();
		c2a.cid = Controller.parseInt(values[2]);
		c2a.id_remoto = Controller.parseInt(values[2]);
		c2a.id_clienti = Controller.parseInt(values[3]);
		c2a.id_agenti = Controller.parseInt(values[4]);
		return c2a;
	}
	
}
