/*
 * Models one order line stored in the ProdottiOrdini table through StorIO. populateFields declares
 * the column names and SQL types for Controller, and populateObject builds a line from a
 * positional string array. crea and creaConQuantita build and save a line from a product, taking
 * its price and discounts from calcolaPrezzoBase; salva assigns a local cid and saves. The two
 * calcola methods chain up to four percentage discounts, to get either the line total or the unit
 * net price. fetchForProdotti and getBolleWithLimit query existing lines through Controller's
 * static helpers.
 */
package net.valvoza.enterprise.model;

import android.database.Cursor;
import android.util.Log;

import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType;
import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio3.sqlite.operations.delete.DeleteResolver;
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;
import com.pushtorefresh.storio3.sqlite.operations.get.GetResolver;
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.utils.CalcolaTotali;

@StorIOSQLiteType(table = "ProdottiOrdini")
public class ProdottiOrdini extends SuperProdottiOrdini{
    /**
     * Not final; the constructor copies it into the inherited table_name on every instance.
     */
    public static String TABLE_NAME = "ProdottiOrdini";


    /**
     * Every new instance gets table_name set to this table and note set to an empty string instead
     * of null.
     */
    public  ProdottiOrdini(){
        table_name = TABLE_NAME;
        this.note = "";
    }

    @Override
    public void populateFields() {
        // The parent's entries are added first, then this class appends one column-name and
        // SQL-type pair per column, in this order, to the list Controller holds for
        // ProdottiOrdini.
        super.populateFields();
        // TABLE_ID is the only autoincrement primary key; TABLE_CID is a plain integer, filled in
        // by salva.
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_ID,"integer primary key autoincrement not null"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_CID,"integer"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_CODICE, "text"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_PREZZO, "float"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_DATA_DOC, "text"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_DESCRIZIONE, "text"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_DISPONIBILITA, "integer"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_DOC, "text"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_UNITA, "text"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_SCONTO1, "float"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_SCONTO2, "float"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_SCONTO3, "float"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_SCONTO4, "float"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_STATO, "text"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_QUANTITA, "float"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_QUANTITA_EVASA, "float"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_QUANTITA_MIN, "float"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_PRODOTTI_CID, "integer"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_ID_ORDINI, "integer"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_SCONTO_MERCE, "integer"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_OMAGGIO, "integer"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_STATO_DISPONIBILITA, "integer"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_NOTE, "text"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_PEZZI_CONFEZIONE, "integer"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_QUANTITA_UM, "float"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_QUANTITA_VARIABILE, "text"});
        Controller.getFieldsStrings(ProdottiOrdini.class).add(new String[]{TABLE_DESCRIZIONE_LISTINO, "text"});
    }

    @Override
    public ProdottiOrdini populateObject(String[] array) {
        ProdottiOrdini prodottiOrdini = new ProdottiOrdini();
        prodottiOrdini.cid = Controller.parseInt(array[2]);
        prodottiOrdini.id_remoto = Controller.parseInt(array[2]);
        prodottiOrdini.codice = array[5];
        prodottiOrdini.prezzo = Controller.parseFloat(array[8]);
        prodottiOrdini.descrizione = array[6];
        prodottiOrdini.unita = array[11];
        prodottiOrdini.sconto1 = Controller.parseFloat(array[12]);
        prodottiOrdini.sconto2 = Controller.parseFloat(array[13]);
        prodottiOrdini.sconto3 = Controller.parseFloat(array[14]);
        prodottiOrdini.quantita = Controller.parseFloat(array[9]);
        prodottiOrdini.quantitaMin = Controller.parseFloat(array[10]);
        prodottiOrdini.prodottiCid = Controller.parseInt(array[4]);
        prodottiOrdini.idOrdini = Controller.parseInt(array[3]);
        prodottiOrdini.scontoMerce = Controller.parseInt(array[15]);
        prodottiOrdini.omaggio = Controller.parseInt(array[16]);
        prodottiOrdini.sconto4 = Controller.parseFloat(array[17]);
        prodottiOrdini.pezziConfezione = Controller.parseInt(array[18]);
        prodottiOrdini.quantitaUm = Controller.parseFloat(array[19]);
        prodottiOrdini.note = array[7];
        prodottiOrdini.quantita_variabile = array[20];
        prodottiOrdini.descrizione_listino = array[21];
        return prodottiOrdini;
    }

    /**
     * With a null ordine the order is looked up by ordineCid; if none exists, this line is removed
     * and null is returned. aggiornaIdOrdine is unboxed, so it must not be null.
     */
    public ProdottiOrdini salva(SuperOrdini ordine, Integer ordineCid, Boolean aggiornaIdOrdine){
        if(ordine == null){
            ArrayList<Ordini> ordini = Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_CID+" = " + ordineCid,null, Ordini.TABLE_NAME);
            if(ordini.size() == 0){
                Controller.remove(this);
                return null;
            }
            ordine = ordini.get(0);
        }
        if(aggiornaIdOrdine){
            this.idOrdini = ordine.cid;
        }
        // assign the next cid after the last saved row
        if (this.cid == null || this.cid == 0) {
            // The cursor's first row supplies the highest cid to increment, e.g. 41 gives 42; an
            // empty cursor starts numbering at 1. A cid that is already set and non-zero is kept.
            Cursor c = Controller.getUltimoProdottoOrdine();
            if (c.getCount() == 0) {
                this.cid = 1;
            } else {
                c.moveToFirst();
                this.cid = c.getInt(c.getColumnIndex(TABLE_CID)) + 1;
            }
            c.close();
        }
        // The save happens whether or not a cid was just assigned, and the same instance is
        // returned.
        Controller.save(this);
        return this;
    }


    /**
     * Collects lines from orders whose client column equals cliente.id_remoto, newest creation
     * date first. string is appended directly after the product cid condition, so it must start
     * with its own operator, e.g. " AND ...". A line is kept only if a matching product row
     * exists. Only the first line seen for each product cid is kept, which is the newest one given
     * the ordering.
     */
    public static ArrayList<ProdottiOrdini> fetchForProdotti(Clienti cliente, String string){
        ArrayList<ProdottiOrdini> prodottiOrdini = new ArrayList<>();
        ArrayList<Integer> tmpIds = new ArrayList<>();
        for(ProdottiOrdini prodottiOrdini1 : Controller.getArrayWhereOrder_ProdottiOrdiniConOrdini(" AND "+ProdottiOrdini.TABLE_ID_ORDINI+" IN (SELECT "+ Ordini.TABLE_CID+" FROM "+ Ordini.TABLE_NAME+" WHERE "+ Ordini.TABLE_CL_CID+" = "+cliente.id_remoto+")"
                , Ordini.TABLE_DATA_CREAZIONE+" DESC ", ProdottiOrdini.TABLE_NAME)){
            String whereStringClausole = Prodotti.TABLE_CID+" = "+prodottiOrdini1.prodottiCid;
            if(string != null){
                whereStringClausole += string;
            }
            ArrayList<Prodotti> prodottis = Controller.getArrayWhereOrder_Prodotti(whereStringClausole,null,Prodotti.TABLE_NAME);
            if(prodottis.size() > 0){
                Prodotti prodotti = prodottis.get(0);
                if(prodotti != null){
                    if(!tmpIds.contains(prodottiOrdini1.prodottiCid)){
                        prodottiOrdini.add(prodottiOrdini1);
                        tmpIds.add(prodottiOrdini1.prodottiCid);
                    }
                }
            }
        }
        return prodottiOrdini;
    }

    public ArrayList<ProdottiOrdini> getBolleWithLimit(int limit, int quantita) {
        ArrayList<ProdottiOrdini> toReturn = new ArrayList<>();
        // The query uses this line's cid, the constant 2 and quantita, and sorts by document date,
        // newest first.
        ArrayList<ProdottiOrdini> aux = Controller.getArrayPOWithClCid(cid, 2,quantita, TABLE_DATA_DOC + " DESC");
        Integer d = 0;
        for (ProdottiOrdini c : aux) {
            // A limit of 0 returns an empty list; a negative limit never matches, so every
            // qualifying line is returned.
            if (d == limit) {
                break;
            }
            // Only lines with a non-empty doc count toward the limit. d grows even when contains
            // already holds the line, so duplicates still use up the limit.
            if (c.doc != null && !c.doc.equals("")) {
                if (!toReturn.contains(c)) {
                    toReturn.add(c);
                }
                d += 1;
            }
        }
        return toReturn;
    }


    @Override
    public Float calcolaTotaleRiga(SuperProdottiOrdini prodottiOrdini) {
        if(prodottiOrdini == null || prodottiOrdini.scontoMerce == null || prodottiOrdini.omaggio == null){

            Log.v("fermati","fermati");
        }
        if(prodottiOrdini.scontoMerce == 1 || prodottiOrdini.omaggio == 1)
            return 0f;
        // quantitaUm (quantity in pieces) is used when unita is null or "PZ"; any other unit
        // multiplies by quantita instead.
        Float quantitaToUse = quantitaUm;
        if(unita != null && !unita.equals("PZ")){

            quantitaToUse = quantita;
        }
        Float tot = 0f;
        tot = prodottiOrdini.prezzo*quantitaToUse;
        // The nesting applies each discount only while every earlier one is non-negative, so one
        // negative value stops the chain. A discount of 0 leaves the total as it is.
        if(prodottiOrdini.sconto1 >= 0){
            tot = tot*((float)(100-prodottiOrdini.sconto1)/100);
            if(prodottiOrdini.sconto2 >= 0){
                tot = tot*((float)(100-prodottiOrdini.sconto2)/100);
                if(prodottiOrdini.sconto3 >= 0){
                    tot = tot*((float)(100-prodottiOrdini.sconto3)/100);
                    if(prodottiOrdini.sconto4 >= 0){
                        tot = tot*((float)(100-prodottiOrdini.sconto4)/100);
                    }
                }
            }
        }
        return tot;
    }

    @Override
    public Float calcolaNettoRiga(SuperProdottiOrdini prodottiOrdini) {
        Float tot = 0f;
        if(prodottiOrdini.scontoMerce != 0 || prodottiOrdini.omaggio != 0)
            return tot;
        tot = prodottiOrdini.prezzo;
        if(prodottiOrdini.sconto1 >= 0){
            tot = (float)tot*(1-(float)(prodottiOrdini.sconto1)/100);
            if(prodottiOrdini.sconto2 >= 0){
                tot = (float)tot*(1-(float)(prodottiOrdini.sconto2)/100);
                if(prodottiOrdini.sconto3 >= 0){
                    tot = (float)tot*(1-(float)(prodottiOrdini.sconto3)/100);
                    if(prodottiOrdini.sconto4 >= 0){
                        tot = (float)tot*(1-(float)(prodottiOrdini.sconto4)/100);
                    }
                }
            }
        }
        return tot;
    }

    /**
     * Creates and saves a fresh line and never uses the receiver's fields. Quantity starts at the
     * product's quantitaMin, or 1 when that is 0. quantitaUm is quantity times the rounded pieces
     * per pack: quantitaMin 0 and pezziConfezione 5.6 give quantita 1 and quantitaUm 6. The save
     * goes through Controller.save directly, not salva, so no cid is assigned here.
     */
    public ProdottiOrdini crea(Ordini newOrdine, Prodotti prodotto, Integer cidCliente){
        ProdottiOrdini prodottiOrdini = new ProdottiOrdini();
        prodottiOrdini.prodottiCid = prodotto.cid;
        prodottiOrdini.idOrdini = newOrdine.cid;
        prodottiOrdini.codice = prodotto.codice;
        prodottiOrdini.descrizione = prodotto.nome;
        prodottiOrdini.quantitaMin = prodotto.quantitaMin;
        prodottiOrdini.unita = (prodotto.unita);
        prodottiOrdini.disponibilita = prodotto.disponibilita;
        prodottiOrdini.statoDisponibilita = prodotto.statoDisponibilita;
        prodottiOrdini.quantita = prodotto.quantitaMin;

        if(prodottiOrdini.quantita == 0){
            prodottiOrdini.quantita = 1f;
        }
        prodottiOrdini.note = "";
        prodottiOrdini.pezziConfezione = Math.round(prodotto.pezziConfezione);
        prodottiOrdini.quantitaUm = prodottiOrdini.quantita * prodottiOrdini.pezziConfezione;
        Clienti cliente = null;
        // The client is looked up only when cidCliente is given; otherwise calcolaPrezzoBase
        // receives null together with the order's delivery date.
        if(cidCliente != null){
            cliente = (Clienti) Controller.getElementByCid(Clienti.class, cidCliente);
        }
        CalcolaTotali calcolaTotali = prodotto.calcolaPrezzoBase(cliente, newOrdine.dataConsegna);
        prodottiOrdini.prezzo = calcolaTotali.getPrezzo();
        prodottiOrdini.sconto1 = calcolaTotali.getSconto1();
        prodottiOrdini.sconto2 = calcolaTotali.getSconto2();
        prodottiOrdini.sconto3 = calcolaTotali.getSconto3();
        prodottiOrdini.sconto4 = calcolaTotali.getSconto4();
        prodottiOrdini.descrizione_listino = calcolaTotali.getDescrizione_listino();
        // Both flags are set to 0, so calcolaTotaleRiga and calcolaNettoRiga compute real amounts
        // for a new line.
        prodottiOrdini.omaggio = 0;
        prodottiOrdini.scontoMerce = 0;
        Controller.save(prodottiOrdini);
        return prodottiOrdini;
    }

    /**
     * Same as crea except that a non-zero quantita overrides the product minimum; quantita is
     * unboxed for the comparison, so it must not be null.
     */
    public ProdottiOrdini creaConQuantita(Ordini newOrdine, Prodotti prodotto, Integer cidCliente, Float quantita){
        ProdottiOrdini prodottiOrdini = new ProdottiOrdini();
        prodottiOrdini.prodottiCid = prodotto.cid;
        prodottiOrdini.idOrdini = newOrdine.cid;
        prodottiOrdini.codice = prodotto.codice;
        prodottiOrdini.descrizione = prodotto.nome;
        prodottiOrdini.quantitaMin = prodotto.quantitaMin;
        prodottiOrdini.unita = (prodotto.unita);
        prodottiOrdini.disponibilita = prodotto.disponibilita;
        prodottiOrdini.statoDisponibilita = prodotto.statoDisponibilita;
        if(quantita != 0){
            prodottiOrdini.quantita = quantita;
        }else{
            // Passing 0 gives the same fallback as crea: quantitaMin, or 1 when that is also 0.
            prodottiOrdini.quantita = prodotto.quantitaMin;
            if(prodottiOrdini.quantita == 0){
                prodottiOrdini.quantita = 1f;
            }
        }

        prodottiOrdini.note = "";
        prodottiOrdini.pezziConfezione = Math.round(prodotto.pezziConfezione);
        prodottiOrdini.quantitaUm = prodottiOrdini.quantita * prodottiOrdini.pezziConfezione;
        Clienti cliente = null;
        if(cidCliente != null){
            cliente = (Clienti) Controller.getElementByCid(Clienti.class, cidCliente);
        }
        CalcolaTotali calcolaTotali = prodotto.calcolaPrezzoBase(cliente, newOrdine.dataConsegna);
        prodottiOrdini.prezzo = calcolaTotali.getPrezzo();
        prodottiOrdini.sconto1 = calcolaTotali.getSconto1();
        prodottiOrdini.sconto2 = calcolaTotali.getSconto2();
        prodottiOrdini.sconto3 = calcolaTotali.getSconto3();
        prodottiOrdini.sconto4 = calcolaTotali.getSconto4();
        prodottiOrdini.descrizione_listino = calcolaTotali.getDescrizione_listino();
        prodottiOrdini.omaggio = 0;
        prodottiOrdini.scontoMerce = 0;
        Controller.save(prodottiOrdini);
        return prodottiOrdini;
    }


    public static DeleteResolver<ProdottiOrdini> createDeleteResolver() {
        return new DefaultDeleteResolver<ProdottiOrdini>() {
            @Override
            protected DeleteQuery mapToDeleteQuery(ProdottiOrdini object) {
                return null;
            }
        };
    }



    public static GetResolver<ProdottiOrdini> createGetResolver() {
        return new DefaultGetResolver<ProdottiOrdini>() {
            @Override
            public ProdottiOrdini mapFromCursor(StorIOSQLite storIOSQLite, Cursor cursor) {
                return null;
            }
        };
    }




}
