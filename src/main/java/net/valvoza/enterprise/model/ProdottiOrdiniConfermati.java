/*
 * Model for rows of the ProdottiOrdiniConfermati table, adding a delivery date and a
 * confirmed-order id to the shared order-line base. populateFields registers the column schema
 * with Controller, and populateObject builds an instance from a positional string array. The query
 * methods read rows through Controller, keep one row per product, document or code, and cap how
 * many come back. salva attaches a row to a confirmed order before saving it, and the two calcola
 * methods compute a line's discounted total and its net unit price.
 */
package net.valvoza.enterprise.model;

import android.util.Log;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;

public class ProdottiOrdiniConfermati extends SuperProdottiOrdini {	
	
	public static String TABLE_NAME 				= "ProdottiOrdiniConfermati";
	
	public static String TABLE_ID_ORDINI_CONFERMATI = "idOrdiniConfermati";
	public static String TABLE_DATA_CONSEGNA		= "dataConsegna";
	
	/**
	 * Links the row to a confirmed order; fetchForProdotti matches it against the remote ids of
	 * OrdiniConfermati.
	 */
	public Integer idOrdiniConfermati;
	public String dataConsegna;
    
	/**
	 * Sets the inherited table_name to this class's table, so instance-level calls address
	 * ProdottiOrdiniConfermati.
	 */
	public ProdottiOrdiniConfermati(){
		table_name = TABLE_NAME;
	}
	
	@Override
	public void populateFields() {
		// Base columns are added first; each line below appends a column name and its SQL type to
		// the list Controller keeps for this class, so the call order is the entry order.
		super.populateFields();
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_CID, "integer"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_CODICE, "text"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_PREZZO, "float"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_DATA_DOC, "text"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_DESCRIZIONE, "text"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_DISPONIBILITA, "integer"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_DOC, "text"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_UNITA, "text"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_SCONTO1, "float"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_SCONTO2, "float"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_SCONTO3, "float"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_SCONTO4, "float"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_STATO, "text"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_QUANTITA, "float"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_QUANTITA_EVASA, "float"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_QUANTITA_MIN, "float"});
		Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_PRODOTTI_CID, "integer"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_ID_ORDINI, "integer"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_SCONTO_MERCE, "float"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_OMAGGIO, "integer"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_STATO_DISPONIBILITA, "integer"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_NOTE, "text"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_DATA_CONSEGNA, "text"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_ID_ORDINI_CONFERMATI, "integer"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_PEZZI_CONFEZIONE, "integer"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_QUANTITA_UM, "float"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_QUANTITA_VARIABILE, "text"});
        Controller.getFieldsStrings(ProdottiOrdiniConfermati.class).add(new String[]{TABLE_DESCRIZIONE_LISTINO, "text"});
	}
	
	@Override
	public ProdottiOrdiniConfermati populateObject(String[] fields) {
		
		// Reads fixed positions: fields must hold at least 26 entries, since index 25 is the
		// highest read, and entries 0 and 1 are not read. The positions differ from the
		// registration order in populateFields; for example, idOrdiniConfermati comes from index
		// 3.
		ProdottiOrdiniConfermati prod = new ProdottiOrdiniConfermati();
		// cid and id_remoto are both taken from index 2.
		prod.cid = Controller.parseInt(fields[2]);
		prod.id_remoto = Controller.parseInt(fields[2]);
		prod.codice = fields[5];
		prod.prezzo = Controller.parseFloat(fields[8]);
		prod.dataDoc = fields[18];
		prod.descrizione = fields[6];
		prod.doc = fields[17];
		prod.unita = fields[9];
		prod.sconto1 = Controller.parseFloat(fields[10]);
		prod.sconto2 = Controller.parseFloat(fields[11]);
		prod.sconto3 = Controller.parseFloat(fields[12]);
		prod.stato = fields[13];
		prod.quantita = Controller.parseFloat(fields[7]);
		prod.quantitaEvasa = Controller.parseFloat(fields[14]);
		prod.prodottiCid = Controller.parseInt(fields[4]);
        prod.idOrdiniConfermati = Controller.parseInt(fields[3]);
        prod.scontoMerce = Controller.parseInt(fields[15]);
        prod.omaggio = Controller.parseInt(fields[16]);
        prod.note = fields[20];
        prod.sconto4 = Controller.parseFloat(fields[21]);
        prod.pezziConfezione = Controller.parseInt(fields[22]);
        prod.quantitaUm = Controller.parseFloat(fields[23]);
        prod.dataConsegna = fields[19];
        prod.quantita_variabile = fields[24];
        prod.descrizione_listino = fields[25];
		
		return prod;
	}
    
    public static ArrayList<ProdottiOrdiniConfermati> fetchForProdotti(Clienti cliente, String filtro) {
		Log.v("TAG", "cliente: " + cliente);
		ArrayList<ProdottiOrdiniConfermati> prodottiOrdiniClienti = new ArrayList<ProdottiOrdiniConfermati>();
		// A null client yields an empty list, not null.
		if (cliente == null) {
			return prodottiOrdiniClienti;
		}
		// product ids already added, to keep one row per product
		ArrayList<Integer> idsProdotti = new ArrayList<Integer>();
		
		// The subquery keeps rows whose idOrdiniConfermati is the remote id of a confirmed order
		// for this client, matched on cliente.id_remoto. Rows are asked for newest order first, so
		// the row kept for each product comes from the first order returned.
		for (ProdottiOrdiniConfermati p : Controller.getArrayWhereOrder_ProdottiOrdiniConfermatiConOrdini(" AND " + TABLE_ID_ORDINI_CONFERMATI + " IN (SELECT " + OrdiniConfermati.TABLE_ID_REMOTO + " FROM " + OrdiniConfermati.TABLE_NAME + " WHERE " + OrdiniConfermati.TABLE_CL_CID + " = " + cliente.id_remoto + ")", OrdiniConfermati.TABLE_DATA_CREAZIONE + " DESC ", "ProdottiOrdiniConfermati")) {
            // filtro is appended straight after the cid condition, so it must start with its own
            // connector, such as " AND ...". A product that fails the filter returns no Prodotti,
            // and its row is dropped.
            ArrayList<Prodotti> pr = Controller.getArrayWhereOrder_Prodotti(Prodotti.TABLE_CID + " = " + p.prodottiCid + ((filtro != null) ? filtro : ""), null, Prodotti.TABLE_NAME);
			// Later rows for a product already kept are skipped, even when they come from other
			// orders.
			if (pr.size() > 0 && pr.get(0) != null && !idsProdotti.contains(p.prodottiCid)) {
				prodottiOrdiniClienti.add(p);
				idsProdotti.add(p.prodottiCid);
			}
		}
		return prodottiOrdiniClienti;
	}
    
    public ProdottiOrdiniConfermati salva(SuperOrdini ordiniConfermati, Integer ordiniCid,  Boolean dontChangeOrdiniId) {
        SuperOrdini ordine = null;
        // With no order object, the order is looked up by local cid. If none exists, this row is
        // removed and null is returned, so callers must handle a null result.
        if (ordiniConfermati == null) {
            ArrayList<OrdiniConfermati> ordinis = Controller.getArrayWhereOrder_OrdiniConfermati(OrdiniConfermati.TABLE_CID + " = " + ordiniCid, null, OrdiniConfermati.TABLE_NAME);
            if (ordinis.size() == 0) {
                Controller.remove(this);
                return null;
            }
            ordine = ordinis.get(0);
        }
        else {
            ordine = ordiniConfermati;
        }
        // When dontChangeOrdiniId is true, this.cid is left as it was. The argument is unboxed
        // here, so a null value throws.
        if (dontChangeOrdiniId) {
            Integer cid = ordine.cid;
        }
        else {
            if (this.cid != ordine.cid) {
                this.cid = null;
            }
            // Otherwise the row takes the order's cid, replacing any earlier value.
            this.cid = ordine.cid;
        }
        // Saving happens only after cid is settled.
        Controller.save(this);
        return this;
	}
    
    public ArrayList<ProdottiOrdiniConfermati> getBolleWithLimit(int limit, int fetchlimit) {
        
        ArrayList<ProdottiOrdiniConfermati> bolle = new ArrayList<ProdottiOrdiniConfermati>();
        ArrayList<ProdottiOrdiniConfermati> toreturn = new ArrayList<ProdottiOrdiniConfermati>();
        
        // Fetches up to fetchlimit rows matched on this row's cid, newest document date first; the
        // literal 2 is passed through unchanged.
        ArrayList<ProdottiOrdiniConfermati> prodotti = Controller.getArrayPOCWithClCid(cid, 2, fetchlimit, TABLE_DATA_DOC + " DESC");
        Integer count = 0;
        
        for (ProdottiOrdiniConfermati p : prodotti) {
            
            // limit is checked before each row, so a limit of 0 returns an empty list and a
            // negative limit never stops the loop early.
            if (count == limit) {
                break;
            }
            // Rows with a null or empty doc are skipped and are not counted.
            if (p.doc != null && !p.doc.equals("")) {
               
                if (!bolle.contains(p)) {
                    bolle.add(p);
                    toreturn.add(p);
                }
                // count rises for every row that has a doc, including rows equal to one already
                // kept, so limit caps the rows seen, not the rows returned. Example: limit 2 with
                // docs A, empty, A, B keeps A, skips the empty one, counts the second A as 2 and
                // stops before reaching B.
                count++;
            }
        }
        return toreturn;
    }
    
    public ArrayList<ProdottiOrdiniConfermati> getBolleWithLimit(int limit, int fetchlimit, String filtro) {
        
        ArrayList<ProdottiOrdiniConfermati> bolle = new ArrayList<ProdottiOrdiniConfermati>();
        ArrayList<ProdottiOrdiniConfermati> toreturn = new ArrayList<ProdottiOrdiniConfermati>();
        
        ArrayList<ProdottiOrdiniConfermati> prodotti = new ArrayList<ProdottiOrdiniConfermati>();

        // Runs the same scan as the other overload, but the client argument is null and filtro is
        // forwarded to Controller, so rows are not tied to this row's cid.
        prodotti = Controller.getArrayPOCWithClCid(null, 2, fetchlimit, TABLE_DATA_DOC + " DESC", filtro);
        Integer count = 0;
        
        for (ProdottiOrdiniConfermati p : prodotti) {
            
            if (count == limit) {
                break;
            }
            if (p.doc != null && !p.doc.equals("")) {
               
                if (!bolle.contains(p)) {
                    bolle.add(p);
                    toreturn.add(p);
                }
                count++;
            }
        }
        return toreturn;
    }

    public ArrayList<ProdottiOrdiniConfermati> getUltimi(String filtro, String orderBy, Integer limit) {
        ArrayList<ProdottiOrdiniConfermati> prodottiDaMostrare = new ArrayList<ProdottiOrdiniConfermati>();
        ArrayList<String> codici = new ArrayList<String>();
        // filtro and orderBy go straight to Controller; for each codice, the row kept is the first
        // one in that order.
        ArrayList<ProdottiOrdiniConfermati> prodottiOrdiniConfermati = Controller.getArrayWhereOrder_ProdottiOrdiniConfermati(filtro, orderBy, TABLE_NAME);
        
        int cont = 0;
        for (ProdottiOrdiniConfermati p : prodottiOrdiniConfermati) {
            // A null limit means no cap. cont counts only distinct codici, so a limit of 3 returns
            // at most three different codes.
            if (limit != null && cont == limit) {
                break;
            }
            // contains compares with equals and also matches null, so only the first row with a
            // null codice is kept.
            if (!codici.contains(p.codice)) {
                codici.add(p.codice);
                prodottiDaMostrare.add(p);
                cont++;
            }
        }
        
        return prodottiDaMostrare;
    }
    
    @Override
    public Float calcolaTotaleRiga(SuperProdottiOrdini riga){
       
        // Goods-discount and free-gift lines total zero.
        if (riga.scontoMerce == 1 || riga.omaggio == 1) {
            return 0f;
        }
        // Units other than PZ use quantita; PZ or a null unit uses quantitaUm.
        Float quantitaValida = ((riga.unita != null && !riga.unita.equals("PZ")) ? riga.quantita : riga.quantitaUm);
        Float totale = 0.0f;
        totale = riga.prezzo * quantitaValida;
        // each discount is applied only if the previous one is not negative
        if (riga.sconto1 >= 0) {
            // Example: prezzo 10, quantita 3 and unit KG give 30; sconto1 10 gives 27 and sconto2
            // 5 gives 25.65. Then sconto3 -1 stops the chain, so sconto4 is ignored. A zero
            // discount leaves the total unchanged but lets the chain continue.
            totale = totale * ((100f-riga.sconto1)/100f);
            if (riga.sconto2 >= 0) {
                totale = totale * ((100f-riga.sconto2)/100f);
                if (riga.sconto3 >= 0) {
                    totale = totale * ((100f-riga.sconto3)/100f);
                    if (riga.sconto4 >= 0) {
                        totale = totale * ((100f-riga.sconto4)/100f);
                    }
                }
            }
        }
        return totale;
    }
    
    @Override
    public Float calcolaNettoRiga(SuperProdottiOrdini riga){
        
        // Unlike calcolaTotaleRiga, this returns 0 for any non-zero flag, not only for 1.
        if (riga.scontoMerce != 0 || riga.omaggio != 0) {
            return 0f;
        }
        // Works on the unit price alone, with no quantity.
        Float totale = riga.prezzo;
        // Here a discount must be strictly positive, so a zero stops the chain. Example: prezzo 20
        // with sconto1 50 gives 10; then sconto2 0 skips sconto3 and sconto4, even if they are
        // positive.
        if (riga.sconto1 > 0) {
            totale = totale * (1-(riga.sconto1/100));
            if (riga.sconto2 > 0) {
                totale = totale * (1-(riga.sconto2/100));
                if (riga.sconto3 > 0) {
                    totale = totale * (1-(riga.sconto3/100));
                    if (riga.sconto4 > 0) {
                        totale = totale * (1-(riga.sconto4/100));
                    }
                }
            }
        }
        return totale;
    }
}
