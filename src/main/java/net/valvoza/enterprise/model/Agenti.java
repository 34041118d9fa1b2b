/*
 * Maps the Agenti table of agent records and answers questions about agents and their clients. The
 * instance lookups go through Clienti2Agenti link rows: the matching ids are collected once each,
 * then fetched in one IN query through Controller. The static helpers read whole lists from
 * Controller, so their results depend on what Controller returns at call time.
 */
package net.valvoza.enterprise.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;

public class Agenti extends CosmoElement {
    public static String TABLE_NAME = "Agenti";

    public static String TABLE_COGNOME = "cognome";
    public static String TABLE_NOME = "nome";
    public static String TABLE_EMAIL = "email";
    public static String TABLE_CODICE = "codice";
    public static String TABLE_PERMESSI = "permessi";
    public static String TABLE_MESTESSO = "meStesso";
    public static String TABLE_SUPERVISORE = "supervisore";

    public String codice;
    public String email;
    public String nome;
    public String cognome;
    public String permessi;
    public Integer meStesso;
    public Integer supervisore;

    public Agenti() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();
        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_EMAIL, "text"});
        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_NOME, "text"});
        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_COGNOME, "text"});
        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_CODICE, "text"});
        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_PERMESSI, "text"});
        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_MESTESSO, "integer"});
        Controller.getFieldsStrings(Agenti.class).add(new String[]{TABLE_SUPERVISORE, "integer"});
    }

    /**
     * Positions 3 to 9 hold codice, nome, cognome, email, permessi, meStesso and supervisore, in
     * that order. Index 2 fills both cid and id_remoto.
     */
    @Override
    public Agenti populateObject(String[] strings) {
        Agenti ret = new Agenti();
        ret.cid = Controller.parseInt(strings[2]);
        ret.id_remoto = Controller.parseInt(strings[2]);

        ret.codice = strings[3];
        ret.nome = strings[4];
        ret.cognome = strings[5];
        ret.email = strings[6];
        ret.permessi = strings[7];
        ret.meStesso = Controller.parseInt(strings[8]);
        ret.supervisore = Controller.parseInt(strings[9]);
        return ret;
    }

    /**
     * Returns the first entry of Controller.getMeStesso(). It returns null when that list is null
     * or empty.
     */
    public static Agenti find() {
        ArrayList<Agenti> me = Controller.getMeStesso();
        if (me != null && !me.isEmpty()) {
            return me.get(0);
        }
        return null;
    }


    /**
     * True when Controller.getAgenti() is null or holds zero or one agent, and false from two
     * agents up.
     */
    public static boolean isAgente() {
        ArrayList<Agenti> agenti = Controller.getAgenti();
        return agenti == null || agenti.size() <= 1;
    }

    /**
     * Matches Clienti2Agenti rows whose id_clienti equals this object's cid, sorted by cid. It
     * keeps each id_agenti once, in the order first seen.
     */
    public ArrayList<Agenti> getAgenti() {
        ArrayList<Clienti2Agenti> ids = Controller.getArrayWhereOrder_Clienti2Agenti(Clienti2Agenti.TABLE_ID_CLIENTI + " = " + this.cid, Clienti2Agenti.TABLE_CID + " ASC", Clienti2Agenti.TABLE_NAME);
        List<Integer> id_agenti = new ArrayList<Integer>();
        for (Clienti2Agenti d : ids) {
            if (!id_agenti.contains(d.id_agenti)) {
                id_agenti.add(d.id_agenti);
            }
        }
        // With no ids the method returns an empty list without querying, because joining nothing
        // would give the clause "IN ()". Example: link ids 5, 3, 5 give cid IN (5,3).
        if (id_agenti.isEmpty()) {
            return new ArrayList<Agenti>();
        }
        return Controller.getArrayWhereOrder_Agenti(Agenti.TABLE_CID + " IN (" + TextUtils.join(",", id_agenti) + ")", Agenti.TABLE_CID + " ASC", Agenti.TABLE_NAME);
    }

    /**
     * Same pattern from the agent side: rows with id_agenti equal to this cid give distinct
     * id_clienti values. The clients come back sorted by nome, not by cid.
     */
    public ArrayList<Clienti> getClientiAssociati() {
        ArrayList<Clienti2Agenti> ids = Controller.getArrayWhereOrder_Clienti2Agenti(Clienti2Agenti.TABLE_ID_AGENTI + " = " + this.cid, Clienti2Agenti.TABLE_CID
                + " ASC", Clienti2Agenti.TABLE_NAME);
        ArrayList<Integer> id_agenti = new ArrayList<Integer>();
        for (Clienti2Agenti d : ids) {
            if (!id_agenti.contains(d.id_clienti)) {
                id_agenti.add(d.id_clienti);
            }
        }
        if (id_agenti.isEmpty()) {
            return new ArrayList<Clienti>();
        }
        return Controller.getArrayWhereOrder_Clienti(Clienti.TABLE_CID + " IN (" + TextUtils.join(",", id_agenti) + ")", Clienti.TABLE_NOME + " ASC", Clienti.TABLE_NAME);
    }

    /**
     * The result is never empty: with no associated clients it is the single value 0. Its order
     * follows the nome sort of getClientiAssociati.
     */
    public ArrayList<Integer> getCidClientiAssociati() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Clienti c : getClientiAssociati()) {
            if (!ids.contains(c.cid)) {
                ids.add(c.cid);
            }
        }
        if (ids.isEmpty()) {
            ids.add(0);
        }
        return ids;
    }

    /**
     * Names are joined with " , ", so clients A and B give "A , B" and no clients give "".
     */
    public String getNomiClientiAssociati() {
        ArrayList<String> ids = new ArrayList<String>();
        for (Clienti c : getClientiAssociati()) {
            ids.add(c.nome);
        }
        return TextUtils.join(" , ", ids);
    }
}
