/*
 * Holds one row of table PagPagine: an id_pubblicazioni reference, titolo, filename and immagine
 * as text, and an ordine number. populateFields appends name and SQL type pairs to Controller's
 * list for this class after the superclass entries. populateObject converts a positional string
 * row into a new instance.
 */
package net.valvoza.enterprise.model.paginae;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.CosmoElement;

public class PagPagine extends CosmoElement {

    public static final String TABLE_NAME = "PagPagine";

    public static String TABLE_ID_PUBBLICAZIONI = "id_pubblicazioni";
    public static String TABLE_TITOLO = "titolo";
    public static String TABLE_FILENAME = "filename";
    public static String TABLE_IMMAGINE = "immagine";
    public static String TABLE_ORDINE = "ordine";

/**
 * Integer rather than int, so a row without a publication reference keeps null.
 */
public Integer id_pubblicazioni;

public String titolo;

public String filename;

public String immagine;

public Integer ordine;


    public PagPagine() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();

        // The type text joins to "integer primary key autoincrement not null" for the local id;
        // cid and id_remoto follow as plain integers.
        Controller.getFieldsStrings(PagPagine.class).add(new String[]{TABLE_ID, "integer primary" +
                " key autoincrement not " +
                "null"});
        Controller.getFieldsStrings(PagPagine.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(PagPagine.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(PagPagine.class).add(new String[]{TABLE_ID_PUBBLICAZIONI, "integer"});

        Controller.getFieldsStrings(PagPagine.class).add(new String[]{TABLE_TITOLO, "text"});

        Controller.getFieldsStrings(PagPagine.class).add(new String[]{TABLE_FILENAME, "text"});

        Controller.getFieldsStrings(PagPagine.class).add(new String[]{TABLE_IMMAGINE, "text"});

        Controller.getFieldsStrings(PagPagine.class).add(new String[]{TABLE_ORDINE, "integer"});



    }

    public PagPagine populateObject(String[] raw_element){

        PagPagine object = new PagPagine();

        // Reading starts at index 2 and ordine comes from index 6, so the row needs at least 7
        // elements or an ArrayIndexOutOfBoundsException is thrown. Integers go through
        // Controller.parseInt and text values are copied unchanged.
        int i = 2;

        // cid and id_remoto are both read from the same column
        object.cid = Controller.parseInt(raw_element[i]);
        object.id_remoto = Controller.parseInt(raw_element[i]); i++;

        object.id_pubblicazioni = Controller.parseInt(raw_element[i]); i++;

        object.titolo = raw_element[i]; i++;

        object.immagine = raw_element[i]; i++;

        object.ordine = Controller.parseInt(raw_element[i]); i++;

        return object;

    }


}
