/*
 * Maps the Cartelle table of ordered, titled folders. A folder is built either from a positional
 * string array or directly from values. getNew counts the folder's documents whose exists check
 * fails for a given Context.
 */
package net.valvoza.enterprise.model;

import android.content.Context;

import net.valvoza.enterprise.businesslogic.Controller;

public class Cartelle extends CosmoElement {
    public static String TABLE_NAME = "Cartelle";

    public static String TABLE_ORDINE = "ordine";
    public static String TABLE_TITOLO = "titolo";
    public static String TABLE_DESCRIZIONE = "descrizione";
    public static String TABLE_NUOVI = "nuovi";

    public Integer ordine;
    public String titolo;
    public String descrizione;

    public Cartelle() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();
        Controller.getFieldsStrings(Cartelle.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Cartelle.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Cartelle.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(Cartelle.class).add(new String[]{TABLE_DESCRIZIONE, "text"});
        Controller.getFieldsStrings(Cartelle.class).add(new String[]{TABLE_ORDINE, "integer"});
        Controller.getFieldsStrings(Cartelle.class).add(new String[]{TABLE_TITOLO, "text"});
    }

    /**
     * Index 3 is titolo, index 4 is descrizione and index 5 is ordine. Index 2 fills both cid and
     * id_remoto.
     */
    @Override
    public Cartelle populateObject(String[] strings) {
        Cartelle ret = new Cartelle();

        ret.cid = Controller.parseInt(strings[2]);
        ret.id_remoto = Controller.parseInt(strings[2]);
        ret.descrizione = strings[4];
        ret.ordine = Controller.parseInt(strings[5]);
        ret.titolo = strings[3];

        return ret;
    }

    /**
     * Builds a folder from known values. This constructor sets id_remoto but not cid, and
     * id_remoto is the key getNew uses.
     */
    public Cartelle(String titolo, String descrizione, Integer ordine, Integer id_remoto) {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;

        this.descrizione = descrizione;
        this.id_remoto = id_remoto;
        this.ordine = ordine;
        this.titolo = titolo;
    }

    /**
     * Documents are fetched by this folder's id_remoto, not its cid, and each one whose
     * exists(ctx) is false adds one. Example: five documents with two present give 3.
     */
    public int getNew(Context ctx) {
        int ret = 0;
        for (Documenti doc : Controller.getAllDocumenti(this.id_remoto, null)) {
            if (!doc.exists(ctx)) {
                ret++;
            }
        }
        return ret;
    }
}
