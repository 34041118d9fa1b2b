/*
 * Describes the PagPubblicazioni table, registers its SQLite column types with Controller, and
 * builds an instance from a split sync line. populateFields calls the superclass version first,
 * then appends the id, cid and id_remoto columns and the four table-specific ones. populateObject
 * reads values by array position, so its indices follow the sync line layout rather than the order
 * in which the columns are declared.
 */
package net.valvoza.enterprise.model.paginae;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.CosmoElement;

public class PagPubblicazioni extends CosmoElement {

	public static final String TABLE_NAME = "PagPubblicazioni";
	public static String TABLE_ID_CATEGORIE = "id_categorie";
	public static String TABLE_NOME = "nome";
	public static String TABLE_DESCRIZIONE = "descrizione";
	public static String TABLE_ORDINE = "ordine";
	
	public Integer id_categorie;
	public String nome;
	public String descrizione;
	public Integer ordine;
	
	public PagPubblicazioni() {
		super(TABLE_NAME);
		this.table_name = TABLE_NAME;
	}

	@Override
	public void populateFields() {
		super.populateFields();
		Controller.getFieldsStrings(PagPubblicazioni.class).add(new String[]{TABLE_ID,"integer primary key autoincrement not null"});
		Controller.getFieldsStrings(PagPubblicazioni.class).add(new String[]{TABLE_CID, "integer"});
		Controller.getFieldsStrings(PagPubblicazioni.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
		Controller.getFieldsStrings(PagPubblicazioni.class).add(new String[]{TABLE_ID_CATEGORIE, "integer"});
		Controller.getFieldsStrings(PagPubblicazioni.class).add(new String[]{TABLE_NOME, "text"});
		Controller.getFieldsStrings(PagPubblicazioni.class).add(new String[]{TABLE_DESCRIZIONE, "text"});
		Controller.getFieldsStrings(PagPubblicazioni.class).add(new String[]{TABLE_ORDINE, "integer"});
	}

	@Override
	public PagPubblicazioni populateObject(String[] campi) {
		PagPubblicazioni pag = new PagPubblicazioni();
		// Field 0 is the table name that SyncParser used to pick this prototype, so values are
		// read from fixed later positions. An array with fewer than seven entries throws
		// ArrayIndexOutOfBoundsException, which SyncParser.parse catches and turns into a null
		// result.
		pag.cid = Controller.parseInt(campi[2]);
		pag.id_remoto = Controller.parseInt(campi[2]);
		pag.nome = campi[3];
		pag.descrizione = campi[4];
		pag.ordine = Controller.parseInt(campi[5]);
		pag.id_categorie = Controller.parseInt(campi[6]);
		return pag;
	}
	
}
