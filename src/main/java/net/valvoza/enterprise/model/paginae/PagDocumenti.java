/*
 * Holds one row of table PagDocumenti: nome, descrizione, file and link as text, mail as an
 * integer and dimensione as a double. populateFields registers these columns with their SQL types
 * after the superclass entries. populateObject fills a new instance from a positional string row.
 */
package net.valvoza.enterprise.model.paginae;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.CosmoElement;

public class PagDocumenti extends CosmoElement {

    public static final String TABLE_NAME = "PagDocumenti";

    public static String TABLE_NOME = "nome";
    public static String TABLE_DESCRIZIONE = "descrizione";
    public static String TABLE_FILE = "file";
    public static String TABLE_LINK = "link";
    public static String TABLE_MAIL = "mail";
    public static String TABLE_DIMENSIONE = "dimensione";

public String nome;

public String descrizione;

public String file;

public String link;

/**
 * mail is stored as an Integer column, not text, and is parsed with Controller.parseInt when read.
 */
public Integer mail;

public Double dimensione;


    public PagDocumenti() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();

        // The id type text is split over three literals that join to "integer primary key
        // autoincrement not null". The remaining entries are appended in declaration order.
        Controller.getFieldsStrings(PagDocumenti.class).add(new String[]{TABLE_ID, "integer primary" +
                " key autoincrement not " +
                "null"});
        Controller.getFieldsStrings(PagDocumenti.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(PagDocumenti.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(PagDocumenti.class).add(new String[]{TABLE_NOME, "text"});

        Controller.getFieldsStrings(PagDocumenti.class).add(new String[]{TABLE_DESCRIZIONE, "text"});

        Controller.getFieldsStrings(PagDocumenti.class).add(new String[]{TABLE_FILE, "text"});

        Controller.getFieldsStrings(PagDocumenti.class).add(new String[]{TABLE_LINK, "text"});

        Controller.getFieldsStrings(PagDocumenti.class).add(new String[]{TABLE_MAIL, "integer"});

        Controller.getFieldsStrings(PagDocumenti.class).add(new String[]{TABLE_DIMENSIONE, "double"});


    }

    public PagDocumenti populateObject(String[] raw_element){

        PagDocumenti object = new PagDocumenti();

        // Reading starts at index 2 and runs through index 8 for dimensione, so a row needs at
        // least 9 elements. Text columns are copied as is, mail goes through Controller.parseInt,
        // and dimensione goes through Controller.parseDouble.
        int i = 2;

        // cid and id_remoto are both read from the same column
        object.cid = Controller.parseInt(raw_element[i]);
        object.id_remoto = Controller.parseInt(raw_element[i]); i++;

        object.nome = raw_element[i]; i++;

        object.descrizione = raw_element[i]; i++;

        object.file = raw_element[i]; i++;

        object.link = raw_element[i]; i++;

        object.mail = Controller.parseInt(raw_element[i]); i++;

        object.dimensione = Controller.parseDouble(raw_element[i]); i++;

        return object;

    }


}
