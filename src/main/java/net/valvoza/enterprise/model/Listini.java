/*
 * Holds a Listini row: a prezzoLordo value, four sconto values, a client link and a product link,
 * plus dates and a contract code kept as text. populateFields registers the columns with
 * Controller and populateObject maps a positional string array. salva resolves the client, either
 * from its argument or by querying Clienti on idCliente, and then calls Controller.save.
 */
package net.valvoza.enterprise.model;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;

public class Listini extends CosmoElement {
	public static String TABLE_NAME =  "Listini";
	
	public static String TABLE_PREZZO_LORDO=  "prezzoLordo";
	public Float prezzoLordo;
	public static String TABLE_SCONTO1=  "sconto1";
	public Float sconto1;
	public static String TABLE_SCONTO2=  "sconto2";
	public Float sconto2;
	public static String TABLE_SCONTO3=  "sconto3";
	public Float sconto3;
	public static String TABLE_SCONTO4=  "sconto4";
	public Float sconto4;
	public static String TABLE_ID_CLIENTE =  "idCliente";
	public Integer idCliente;
	public static String TABLE_CID_PRODOTTI =  "cidProdotti";
	public Integer cidProdotti;
	
	public static String TABLE_DATA_INIZIO =  "dataInizio";
	public static String TABLE_DATA_FINE =  "dataFine";
	public static String TABLE_CODICE_CONTRATTO =  "codice_contratto";

	/**
	 * The dates are stored as raw text and are not parsed here, so their format is whatever the
	 * source array carries.
	 */
	public String dataInizio;
	public String dataFine;
	public String codice_contratto;
	
	public Listini(){
		super(TABLE_NAME);
		table_name=TABLE_NAME;
	}	
	
	@Override
	public void populateFields()
	{
		super.populateFields();
		
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_ID,"integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_CID,"integer"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_ID_REMOTO,"integer"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_PREZZO_LORDO,"float"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_SCONTO1,"float"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_SCONTO2,"float"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_SCONTO3,"float"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_SCONTO4,"float"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_ID_CLIENTE,"integer"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_CID_PRODOTTI,"integer"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_DATA_INIZIO,"text"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_DATA_FINE,"text"});
		Controller.getFieldsStrings(Listini.class).add(new String[]{TABLE_CODICE_CONTRATTO,"text"});
	}
	
	
	@Override
	public Listini  populateObject(String[] object)
	{
		Listini g=new Listini();
		
		// Array layout: 2 is cid and id_remoto, 3 is cidProdotti, 4 is idCliente, 6 is
		// prezzoLordo, 7 to 10 are sconto1 to sconto4 and 11 to 13 are the text fields. Index 5 is
		// not read, and the array needs at least 14 entries.
		g.cid=Controller.parseInt(object[2]);
	g.id_remoto=Controller.parseInt(object[2]);
	g.prezzoLordo=Controller.parseFloat(object[6]);
	g.sconto1=Controller.parseFloat(object[7]);
	g.sconto2=Controller.parseFloat(object[8]);
	g.sconto3=Controller.parseFloat(object[9]);
	g.sconto4=Controller.parseFloat(object[10]);
	g.idCliente=Controller.parseInt(object[4]);
	g.cidProdotti=Controller.parseInt(object[3]);

//aggiungiamo le date
	//dataInizio
	g.dataInizio=object[11];
	//dataFine
	g.dataFine=object[12];
	//codice_contratto
	g.codice_contratto=object[13];
		
		return g;
	}
	
	/**
	 * Without cMiei, the client is looked up by a cid equal to this idCliente through a where
	 * clause built by string concatenation; a null idCliente puts the text null into the clause.
	 */
	public void salva(Boolean isNew,Clienti cMiei)
	{
		if (cMiei==null)
		{
			ArrayList<Clienti> listR=Controller.getArrayWhereOrder_Clienti(Clienti.TABLE_CID+" = "+this.idCliente,null, Clienti.TABLE_NAME);
			
			// If no client matches, the row is removed and then saved again as it is, and the
			// method returns without changing idCliente.
			if (listR.size()==0)
			{
				Controller.remove(this);
				Controller.save(this);
				return;
			}
			
			// When several clients match, only the first one is used.
			cMiei=listR.get(0);
		}
		
		// From here on, idCliente ends up equal to cMiei.cid, whether the row is new or was linked
		// to another client.
		if (isNew)
		{
			this.idCliente=cMiei.cid;		
		}else
		{
			if (this.idCliente!=cMiei.cid)
			{
				if (this.idCliente>0)
				{
					this.idCliente=null;
				}
				
				this.idCliente=cMiei.cid;
			}
		}
		
		Controller.save(this);
	}
}
