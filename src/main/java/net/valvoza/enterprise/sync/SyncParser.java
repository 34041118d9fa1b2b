/*
 * Converts sync lines into model objects. Fields are separated by the sequence ||, and the first
 * field names the table, which selects a prototype instance from a map built in the constructor;
 * that prototype's populateObject is given the full field array. Config lines are instead
 * populated with the Activity, saved through Controller at once, and yield null, as does any line
 * whose population throws. The constructor also fetches the next cid values for Ordini and
 * ProdottiOrdini.
 */
package net.valvoza.enterprise.sync;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.db.OSDBWrapper;
import net.valvoza.enterprise.model.Acquisti;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.Appuntamenti;
import net.valvoza.enterprise.model.Attrezzaggi;
import net.valvoza.enterprise.model.Cartelle;
import net.valvoza.enterprise.model.Categorie;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Clienti2Agenti;
import net.valvoza.enterprise.model.Clienti2Listini;
import net.valvoza.enterprise.model.CondizioniPagamento;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.Consegne;
import net.valvoza.enterprise.model.CosmoElement;
import net.valvoza.enterprise.model.Destinazioni;
import net.valvoza.enterprise.model.Documenti;
import net.valvoza.enterprise.model.Fatturato;
import net.valvoza.enterprise.model.Fornitori;
import net.valvoza.enterprise.model.Galleria;
import net.valvoza.enterprise.model.Listini;
import net.valvoza.enterprise.model.Mezzi;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.Prezzi;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.model.Promozioni;
import net.valvoza.enterprise.model.Scoperti;
import net.valvoza.enterprise.model.Spedizioni;
import net.valvoza.enterprise.model.StoricoAcquistiCliente;
import net.valvoza.enterprise.model.TipiAttivita;
import net.valvoza.enterprise.model.paginae.PagAree;
import net.valvoza.enterprise.model.paginae.PagAree2Elementi;
import net.valvoza.enterprise.model.paginae.PagCategorie;
import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.model.paginae.PagPagine2Documenti;
import net.valvoza.enterprise.model.paginae.PagPagine2Prodotti;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;

public class SyncParser implements IParser {

	/**
	 * Keyed by the exact table name in field 0. Each value is a single prototype shared by every
	 * parse call, and only its populate methods are used to obtain the result.
	 */
	HashMap<String, CosmoElement> map;

	final static String insCmd = "ins", updCmd = "upd", delCmd = "del";

	OSDBWrapper wrapper;

	public static HashMap<Integer,Integer> map_ordini;
	/**
	 * Next cid values for Ordini and ProdottiOrdini, set by setOrdiniArray and setProdOrdiniArray,
	 * which the constructor calls.
	 */
	int O_cid=0;
	int PO_cid=0;

	public SyncParser(OSDBWrapper wrapper) {
		this.wrapper = wrapper;

		map = new HashMap<String, CosmoElement>();

		map.put("Agenti", new Agenti());
		map.put("Clienti2Agenti", new Clienti2Agenti());
		map.put("Appuntamenti", new Appuntamenti());
		map.put("Categorie", new Categorie());
		map.put("Cartelle", new Cartelle());
		map.put("Clienti", new Clienti());
		map.put("CondizioniPagamento", new CondizioniPagamento());
		map.put("Config", new Config());
		map.put("Consegne", new Consegne());
		map.put("Destinazioni", new Destinazioni());
		map.put("Documenti", new Documenti());
		map.put("Fatturato", new Fatturato());
		map.put("Fornitori", new Fornitori());
		map.put("Listini", new Listini());
		map.put("Ordini", new Ordini());
		map.put("OrdiniConfermati", new OrdiniConfermati());
		map.put("Prezzi", new Prezzi());
		map.put("Prodotti", new Prodotti());
		map.put("ProdottiOrdini", new ProdottiOrdini());
		map.put("ProdottiOrdiniConfermati", new ProdottiOrdiniConfermati());
		map.put("Promozioni", new Promozioni());
		map.put("Scoperti", new Scoperti());
		map.put("Spedizioni", new Spedizioni());
		map.put("Galleria", new Galleria());
		map.put("Mezzi", new Mezzi());
		map.put("Attrezzaggi", new Attrezzaggi());
		map.put("TipiAttivita", new TipiAttivita());
		
		map.put("PagAree", new PagAree());
		map.put("PagAree2Elementi", new PagAree2Elementi());
		map.put("PagCategorie", new PagCategorie());
		map.put("PagDocumenti", new PagDocumenti());
		map.put("PagPagine", new PagPagine());
		map.put("PagPagine2Documenti", new PagPagine2Documenti());
		map.put("PagPagine2Prodotti", new PagPagine2Prodotti());
		map.put("PagPubblicazioni", new PagPubblicazioni());
		map.put("Acquisti", new Acquisti());
		map.put("StoricoAcquistiCliente", new StoricoAcquistiCliente());
		map.put("Clienti2Listini", new Clienti2Listini());

		setOrdiniArray();
		setProdOrdiniArray();
		
	}
	
	public String getTipoClass(String campi){
		// The limit -1 keeps trailing empty fields, so "A||b||" splits into A, b and an empty
		// entry, and an empty line returns an empty string.
		String[] c = campi.split("\\|\\|", -1);
		return c.length > 0 ? c[0] : "";
	}
	
		
	@Override
	public CosmoElement parse(String campi,Activity activity) {

		String[] aCampi = campi.split("\\|\\|", -1);
		CosmoElement element = null;
		String tb = aCampi[0];

		element = map.get(tb);

		
		// Config is the only table handled here: populateObjects also receives the Activity, its
		// result is saved immediately, and element is reset so that parse returns null.
		if(aCampi[0].equals("Config")){
			Config c = (Config)element;
			Config config = c.populateObjects(aCampi,activity);
			Controller.save(config);//Salvo la configurazione
			element=null;
		}else{
			// Any exception is logged under the tag ERRORE with the raw line and becomes a null
			// result. This includes a NullPointerException when the table name has no prototype,
			// and an index error on a short line.
			try{
				element = element.populateObject(aCampi);
			}catch(Exception e){
				Log.v("ERRORE", "Campi:"+campi+"/nERRORE:"+e.toString());
				element=null;
			}
		}

		return element;
	}
	
	/**
	 * Stores in O_cid the single value returned by getNewCid on a new Ordini.
	 */
	public void setOrdiniArray() {
		Ordini o = new Ordini();
		O_cid = o.getNewCid(o);
	}
	/**
	 * Same as setOrdiniArray, for ProdottiOrdini and PO_cid.
	 */
	public void setProdOrdiniArray() {
		ProdottiOrdini po = new ProdottiOrdini();
		PO_cid = po.getNewCid(po);
	}

}
