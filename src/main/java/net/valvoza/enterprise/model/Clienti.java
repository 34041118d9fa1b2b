/*
 * Client record mapped to a local table: populateFields appends the column name and SQL type pairs
 * to the list from Controller.getFieldsStrings, and populateObject turns a positional string row
 * into a new instance. The other methods query related tables through Controller, mostly using
 * this object's cid: Scoperti rows for the two open-amount totals, Clienti2Agenti then Agenti for
 * the linked agents, and Fatturato rows whose totals are computed by Fatturato's own methods.
 * deleteExt clears the references that Ordini rows hold to a given client id and saves each order.
 */
package net.valvoza.enterprise.model;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;

public class Clienti extends CosmoElement {
	
	public static String TABLE_NAME = "Clienti";
	
	/**
	 * Column names registered in populateFields; the later group from TABLE_LATITUDINE to
	 * TABLE_NOTE pairs with the fields declared just above it.
	 */
	public static String TABLE_CAP = "cap";
	public static String TABLE_CELLULARE = "cellulare";
	public static String TABLE_CID_CONDIZIONI_PAGAMENTO = "cidCondizioniPagamento";
	public static String TABLE_CID_CONSEGNE = "cidConsegne";
	public static String TABLE_CID_SPEDIZIONI = "cidSpedizioni";
	public static String TABLE_CITTA = "citta";
	public static String TABLE_CODICE = "codice";
	public static String TABLE_CODICE_FISCALE = "codiceFiscale";
	public static String TABLE_EMAIL = "email";
	public static String TABLE_FAX = "fax";
	public static String TABLE_INDIRIZZO = "indirizzo";
	public static String TABLE_NOME = "nome";
	public static String TABLE_NOMIGNOLO = "nomignolo";
	public static String TABLE_PARTITA_IVA = "partitaIVa";
	public static String TABLE_PROVINCIA = "provincia";
	public static String TABLE_STATO = "stato";
	public static String TABLE_TELEFONO = "telefono";
	public static String TABLE_IBAN = "iban";
	
	public String cap;
	public String cellulare;
	public Integer cidCondizioniPagamento;
	public Integer cidConsegne;
	public Integer cidSpedizioni;
	public String citta;
	public String codice;
	public String codiceFiscale;
	public String email;
	public String fax;
	public String indirizzo;
	public String nome;
	public String partitaIVa;
	public String provincia;
	public String stato;
	public String telefono;
	public String iban;
	public Double latitudine;
	public Double longitudine;
	public String codice_sdi;
	public String email_pec;
	public Integer listinoBloccato;
	public Float sconto1;
	public Float sconto2;
	public Float sconto3;
	public Float sconto4;
	public String note;
	
	public static String TABLE_LATITUDINE = "latitudine";
	public static String TABLE_LONGITUDINE = "longitudine";
	public static String TABLE_CODICE_SDI = "codice_sdi";
	public static String TABLE_EMAIL_PEC = "email_pec";
	public static String TABLE_LISTINO_BLOCCATO = "listinoBloccato";
	public static String TABLE_SCONTO1 = "sconto1";
	public static String TABLE_SCONTO2 = "sconto2";
	public static String TABLE_SCONTO3 = "sconto3";
	public static String TABLE_SCONTO4 = "sconto4";
	public static String TABLE_NOTE = "note";
	
	public Clienti() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
	}
	
	/**
	 * Fields not taken here (email, indirizzo, listinoBloccato, sconto1 to sconto4 and note) stay
	 * null.
	 */
	public Clienti(String cap, String cellulare, Integer cidCondizioniPagamento, Integer cidConsegne, Integer cidSpedizioni, String citta, String codice, String codiceFiscale, String fax, String nome, String partitaIVa, String provincia, String stato, String telefono, String iban, Double latitudine, Double longitudine, String codice_sdi, String email_pec) {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
		this.cap = cap;
		this.cellulare = cellulare;
		this.cidCondizioniPagamento = cidCondizioniPagamento;
		this.cidConsegne = cidConsegne;
		this.cidSpedizioni = cidSpedizioni;
		this.citta = citta;
		this.codice = codice;
		this.codiceFiscale = codiceFiscale;
		this.fax = fax;
		this.nome = nome;
		this.partitaIVa = partitaIVa;
		this.provincia = provincia;
		this.stato = stato;
		this.telefono = telefono;
		this.iban = iban;
		this.latitudine = latitudine;
		this.longitudine = longitudine;
		this.codice_sdi = codice_sdi;
		this.email_pec = email_pec;
	}

	/**
	 * Calls super first, then appends one name and type pair per column, with TABLE_ID, TABLE_CID
	 * and TABLE_ID_REMOTO inherited from the parent. The order of these pairs does not match the
	 * index layout that populateObject reads.
	 */
	public void populateFields() {
		super.populateFields();
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CID, "integer"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CAP, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CELLULARE, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CID_CONDIZIONI_PAGAMENTO, "integer"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CID_CONSEGNE, "integer"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CID_SPEDIZIONI, "integer"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CITTA, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CODICE, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CODICE_FISCALE, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_EMAIL, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_FAX, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_INDIRIZZO, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_NOME, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_NOMIGNOLO, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_PARTITA_IVA, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_PROVINCIA, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_STATO, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_TELEFONO, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_IBAN, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_LATITUDINE, "real"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_LONGITUDINE, "real"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_CODICE_SDI, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_EMAIL_PEC, "text"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_LISTINO_BLOCCATO, "integer"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_SCONTO1, "float"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_SCONTO2, "float"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_SCONTO3, "float"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_SCONTO4, "float"});
		Controller.getFieldsStrings(Clienti.class).add(new String[]{TABLE_NOTE, "text"});
	}

	public Clienti populateObject(String[] values) {
		Clienti cliente = new Clienti();
		// Indices 0 and 1 are not read, and index 2 fills both cid and id_remoto, so the two
		// always match on objects built here. Everything before the try needs at least 21 entries,
		// otherwise ArrayIndexOutOfBoundsException leaves the method.
		cliente.cid = Controller.parseInt(values[2]);
		cliente.id_remoto = Controller.parseInt(values[2]);
		cliente.codice = values[3];
		cliente.nome = values[4];
		cliente.indirizzo = values[5];
		cliente.citta = values[6];
		cliente.cap = values[7];
		cliente.cellulare = values[11];
		// The array layout differs from the declaration order: 18 is read as the payment condition
		// id, 20 as cidConsegne and 19 as cidSpedizioni, and index 16 is never read.
		cliente.cidCondizioniPagamento = Controller.parseInt(values[18]);
		cliente.cidConsegne = Controller.parseInt(values[20]);
		cliente.cidSpedizioni = Controller.parseInt(values[19]);
		cliente.codiceFiscale = values[14];
		cliente.email = values[9];
		cliente.fax = values[12];
		cliente.partitaIVa = values[13];
		cliente.provincia = values[8];
		cliente.stato = values[17];
		cliente.telefono = values[10];
		cliente.iban = values[15];
		// Any exception from here on, such as a short array, is printed and stops the remaining
		// assignments, so those fields stay null. For example, a 25-entry row sets latitudine
		// through email_pec, then values[25] throws and listinoBloccato and the four sconti stay
		// null.
		try {
			cliente.latitudine = Controller.parseDouble(values[21]);
			cliente.longitudine = Controller.parseDouble(values[22]);
			cliente.codice_sdi = values[23];
			cliente.email_pec = values[24];
			cliente.listinoBloccato = Controller.parseInt(values[25]);
			cliente.sconto1 = Controller.parseFloat(values[26]);
			cliente.sconto2 = Controller.parseFloat(values[27]);
			cliente.sconto3 = Controller.parseFloat(values[28]);
			cliente.sconto4 = Controller.parseFloat(values[29]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// note is read only when the row has at least 31 entries; otherwise it stays null.
		if (values.length > 30) {
			cliente.note = values[30];
		}
		return cliente;
	}
	
	@Override
	public void deleteExt(int id) {
		ArrayList<Ordini> ordini = Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_CL_CID + " = " + id, null, Ordini.TABLE_NAME);
		for (Ordini o : ordini) {
			o.clCid = null;
			o.dCid = null;
			if (o.inviato == 1) {
				o.clNome = null;
				o.clCodice = null;
				o.clCap = null;
				o.clCellulare = null;
				o.clCitta = null;
				o.clCodiceFiscale = null;
				o.clEmail = null;
				o.clFax = null;
				o.clIban = null;
				o.clIndirizzo = null;
				o.clPartitaIva = null;
				o.clProvincia = null;
				o.clTelefono = null;
				o.cl_codice_sdi = null;
				o.cl_email_pec = null;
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
	 * Adds importoSollecitare from every Scoperti row whose TABLE_IDCLIENTE equals this cid, with
	 * no date check; for example, rows of 100.5 and 20 give 120.5, and no rows give 0.
	 */
	public float calcolaScaduto(){
		float scadutoTotale = 0f;
        for (Scoperti s : Controller.getArrayWhereOrder_Scoperti(Scoperti.TABLE_IDCLIENTE + " = " + cid, null, Scoperti.TABLE_NAME)) {
            scadutoTotale += s.importoSollecitare;
        }
        return scadutoTotale;
	}

	/**
	 * Adds importoDare minus importoAvere only for rows whose dataScadenza parses as yyyy-MM-dd
	 * and falls after the current moment. A date equal to today parses to midnight and so does not
	 * count. A row with dare 300 and avere 120 adds 180. Rows with an unparsable date print the
	 * error and are skipped.
	 */
	public float calcolaScadere(){
		SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd");
		float scaduto = 0f;
        for (Scoperti s : Controller.getArrayWhereOrder_Scoperti(Scoperti.TABLE_IDCLIENTE + " = " + cid, null, Scoperti.TABLE_NAME)) {
            try {
                Date dataScadenza = sdfIn.parse(s.dataScadenza);
                if (dataScadenza.after(new Date())) {
                    scaduto += s.importoDare - s.importoAvere;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
		return scaduto;
	}
	
	/**
	 * extra_conditions goes unchanged as the where argument, with a null order, and the results
	 * are copied into a new list.
	 */
	public ArrayList<Fatturato> getArrayFatturato(String extra_conditions) {
		ArrayList<Fatturato> fatturatoAll = new ArrayList<>();
		fatturatoAll.addAll(Controller.getArrayWhereOrder_Fatturato(extra_conditions, null, Fatturato.TABLE_NAME));
		return fatturatoAll;
	}
	
	public ArrayList<Double> calcolaFatturato(String extra_conditions, ArrayList<Agenti> agenti) {
		// Rows are loaded with a null condition, not one limited to this client; extra_conditions
		// and agenti go to Fatturato.calcolaFatturato instead, with null as the last argument.
		return new Fatturato().calcolaFatturato(getArrayFatturato(null), agenti, extra_conditions, null);
	}
	
	/**
	 * Rows are narrowed to Fatturato.TABLE_ID_CLIENTE = id, using the argument rather than this
	 * object's cid, and to the given agents when there are any.
	 */
	public ArrayList<Double> calcolaSingoloFatturato(String extra_conditions, ArrayList<Agenti> agenti, Integer id) {
		List<Integer> idAgenti = new ArrayList<Integer>();
		if (agenti != null) for (Agenti a : agenti) idAgenti.add(a.cid);
		// Null or empty agenti gives an empty suffix; agents with cid 3 and 7 give " AND " plus
		// TABLE_ID_AGENTI plus " IN (3,7)".
		String agentiConditions = idAgenti.isEmpty() ? "" : " AND " + Fatturato.TABLE_ID_AGENTI + " IN (" + TextUtils.join(",", idAgenti) + ")";
		return new Fatturato().calcolaFatturato(getArrayFatturato(Fatturato.TABLE_ID_CLIENTE + " = " + id + agentiConditions), agenti, extra_conditions, null);
	}
	
	public ArrayList<Double> calcolaFatturatoMese(int mese, ArrayList<Agenti> agenti) {
		return new Fatturato().calcolaFatturatoMese(getArrayFatturato(null), agenti, mese);
	}
	
	public ArrayList<ArrayList<Double>> calcolaFatturatoMesi(ArrayList<Agenti> agenti) {
		return new Fatturato().calcolaFatturatoMesi(getArrayFatturato(null), agenti);
	}
	
	public ArrayList<Agenti> getAgenti() {
		// Link rows come in ascending TABLE_CID order. The loop keeps each agent id once, in the
		// order first seen, so ids 5, 2, 5 become [5, 2].
		ArrayList<Clienti2Agenti> c2a = Controller.getArrayWhereOrder_Clienti2Agenti(Clienti2Agenti.TABLE_ID_CLIENTI + " = " + cid, Clienti2Agenti.TABLE_CID + " ASC", Clienti2Agenti.TABLE_NAME);
		List<Integer> l_a = new ArrayList<Integer>();
		for (Clienti2Agenti c : c2a) {
			if (!l_a.contains(c.id_agenti)) {
				l_a.add(c.id_agenti);
			}
		}
		// The empty check skips the query and avoids an "IN ()" clause. Agents are matched on
		// their cid and returned in ascending cid order, not link order.
		ArrayList<Agenti> a = l_a.isEmpty() ? new ArrayList<Agenti>() : Controller.getArrayWhereOrder_Agenti(Agenti.TABLE_CID + " IN (" + TextUtils.join(",", l_a) + ")", Agenti.TABLE_CID + " ASC", Agenti.TABLE_NAME);
		return a;
	}
	
	public String getNomiAgenti() {
		ArrayList<Agenti> a = getAgenti();
		ArrayList<String> aStr = new ArrayList<String>();
		for (Agenti age : a) {
			aStr.add(age.nome);
		}
		// Names are joined with " , ", so agents named A and B give "A , B", and no agents give an
		// empty string.
		return TextUtils.join(" , ", aStr);
	}
	
}
