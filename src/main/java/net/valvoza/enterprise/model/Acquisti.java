/*
 * Maps the Acquisti table, which pairs a client id with a product id. populateFields registers
 * each column name with its SQL type in the list Controller keeps for this class. populateObject
 * builds a new instance from a positional string array.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Acquisti extends CosmoElement {
    public static String TABLE_NAME = "Acquisti";

    public static String TABLE_ID_CLIENTI = "id_clienti";
    public static String TABLE_ID_PRODOTTI = "id_prodotti";

    public Integer id_clienti;
    public Integer id_prodotti;

    public Acquisti() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();
        // The three shared columns go in first, then the two link columns, in the order they are
        // added.
        Controller.getFieldsStrings(Acquisti.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Acquisti.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Acquisti.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(Acquisti.class).add(new String[]{TABLE_ID_CLIENTI, "integer"});
        Controller.getFieldsStrings(Acquisti.class).add(new String[]{TABLE_ID_PRODOTTI, "integer"});
    }

    @Override
    public Acquisti populateObject(String[] strings) {
        Acquisti ret = new Acquisti();
        // Index 2 fills both cid and id_remoto, and indexes 0 and 1 are not read, so the array
        // needs at least five entries.
        ret.cid = Controller.parseInt(strings[2]);
        ret.id_remoto = Controller.parseInt(strings[2]);
        ret.id_clienti = Controller.parseInt(strings[3]);
        ret.id_prodotti = Controller.parseInt(strings[4]);
        return ret;
    }
}
