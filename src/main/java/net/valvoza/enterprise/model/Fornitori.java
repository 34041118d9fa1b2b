/*
 * Holds a Fornitori row with a nome and a codice. populateFields registers its five columns with
 * Controller, and populateObject builds an instance from a positional string array.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class Fornitori extends CosmoElement {
	public static String TABLE_NAME =  "Fornitori";
	
	public static String TABLE_NOME =  "nome";
	public String nome;
	public static String TABLE_CODICE =  "codice";
	public String codice;
	
	/**
	 * Passes the table name to the superclass and also sets the inherited table_name field.
	 */
	public Fornitori(){
		super(TABLE_NAME);
		table_name=TABLE_NAME;
	}	
	
	@Override
	public void populateFields()
	{
		super.populateFields();
		
		Controller.getFieldsStrings(Fornitori.class).add(new String[]{TABLE_ID,"integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Fornitori.class).add(new String[]{TABLE_CID,"integer"});
		Controller.getFieldsStrings(Fornitori.class).add(new String[]{TABLE_ID_REMOTO,"integer"});
		Controller.getFieldsStrings(Fornitori.class).add(new String[]{TABLE_NOME,"text"});
		Controller.getFieldsStrings(Fornitori.class).add(new String[]{TABLE_CODICE,"text"});

	}
	
	
	@Override
	public Fornitori  populateObject(String[] object)
	{
		Fornitori fornitore=new Fornitori();
		
		// Both cid and id_remoto take index 2, the name comes from index 3, and nothing beyond
		// index 3 is read, so the array needs at least four entries.
		fornitore.cid=Controller.parseInt(object[2]);
		fornitore.id_remoto=Controller.parseInt(object[2]);
		
		//Setta nome
		fornitore.nome=object[3];
		
		
		//Il codice prende lo stesso valore del nome
		
		fornitore.codice=object[3];
		
		
		
		return fornitore;
	}
}
