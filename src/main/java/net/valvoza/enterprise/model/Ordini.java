/*
 * Models a stored order or other sales document, with numbering, pruning and totals built on
 * Controller's query, save and remove helpers. populateFields registers the column list, and the
 * two-argument crea gives the record the next cid and a per-type number that restarts with each
 * new year, then saves it. The client-based crea overloads run that first and then copy customer
 * data and save a second time. populateObject turns a positional string array into a new order
 * marked as sent, while getLastSended, checkMaxNum and deleteEmpty read or trim the table. The
 * calcola methods each reload the order's lines by cid and sum them, applying the payment discount
 * and shipping cost in differing combinations.
 */
package net.valvoza.enterprise.model;

import android.app.Activity;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.valvoza.enterprise.businesslogic.Controller;

/**
 * Fields such as cid, numero, tipoDocumento and the cl and d contact fields are inherited from
 * SuperOrdini; this class adds the customer-profile columns and the signature data.
 */
public class Ordini extends SuperOrdini {

    /**
     * Column names for the customer-profile data; each constant matches the field of the same name
     * below and is registered as a column in populateFields.
     */
    public static String TABLE_ID_TIPI_ATTIVITA = "id_tipi_attivita";
    public static String TABLE_CL_DATA_INIZIO_ATTIVITA = "cl_data_inizio_attivita";
    public static String TABLE_CL_TIPO_ATTIVITA = "cl_tipo_attivita";
    public static String TABLE_CL_DIMENSIONE_ATTIVITA = "cl_dimensione_attivita";
    public static String TABLE_CL_TIPOLOGIA_CLIENTELA = "cl_tipologia_clientela";
    public static String TABLE_CL_CORRETTEZZA_PROFESSIONALE = "cl_correttezza_professionale";
    public static String TABLE_CL_MARCHE_CONCORRENTI = "cl_marche_concorrenti";
    public static String TABLE_CL_POTENZIALITA_ACQUISTO = "cl_potenzialita_acquisto";
    public static String TABLE_CL_GIUDIZIO_FINALE = "cl_giudizio_finale";
    public static String TABLE_CL_VARIE = "cl_varie";
    public static String TABLE_CL_SENSIBILITA_MARKETING = "cl_sensibilita_marketing";
    public static String TABLE_CL_SETTORE_ARTICOLI = "cl_settore_articoli";

    /**
     * Assigned to table_name by the constructor and passed as the table to every Ordini query in
     * this class.
     */
    public static String TABLE_NAME = "Ordini";
    public static String TABLE_FIRMA_CLIENTE = "firmaCliente";
    /**
     * Declared with the type text "blobData" in populateFields and paired with the byte array
     * field firma_immagine.
     */
    public static String TABLE_FIRMA_IMMAGINE = "firma_immagine";

    public String cl_data_inizio_attivita;
    public String cl_tipo_attivita;
    public String cl_dimensione_attivita;
    public String cl_tipologia_clientela;
    public String cl_correttezza_professionale;
    public String cl_marche_concorrenti;
    public String cl_potenzialita_acquisto;
    public String cl_giudizio_finale;
    public String cl_varie;
    public String cl_sensibilita_marketing;
    public String cl_settore_articoli;
    /**
     * The only numeric profile field: it is stored in an integer column and read with
     * Controller.parseInt in populateObject.
     */
    public Integer id_tipi_attivita;

    public String firmaCliente;
    /**
     * populateObject fills neither firmaCliente nor firma_immagine, so a rebuilt order has both
     * null.
     */
    public byte[] firma_immagine;

    /**
     * Sets table_name so the record names the Ordini table, and starts note as an empty string
     * instead of null.
     */
    public Ordini(){
        this.table_name = TABLE_NAME;
        note = "";
    }

    @Override
    public void populateFields() {
        // The superclass step runs first, so whatever it registers happens before these entries
        // are added.
        super.populateFields();
        // Each entry pairs a column name with its SQL type text; id is the autoincrement primary
        // key, while cid is a separate integer column that crea fills itself.
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CID_CONDIZIONI_PAGAMENTO, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CID_CONSEGNE, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CID_SPEDIZIONI, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_CAP, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_CELLULARE, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_CID, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_CITTA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_CODICE, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_CODICE_FISCALE, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_EMAIL, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_FAX, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_IBAN, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_INDIRIZZO, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_NOME, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_PARTITA_IVA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_PROVINCIA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_CL_TELEFONO, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_D_NOME, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_D_CID, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_D_IDAZIENDA, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_D_INDIRIZZO, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_D_CITTA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_D_PROVINCIA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_D_CAP, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_D_TELEFONO, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_D_EMAIL, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_INVIATO, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_NUMERO, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_NOTE, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_DATA_CONSEGNA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_DATA_CREAZIONE, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_DATA_INVIO, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{SuperOrdini.TABLE_RIFERIMENTO, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_TIPO_DOCUMENTO, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_FIRMA_CLIENTE, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_FIRMA_IMMAGINE, "blobData"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_CODICE_SDI, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_EMAIL_PEC, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_ID_AGENTI, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_SPESE_SPEDIZIONE, "double"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_ID_ATTREZZAGGI, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_ID_MEZZI, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_VINCOLO_QUANTITA, "integer"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_SCONTO_PAGAMENTO, "float"});

        // Customer-profile columns, each stored as text except id_tipi_attivita below.
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_DATA_INIZIO_ATTIVITA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_TIPO_ATTIVITA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_DIMENSIONE_ATTIVITA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_TIPOLOGIA_CLIENTELA, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_CORRETTEZZA_PROFESSIONALE, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_MARCHE_CONCORRENTI, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_POTENZIALITA_ACQUISTO, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_GIUDIZIO_FINALE, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_VARIE, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_SENSIBILITA_MARKETING, "text"});
        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_CL_SETTORE_ARTICOLI, "text"});

        Controller.getFieldsStrings(Ordini.class).add(new String[]{TABLE_ID_TIPI_ATTIVITA, "integer"});

    }

    /**
     * Fills and saves a new document of the given type: cid comes from the highest cid across all
     * types, while numero counts within the type and restarts at 1 when the year changes.
     */
    public Ordini crea(Context c, String tipoDocumento) {

        Date oggi = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(oggi);
        // Today's year, compared below with config.anno and with the creation year of the latest
        // document of this type.
        Integer annoCorrente = cal.get(Calendar.YEAR);
        // config.anno holds the year numbering was last opened; whenever it lags behind today's
        // year it is advanced and saved.
        Config config = new Config().getConfig(c);
        // single quotes are doubled so the value stays inside the SQL string literal
        String tipoDocumentoSql = tipoDocumento == null ? null : tipoDocumento.replace("'", "''");
        // Documents of this type, highest cid first; if tipoDocumento is null the concatenation
        // writes the text null, so the filter matches rows whose stored type is the text 'null'.
        ArrayList<Ordini> doc = Controller.getArrayWhereOrder_Ordini(TABLE_TIPO_DOCUMENTO + " = '" + tipoDocumentoSql + "'", TABLE_CID + " DESC", Ordini.TABLE_NAME);
        // All documents, highest cid first; its first element gives the highest cid overall,
        // keeping cid unique across types while numero is per type.
        ArrayList<Ordini> documentiTuttiQualiTipo = Controller.getArrayWhereOrder_Ordini(null, TABLE_CID + " DESC", Ordini.TABLE_NAME);
        // On an empty table both cid and numero start at 1, and config.anno is advanced if it is
        // earlier than the current year.
        if (documentiTuttiQualiTipo.size() == 0) {
            cid = 1;
            this.numero = 1;
            if (annoCorrente > config.anno) {
                config.anno = annoCorrente;
                Controller.save(config);
            }
        } else {
            Ordini y = documentiTuttiQualiTipo.get(0);
            // One past the highest existing cid, for example 41 gives 42.
            cid = y.cid + 1;
            // Only the first crea of a new year sees config.anno behind and resets here; other
            // types created later that year are reset by the creation-year check in the else
            // branch instead.
            if (annoCorrente > config.anno) {
                this.numero = 1;
                config.anno = annoCorrente;
                Controller.save(config);
            } else {
                if (doc.size() == 0) {
                    this.numero = 1;
                } else {
                    // Latest document of this type: if its numero is 7 and it was created this
                    // year the new one gets 8, if created in an earlier year it gets 1; an
                    // unparsable dataCreazione makes annoX null and numbering goes on to 8.
                    Ordini x = doc.get(0);
                    Integer annoX = annoDi(x.dataCreazione);
                    if (annoX != null && annoX < annoCorrente) {
                        this.numero = 1;
                    } else {
                        this.numero = x.numero + 1;
                    }
                }
            }
        }
        // Written in the same pattern annoDi parses, so the next crea can read this document's
        // year back.
        dataCreazione = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ITALY).format(new Date());
        // inviato 0 marks the document unsent: deleteEmpty looks at inviato <= 0 and getLastSended
        // at inviato = 1.
        inviato = 0;
        this.tipoDocumento = tipoDocumento;
        // When Agenti.find returns null, id_agenti is left unchanged.
        Agenti a = Agenti.find();
        if(a!=null){
            id_agenti = a.cid;
        }
        // Saves the numbered record; the client-based overloads save again after copying customer
        // fields.
        Controller.save(this);

        return this;
    }

    /**
     * Returns the year of a date in the pattern crea writes, or null on any parse failure,
     * including null input or a different format.
     */
    private static Integer annoDi(String data) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ITALY).parse(data));
            return c.get(Calendar.YEAR);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With an Activity argument Java picks this overload over the Context one, since Activity is a
     * subclass of Context; the numbered record is saved first, then the client's identity,
     * address, contact, payment, shipping, delivery and e-invoicing fields are copied and saved;
     * clCellulare, clFax and clIban are not copied here.
     */
    public Ordini crea(Activity a, Clienti cliente, String tipoDocumento) {
        // Resolves to the two-argument crea(Context, String), which assigns cid and numero and
        // saves before any client data is set.
        crea(a, tipoDocumento);
        this.clCid = cliente.cid;
        this.clNome = cliente.nome;
        this.clPartitaIva = cliente.partitaIVa;
        this.clCodiceFiscale = cliente.codiceFiscale;
        this.clCitta = cliente.citta;
        this.clIndirizzo = cliente.indirizzo;
        this.clCap = cliente.cap;
        this.clProvincia = cliente.provincia;
        this.clEmail = cliente.email;
        this.clTelefono = cliente.telefono;
        this.clCodice = cliente.codice;
        this.cidCondizioniPagamento = cliente.cidCondizioniPagamento;
        this.cidSpedizioni = cliente.cidSpedizioni;
        this.cidConsegne = cliente.cidConsegne;
        this.cl_codice_sdi = cliente.codice_sdi;
        this.cl_email_pec = cliente.email_pec;

        Controller.save(this);

        return this;
    }

    /**
     * Same steps as the Activity overload, for callers holding only a Context; it also assigns
     * tipoDocumento again with the value crea already set.
     */
    public Ordini crea(Context a, Clienti cliente, String tipoDocumento) {
        crea(a, tipoDocumento);
        this.tipoDocumento = tipoDocumento;
        this.clCid = cliente.cid;
        this.clNome = cliente.nome;
        this.clPartitaIva = cliente.partitaIVa;
        this.clCodiceFiscale = cliente.codiceFiscale;
        this.clCitta = cliente.citta;
        this.clIndirizzo = cliente.indirizzo;
        this.clCap = cliente.cap;
        this.clProvincia = cliente.provincia;
        this.clEmail = cliente.email;
        this.clTelefono = cliente.telefono;
        this.clCodice = cliente.codice;
        this.cidCondizioniPagamento = cliente.cidCondizioniPagamento;
        this.cidSpedizioni = cliente.cidSpedizioni;
        this.cidConsegne = cliente.cidConsegne;
        this.cl_codice_sdi = cliente.codice_sdi;
        this.cl_email_pec = cliente.email_pec;

        Controller.save(this);

        return this;
    }

    /**
     * Builds a new order from a positional string array and returns it without touching this
     * instance; indices 0, 1, 3, 11 and 28 are not read.
     */
    @Override
    public Ordini populateObject(String[] all) {
        Ordini ordine = new Ordini();

        // Index 2 fills both cid and id_remoto, so local and remote ids coincide for rebuilt
        // orders.
        ordine.cid = Controller.parseInt(all[2]);
        ordine.id_remoto = Controller.parseInt(all[2]);
        ordine.cidCondizioniPagamento = Controller.parseInt(all[14]);
        ordine.cidConsegne = Controller.parseInt(all[16]);
        ordine.cidSpedizioni = Controller.parseInt(all[15]);
        ordine.clCap = all[26];
        ordine.clCellulare = all[17];
        ordine.clCid = Controller.parseInt(all[13]);
        ordine.clCitta = all[18];
        ordine.clCodice = all[29];
        ordine.clCodiceFiscale = all[19];
        ordine.clEmail = all[20];
        ordine.clFax = all[21];
        ordine.clIndirizzo = all[22];
        ordine.clNome = all[23];
        ordine.clPartitaIva = all[24];
        ordine.clProvincia = all[27];
        ordine.clTelefono = all[25];
        ordine.dNome = all[30];
        ordine.dCid = Controller.parseInt(all[12]);
        // The destination's remote id, which is its cid for rows that came from the server.
        ordine.dIdAzienda = Controller.parseInt(all[12]);
        ordine.dIndirizzo = all[32];
        ordine.dCitta = all[31];
        ordine.dProvincia = all[34];
        ordine.dCap = all[33];
        ordine.dTelefono = all[35];
        ordine.dEmail = all[36];
        // Marked as sent, so getLastSended can return it and deleteEmpty never removes it.
        ordine.inviato = 1;
        ordine.numero = Controller.parseInt(all[4]);
        ordine.note = all[10];
        ordine.dataConsegna = all[9];
        ordine.dataCreazione = all[7];
        ordine.dataInvio = all[8];
        ordine.riferimento = all[5];
        ordine.tipoDocumento = all[6];
        // If the array ends before index 38, the exception is printed, the fields not yet reached
        // stay null and parsing continues.
        try {
            ordine.cl_codice_sdi = all[37];
            ordine.cl_email_pec = all[38];
        }catch (Exception e){
            e.printStackTrace();
        }
        // The agent id is read only when the array has more than 39 entries.
        if(all.length>39) {
            ordine.id_agenti = Controller.parseInt(all[39]);
        }
        // Reads from index 40 to 56 are unguarded, so the array needs at least 57 entries or an
        // ArrayIndexOutOfBoundsException reaches the caller.
        ordine.speseSpedizione = Controller.parseDouble(all[40]);
        ordine.id_attrezzaggi = Controller.parseInt(all[41]);
        ordine.id_mezzi = Controller.parseInt(all[42]);
        ordine.vincoloQuantita = Controller.parseInt(all[43]);
        ordine.scontoPagamento = Controller.parseFloat(all[44]);
        ordine.cl_data_inizio_attivita = all[45];
        ordine.cl_tipo_attivita = all[46];
        ordine.cl_dimensione_attivita = all[47];
        ordine.cl_tipologia_clientela = all[48];
        ordine.cl_correttezza_professionale = all[49];
        ordine.cl_marche_concorrenti = all[50];
        ordine.cl_potenzialita_acquisto = all[51];
        ordine.cl_giudizio_finale = all[52];
        // The profile entries do not follow the column order: 53 is the activity-type id, then 54
        // settore articoli, 55 sensibilita marketing and 56 varie.
        ordine.id_tipi_attivita = Controller.parseInt(all[53]);
        ordine.cl_settore_articoli = all[54];
        ordine.cl_sensibilita_marketing = all[55];
        ordine.cl_varie = all[56];

        return ordine;
    }

    @Override
    public Ordini getLastSended() {
        ArrayList<Ordini> ordineSenza = Controller.getArrayWhereOrder_Ordini(TABLE_INVIATO + " = 1", TABLE_CID + " DESC", Ordini.TABLE_NAME);
        if (ordineSenza.size() > 0) {
            return ordineSenza.get(0);
        } else {
            return null;
        }
    }

    @Override
    public Boolean checkMaxNum(int maxNumOrdini) {
        ArrayList<Ordini> ordini = Controller.getArrayWhereOrder_Ordini(null,
                TABLE_CID + " ASC", Ordini.TABLE_NAME);
        if(ordini.size()>maxNumOrdini) {
            int diff = ordini.size() - maxNumOrdini;
            int eliminati = 0;
            for (Ordini o : ordini) {
                if(eliminati<diff) {
                    Controller.remove(o);
                    eliminati++;
                }else{
                    break;
                }
            }
            return true;
        }else{
            return false;
        }
    }

    public void deleteEmpty() {
        // Unsent orders, lowest cid first.
        ArrayList<Ordini> ordini = Controller.getArrayWhereOrder_Ordini(SuperOrdini.TABLE_INVIATO + " <= 0",
                TABLE_CID + " ASC", Ordini.TABLE_NAME);
        for (Ordini o : ordini) {
            // The order held in Controller.ordineSospeso is never removed, whatever its state; the
            // match relies on equals.
            if(!o.equals(Controller.ordineSospeso)) {
                // Order lines link to their order through the order's cid, not its id.
                ArrayList<ProdottiOrdini> righe = Controller.getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + o.cid,
                        null, ProdottiOrdini.TABLE_NAME);
                // An unsent order is removed if it has no lines or no usable type, where the text
                // "null" counts as missing, matching what crea stores for a null type.
                if (righe.size() == 0 || o.tipoDocumento == null || o.tipoDocumento.equals("") || o.tipoDocumento.equals("null")) {
                    Controller.remove(o);
                }
            }
        }
    }

    @Override
    public Float calcolaTotale() {
        ArrayList<ProdottiOrdini> righeOrdine = Controller
                .getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + cid, null,
                        ProdottiOrdini.TABLE_NAME);
        Float total = 0f;
        for (ProdottiOrdini r : righeOrdine) {
            total += r.calcolaTotaleRiga(r);
        }
        if (cidCondizioniPagamento != null) {
            // No discount applies when the order has no payment condition or the cid matches none.
            CondizioniPagamento cp = (CondizioniPagamento) Controller.getElementByCid(CondizioniPagamento.class, cidCondizioniPagamento);
            if (cp != null) {
                // cp.sconto is a percentage taken off the line sum in float arithmetic.
                total = total * ((100f - cp.sconto) / 100f);
            }
        }
        if(speseSpedizione!=null){
            // speseSpedizione is added only when set; a null value leaves the discounted total as
            // it is.
            total = (float) (total + speseSpedizione);
        }
        return total;
    }

    @Override
    public Float calcolaTotaleSenzaScontoSenzaSpedizione() {
        ArrayList<ProdottiOrdini> righeOrdine = Controller
                .getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + cid, null, ProdottiOrdini.TABLE_NAME);
        Float total = 0f;
        for (ProdottiOrdini r : righeOrdine) {
            total += r.calcolaTotaleRiga(r);
        }
        return total;
    }

    @Override
    public Float calcolaTotaleSenzaSpedizione() {
        ArrayList<ProdottiOrdini> righeOrdine = Controller
                .getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + cid, null,
                        ProdottiOrdini.TABLE_NAME);
        Float total = 0f;
        for (ProdottiOrdini r : righeOrdine) {
            total += r.calcolaTotaleRiga(r);
        }
        if (cidCondizioniPagamento != null) {
            CondizioniPagamento cp = (CondizioniPagamento) Controller.getElementByCid(CondizioniPagamento.class, cidCondizioniPagamento);
            if (cp != null) {
                total = total * ((100f - cp.sconto) / 100f);
            }
        }
        return total;
    }

    @Override
    public Float calcolaTotArticoli() {
        ArrayList<ProdottiOrdini> righeOrdine = Controller
                .getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + cid, null,
                        ProdottiOrdini.TABLE_NAME);
        Float quants = 0f;
        for (ProdottiOrdini r : righeOrdine) {
            quants += r.quantita;
        }
        return quants;
    }
}
