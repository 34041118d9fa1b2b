/*
 * Version-2 manager: raises the schema version to 2 and, when an existing version-1 database is
 * opened, adds the default-destination column to the Destinazioni table.
 */
package net.valvoza.enterprise.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import net.valvoza.enterprise.model.Destinazioni;

public class OSDBManagerV2 extends OSDBManager {

    protected static final String TAG = "OSDBManagerV2";

    public OSDBManagerV2(Context context){
        super(context);
    }

    @Override
    public void inizializza(){
        // Set before the helper is built, since the helper takes it as the target version.
        DB_VERSION = 2;
        helper = new OSOpenHelperV2(context, DB_VERSION);
        db = helper.getWritableDatabase();
    }


    protected class OSOpenHelperV2 extends OSOpenHelper {

        public OSOpenHelperV2(Context context, int DATABASE_VERSION) {
            super(context, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            super.onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);

            //Aggiungi colonna Destinazione di Default
            if(oldVersion == 1){
                if(newVersion >= 2){
                    db.execSQL(addColumn(
                            new Destinazioni().table_name,
                            Destinazioni.TABLE_DESTINAZIONE_DEFAULT,
                            "integer"));
                }
            }
        }
    }
}
