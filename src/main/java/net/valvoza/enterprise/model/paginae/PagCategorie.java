/*
 * Holds one row of table PagCategorie with a nome, a descrizione, an ordine number and a copertina
 * text. populateFields appends the column definitions to Controller's list for this class after
 * the superclass entries. populateObject builds a fresh instance from a positional string row.
 */
package net.valvoza.enterprise.model.paginae;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.CosmoElement;

public class PagCategorie extends CosmoElement {

    public static final String TABLE_NAME = "PagCategorie";

    public static String TABLE_NOME = "nome";
    public static String TABLE_DESCRIZIONE = "descrizione";
    public static String TABLE_ORDINE = "ordine";
    public static String TABLE_COPERTINA = "copertina";


public String nome;

public String descrizione;

public Integer ordine;

public String copertina;

    public PagCategorie() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();

        // Each entry is a pair of column name and SQL type text. The split literal joins to
        // "integer primary key autoincrement not null".
        Controller.getFieldsStrings(PagCategorie.class).add(new String[]{TABLE_ID, "integer primary" +
                " key autoincrement not " +
                "null"});
        Controller.getFieldsStrings(PagCategorie.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(PagCategorie.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(PagCategorie.class).add(new String[]{TABLE_NOME, "text"});

        Controller.getFieldsStrings(PagCategorie.class).add(new String[]{TABLE_DESCRIZIONE, "text"});

        Controller.getFieldsStrings(PagCategorie.class).add(new String[]{TABLE_ORDINE, "integer"});

        Controller.getFieldsStrings(PagCategorie.class).add(new String[]{TABLE_COPERTINA, "text"});



    }

    public PagCategorie populateObject(String[] raw_element){

        PagCategorie object = new PagCategorie();

        // Reading starts at index 2 and copertina comes from index 5, so the row needs at least 6
        // elements or an ArrayIndexOutOfBoundsException is thrown. The returned object is new, and
        // this instance is not modified.
        int i = 2;

        // cid and id_remoto are both read from the same column
        object.cid = Controller.parseInt(raw_element[i]);
        object.id_remoto = Controller.parseInt(raw_element[i]); i++;

        object.nome = raw_element[i]; i++;

        object.ordine = Controller.parseInt(raw_element[i]); i++;

        object.copertina = raw_element[i]; i++;

        return object;

    }


}
