/*
 * Represents one order line of table "SuperProdottiOrdini". String constants name the columns, and
 * the public fields carry StorIO column annotations that map each column to a nullable boxed
 * value. The constructor passes the table name to CosmoElement and also stores it in table_name.
 * Two line-total methods return a default of zero, and a subclass can override them.
 */
package net.valvoza.enterprise.model;

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn;

public abstract class SuperProdottiOrdini extends CosmoElement {



    /**
     * Each TABLE_ constant must equal the name in the matching field annotation. The annotations
     * repeat the text as literals because these statics are not final, and Java accepts only
     * compile-time constants as annotation values. Renaming a constant therefore leaves the column
     * mapping unchanged.
     */
    public static String TABLE_NAME = "SuperProdottiOrdini";

    public static String TABLE_ID_ORDINI = "idOrdini";
    public static String TABLE_PRODOTTI_CID = "prodottiCid";
    public static String TABLE_CODICE = "codice";
    public static String TABLE_DESCRIZIONE = "descrizione";
    public static String TABLE_DISPONIBILITA = "disponibilita";
    public static String TABLE_QUANTITA = "quantita";
    public static String TABLE_PREZZO = "prezzo";
    public static String TABLE_SCONTO1 = "sconto1";
    public static String TABLE_SCONTO2 = "sconto2";
    public static String TABLE_SCONTO3 = "sconto3";
    public static String TABLE_SCONTO4 = "sconto4";
    public static String TABLE_OMAGGIO = "omaggio";
    public static String TABLE_UNITA = "unita";
    public static String TABLE_QUANTITA_UM = "quantitaUm";
    public static String TABLE_PEZZI_CONFEZIONE = "pezziConfezione";
    /**
     * quantita_variabile and descrizione_listino use snake case while the other columns use camel
     * case, so any query built from these constants must keep the exact text.
     */
    public static String TABLE_QUANTITA_VARIABILE = "quantita_variabile";
    public static String TABLE_QUANTITA_MIN = "quantitaMin";
    public static String TABLE_DATA_DOC = "dataDoc";
    public static String TABLE_DOC = "doc";
    public static String TABLE_QUANTITA_EVASA = "quantitaEvasa";
    public static String TABLE_NOTE = "note";
    public static String TABLE_DESCRIZIONE_LISTINO = "descrizione_listino";
    public static String TABLE_STATO = "stato";
    public static String TABLE_STATO_DISPONIBILITA = "statoDisponibilita";
    public static String TABLE_SCONTO_MERCE = "scontoMerce";

    /**
     * Boxed Integer, Float and String fields let a NULL column arrive as Java null. Code that
     * unboxes them must check first: "prezzo * quantita" throws NullPointerException when either
     * one is null.
     */
    @StorIOSQLiteColumn(name = "idOrdini")
    public Integer idOrdini;

    @StorIOSQLiteColumn(name = "prodottiCid")
    public Integer prodottiCid;

    @StorIOSQLiteColumn(name = "codice")
    public String codice;

    @StorIOSQLiteColumn(name = "descrizione")
    public String descrizione;

    @StorIOSQLiteColumn(name = "disponibilita")
    public Integer disponibilita;

    @StorIOSQLiteColumn(name = "quantita")
    public Float quantita;

    @StorIOSQLiteColumn(name = "prezzo")
    public Float prezzo;

    @StorIOSQLiteColumn(name = "sconto1")
    public Float sconto1;

    @StorIOSQLiteColumn(name = "sconto2")
    public Float sconto2;

    @StorIOSQLiteColumn(name = "sconto3")
    public Float sconto3;

    @StorIOSQLiteColumn(name = "sconto4")
    public Float sconto4;

    @StorIOSQLiteColumn(name = "omaggio")
    public Integer omaggio;

    @StorIOSQLiteColumn(name = "unita")
    public String unita;

    @StorIOSQLiteColumn(name = "quantitaUm")
    public Float quantitaUm;

    @StorIOSQLiteColumn(name = "pezziConfezione")
    public Integer pezziConfezione;

    @StorIOSQLiteColumn(name = "quantita_variabile")
    public String quantita_variabile;

    @StorIOSQLiteColumn(name = "quantitaMin")
    public Float quantitaMin;

    @StorIOSQLiteColumn(name = "dataDoc")
    public String dataDoc;

    @StorIOSQLiteColumn(name = "doc")
    public String doc;

    @StorIOSQLiteColumn(name = "quantitaEvasa")
    public Float quantitaEvasa;

    @StorIOSQLiteColumn(name = "note")
    public String note;

    @StorIOSQLiteColumn(name = "descrizione_listino")
    public String descrizione_listino;

    @StorIOSQLiteColumn(name = "stato")
    public String stato;

    @StorIOSQLiteColumn(name = "statoDisponibilita")
    public Integer statoDisponibilita;

    @StorIOSQLiteColumn(name = "scontoMerce")
    public Integer scontoMerce;



    public SuperProdottiOrdini() {
        // table_name is assigned again after the superclass call, so it holds TABLE_NAME whatever
        // CosmoElement's constructor does with its argument.
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    /**
     * Returns 0 for any bean, null included, because the argument is never read. A subclass can
     * override it to compute the value.
     */
    public Float calcolaTotaleRiga(SuperProdottiOrdini bean) {
        return 0f;
    }

    /**
     * Same default as calcolaTotaleRiga: the argument is ignored and the result is always 0.
     */
    public Float calcolaNettoRiga(SuperProdottiOrdini bean) {
        return 0f;
    }
}
