/*
 * Holds one row of table PagAree2Elementi, which pairs an id_aree value with an id_elementi value
 * and adds a tipologia text and an ordine number. populateFields registers column name and SQL
 * type pairs after the superclass entries. populateObject reads a positional string row into a new
 * instance.
 */
package net.valvoza.enterprise.model.paginae;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.CosmoElement;

public class PagAree2Elementi extends CosmoElement {

    public static final String TABLE_NAME = "PagAree2Elementi";

    public static String TABLE_ID_AREE = "id_aree";
    public static String TABLE_ID_ELEMENTI = "id_elementi";
    public static String TABLE_TIPOLOGIA = "tipologia";
    public static String TABLE_ORDINE = "ordine";

public Integer id_aree;

public Integer id_elementi;

public String tipologia;

public Integer ordine;


    public PagAree2Elementi() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();

        // The split literal joins to "integer primary key autoincrement not null" for the local id
        // column; cid and id_remoto follow as plain integers.
        Controller.getFieldsStrings(PagAree2Elementi.class).add(new String[]{TABLE_ID, "integer primary" +
                " key autoincrement not " +
                "null"});
        Controller.getFieldsStrings(PagAree2Elementi.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(PagAree2Elementi.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(PagAree2Elementi.class).add(new String[]{TABLE_ID_AREE, "integer"});

        Controller.getFieldsStrings(PagAree2Elementi.class).add(new String[]{TABLE_ID_ELEMENTI, "integer"});

        Controller.getFieldsStrings(PagAree2Elementi.class).add(new String[]{TABLE_ORDINE, "integer"});

        // tipologia is the only text column of this table; every other registered column is an
        // integer.
        Controller.getFieldsStrings(PagAree2Elementi.class).add(new String[]{TABLE_TIPOLOGIA, "text"});



    }

    public PagAree2Elementi populateObject(String[] raw_element){

        PagAree2Elementi object = new PagAree2Elementi();

        // Reading starts at index 2 and the last value, ordine, comes from index 6, so the row
        // needs at least 7 elements. Integers go through Controller.parseInt, and tipologia is
        // kept as the raw string.
        int i = 2;

        // cid and id_remoto are both read from the same column
        object.cid = Controller.parseInt(raw_element[i]);
        object.id_remoto = Controller.parseInt(raw_element[i]); i++;

        object.id_aree = Controller.parseInt(raw_element[i]); i++;

        object.id_elementi = Controller.parseInt(raw_element[i]); i++;

        object.tipologia = raw_element[i]; i++;

        object.ordine = Controller.parseInt(raw_element[i]); i++;

        return object;

    }


}
