/*
 * Stores confirmed orders in a local table and builds them from rows of strings. populateFields
 * registers column name and SQL type pairs for this class through Controller, and populateObject
 * turns one positional string array into a new instance. The other methods query stored data
 * through Controller. The total methods load the ProdottiOrdiniConfermati lines whose
 * confirmed-order column equals this order's cid, sum their line totals, and may then apply the
 * payment-condition discount and the shipping cost. isEvaso derives a status code from the states
 * of the same lines.
 */
package net.valvoza.enterprise.model;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;

public class OrdiniConfermati extends SuperOrdini{
	
	/**
	 * The constructor copies this name into the inherited table_name field, so the shared code
	 * works on this table.
	 */
	public static String TABLE_NAME="OrdiniConfermati";
	public static String TABLE_ID_ORDINI="idOrdini";
	public static String TABLE_ID_GESTIONALE="idGestionale";
	public static String TABLE_RIEPILOGO_STATO="riepilogoStato";
	   	
	
	/**
	 * Filled from values[3] in populateObject.
	 */
	public Integer idOrdini;
	public String idGestionale;
	
	public String riepilogoStato;
		
	public OrdiniConfermati() {
		this.table_name=TABLE_NAME;
	}
	
	@Override
	public void populateFields() {

		// The superclass entries are registered first, then each add call below appends one
		// {column name, SQL type} pair to the list Controller keeps for this class.
		super.populateFields();
		
		// The id column is the only one declared as an autoincrement primary key.
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_ID,"integer primary key autoincrement not null"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CID,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_ID_REMOTO,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_ID_ORDINI,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_ID_GESTIONALE,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_RIEPILOGO_STATO,"text"});

		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CID_CONDIZIONI_PAGAMENTO,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CID_CONSEGNE,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CID_SPEDIZIONI,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_CAP,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_CELLULARE,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_CID,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_CITTA,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_CODICE,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_CODICE_FISCALE,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_EMAIL,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_FAX,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_IBAN,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_INDIRIZZO,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_NOME,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_PARTITA_IVA,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_PROVINCIA,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_TELEFONO,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_D_NOME,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_D_CID,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_D_IDAZIENDA,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_D_INDIRIZZO,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_D_CITTA,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_D_PROVINCIA,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_D_CAP,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_D_TELEFONO,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_D_EMAIL,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_INVIATO,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_NUMERO,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_NOTE,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_DATA_CONSEGNA,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_DATA_CREAZIONE,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_DATA_INVIO,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_RIFERIMENTO,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_TIPO_DOCUMENTO,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_CODICE_SDI,"text"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_CL_EMAIL_PEC,"text"});
		
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_ID_AGENTI,"integer"});
		
		// The double and float types here match the parseDouble and parseFloat calls that fill
		// these fields in populateObject.
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_SPESE_SPEDIZIONE,"double"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_ID_ATTREZZAGGI,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_ID_MEZZI,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_VINCOLO_QUANTITA,"integer"});
		Controller.getFieldsStrings(OrdiniConfermati.class).add(new String[]{TABLE_SCONTO_PAGAMENTO,"float"});
		
		
	}

	@Override
	public OrdiniConfermati populateObject(String[] values){
		// Builds a fresh object instead of filling this one. The indexes come from the incoming
		// row's layout, not from the order of the columns registered above: for example clNome is
		// read from index 10.
		OrdiniConfermati obj = new OrdiniConfermati();
		
		// cid and id_remoto both take values[2]. The same two assignments are repeated below with
		// the same values, so the result does not change.
		obj.cid=Controller.parseInt(values[2]);
		obj.id_remoto=Controller.parseInt(values[2]);
				
		obj.cidCondizioniPagamento=Controller.parseInt(values[30]);
		obj.cidConsegne=Controller.parseInt(values[32]);
		obj.cidSpedizioni=Controller.parseInt(values[31]);
		
		
		obj.clCap=values[15];
		obj.clCid=Controller.parseInt(values[9]);
		obj.clCitta=values[13];
		obj.clCodice=values[20];
		obj.clCodiceFiscale=values[12];
		obj.clEmail=values[17];
		obj.clFax=values[19];
		obj.clIndirizzo=values[14];
		obj.clNome=values[10];
		obj.clPartitaIva=values[11];
		obj.clProvincia=values[16];
		obj.clTelefono=values[18];
		obj.dNome=values[22];
		obj.dCid=Controller.parseInt(values[21]);
		obj.dIndirizzo=values[23];
		obj.dCitta=values[24];
		obj.dProvincia=values[26];
		obj.dCap=values[25];
		obj.dTelefono=values[27];
		obj.dEmail=values[28];
		// inviato is set to 2 whatever the input holds. getLastSended filters on inviato = 1, so
		// an object built here only matches that filter if inviato is changed later.
		obj.inviato=2;
		obj.numero=Controller.parseInt(values[5]);
		obj.note=values[8];
		
		obj.dataCreazione=values[6];
		obj.dataInvio=values[4];
		obj.riferimento=values[7];
		
		// Index 34 is read with no length check, so values needs at least 35 entries; index 33 is
		// never read.
		obj.tipoDocumento=values[34];
		
		// older rows may lack these columns
		try{
		// The empty catch lets 35- or 36-entry arrays pass. With 36 entries cl_codice_sdi is set
		// before the exception, and cl_email_pec keeps its default.
		obj.cl_codice_sdi=values[35];
		obj.cl_email_pec=values[36];
		}catch (Exception e) {
		}
		
		
		obj.cid=Controller.parseInt(values[2]);
		obj.id_remoto=Controller.parseInt(values[2]);
		
		obj.idOrdini=Controller.parseInt(values[3]);
		
		// Each trailing field is read only when the array is long enough. With 40 entries,
		// id_agenti, speseSpedizione and id_attrezzaggi are set, while id_mezzi, vincoloQuantita
		// and scontoPagamento keep their defaults.
		if(values.length>37)
		obj.id_agenti=Controller.parseInt(values[37]);
		
		if(values.length>38)
		obj.speseSpedizione=Controller.parseDouble(values[38]);
		if(values.length>39)
		obj.id_attrezzaggi=Controller.parseInt(values[39]);
		if(values.length>40)
		obj.id_mezzi=Controller.parseInt(values[40]);
		if(values.length>41)
		obj.vincoloQuantita=Controller.parseInt(values[41]);
		
		if(values.length>42)
		obj.scontoPagamento=Controller.parseFloat(values[42]);
		
		return obj;
		
	}	
	
	@Override
	public OrdiniConfermati getLastSended() {
		// Rows with inviato = 1 come back sorted by cid, highest first, so element 0 is the sent
		// order with the largest cid; null is returned when there is none.
		ArrayList<OrdiniConfermati> ordiniConfermati=Controller.getArrayWhereOrder_OrdiniConfermati(TABLE_INVIATO+ " = 1",TABLE_CID + " DESC",TABLE_NAME);
		if (ordiniConfermati.size()>0) {
			return ordiniConfermati.get(0);
		}
		return null;
	}
	
	@Override
	public Boolean checkMaxNum(int maxNum) {
		// Loads every row in ascending cid order and removes the oldest until maxNum remain. With
		// 12 rows and maxNum 10, size is 2, so the first two are removed and true is returned.
		// With 10 or fewer rows nothing is removed and false is returned.
		ArrayList<OrdiniConfermati> ordiniConfermati=Controller.getArrayWhereOrder_OrdiniConfermati(null,TABLE_CID + " ASC",TABLE_NAME);
		if (ordiniConfermati.size()>maxNum) {
			int size=ordiniConfermati.size()-maxNum;
			int i =0;
			for (OrdiniConfermati ordine : ordiniConfermati) {
				if (i<size) {
					Controller.remove(ordine);
					i++;
				}
				else {
					break;
				}
			}
			return true;
		}
		else return false;
	}
	
	
	@Override
	public Float calcolaTotale() {
		// The lines are selected by concatenating this order's cid into the where clause, so cid
		// must already be set.
		ArrayList<ProdottiOrdiniConfermati> prodottiOrdini= Controller.getArrayWhereOrder_ProdottiOrdiniConfermati(ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" = "+cid, null, ProdottiOrdiniConfermati.TABLE_NAME);
		Float somma=0f;
		for (ProdottiOrdiniConfermati p : prodottiOrdini) {
			// calcolaTotaleRiga is given the line it is called on.
			somma+=p.calcolaTotaleRiga(p);
		}
		
		if (cidCondizioniPagamento!=null) {
			CondizioniPagamento condP=(CondizioniPagamento) Controller.getElementByCid(CondizioniPagamento.class, cidCondizioniPagamento);
			if (condP!=null) {
				// sconto is taken as a percentage. For a sum of 200 and a sconto of 5, the sum
				// becomes 200 × 0.95 = 190. When no condition is found for the cid, no discount is
				// applied.
				somma=somma*((100f-condP.sconto)/100f);
			}
		}
		
		if (speseSpedizione!=null) {
			// Shipping is added after the discount, so it is never discounted. 190 plus 10 of
			// shipping gives 200.
			return (float) (somma + speseSpedizione);
		}
		else return somma;
		
	}
	
	@Override
	public Float calcolaTotaleSenzaScontoSenzaSpedizione() {
		// This reads the same confirmed lines used by calcolaTotale.
		ArrayList<ProdottiOrdiniConfermati> prodottiOrdini= Controller.getArrayWhereOrder_ProdottiOrdiniConfermati(ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" = "+cid, null, ProdottiOrdiniConfermati.TABLE_NAME);
		// Applies neither the payment discount nor shipping, so the raw sum of line totals is
		// returned.
		Float somma=0f;
		for (ProdottiOrdiniConfermati p : prodottiOrdini) {
			somma+=p.calcolaTotaleRiga(p);
		}
		
		return somma;
	}
	
	@Override
	public Float calcolaTotaleSenzaSpedizione() {
		ArrayList<ProdottiOrdiniConfermati> prodottiOrdini= Controller.getArrayWhereOrder_ProdottiOrdiniConfermati(ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" = "+cid, null, ProdottiOrdiniConfermati.TABLE_NAME);
		Float somma=0f;
		for (ProdottiOrdiniConfermati p : prodottiOrdini) {
			somma+=p.calcolaTotaleRiga(p);
		}
		
		if (cidCondizioniPagamento!=null) {
			CondizioniPagamento condP=(CondizioniPagamento) Controller.getElementByCid(CondizioniPagamento.class, cidCondizioniPagamento);
			if (condP!=null) {
				somma=somma*((100f-condP.sconto)/100f);
			}
		}
		
		// Gives the same value as calcolaTotale without the shipping step.
		return somma;
		
	}
	
	@Override
	public Float calcolaTotArticoli() {
		ArrayList<ProdottiOrdiniConfermati> prodottiOrdini= Controller.getArrayWhereOrder_ProdottiOrdiniConfermati(ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" = "+cid, null, ProdottiOrdiniConfermati.TABLE_NAME);
		Float somma=0f;
		for (ProdottiOrdiniConfermati p : prodottiOrdini) {
			// Adds up quantities, not amounts, so the result is an item count held as a Float.
			somma+=p.quantita;
		}
		return somma;
	}
	
	
	/**
	 * return: 1=tutto evaso,2=parzialmente evaso,3=non evaso,4=sospeso
	 */
	public int isEvaso(){
		// Every line is checked. The first SOSPESO line returns 4 at once. Any line not EVASA
		// clears tuttoEvaso, and any EVASA line sets parzialmenteEvaso.
		Boolean tuttoEvaso=true, parzialmenteEvaso=false;
		ArrayList<ProdottiOrdiniConfermati> prodottiOrdini= Controller.getArrayWhereOrder_ProdottiOrdiniConfermati(ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" = "+cid, null, ProdottiOrdiniConfermati.TABLE_NAME);
		for (ProdottiOrdiniConfermati p : prodottiOrdini) {
			if (p.stato.equals("SOSPESO")) {
				return 4;
			}
			else if (!p.stato.equals("EVASA")) {
				tuttoEvaso=false;
			}
			else parzialmenteEvaso=true;
		}
		// An order with no lines leaves tuttoEvaso true and returns 1. For lines EVASA and APERTA,
		// tuttoEvaso is false and parzialmenteEvaso is true, giving 2. If no line is EVASA, the
		// result is 3.
		if (tuttoEvaso) {
			return 1;
		}
		else if (parzialmenteEvaso) {
			return 2;
		}
		else return 3;
	}
	

}
