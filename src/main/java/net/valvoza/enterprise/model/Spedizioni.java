/*
 * Holds a named Spedizioni record, registers its columns with Controller, builds instances from a
 * positional String array, and clears references from orders when one is deleted.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Spedizioni extends CosmoElement {

	public static String TABLE_NAME = "Spedizioni";
	public static String TABLE_NOME = "nome";
	
	public String nome;

	public Spedizioni() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
	}
    @Override
    public void populateFields() {
    	super.populateFields();
    	Controller.getFieldsStrings(Spedizioni.class).add(new String[] { TABLE_ID, "integer primary key autoincrement not null" });
        Controller.getFieldsStrings(Spedizioni.class).add(new String[] { TABLE_CID, "integer" });
        Controller.getFieldsStrings(Spedizioni.class).add(new String[] { TABLE_ID_REMOTO, "integer" });
        Controller.getFieldsStrings(Spedizioni.class).add(new String[] { TABLE_NOME, "text" });
    }
    @Override
    public Spedizioni populateObject(String[] valori) {
    	Spedizioni spedizione = new Spedizioni();
    	
        // cid and id_remoto both come from index 2, and nome comes from index 3.
        spedizione.cid = Controller.parseInt(valori[2]);
        spedizione.id_remoto = Controller.parseInt(valori[2]);
        spedizione.nome = valori[3];
        
        return spedizione;
    }
    @Override
    public void deleteExt(int id) {
		// Every Ordini whose cidSpedizioni equals id has that field set to null and is saved one
		// by one, so no order keeps pointing at this id.
		for (Ordini oord : Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_CID_SPEDIZIONI + " = " + id, null, Ordini.TABLE_NAME)) {
			oord.cidSpedizioni = null;
			Controller.save(oord);
		}
    }
}
