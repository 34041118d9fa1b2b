/*
 * Maps the Appuntamenti table of appointments, each linked to a client by id_clienti.
 * populateObject builds an appointment from a positional string array. getSyncRepresentation
 * writes one as a single "||"-separated line, using filtra to keep free text on one line.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Appuntamenti extends CosmoElement {
    public static String TABLE_NAME = "Appuntamenti";

    public static String TABLE_ID_CLIENTI = "id_clienti";
    public static String TABLE_INDIRIZZO = "indirizzo";
    public static String TABLE_CITTA = "citta";
    public static String TABLE_NOTE = "note";
    public static String TABLE_ESITO = "esito";
    public static String TABLE_DATA = "data";
    public static String TABLE_OBIETTIVI = "obiettivi";
    public static String TABLE_NOME = "nome";

    public static String TABLE_EVENT_ID = "event_id";

    public Integer id_clienti;
    public String indirizzo;
    public String citta;
    public String note;
    public String esito;
    public String data;
    public String obiettivi;
    public String nome;

    public String event_id;

    public Appuntamenti() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_ID_CLIENTI, "integer"});
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_DATA, "text"});

        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_NOTE, "text"});
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_EVENT_ID, "text"});
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_ESITO, "text"});
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_OBIETTIVI, "text"});
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_CITTA, "text"});
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_INDIRIZZO, "text"});
        Controller.getFieldsStrings(Appuntamenti.class).add(new String[]{TABLE_NOME, "text"});
    }

    /**
     * Positions 3 to 9 are id_clienti, indirizzo, citta, data, note, esito and obiettivi. Index 2
     * fills both cid and id_remoto.
     */
    @Override
    public Appuntamenti populateObject(String[] strings) {
        Appuntamenti ret = new Appuntamenti();
        ret.cid = Controller.parseInt(strings[2]);
        ret.id_remoto = Controller.parseInt(strings[2]);

        ret.id_clienti = Controller.parseInt(strings[3]);
        ret.indirizzo = strings[4];
        ret.citta = strings[5];
        ret.note = strings[7];
        ret.esito = strings[8];
        ret.obiettivi = strings[9];
        ret.data = strings[6];
        // nome sits at index 10 and is optional. With only ten entries the access throws, the
        // exception is swallowed and nome stays null.
        try {
            ret.nome = strings[10];
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Fields are joined by "||" in a fixed order that the reader must match. Only the free-text
     * fields pass through filtra. A null free-text field is written as an empty value.
     */
    @Override
    public String getSyncRepresentation() {
        try {
            // String concatenation turns a null Integer, or a null data, indirizzo or citta, into
            // the text null, while the filtered fields become empty. Example: cid 4, id_remoto 4,
            // id_clienti 9, data "x" and every other text field "" give 4||4||9||x||||||||||||.
            return cid + "||" + id_remoto + "||" + id_clienti + "||" + data + "||" + indirizzo + "||" + citta + "||" + filtra(note) + "||" + filtra(esito) + "||" +
                    filtra(obiettivi) + "||" + filtra(nome);
        } catch (Exception e) {
            // Any exception is printed, and the method then falls through to return an empty
            // string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Newlines become <br/>, so a multi-line value stays on one line. A null input gives "".
     */
    @Override
    public String filtra(String input) {
        if (input == null) {
            return "";
        }
        // replaceAll reads "\n" as a regex that matches a line feed, and carriage returns are left
        // unchanged. Example: "a\nb" becomes "a<br/>b".
        return input.replaceAll("\n", "<br/>");
    }


}
