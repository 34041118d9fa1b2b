/*
 * Holds one row of table PagAree: an id_pagine reference, six Double columns named x, y, z, w, h
 * and teta, and a link text. populateFields registers each column name with its SQL type after the
 * superclass entries. populateObject turns a positional string row into a new instance.
 */
package net.valvoza.enterprise.model.paginae;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.CosmoElement;

public class PagAree extends CosmoElement {

    /**
     * TABLE_NAME is final, while the column-name constants below are not and can be reassigned at
     * run time.
     */
    public static final String TABLE_NAME = "PagAree";

    public static String TABLE_ID_PAGINE = "id_pagine";
    public static String TABLE_X = "x";
    public static String TABLE_Y = "y";
    public static String TABLE_Z = "z";
    public static String TABLE_W = "w";
    public static String TABLE_H = "h";
    public static String TABLE_TETA = "teta";
    public static String TABLE_LINK = "link";

/**
 * Boxed Integer and Double fields allow a missing value to stay null instead of defaulting to 0.
 */
public Integer id_pagine;

public Double x;

public Double y;

public Double z;

public Double w;

public Double h;

public Double teta;

public String link;


    public PagAree() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();

        // The id, cid and id_remoto entries come first, in the same order as the other tables in
        // this package. The type text joins to "integer primary key autoincrement not null".
        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_ID, "integer primary" +
                " key autoincrement not " +
                "null"});
        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_ID_PAGINE, "integer"});

        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_X, "double"});

        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_Y, "double"});

        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_Z, "double"});

        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_W, "double"});

        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_H, "double"});

        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_TETA, "double"});

        Controller.getFieldsStrings(PagAree.class).add(new String[]{TABLE_LINK, "text"});




    }

    public PagAree populateObject(String[] raw_element){

        PagAree object = new PagAree();

        // The index starts at 2 and link is read from index 11, so the row must have at least 12
        // elements or an ArrayIndexOutOfBoundsException is thrown. Values are converted with
        // Controller.parseInt and Controller.parseDouble, and link is kept as the raw string.
        int i = 2;

        // cid and id_remoto are both read from the same column
        object.cid = Controller.parseInt(raw_element[i]);
        object.id_remoto = Controller.parseInt(raw_element[i]); i++;

        object.id_pagine = Controller.parseInt(raw_element[i]); i++;

        i++;

        object.x = Controller.parseDouble(raw_element[i]); i++;

        object.y = Controller.parseDouble(raw_element[i]); i++;

        i++;

        object.w = Controller.parseDouble(raw_element[i]); i++;

        object.h = Controller.parseDouble(raw_element[i]); i++;

i++;

        object.link = raw_element[i]; i++;

        return object;

    }




}
