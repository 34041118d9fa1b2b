/*
 * Holds a Galleria row with a cidProdotti link, an immagine text and an ordine integer.
 * populateFields registers its six columns with Controller, and populateObject builds an instance
 * from a positional string array.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Galleria extends CosmoElement {
	public static String TABLE_NAME =  "Galleria";
	
	public static String TABLE_CID_PRODOTTI =  "cidProdotti";
	public Integer cidProdotti;
	public static String TABLE_IMMAGINE =  "immagine";
	public String immagine;
	public static String TABLE_ORDINE =  "ordine";
	public Integer ordine;
	
	public Galleria(){
		super(TABLE_NAME);
		table_name=TABLE_NAME;
	}	
	
	@Override
	public void populateFields()
	{
		super.populateFields();
		
		// The base columns are named through CosmoElement constants, which the other model classes
		// reach without the qualifier.
		Controller.getFieldsStrings(Galleria.class).add(new String[]{CosmoElement.TABLE_ID,"integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Galleria.class).add(new String[]{CosmoElement.TABLE_CID,"integer"});
		Controller.getFieldsStrings(Galleria.class).add(new String[]{CosmoElement.TABLE_ID_REMOTO,"integer"});
		Controller.getFieldsStrings(Galleria.class).add(new String[]{TABLE_CID_PRODOTTI,"integer"});
		Controller.getFieldsStrings(Galleria.class).add(new String[]{TABLE_IMMAGINE,"text"});
		Controller.getFieldsStrings(Galleria.class).add(new String[]{TABLE_ORDINE,"integer"});
	}
	
	
	@Override
	public Galleria  populateObject(String[] object)
	{
		Galleria g=new Galleria();

		// Index 2 feeds both cid and id_remoto, index 3 is cidProdotti, index 4 is the immagine
		// text kept as is and index 5 is ordine, so six entries are needed.
		g.cid=Controller.parseInt(object[2]);
		g.id_remoto=Controller.parseInt(object[2]);	
		
		g.cidProdotti=Controller.parseInt(object[3]);
		g.immagine=object[4];
		g.ordine=Controller.parseInt(object[5]);
		
		return g;
	}
}
