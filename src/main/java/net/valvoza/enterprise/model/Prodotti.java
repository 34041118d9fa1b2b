/*
 * Defines the product record kept in the Prodotti table: its columns, how it is built from a row
 * of text fields, and how it travels between Android components as a Parcel. Saving can first copy
 * a changed availability onto the linked order lines, and deleting a product either removes the
 * order lines that point to it or detaches them, depending on whether their order was sent.
 * calcolaPrezzoBase picks the price for a customer by trying, in order, a customer-specific list,
 * the customer's assigned lists by priority, and then the product's default price.
 */
package net.valvoza.enterprise.model;

import android.database.DatabaseUtils;
import android.util.Log;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.utils.CalcolaTotali;

/**
 * Every field is a boxed type, so any of them can be null; writeToParcel turns such nulls into 0,
 * 0.0f or "".
 */
public class Prodotti extends CosmoElement implements Parcelable {
    public String codice;
    public String descrizione;
    public String nome;
    public String descrizione_estesa;
    public String descrizione_tecnica;
    public Integer disponibilita;
    public Integer statoDisponibilita;
    public Float quantitaMin;
    public String immagine;
    public String unita;

    public Integer cidCategorie;

    public Integer novita;
    public Float pezziConfezione;
    public Float confezioniCollo;


    /**
     * Passed to the CosmoElement constructor and also assigned to table_name by both constructors.
     */
    public static String TABLE_NAME = "Prodotti";

    public static String TABLE_CODICE = "codice";
    public static String TABLE_DESCRIZIONE = "descrizione";
    public static String TABLE_NOME = "nome";
    public static String TABLE_DESCRIZIONE_ESTESA = "descrizione_estesa";
    public static String TABLE_DESCRIZIONE_TECNICA = "descrizione_tecnica";
    public static String TABLE_DISPONIBILITA = "disponibilita";
    public static String TABLE_STATO_DISPONIBILITA = "statoDisponibilita";
    public static String TABLE_QUANTITA_MIN = "quantitaMin";
    public static String TABLE_IMMAGINE = "immagine";
    public static String TABLE_UNITA = "unita";
    public static String TABLE_CID_CATEGORIE = "cidCategorie";
    public static String TABLE_NOVITA = "novita";
    public static String TABLE_PEZZI_CONFEZIONE = "pezziConfezione";
    public static String TABLE_CONFEZIONI_COLLO = "confezioniCollo";

    /**
     * Used both directly and by populateObject to build a fresh instance for each imported row.
     */
    public Prodotti() {
        super(TABLE_NAME);
        table_name = TABLE_NAME;
    }



    /**
     * Reads values in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both methods together. A null Parcel leaves every field unset.
     */
    public Prodotti(Parcel in) {
        super(TABLE_NAME);
        table_name = TABLE_NAME;
        if (in != null) {
            id = in.readLong();
            cid = in.readInt();
            id_remoto = in.readInt();
            id_name = in.readString();
            cid_name = in.readString();
            codice = in.readString();
            descrizione = in.readString();
            nome = in.readString();
            descrizione_estesa = in.readString();
            descrizione_tecnica = in.readString();
            // After a round trip these are never null: a null that was written comes back as 0,
            // 0.0f or "".
            disponibilita = in.readInt();
            statoDisponibilita = in.readInt();
            quantitaMin = in.readFloat();
            unita = in.readString();
            immagine = in.readString();
            cidCategorie = in.readInt();
            novita = in.readInt();
            pezziConfezione = in.readFloat();
            confezioniCollo = in.readFloat();
        }
    }

    @Override
    public void populateFields() {
        // The super call runs first, and the base-column definitions follow before the product
        // columns.
        super.populateFields();
        // Each entry pairs a column name with its SQL type and constraints, added to the list
        // Controller keeps for this class.
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_CODICE,"text"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_NOME,"text"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_DESCRIZIONE, "text"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_DISPONIBILITA, "integer"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_QUANTITA_MIN, "float"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_UNITA, "text"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_DESCRIZIONE_ESTESA, "text"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_DESCRIZIONE_TECNICA, "text"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_IMMAGINE, "text"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_STATO_DISPONIBILITA, "integer"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_CID_CATEGORIE, "integer"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_NOVITA, "integer"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_PEZZI_CONFEZIONE, "float"});
        Controller.getFieldsStrings(Prodotti.class).add(new String[]{Prodotti.TABLE_CONFEZIONI_COLLO, "float"});
    }

    @Override
    public Prodotti populateObject(String[] data) {
        Prodotti o = new Prodotti();
        // Both cid and id_remoto take their value from the same column, data[2].
        o.cid = Controller.parseInt(data[2]);
        o.id_remoto = Controller.parseInt(data[2]);
        o.cidCategorie = Controller.parseInt(data[3]);
        o.codice = data[5];
        o.descrizione = data[6];
        o.immagine = data[7];
        o.nome = data[8];
        o.descrizione_estesa = data[9];
        o.descrizione_tecnica = data[10];
        o.unita = data[11];
        o.statoDisponibilita = Controller.parseInt(data[12]);
        o.quantitaMin = Controller.parseFloat(data[13]);
        o.disponibilita = Controller.parseInt(data[14]);
        o.novita = Controller.parseInt(data[15]);
        o.pezziConfezione = Controller.parseFloat(data[16]);
        o.confezioniCollo = Controller.parseFloat(data[17]);
        return o;
    }

    /**
     * Compares this object's availability with the values in p, where p is the product as it was
     * before the edit, and then saves this object.
     */
    public void salva(Boolean disponibilitaDinamica, Prodotti p){
        // AGGIORNO LA DISPONIBILITA DEI PRODOTTI ORDINI COLLEGATI
        if(disponibilitaDinamica){
            // Objects.equals treats two nulls as equal, so order lines are only rewritten when the
            // status or the quantity actually changes.
            if(!Objects.equals(statoDisponibilita, p.statoDisponibilita) || !Objects.equals(disponibilita, p.disponibilita)){
                // The lines to update are looked up by p.cid, and each one gets this object's
                // availability values and is saved on its own.
                for(ProdottiOrdini elem : Controller.getArrayPO(p.cid,0)){
                    elem.statoDisponibilita = statoDisponibilita;
                    elem.disponibilita = disponibilita;
                    Controller.save(elem);
                }
            }
        }
        // A minimum quantity of exactly 0 is stored as 1 (0.0f becomes 1.0f), while null and other
        // values are kept as they are.
        if(this.quantitaMin != null && this.quantitaMin == 0.0f){
            this.quantitaMin = 1.0f;
        }
        Controller.save(this);
    }

    @Override
    public void deleteExt(int exCID) {
        //I PRODOTTI ORDINI DI ORDINI NON INVIATI VENGONO RIMOSSI, AGLI ALTRI VIENE SETTATO A NULL L'ID PRODOTTO
        try {
            // The cid is an int, so it can be joined into the SQL text without quoting.
            for(ProdottiOrdini elem : Controller.getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_PRODOTTI_CID+" = "+exCID, null, ProdottiOrdini.TABLE_NAME)){
                try {
                    List<Ordini> ordini = Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_CID+" = "+elem.idOrdini, null, Ordini.TABLE_NAME);
                    // The line is removed only when its order exists and has inviato == 0. If the
                    // order is missing or was sent, the line is kept but its product link is set
                    // to null.
                    if(!ordini.isEmpty() && ordini.get(0).inviato == 0){
                        Controller.remove(elem);
                    }else{
                        elem.prodottiCid = null;
                        Controller.save(elem);
                    }
                } catch (Exception e) {
                    Log.e("Prodotti", "deleteExt", e);
                }
            }
        } catch (Exception e) {
            Log.e("Prodotti", "deleteExt", e);
        }
    }

    /**
     * Returns a CalcolaTotali for this product. clienti may be null, and stringDate filters by
     * date only when it has exactly 10 characters.
     */
    public CalcolaTotali calcolaPrezzoBase(Clienti clienti, String stringDate) {
        boolean getPrezzoPiuAlto = false;
        List<Prezzi> prezzoArray = new ArrayList<>();
        CalcolaTotali calcola = new CalcolaTotali(this,(clienti != null) ? clienti.id_remoto : null);
        Boolean breakIt = false;
        //GESTISCO LE DATE
        String campoDataInizioListino = Listini.TABLE_NAME+"."+Listini.TABLE_DATA_INIZIO;
        String campoDataFineListino = Listini.TABLE_NAME+"."+Listini.TABLE_DATA_FINE;
        String campoDataInizio = Prezzi.TABLE_NAME + "." + Prezzi.TABLE_DATA_INIZIO;
        String andDataFine = "";
        // For price rows: keeps only prices whose start date is on or before the given date. The
        // date is escaped with sqlEscapeString before SQLite DATE() parses it.
        String andWhereStringDate = ((stringDate != null) && (stringDate.length() == 10)) ? " AND DATE(" + DatabaseUtils.sqlEscapeString(stringDate) + ") >= DATE("+campoDataInizio+")" : "";
        // For customer lists: keeps only lists whose start and end dates surround the given date.
        String andBetweenDates = ((stringDate != null) && (stringDate.length() == 10)) ? " AND DATE(" + DatabaseUtils.sqlEscapeString(stringDate) + ") BETWEEN "+campoDataInizioListino+" AND "+campoDataFineListino : "";
        Prezzi prezziTmp = null;
        if(clienti != null) {
            // The customer-specific list is matched on clienti.cid, whereas the assigned lists
            // below are matched on clienti.id_remoto.
            List<Listini> listiniCliente = Controller.getArrayWhereOrder_Listini(Listini.TABLE_CID_PRODOTTI + " = " + this.cid + " AND " + Listini.TABLE_ID_CLIENTE + " = " + clienti.cid + andBetweenDates, null, Listini.TABLE_NAME);
            if(!listiniCliente.isEmpty()) {

                // The first matching customer-specific list fills the totals and sets breakIt, so
                // every other price lookup is skipped.
                calcola.setDataFromListino(listiniCliente.get(0));
                breakIt = true;
            }
        }
        if(!breakIt) {
            if (clienti != null) {
                // Assigned lists come back in ascending priority, so the list with the lowest
                // priority number is tried first.
                List<Clienti2Listini> listiniClienti = Controller.getArrayWhereOrder_Clienti2Listini(Clienti2Listini.TABLE_ID_CLIENTI
                                + " = " + clienti.id_remoto, Clienti2Listini.TABLE_PRIORITA + " ASC", Clienti2Listini.TABLE_NAME);
                for (Clienti2Listini elem : listiniClienti) {
                        // Entries with a null or empty list code are skipped.
                        if (elem.codice_listino != null && elem.codice_listino.length() != 0) {
                            // Results are sorted newest start date first, so only the first row is
                            // taken: the most recent price that is still valid for the date.
                            for (Prezzi prezzoTrovato : Controller.getArrayWhereOrder_Prezzi(Prezzi.TABLE_CID_PRODOTTI
                                    + " = " + this.cid

                                    + " AND " + Prezzi.TABLE_CODICE_LISTINO + " LIKE " + DatabaseUtils.sqlEscapeString(elem.codice_listino)
                                    + andWhereStringDate
                                    , Prezzi.TABLE_DATA_INIZIO + " DESC", Prezzi.TABLE_NAME)) {
                                prezziTmp = prezzoTrovato;
                                break;
                            }
                            // Stops at the first list that yields a price, so later lists are
                            // never checked once a match is found.
                            if (prezziTmp != null) {
                                break;
                            }

                        }
                }
            }
            // Fallback when the customer is null or none of the customer's lists gave a price: the
            // product's newest default price, the one with flag 1.
            if (prezziTmp == null) {
                for (Prezzi prezzoTrovato : Controller.getArrayWhereOrder_Prezzi(Prezzi.TABLE_CID_PRODOTTI
                        + " = " + this.cid
                        + " AND " + Prezzi.TABLE_FLAG_DEFAULT + " = 1 "
                        + andWhereStringDate
                        , Prezzi.TABLE_DATA_INIZIO + " DESC", Prezzi.TABLE_NAME)) {
                    prezziTmp = prezzoTrovato;
                    break;
                }
            }

            if (prezziTmp == null) {
                // No price was found at all, so CalcolaTotali fills in its own empty-price values.
                calcola.setDataFromPrezzoVuoto();
            } else {
                calcola.setPrezzo(prezziTmp.prezzo_lordo);
                // Discounts come from the price row and are locked when that row has
                // applica_listino == 1.
                if (prezziTmp.applica_listino != null && prezziTmp.applica_listino == 1) {
                    calcola.setSconto1(prezziTmp.sconto1);
                    calcola.setSconto2(prezziTmp.sconto2);
                    calcola.setSconto3(prezziTmp.sconto3);
                    calcola.setSconto4(prezziTmp.sconto4);
                    calcola.setSconto_modificabile(false);
                } else if (clienti != null) {
                    calcola.setSconto1(clienti.sconto1);
                    calcola.setSconto2(clienti.sconto2);
                    calcola.setSconto3(clienti.sconto3);
                    calcola.setSconto4(clienti.sconto4);
                    calcola.setSconto_modificabile(clienti.listinoBloccato == 1 ? false : true);
                } else {
                    // With no customer, the price row's discounts are used and can be edited.
                    calcola.setSconto1(prezziTmp.sconto1);
                    calcola.setSconto2(prezziTmp.sconto2);
                    calcola.setSconto3(prezziTmp.sconto3);
                    calcola.setSconto4(prezziTmp.sconto4);
                    calcola.setSconto_modificabile(true);
                }
                // The label shows the list code of the price that was chosen.
                calcola.setDescrizione_listino("LISTINO: " + prezziTmp.codice_listino);
            }
        }
        return calcola;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            // Nulls are written as 0, 0.0f or "", so the reading constructor never meets a null
            // value.
            dest.writeLong(this.id != null ? this.id : 0);
            dest.writeInt(this.cid != null ? this.cid : 0);
            dest.writeInt(this.id_remoto != null ? this.id_remoto : 0);
            dest.writeString(this.id_name != null ? this.id_name : "");
            dest.writeString(this.cid_name != null ? this.cid_name : "");

            dest.writeString(this.codice != null ? this.codice : "");
            dest.writeString(this.descrizione != null ? this.descrizione : "");
            dest.writeString(this.nome != null ? this.nome : "");
            dest.writeString(this.descrizione_estesa != null ? this.descrizione_estesa : "");
            dest.writeString(this.descrizione_tecnica != null ? this.descrizione_tecnica : "");
            dest.writeInt(this.disponibilita != null ? this.disponibilita : 0);
            dest.writeInt(this.statoDisponibilita != null ? this.statoDisponibilita : 0);
            dest.writeFloat(this.quantitaMin != null ? this.quantitaMin : 0.0f);
            dest.writeString(this.unita != null ? this.unita : "");
            dest.writeString(this.immagine != null ? this.immagine : "");
            dest.writeInt(this.cidCategorie != null ? this.cidCategorie : 0);
            dest.writeInt(this.novita != null ? this.novita : 0);
            dest.writeFloat(this.pezziConfezione != null ? this.pezziConfezione : 0.0f);
            dest.writeFloat(this.confezioniCollo != null ? this.confezioniCollo : 0.0f);

        }
    }

    /**
     * Rebuilds products sent through Intents or Bundles by means of the Parcel constructor.
     */
    public static final Creator<Prodotti> CREATOR = new Creator<Prodotti>() {
        @Override
        public Prodotti createFromParcel(Parcel in) {
            return new Prodotti(in);
        }

        @Override
        public Prodotti[] newArray(int size) {
            return new Prodotti[size];
        }
    };


}
