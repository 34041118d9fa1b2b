/*
 * Record with a descrizione, a codice and a float sconto. populateFields appends its columns to
 * the list from Controller.getFieldsStrings, and populateObject builds an instance from a
 * positional string row. deleteExt detaches Ordini rows that reference a given id.
 */
package net.valvoza.enterprise.model;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;

public class CondizioniPagamento extends CosmoElement {
	
	public static String TABLE_NAME = "CondizioniPagamento";
	
	public static String TABLE_CODICE = "codice";
	public static String TABLE_DESCRIZIONE = "descrizione";
	public static String TABLE_SCONTO = "sconto";
	
	public String descrizione;
	public Float sconto;
	public String codice;
	
	public CondizioniPagamento() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
	}

	public void populateFields() {
		super.populateFields();
		Controller.getFieldsStrings(CondizioniPagamento.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(CondizioniPagamento.class).add(new String[]{TABLE_CID, "integer"});
		Controller.getFieldsStrings(CondizioniPagamento.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
		Controller.getFieldsStrings(CondizioniPagamento.class).add(new String[]{TABLE_DESCRIZIONE, "text"});
		Controller.getFieldsStrings(CondizioniPagamento.class).add(new String[]{TABLE_SCONTO, "float"});
		Controller.getFieldsStrings(CondizioniPagamento.class).add(new String[]{TABLE_CODICE, "text"});
	}

	/**
	 * The row layout is descrizione at 3, codice at 4 and sconto at 5, which differs from the
	 * column order in populateFields. Index 2 fills both cid and id_remoto.
	 */
	public CondizioniPagamento populateObject(String[] values) {
		CondizioniPagamento condizioni = new CondizioniPagamento();
		condizioni.cid = Controller.parseInt(values[2]);
		condizioni.id_remoto = Controller.parseInt(values[2]);
		condizioni.descrizione = values[3];
		condizioni.codice = values[4];
		condizioni.sconto = Controller.parseFloat(values[5]);
		return condizioni;
	}
	
	@Override
	public void deleteExt(int id) {
		ArrayList<Ordini> ordini = Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_CID_CONDIZIONI_PAGAMENTO + " = " + id, null, Ordini.TABLE_NAME);
		for (Ordini o : ordini) {
			o.cidCondizioniPagamento = null;
			Controller.save(o);
		}
	}

}
