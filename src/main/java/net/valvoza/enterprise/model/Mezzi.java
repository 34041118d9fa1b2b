/*
 * Defines a table-backed record with a code and a name. populateFields registers column names and
 * SQL types with Controller. populateObject turns a row array into a new instance, and deleteExt
 * detaches the Ordini rows that point at a given id.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Mezzi extends CosmoElement {

	public static String TABLE_CODICE = "codice";
	public static String TABLE_NAME = "Mezzi";
	public static String TABLE_NOME = "nome";

	public String codice;
	public String nome;

	public Mezzi() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
	}

	@Override
	public void populateFields() {
		super.populateFields();
		// Columns are registered in row order id, cid, id_remoto, codice, nome, so a row array
		// from this table has codice at index 3 and nome at index 4.
		Controller.getFieldsStrings(Mezzi.class).add(
				new String[] { TABLE_ID, "integer primary key autoincrement not null" });
		Controller.getFieldsStrings(Mezzi.class).add(new String[] { TABLE_CID, "integer" });
		Controller.getFieldsStrings(Mezzi.class)
				.add(new String[] { TABLE_ID_REMOTO, "integer" });
		Controller.getFieldsStrings(Mezzi.class).add(new String[] { TABLE_CODICE, "text" });
		Controller.getFieldsStrings(Mezzi.class).add(new String[] { TABLE_NOME, "text" });
	}

	@Override
	public Mezzi populateObject(String[] fromTable) {
		Mezzi elemento = new Mezzi();
		elemento.cid = Controller.parseInt(fromTable[2]);
		elemento.id_remoto = Controller.parseInt(fromTable[2]);
		elemento.codice = fromTable[3];
		elemento.nome = fromTable[4];
		return elemento;
	}

	@Override
	public void deleteExt(int id) {
		// Each order whose id_mezzi equals id gets that reference set to null and is saved one by
		// one.
		for (Ordini ordini : Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_ID_MEZZI
				+ " = " + id, null, Ordini.TABLE_NAME)) {
			ordini.id_mezzi = null;
			Controller.save(ordini);
		}
	}

	@Override
	public String toString() {
		// Returns null when nome was never set.
		return nome;
	}

}
