/*
 * Holds one row of table PagPagine2Prodotti, which joins an id_pagine value to an id_prodotti
 * value with an ordine number. populateFields registers the column names and integer types after
 * the superclass entries. populateObject builds a new instance from a positional string row.
 */
package net.valvoza.enterprise.model.paginae;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.CosmoElement;

public class PagPagine2Prodotti extends CosmoElement {

    public static final String TABLE_NAME = "PagPagine2Prodotti";

    public static String TABLE_ID_PAGINE = "id_pagine";
    public static String TABLE_ID_PRODOTTI = "id_prodotti";
    public static String TABLE_ORDINE = "ordine";

public Integer id_pagine;

public Integer id_prodotti;

public Integer ordine;


    public PagPagine2Prodotti() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();

        // Every registered column here is an integer. The first entry's type joins to "integer
        // primary key autoincrement not null".
        Controller.getFieldsStrings(PagPagine2Prodotti.class).add(new String[]{TABLE_ID, "integer " +
                "primary key autoincrement not null"});
        Controller.getFieldsStrings(PagPagine2Prodotti.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(PagPagine2Prodotti.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(PagPagine2Prodotti.class).add(new String[]{TABLE_ID_PAGINE, "integer"});

        Controller.getFieldsStrings(PagPagine2Prodotti.class).add(new String[]{TABLE_ID_PRODOTTI, "integer"});

        Controller.getFieldsStrings(PagPagine2Prodotti.class).add(new String[]{TABLE_ORDINE, "integer"});




    }

    public PagPagine2Prodotti populateObject(String[] raw_element){

        PagPagine2Prodotti object = new PagPagine2Prodotti();

        // Reading starts at index 2 and ordine comes from index 5, so the row needs at least 6
        // elements. For example, values "3","5","8","2" at indices 2 to 5 give cid 3, id_remoto 3,
        // id_pagine 5, id_prodotti 8 and ordine 2.
        int i = 2;

        // cid and id_remoto are both read from the same column
        object.cid = Controller.parseInt(raw_element[i]);
        object.id_remoto = Controller.parseInt(raw_element[i]); i++;

        object.id_pagine = Controller.parseInt(raw_element[i]); i++;

        object.id_prodotti = Controller.parseInt(raw_element[i]); i++;

        object.ordine = Controller.parseInt(raw_element[i]); i++;

        return object;

    }


}
