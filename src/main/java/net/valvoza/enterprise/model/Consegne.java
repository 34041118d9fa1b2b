/*
 * A named delivery record stored in the Consegne table, which orders point to through their
 * cidConsegne field.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Consegne extends CosmoElement {
    public static String TABLE_NAME = "Consegne";
    public static String TABLE_NOME = "nome";

    public String nome;

    public Consegne() {
        super(TABLE_NAME);
        this.table_name = TABLE_NAME;
    }

    /**
     * Builds a new object from a raw column array. Index 2 is parsed into both cid and id_remoto,
     * and index 3 becomes nome, so the array needs at least four entries.
     */
    public Consegne populateObject(String[] column) {

        Consegne l = new Consegne();

        l.cid = Controller.parseInt(column[2]);
        l.id_remoto = Controller.parseInt(column[2]);
        l.nome = column[3];

        return l;
    }

    public void populateFields() {
        super.populateFields();
        Controller.getFieldsStrings(Consegne.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Consegne.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Consegne.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
        Controller.getFieldsStrings(Consegne.class).add(new String[]{TABLE_NOME, "text"});
    }
    
    /**
     * Clears the link to the given cid on each order that holds it before the record goes away.
     * For cid 7 the filter is TABLE_CID_CONSEGNE + " = 7", and each matching Ordini gets
     * cidConsegne set to null and is saved.
     */
    public void deleteExt(int cidToDelete){
        for (Ordini order: Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_CID_CONSEGNE + " = " + cidToDelete, null, Ordini.TABLE_NAME)) {
            order.cidConsegne = null;
            Controller.save(order);
        }
    }

}
