/*
 * Models an activity type with a code and a description. populateFields registers its column
 * definitions with Controller, populateObject builds a new instance from a positional string row,
 * and deleteExt clears the link from orders that reference a removed type. toString shows the
 * description.
 */
package net.valvoza.enterprise.model;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;

public class TipiAttivita  extends CosmoElement{




public String descrizione;

public String codice;


    public static String TABLE_NAME = "TipiAttivita";

    public static String TABLE_CODICE = "codice";
    public static String TABLE_DESCRIZIONE = "descrizione";


    public TipiAttivita() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();

        // Each add appends one pair of column name and SQL type text after whatever
        // super.populateFields() registered. The split literal joins to "integer primary key
        // autoincrement not null".
        Controller.getFieldsStrings(TipiAttivita.class).add(new String[]{TABLE_ID, "integer primary" +
                " key autoincrement not " +
                "null"});
        Controller.getFieldsStrings(TipiAttivita.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(TipiAttivita.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(TipiAttivita.class).add(new String[]{TABLE_CODICE, "text"});

        Controller.getFieldsStrings(TipiAttivita.class).add(new String[]{TABLE_DESCRIZIONE, "text"});




    }

    public TipiAttivita populateObject(String[] raw_element){

        TipiAttivita object = new TipiAttivita();

        // Reading starts at index 2, so indices 0 and 1 are ignored. descrizione comes from index
        // 4, so the row needs at least 5 elements or an ArrayIndexOutOfBoundsException is thrown.
        // A new object is returned and this one is left unchanged.
        int i = 2;

        // cid and id_remoto are both read from the same column
        object.cid = Controller.parseInt(raw_element[i]);
        object.id_remoto = Controller.parseInt(raw_element[i]); i++;

        object.codice = raw_element[i]; i++;

        object.descrizione = raw_element[i]; i++;

        return object;

    }

    @Override
    public void deleteExt(int deletePosition) {

        // The filter is built from the int parameter, so deletePosition 7 yields the column name
        // followed by " = 7". Each matching order gets id_tipi_attivita set to null and is saved,
        // which keeps the order instead of removing it. With no matches, nothing is saved.
        ArrayList<Ordini> ordiniCorrelati = Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_ID_TIPI_ATTIVITA + " = " + deletePosition, null, Ordini.TABLE_NAME);

        for(Ordini tempOrdini : ordiniCorrelati)
        {

            tempOrdini.id_tipi_attivita = null;

            Controller.save(tempOrdini);


        }



    }


        /**
         * Returns descrizione as stored, so the result is null when no description was set.
         */
        public String toString() {
            return this.descrizione;
        }
    }
