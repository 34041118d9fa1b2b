/*
 * Version-5 manager whose helper extends the version-2 one, so an upgrade first runs the version-2
 * step through super and then applies the steps for versions 3, 4 and 5 in order. Each step checks
 * that the stored version is at or below the step's start and that the target reaches its end, so
 * an old database runs every step it is missing and skips the ones it already has. The changes are
 * new columns on the order, order-line, price-list and price tables, plus two new tables.
 */
package net.valvoza.enterprise.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import net.valvoza.enterprise.model.Acquisti;
import net.valvoza.enterprise.model.Listini;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.Prezzi;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.model.TipiAttivita;

public class OSDBManagerV3 extends OSDBManagerV2 {

    protected static final String TAG = "OSDBManagerV3";

    public OSDBManagerV3(Context context){
        super(context);
    }

    @Override
    public void inizializza(){
        // The target jumps straight to 5; a database at 1 to 4 reaches it through the chained
        // steps in onUpgrade.
        DB_VERSION = 5;
        helper = new OSOpenHelperV3(context, DB_VERSION);
        db = helper.getWritableDatabase();
    }


    protected class OSOpenHelperV3 extends OSOpenHelperV2 {

        public OSOpenHelperV3(Context context, int DATABASE_VERSION) {
            super(context, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            super.onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Super first, so the 1 to 2 column exists before later steps run.
            super.onUpgrade(db, oldVersion, newVersion);

            // Step to version 3. Worked example: stored 3, target 5 skips this block and the
            // version-2 step, then runs the version-4 and version-5 blocks.
            if(oldVersion <= 2) {
                if (newVersion >= 3) {
                    // The same quantity column is added to both the order-lines table and the
                    // confirmed order-lines table.
                    db.execSQL(addColumn(
                            new ProdottiOrdini().table_name,
                            ProdottiOrdini.TABLE_QUANTITA_VARIABILE,
                            "string"));

                    db.execSQL(addColumn(
                            new ProdottiOrdiniConfermati().table_name,
                            ProdottiOrdiniConfermati.TABLE_QUANTITA_VARIABILE,
                            "string"));

                    // Eight string columns are added to the orders table, one statement each,
                    // since SQLite's ALTER TABLE adds one column per statement.
                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_DATA_INIZIO_ATTIVITA,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_TIPO_ATTIVITA,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_DIMENSIONE_ATTIVITA,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_TIPOLOGIA_CLIENTELA,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_CORRETTEZZA_PROFESSIONALE,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_MARCHE_CONCORRENTI,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_POTENZIALITA_ACQUISTO,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_GIUDIZIO_FINALE,
                            "string"
                    ));

                    // Creates the whole Acquisti table from its model definition; fresh installs
                    // get it from onCreate because Acquisti is in the classes list.
                    db.execSQL(new Acquisti().createTableString());
                }
            }

            // Step to version 4: three more string columns and one integer column on orders, then
            // a new table.
            if(oldVersion <= 3) {
                if (newVersion >= 4) {
                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_VARIE,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_SENSIBILITA_MARKETING,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_CL_SETTORE_ARTICOLI,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Ordini().table_name,
                            Ordini.TABLE_ID_TIPI_ATTIVITA,
                            "integer"
                    ));

                    // TipiAttivita, like Acquisti, is also in the classes list, so onCreate builds
                    // it on fresh installs.
                    db.execSQL(new TipiAttivita().createTableString());
                }
            }

            // Step to version 5: start and end date columns on price lists, but only a start date
            // on prices.
            if(oldVersion <= 4) {
                if (newVersion >= 5) {
                    db.execSQL(addColumn(
                            new Listini().table_name,
                            Listini.TABLE_DATA_INIZIO,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Listini().table_name,
                            Listini.TABLE_DATA_FINE,
                            "string"
                    ));

                    db.execSQL(addColumn(
                            new Prezzi().table_name,
                            Prezzi.TABLE_DATA_INIZIO,
                            "string"
                    ));
                }
            }
        }
    }
}
