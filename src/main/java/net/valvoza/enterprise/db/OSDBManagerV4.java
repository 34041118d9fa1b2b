/*
 * Extends the V3 database manager so the database opens at version 7, and adds the steps for
 * versions 6 and 7 to the upgrade chain. inizializza builds an OSOpenHelperV4 with that version
 * and keeps its writable database in db. Each onUpgrade runs the parent's steps through super
 * first, so older steps precede newer ones.
 */
package net.valvoza.enterprise.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Prezzi;
import net.valvoza.enterprise.model.StoricoAcquistiCliente;

public class OSDBManagerV4 extends OSDBManagerV3 {

	protected static final String TAG = "OSDBManagerV4";
	
	/**
	 * Construttore
	 * @param context
	 */
	public OSDBManagerV4(Context context) {
		super(context);
	}
	
	@Override
	public void inizializza(){
		DB_VERSION = 7;
		helper = new OSOpenHelperV4(context,DB_VERSION);
		db = helper.getWritableDatabase();		
	}
	
	protected class OSOpenHelperV4 extends OSOpenHelperV3 {

		public OSOpenHelperV4(Context context, int dbVersion) {
			super(context, dbVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			super.onCreate(database);
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion,
				int newVersion) {
			
			super.onUpgrade(database, oldVersion, newVersion);
			
			// Runs for any upgrade that crosses into version 6. Going from 5 to 8, for example,
			// this block runs, then the one below, then the subclass's own block.
			if (oldVersion <= 5 && newVersion >= 6){
				
				// Each step has its own try, so an exception here is discarded and the table
				// creation below is still attempted.
				try{
					Clienti cliente = new Clienti();
					
					database.execSQL(addColumn(cliente.table_name, Clienti.TABLE_NOTE, "text"));	
				} catch (Exception e) {}
				
				try{
					StoricoAcquistiCliente sac = new StoricoAcquistiCliente();
					
					database.execSQL(sac.createTableString());
				} catch (Exception e){}				
			
			}
			
			if (oldVersion <= 6 && newVersion >= 7){
				
				try{
					Prezzi prezzo = new Prezzi();
					
					database.execSQL(addColumn(prezzo.table_name, Prezzi.TABLE_APPLICA_LISTINO, "integer"));	
				} catch (Exception e) {}
						
			
			}
		}

	}

}
