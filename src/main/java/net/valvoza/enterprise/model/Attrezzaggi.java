/*
 * Maps the Attrezzaggi table of coded, named entries that Ordini rows can point to through
 * id_attrezzaggi. Deleting an entry unlinks those orders, and toString shows the name.
 */
package net.valvoza.enterprise.model;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;

public class Attrezzaggi extends CosmoElement {
    public static String TABLE_NAME = "Attrezzaggi";

    public static String TABLE_CODICE = "codice";
    public static String TABLE_NOME = "nome";

    public String codice;
    public String nome;

    public Attrezzaggi() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();
        Controller.getFieldsStrings(Attrezzaggi.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Attrezzaggi.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Attrezzaggi.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(Attrezzaggi.class).add(new String[]{TABLE_CODICE, "text"});
        Controller.getFieldsStrings(Attrezzaggi.class).add(new String[]{TABLE_NOME, "text"});
    }

    /**
     * Index 3 is codice and index 4 is nome. Index 2 fills both cid and id_remoto.
     */
    @Override
    public Attrezzaggi populateObject(String[] strings) {
        Attrezzaggi ret = new Attrezzaggi();
        ret.cid = Controller.parseInt(strings[2]);
        ret.id_remoto = Controller.parseInt(strings[2]);

        ret.codice = strings[3];
        ret.nome = strings[4];
        return ret;
    }

    /**
     * Orders that point at the given id are kept, but each has id_attrezzaggi set to null and is
     * saved one at a time. After this they no longer refer to that id.
     */
    @Override
    public void deleteExt(int id) {
        ArrayList<Ordini> ordini = Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_ID_ATTREZZAGGI + " = " + id, null, Ordini.TABLE_NAME);
        for (Ordini o : ordini) {
            o.id_attrezzaggi = null;
            Controller.save(o);
        }
    }

    /**
     * Returns nome as it is, so an unset name gives null.
     */
    @Override
    public String toString() {
        return nome;
    }
}
