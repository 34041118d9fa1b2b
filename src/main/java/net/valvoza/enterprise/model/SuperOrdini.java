/*
 * Holds an order header with several parts: links to other records by cid (cidCondizioniPagamento,
 * cidConsegne, cidSpedizioni), two groups of name, address and contact fields stored directly on
 * the row (cl… and d…), dates, notes and a status code in inviato. populateFields registers over
 * forty columns with Controller. populateObject builds a new instance from a positional String
 * array and always marks it as confirmed. The status helpers read inviato, while the total methods
 * and getLastSended return fixed values in this class.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class SuperOrdini extends CosmoElement {
	/**
	 * Passed to the CosmoElement constructor and also copied into the inherited table_name field.
	 */
	public static String TABLE_NAME = "SuperOrdini";
	
	public static String TABLE_CID_CONDIZIONI_PAGAMENTO = "cidCondizioniPagamento";
	public static String TABLE_CID_CONSEGNE = "cidConsegne";
	public static String TABLE_CID_SPEDIZIONI = "cidSpedizioni";
	/**
	 * Column names: each constant is paired with a type in populateFields, and the field with the
	 * matching name below holds its value.
	 */
	public static String TABLE_CL_CAP = "clCap"; 
	public static String TABLE_CL_CELLULARE = "clCellulare";
	public static String TABLE_CL_CITTA = "clCitta";
	public static String TABLE_CL_CID = "clCid";
	public static String TABLE_CL_CODICE = "clCodice";
	public static String TABLE_CL_CODICE_FISCALE = "clCodiceFiscale";
	public static String TABLE_CL_EMAIL = "clEmail";
	public static String TABLE_CL_FAX = "clFax";
	public static String TABLE_CL_IBAN = "clIban";
	public static String TABLE_CL_INDIRIZZO = "clIndirizzo";
	public static String TABLE_CL_NOME = "clNome";
	public static String TABLE_CL_PARTITA_IVA = "clPartitaIva";
	public static String TABLE_CL_PROVINCIA = "clProvincia";
	public static String TABLE_CL_TELEFONO = "clTelefono";
	public static String TABLE_DATA_CONSEGNA = "dataConsegna";
	public static String TABLE_DATA_CREAZIONE = "dataCreazione";
	public static String TABLE_DATA_INVIO = "dataInvio";
	public static String TABLE_D_CAP = "dCap";
	public static String TABLE_D_CID = "dCid";
	public static String TABLE_D_CITTA = "dCitta";
	public static String TABLE_D_EMAIL = "dEmail";
	public static String TABLE_D_IDAZIENDA = "dIdAzienda";
	public static String TABLE_D_INDIRIZZO = "dIndirizzo";
    public static String TABLE_D_NOME = "dNome";
	public static String TABLE_D_PROVINCIA = "dProvincia";
	public static String TABLE_D_TELEFONO = "dTelefono";
	public static String TABLE_INVIATO = "inviato";
	public static String TABLE_NUMERO = "numero";
	public static String TABLE_NOTE = "note";
	public static String TABLE_RIFERIMENTO = "riferimento";
	public static String TABLE_TIPO_DOCUMENTO = "tipoDocumento";
	public static String TABLE_CL_CODICE_SDI = "cl_codice_sdi";
	public static String TABLE_CL_EMAIL_PEC = "cl_email_pec";
	public static String TABLE_ID_AGENTI = "id_agenti";
	public static String TABLE_SPESE_SPEDIZIONE = "speseSpedizione";
	public static String TABLE_ID_ATTREZZAGGI = "id_attrezzaggi";
	public static String TABLE_ID_MEZZI = "id_mezzi";
	public static String TABLE_VINCOLO_QUANTITA = "vincoloQuantita";
	public static String TABLE_SCONTO_PAGAMENTO = "scontoPagamento";

	/**
	 * These link ids are Integer, so a missing link can be held as null.
	 */
	public Integer cidCondizioniPagamento;
	public Integer cidConsegne;
	public Integer cidSpedizioni;
	/**
	 * Fields from clCap to clTelefono are copied from the array in populateObject as plain
	 * strings, except clCid, which is parsed.
	 */
	public String clCap;
	public String clCellulare;
	public String clCitta;
	public Integer clCid;
	public String clCodice;
	public String clCodiceFiscale;
    public String clEmail;
	public String clFax;
	public String clIban;
	public String clIndirizzo;
	public String clNome;
	public String clPartitaIva;
	public String clProvincia;
	public String clTelefono;
	public String dataConsegna;
	public String dataCreazione;
	public String dataInvio;
	/**
	 * The d… fields form a second address and contact group; dCid and dIdAzienda are its integer
	 * members.
	 */
	public String dCap;
	public Integer dCid;
	public String dCitta;
	public String dEmail;
	public Integer dIdAzienda;
	public String dIndirizzo;
    public String dNome;
	public String dProvincia;
	public String dTelefono;
	/**
	 * Status code read by isNonInviato (0 or below), isInviato (1) and isConfermato (2);
	 * populateObject sets it to 2.
	 */
	public Integer inviato;
	public Integer numero;
	public String note;
	public String riferimento;
	public String tipoDocumento;
	public String cl_codice_sdi;
	public String cl_email_pec;
	public Integer id_agenti;
	/**
	 * The only Double field, matched by the one double column in populateFields; the other amounts
	 * are Float.
	 */
	public Double speseSpedizione;
	public Integer id_attrezzaggi;
	public Integer id_mezzi;
	public Integer vincoloQuantita;
	public Float scontoPagamento;

    public SuperOrdini() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();
        // After the inherited columns, each add appends a {column, SQL type} pair; this order is
        // not the order of the valori indices read in populateObject.
        Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CID, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_ID_REMOTO, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CID_CONDIZIONI_PAGAMENTO, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CID_CONSEGNE, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CID_SPEDIZIONI, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_CAP, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_CELLULARE, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_CID, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_CITTA, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_CODICE, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_CODICE_FISCALE, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_EMAIL, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_FAX, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_IBAN, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_INDIRIZZO, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_NOME, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_PARTITA_IVA, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_PROVINCIA, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_TELEFONO, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_D_NOME, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_D_CID, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_D_IDAZIENDA, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_D_INDIRIZZO, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_D_CITTA, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_D_PROVINCIA, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_D_CAP, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_D_TELEFONO, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_D_EMAIL, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_INVIATO, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_NUMERO, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_NOTE, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_DATA_CONSEGNA, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_DATA_CREAZIONE, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_DATA_INVIO, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_RIFERIMENTO, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_TIPO_DOCUMENTO, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_CODICE_SDI, "text"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_CL_EMAIL_PEC, "text"});
		// id_agenti and the columns after it, along with clIban and clCellulare, are declared here
		// but not set by populateObject, so they stay null on loaded instances.
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_ID_AGENTI, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_SPESE_SPEDIZIONE, "double"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_ID_ATTREZZAGGI, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_ID_MEZZI, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_VINCOLO_QUANTITA, "integer"});
		Controller.getFieldsStrings(SuperOrdini.class).add(new String[] {TABLE_SCONTO_PAGAMENTO, "float"});
    }
    @Override
    public SuperOrdini populateObject(String[] valori) {
    	SuperOrdini ordine = new SuperOrdini();
		// Values are read by fixed position: cid and id_remoto both from index 35, the client
		// group from 7 to 18, the second group from 20 to 27, and the link cids from 29, 33 and
		// 34.
		ordine.cid = Controller.parseInt(valori[35]);
		ordine.id_remoto = Controller.parseInt(valori[35]);
        ordine.cidCondizioniPagamento  = Controller.parseInt(valori[29]);
        ordine.cidConsegne  = Controller.parseInt(valori[34]);
		ordine.cidSpedizioni  = Controller.parseInt(valori[33]);
        ordine.clCap =  valori[13];
        ordine.clCid  = Controller.parseInt(valori[7]);
        ordine.clCitta =  valori[11];
        ordine.clCodice  =  valori[18];
        ordine.clCodiceFiscale =  valori[10];
		ordine.clEmail = valori[15];
		ordine.clFax = valori[17];
        ordine.clIndirizzo = valori[12];
		ordine.clNome = valori[8];
		ordine.clPartitaIva = valori[9];
		ordine.clProvincia = valori[14];
		ordine.clTelefono = valori[16];
        ordine.dNome = valori[21];
        // dCid reads index 7, the same entry as clCid, so both hold the same id after loading.
        ordine.dCid  = Controller.parseInt(valori[7]);
        ordine.dIdAzienda  = Controller.parseInt(valori[20]);
        ordine.dIndirizzo = valori[22];
        ordine.dCitta  = valori[23];
        ordine.dProvincia = valori[25];
        ordine.dCap = valori[24];
        ordine.dTelefono = valori[26];
        ordine.dEmail = valori[27];
		// Every instance built here gets status 2, so isConfermato is true for it whatever the
		// array holds.
		ordine.inviato = 2;
        // numero is parsed from index 2; the dates at 3 to 5 and the note at 6 stay as text.
        ordine.numero = Controller.parseInt(valori[2]);
        ordine.note = valori[6];
        ordine.dataConsegna = valori[5];
        ordine.dataCreazione = valori[3];
        ordine.dataInvio = valori[4];
        // Index 31 feeds both riferimento and, below, cl_codice_sdi; index 30 holds tipoDocumento.
        ordine.riferimento = valori[31];
        ordine.tipoDocumento = valori[30];
        // Any exception from these two reads is printed and swallowed, which leaves the fields as
        // they were and still returns the order.
        try {
            ordine.cl_codice_sdi =  valori[31];
            ordine.cl_email_pec = valori[32];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ordine;
    }
	/**
	 * Ignores maxNum and always returns true.
	 */
	public Boolean checkMaxNum(int maxNum) {
		return true;
	}
	/**
	 * inviato is unboxed in these three checks, so it must be non-null; for example, 0 or -1
	 * counts as not sent, 1 as sent and 2 as confirmed.
	 */
	public boolean isNonInviato() {
		return inviato <= 0;
	}
	public boolean isInviato() {
		return inviato == 1;
	}
	public boolean isConfermato() {
		return inviato == 2;
	}
	/**
	 * Returns null here, so callers of the totals must handle a missing value.
	 */
	public Float calcolaTotale() {
		return null;
	}
	/**
	 * Also returns null in this class.
	 */
	public Float calcolaTotaleSenzaScontoSenzaSpedizione() {
		return null;
	}
	/**
	 * Returns 0 rather than null, unlike the other total methods.
	 */
	public Float calcolaTotArticoli() {
		return 0.0f;
	}
	/**
	 * Returns null in this class.
	 */
	public SuperOrdini getLastSended() {
		return null;
	}
	/**
	 * Like calcolaTotale, returns null here.
	 */
	public Float calcolaTotaleSenzaSpedizione() {
		return null;
	}
}
