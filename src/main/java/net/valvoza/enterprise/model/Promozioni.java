/*
 * Model for the Promozioni table: a product reference plus five tiers, each made of a quantity, a
 * price and a discount. populateFields registers the columns with Controller, and populateObject
 * fills a new instance from a positional string array.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Promozioni extends CosmoElement{

    /**
     * Local cid of the product this promotion belongs to, read from index 3.
     */
    public Integer cidProdotti;
    
	public static String TABLE_NAME = "Promozioni";
	
	public static String TABLE_CID_PRODOTTI = "cidProdotti";
	
	/**
	 * Tier n uses quantitaN, prezzoN and scontoN; the shared suffix ties the three together.
	 */
	public static String TABLE_QUANTITA_1 = "quantita1";
	public static String TABLE_QUANTITA_2 = "quantita2";
	public static String TABLE_QUANTITA_3 = "quantita3";
	public static String TABLE_QUANTITA_4 = "quantita4";
	public static String TABLE_QUANTITA_5 = "quantita5";
	
	public static String TABLE_PREZZO_1 = "prezzo1";
	public static String TABLE_PREZZO_2 = "prezzo2";
	public static String TABLE_PREZZO_3 = "prezzo3";
	public static String TABLE_PREZZO_4 = "prezzo4";
	public static String TABLE_PREZZO_5 = "prezzo5";
	
	public static String TABLE_SCONTO_1 = "sconto1";
	public static String TABLE_SCONTO_2 = "sconto2";
	public static String TABLE_SCONTO_3 = "sconto3";
	public static String TABLE_SCONTO_4 = "sconto4";
	public static String TABLE_SCONTO_5 = "sconto5";
	
	public Integer quantita1;
	public Integer quantita2;
	public Integer quantita3;
	public Integer quantita4;
	public Integer quantita5;
	
	public Float prezzo1;
	public Float prezzo2;
	public Float prezzo3;
	public Float prezzo4;
	public Float prezzo5;
	
	public Float sconto1;
	public Float sconto2;
	public Float sconto3;
	public Float sconto4;
	public Float sconto5;
	
	/**
	 * Passes the table name to the base constructor and also assigns table_name directly.
	 */
	public Promozioni() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
	}
	
	@Override
	public void populateFields() {
		// Columns are appended after the base ones, in this order, to the list Controller holds
		// for Promozioni. Quantities are declared float here, although the fields are Integer.
		super.populateFields();
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_CID, "integer"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_QUANTITA_1, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_QUANTITA_2, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_QUANTITA_3, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_QUANTITA_4, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_QUANTITA_5, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_PREZZO_1, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_PREZZO_2, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_PREZZO_3, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_PREZZO_4, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_PREZZO_5, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_SCONTO_1, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_SCONTO_2, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_SCONTO_3, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_SCONTO_4, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_SCONTO_5, "float"});
		Controller.getFieldsStrings(Promozioni.class).add(new String[]{TABLE_CID_PRODOTTI, "integer"});
	}
	
	@Override
	public Promozioni populateObject(String[] fields) {
		// fields must hold at least 19 entries, since index 18 is the highest read, and entries 0
		// and 1 are ignored. cidProdotti comes from index 3, although its column is registered
		// last.
		Promozioni prom = new Promozioni();
		// cid and id_remoto are both taken from index 2.
		prom.cid = Controller.parseInt(fields[2]);
		prom.id_remoto = Controller.parseInt(fields[2]);
		// Quantities are parsed as integers, while prices and discounts are parsed as floats.
		prom.quantita1 = Controller.parseInt(fields[4]);
		prom.quantita2 = Controller.parseInt(fields[5]);
		prom.quantita3 = Controller.parseInt(fields[6]);
		prom.quantita4 = Controller.parseInt(fields[7]);
		prom.quantita5 = Controller.parseInt(fields[8]);
		prom.prezzo1 = Controller.parseFloat(fields[9]);
		prom.prezzo2 = Controller.parseFloat(fields[10]);
		prom.prezzo3 = Controller.parseFloat(fields[11]);
		prom.prezzo4 = Controller.parseFloat(fields[12]);
		prom.prezzo5 = Controller.parseFloat(fields[13]);
		// Indices 14 to 18 hold the five discounts in tier order, following the prices at 9 to 13.
		prom.sconto1 = Controller.parseFloat(fields[14]);
		prom.sconto2 = Controller.parseFloat(fields[15]);
		prom.sconto3 = Controller.parseFloat(fields[16]);
		prom.sconto4 = Controller.parseFloat(fields[17]);
		prom.sconto5 = Controller.parseFloat(fields[18]);
		prom.cidProdotti = Controller.parseInt(fields[3]);
		return prom;
	}	
	
}
