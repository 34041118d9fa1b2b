/*
 * Holds one row of table PagPagine2Documenti, which joins an id_pagine value to an id_documenti
 * value with an ordine number. populateFields registers the column names and integer types after
 * the superclass entries. populateObject builds a new instance from a positional string row.
 */
package net.valvoza.enterprise.model.paginae;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.CosmoElement;

public class PagPagine2Documenti extends CosmoElement {

    public static final String TABLE_NAME = "PagPagine2Documenti";

    public static String TABLE_ID_PAGINE = "id_pagine";
    public static String TABLE_ID_DOCUMENTI = "id_documenti";
    public static String TABLE_ORDINE = "ordine";

public Integer id_pagine;

public Integer id_documenti;

public Integer ordine;


    public PagPagine2Documenti() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();

        // Every registered column of this table is an integer. The first entry's type joins to
        // "integer primary key autoincrement not null".
        Controller.getFieldsStrings(PagPagine2Documenti.class).add(new String[]{TABLE_ID, "integer " +
                "primary key autoincrement not null"});
        Controller.getFieldsStrings(PagPagine2Documenti.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(PagPagine2Documenti.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(PagPagine2Documenti.class).add(new String[]{TABLE_ID_PAGINE, "integer"});

        Controller.getFieldsStrings(PagPagine2Documenti.class).add(new String[]{TABLE_ID_DOCUMENTI, "integer"});

        Controller.getFieldsStrings(PagPagine2Documenti.class).add(new String[]{TABLE_ORDINE, "integer"});




    }

    public PagPagine2Documenti populateObject(String[] raw_element){

        PagPagine2Documenti object = new PagPagine2Documenti();

        // Reading starts at index 2, and ordine comes from index 5, so the row needs at least 6
        // elements. For example, a row with values "4","9","12","1" at indices 2 to 5 gives cid 4,
        // id_remoto 4, id_pagine 9, id_documenti 12 and ordine 1.
        int i = 2;

        // cid and id_remoto are both read from the same column
        object.cid = Controller.parseInt(raw_element[i]);
        object.id_remoto = Controller.parseInt(raw_element[i]); i++;

        object.id_pagine = Controller.parseInt(raw_element[i]); i++;

        object.id_documenti = Controller.parseInt(raw_element[i]); i++;

        object.ordine = Controller.parseInt(raw_element[i]); i++;

        return object;

    }


}
