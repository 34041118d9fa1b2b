/*
 * Defines a price record: one product's base net and gross price, four discounts, and per-list net
 * price, gross price and three discounts for five price lists, plus a start date and list options.
 * The string constants name the table and its columns, and the public fields of the same names
 * hold one row's values. populateFields adds the column definitions to the list Controller keeps
 * for this class, after the base class has added its own. populateObject turns a positional string
 * array into a new record, reading each value by a fixed index.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Prezzi extends CosmoElement{
	
	//nome della tabella
	public static String TABLE_NAME = "Prezzi";
	
	/**
	 * Column names for the product reference, base prices and the four base discounts; each
	 * matches the public field of the same name below.
	 */
	public static String TABLE_CID_PRODOTTI = "cidProdotti";
	public static String TABLE_PREZZO_NETTO = "prezzo_netto";
	public static String TABLE_PREZZO_LORDO = "prezzo_lordo";
	public static String TABLE_SCONTO1 = "sconto1";
	public static String TABLE_SCONTO2 = "sconto2";
	public static String TABLE_SCONTO3 = "sconto3";
	public static String TABLE_SCONTO4 = "sconto4";

	/**
	 * Net-price columns for price lists 1 to 5.
	 */
	public static String TABLE_PREZZO_NETTO_LIST1 = "prezzo_netto_list_1";
	public static String TABLE_PREZZO_NETTO_LIST2 = "prezzo_netto_list_2";
	public static String TABLE_PREZZO_NETTO_LIST3 = "prezzo_netto_list_3";
	public static String TABLE_PREZZO_NETTO_LIST4 = "prezzo_netto_list_4";
	public static String TABLE_PREZZO_NETTO_LIST5 = "prezzo_netto_list_5";
	
	/**
	 * Gross-price columns for lists 1 to 5; the constants say LORD but the column text is the full
	 * prezzo_lordo_list_n.
	 */
	public static String TABLE_PREZZO_LORD_LIST1 = "prezzo_lordo_list_1";
	public static String TABLE_PREZZO_LORD_LIST2 = "prezzo_lordo_list_2";
	public static String TABLE_PREZZO_LORD_LIST3 = "prezzo_lordo_list_3";
	public static String TABLE_PREZZO_LORD_LIST4 = "prezzo_lordo_list_4";
	public static String TABLE_PREZZO_LORD_LIST5 = "prezzo_lordo_list_5";

	
	/**
	 * Three discount columns per price list, giving fifteen constants; the column text uses camel
	 * case, unlike the price columns.
	 */
	public static String TABLE_SCONTO1_LIST1 = "sconto1List1";
	public static String TABLE_SCONTO1_LIST2 = "sconto1List2";
	public static String TABLE_SCONTO1_LIST3 = "sconto1List3";
	public static String TABLE_SCONTO1_LIST4 = "sconto1List4";
	public static String TABLE_SCONTO1_LIST5 = "sconto1List5";

	public static String TABLE_SCONTO2_LIST1 = "sconto2List1";
	public static String TABLE_SCONTO2_LIST2 = "sconto2List2";
	public static String TABLE_SCONTO2_LIST3 = "sconto2List3";
	public static String TABLE_SCONTO2_LIST4 = "sconto2List4";
	public static String TABLE_SCONTO2_LIST5 = "sconto2List5";

	public static String TABLE_SCONTO3_LIST1 = "sconto3List1";
	public static String TABLE_SCONTO3_LIST2 = "sconto3List2";
	public static String TABLE_SCONTO3_LIST3 = "sconto3List3";
	public static String TABLE_SCONTO3_LIST4 = "sconto3List4";
	public static String TABLE_SCONTO3_LIST5 = "sconto3List5";
	
	/**
	 * Columns placed after the per-list block; the last three may be absent from the input rows
	 * populateObject reads.
	 */
	public static String TABLE_DATA_INIZIO = "dataInizio";
	public static String TABLE_APPLICA_LISTINO = "applica_listino";
	public static String TABLE_CODICE_LISTINO = "codice_listino";
	public static String TABLE_FLAG_DEFAULT = "flag_default";
	
	/**
	 * Boxed types let a field stay null when a row does not supply the value.
	 */
	public Integer cidProdotti;
	public Float prezzo_netto;
	public Float prezzo_lordo;
	public Float sconto1;
	public Float sconto2;
	public Float sconto3;
	public Float sconto4;
	public Float prezzo_netto_list_1;
	public Float prezzo_netto_list_2;
	public Float prezzo_netto_list_3;
	public Float prezzo_netto_list_4;
	public Float prezzo_netto_list_5;
	public Float prezzo_lordo_list_1;
	public Float prezzo_lordo_list_2;
	public Float prezzo_lordo_list_3;
	public Float prezzo_lordo_list_4;
	public Float prezzo_lordo_list_5;
	public Float sconto1List1;
	public Float sconto1List2;
	public Float sconto1List3;
	public Float sconto1List4;
	public Float sconto1List5;
	public Float sconto2List1;
	public Float sconto2List2;
	public Float sconto2List3;
	public Float sconto2List4;
	public Float sconto2List5;
	public Float sconto3List1;
	public Float sconto3List2;
	public Float sconto3List3;
	public Float sconto3List4;
	public Float sconto3List5;
	/**
	 * Stored and kept as the raw input string, with no date parsing.
	 */
	public String dataInizio;
	/**
	 * Set only when the input array is long enough; otherwise it stays null.
	 */
	public Integer applica_listino;
	public String codice_listino;
	public Integer flag_default;
	

	/**
	 * Passes the table name to the base class and also stores it in the inherited table_name
	 * field.
	 */
	public Prezzi() {
		super(TABLE_NAME);
		this.table_name=TABLE_NAME;
	}
	
	/**
	 * Each entry is a pair of column name and SQL type text; super runs first, so the base class's
	 * entries come before this class's.
	 */
	@Override
	public void populateFields() {
		super.populateFields();
		// The id column is declared as an autoincrementing primary key, so its values are
		// generated on insert rather than taken from the record.
		Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Prezzi.class).add(new String[] { TABLE_CID, "integer" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_ID_REMOTO, "integer" });
        // This class's own columns follow, in the same order as the constants, not in the
        // positional order populateObject reads.
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_CID_PRODOTTI, "integer" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_NETTO, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_LORDO, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO1, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO2, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO3, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO4, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_NETTO_LIST1, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_NETTO_LIST2, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_NETTO_LIST3, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_NETTO_LIST4, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_NETTO_LIST5, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_LORD_LIST1, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_LORD_LIST2, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_LORD_LIST3, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_LORD_LIST4, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_PREZZO_LORD_LIST5, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO1_LIST1, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO1_LIST2, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO1_LIST3, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO1_LIST4, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO1_LIST5, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO2_LIST1, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO2_LIST2, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO2_LIST3, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO2_LIST4, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO2_LIST5, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO3_LIST1, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO3_LIST2, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO3_LIST3, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO3_LIST4, "float" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_SCONTO3_LIST5, "float" });
        // dataInizio and codice_listino are text columns, matching their String fields; the other
        // added columns are integer or float.
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_DATA_INIZIO, "text" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_APPLICA_LISTINO, "integer" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_CODICE_LISTINO, "text" });
        Controller.getFieldsStrings(Prezzi.class).add(new String[] {TABLE_FLAG_DEFAULT, "integer" });
	}
	
	/**
	 * Reads only from v and returns a new Prezzi, leaving this instance unchanged; an array
	 * shorter than 35 entries throws ArrayIndexOutOfBoundsException when v[34] is read.
	 */
	@Override
    public Prezzi populateObject(String[] v){
		
		Prezzi p = new Prezzi();
		// Reading starts at v[2], so the first two entries of the array are never read.
		p.cid = Controller.parseInt(v[2]); 
		p.id_remoto = Controller.parseInt(v[2]);
		
		p.cidProdotti = Controller.parseInt(v[3]);
		
		p.prezzo_netto = Controller.parseFloat(v[4]);
		p.prezzo_lordo = Controller.parseFloat(v[4]);
		p.sconto1 = Controller.parseFloat(v[5]);
		p.sconto2 = Controller.parseFloat(v[6]);
		p.sconto3 = Controller.parseFloat(v[7]);
		// Net prices of the five lists sit five entries apart, starting at v[12], so list n is
		// read from v[7 + 5n].
		p.prezzo_netto_list_1 = Controller.parseFloat(v[12]);
		p.prezzo_netto_list_2 = Controller.parseFloat(v[17]);
		p.prezzo_netto_list_3 = Controller.parseFloat(v[22]);
		p.prezzo_netto_list_4 = Controller.parseFloat(v[27]);
		p.prezzo_netto_list_5 = Controller.parseFloat(v[32]);
		
		// Each list occupies five consecutive entries starting at 8 + 5(n - 1): gross, discount 1,
		// discount 2, discount 3, then net. For list 3 this gives v[18] gross, v[19] to v[21]
		// discounts and v[22] net.
		p.prezzo_lordo_list_1 = Controller.parseFloat(v[8]);
		p.prezzo_lordo_list_2 = Controller.parseFloat(v[13]);
		p.prezzo_lordo_list_3 = Controller.parseFloat(v[18]);
		p.prezzo_lordo_list_4 = Controller.parseFloat(v[23]);
		p.prezzo_lordo_list_5 = Controller.parseFloat(v[28]);
		
		// Discount 1 for list n is at v[9 + 5(n - 1)], and discounts 2 and 3 follow it at the next
		// two indexes, as the lines below show.
		p.sconto1List1 = Controller.parseFloat(v[9]);
		p.sconto1List2 = Controller.parseFloat(v[14]);
		p.sconto1List3 = Controller.parseFloat(v[19]);
		p.sconto1List4 = Controller.parseFloat(v[24]);
		p.sconto1List5 = Controller.parseFloat(v[29]);
		p.sconto2List1 = Controller.parseFloat(v[10]);
		p.sconto2List2 = Controller.parseFloat(v[15]);
		p.sconto2List3 = Controller.parseFloat(v[20]);
		p.sconto2List4 = Controller.parseFloat(v[25]);
		p.sconto2List5 = Controller.parseFloat(v[30]);
		p.sconto3List1 = Controller.parseFloat(v[11]);
		p.sconto3List2 = Controller.parseFloat(v[16]);
		p.sconto3List3 = Controller.parseFloat(v[21]);
		p.sconto3List4 = Controller.parseFloat(v[26]);
		p.sconto3List5 = Controller.parseFloat(v[31]);
		// sconto4 comes after the five list blocks, at v[33], not next to the other base
		// discounts.
		p.sconto4 = Controller.parseFloat(v[33]);		
		// Copied without conversion, so any format in the input reaches the field unchanged.
		p.dataInizio = v[34];

		// le colonne finali possono mancare nei dati meno recenti
		if(v.length > 35){
			p.applica_listino = Controller.parseInt(v[35]);
		}
		
		if(v.length > 36){
			p.codice_listino = v[36];
			// This check sits inside the previous one, so flag_default is read only when
			// codice_listino was also present; a 38-entry array sets all three optional fields.
			if(v.length > 37){
				p.flag_default = Controller.parseInt(v[37]);
			}
		}
		
		// Any field not assigned above, such as id, keeps whatever value the constructor leaves in
		// it.
		return p;
	}

	


}
