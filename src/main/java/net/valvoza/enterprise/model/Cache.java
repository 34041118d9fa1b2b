/*
 * Maps the Cache table. Each row points at another element by cid_elemento and id_elemento and
 * records its tipo_elemento, an operazione text and a data text. populateFields registers these
 * columns after the shared id, cid and id_remoto, and populateObjects builds an instance from a
 * positional string array.
 */
package net.valvoza.enterprise.model;

import android.app.Activity;

import net.valvoza.enterprise.businesslogic.Controller;

public class Cache extends CosmoElement {
    public static String TABLE_NAME = "Cache";

    public static String TABLE_CID_ELEMENTO = "cid_elemento";
    public static String TABLE_ID_ELEMENTO = "id_elemento";
    public static String TABLE_TIPO_ELEMENTO = "tipo_elemento";
    public static String TABLE_OPERAZIONE = "operazione";
    public static String TABLE_DATA = "data";

    public Integer cid_elemento;
    public Integer id_elemento;
    public String tipo_elemento;
    public String operazione;
    public String data;

    public Cache() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    /**
     * Reads positions 1 to 5 into the five element fields, leaving cid and id_remoto unset. An
     * array with fewer than six entries throws ArrayIndexOutOfBoundsException.
     */
    public Cache populateObjects(String[] strings, Activity activity) {
        Cache ret;
        ret = new Cache();
        ret.cid_elemento = Controller.parseInt(strings[1]);
        ret.id_elemento = Controller.parseInt(strings[2]);
        ret.tipo_elemento = strings[3];
        ret.operazione = strings[4];
        ret.data = strings[5];
        return ret;
    }

    @Override
    public void populateFields() {
        super.populateFields();
        Controller.getFieldsStrings(Cache.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Cache.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Cache.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        // The element reference is stored twice, as an integer local cid and an integer id, while
        // the type, operation and data are plain text.
        Controller.getFieldsStrings(Cache.class).add(new String[]{TABLE_CID_ELEMENTO, "integer"});
        Controller.getFieldsStrings(Cache.class).add(new String[]{TABLE_ID_ELEMENTO, "integer"});
        Controller.getFieldsStrings(Cache.class).add(new String[]{TABLE_TIPO_ELEMENTO, "text"});
        Controller.getFieldsStrings(Cache.class).add(new String[]{TABLE_OPERAZIONE, "text"});
        Controller.getFieldsStrings(Cache.class).add(new String[]{TABLE_DATA, "text"});
    }
}
