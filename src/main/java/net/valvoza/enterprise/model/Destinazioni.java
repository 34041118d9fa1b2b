/*
 * Maps customer delivery destinations to a local table. populateFields registers the column names
 * and SQL types, populateObject builds an instance from a row of string fields by fixed positions,
 * and salva and pulisci persist or prune rows through Controller. deleteExt detaches orders from a
 * destination that is going away, and clears their copied address data only on orders not yet
 * sent.
 */
package net.valvoza.enterprise.model;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;

public class Destinazioni extends CosmoElement {
	
	public static String TABLE_NAME = "Destinazioni";
	public static String TABLE_CAP = "cap";
	public static String TABLE_CITTA = "citta";
	public static String TABLE_INDIRIZZO = "indirizzo";
	public static String TABLE_NOME = "nome";
	public static String TABLE_PROVINCIA = "provincia";
	public static String TABLE_TELEFONO = "telefono";
	public static String TABLE_ID_CLIENTI = "idClienti";
	public static String TABLE_EMAIL = "email";
	public static String TABLE_DESTINAZIONE_DEFAULT = "destinazione_default";
	
	
	public String cap;
	public String citta;
	public String indirizzo;
	public String nome;
	public String provincia;
	public String telefono;
	public Integer idClienti;
	public String email;
	public Integer destinazione_default;

	public Destinazioni() {
		super(TABLE_NAME);
		
		table_name = TABLE_NAME;
	}
	
	public void populateFields(){
		
		super.populateFields();
		
		// Each entry is a column name paired with its SQL type. The id column is the autoincrement
		// primary key, and none of the other columns is declared not null.
		Controller.getFieldsStrings(Destinazioni.class).add(new String [] {TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Destinazioni.class).add(new String [] {TABLE_CID, "integer"});
		Controller.getFieldsStrings(Destinazioni.class).add(new String [] {TABLE_ID_REMOTO, "integer"});
		
		Controller.getFieldsStrings(Destinazioni.class).add( new String[] {TABLE_CAP, "text"});
		Controller.getFieldsStrings(Destinazioni.class).add( new String[] {TABLE_CITTA, "text"});
		Controller.getFieldsStrings(Destinazioni.class).add( new String[] {TABLE_INDIRIZZO, "text"});
		Controller.getFieldsStrings(Destinazioni.class).add( new String[] {TABLE_NOME, "text"});
		Controller.getFieldsStrings(Destinazioni.class).add( new String[] {TABLE_PROVINCIA, "text"});
		Controller.getFieldsStrings(Destinazioni.class).add( new String[] {TABLE_TELEFONO, "text"});
		Controller.getFieldsStrings(Destinazioni.class).add( new String[] {TABLE_ID_CLIENTI, "integer"});
		Controller.getFieldsStrings(Destinazioni.class).add( new String[] {TABLE_EMAIL, "text"});
		Controller.getFieldsStrings(Destinazioni.class).add( new String[] {TABLE_DESTINAZIONE_DEFAULT, "integer"});
	}
	
	/**
	 * Builds a new object from the array and leaves this instance untouched. cid and id_remoto
	 * both come from index 2, and the highest index read is 15, so the array needs at least 16
	 * entries; positions 0, 1, 9, 10, 12 and 13 are not read.
	 */
	public Destinazioni populateObject(String fields[]) {
		Destinazioni destinazione = new Destinazioni();
				
		destinazione.cid = Controller.parseInt(fields[2]);
		destinazione.id_remoto = Controller.parseInt(fields[2]);
		
		destinazione.cap = fields[7];
		destinazione.citta = fields[6];
		destinazione.indirizzo = fields[5];
		destinazione.nome = fields[4];
		destinazione.provincia = fields[8];
		destinazione.telefono = fields[11];
		destinazione.idClienti = Controller.parseInt(fields[3]);
		destinazione.email = fields[14];
		destinazione.destinazione_default = Controller.parseInt(fields[15]);

		return destinazione;
	}
	
	/**
	 * With generale true, a non-null c sets idClienti to c.cid. With generale false, both checks
	 * can only assign c.cid, so c must not be null, and idClienti must not be null either, because
	 * it is unboxed for the == 0 test.
	 */
	public void salva(Boolean generale, Clienti c) {
		
		if((generale && c != null) || (!generale && idClienti == 0))
			idClienti = c.cid;
		
		if(!generale && idClienti != c.cid)
			idClienti = c.cid;
		
		Controller.save(this);
	}
	
	/**
	 * Finds the orders whose destination cid matches, with the where clause built from the number,
	 * and unlinks each one. Orders with inviato other than 0 keep their copied name, address and
	 * contact fields, so sent orders still show where they went.
	 */
	public void deleteExt(int cid) {
		
		ArrayList<Ordini> list = Controller.getArrayWhereOrder_Ordini( Ordini.TABLE_D_CID + " = " + cid, null,  Ordini.TABLE_NAME);
		
		for(Ordini o : list) {
			
			o.dCid = null;
			if(o.inviato == 0) {
				o.dNome = null;
				o.dCap = null;
				o.dCitta = null;
				o.dIndirizzo = null;
				o.dProvincia = null;
				o.dTelefono = null;
				o.dEmail = null;
			}
			Controller.save(o);
		}
	}
	
	/**
	 * Loads every destination with no filter and no ordering, then removes each one whose
	 * idClienti is null or 0.
	 */
	public void pulisci() {
		ArrayList<Destinazioni> listaDestinazioni = Controller.getArrayWhereOrder_Destinazioni(null, null, TABLE_NAME);
		
		for(Destinazioni d : listaDestinazioni)
			if( (d.idClienti != null) && d.idClienti != 0) { }
			else   Controller.remove(d); /* N.B.: lascio solo le destinazioni associate a un cliente */
	}

}
