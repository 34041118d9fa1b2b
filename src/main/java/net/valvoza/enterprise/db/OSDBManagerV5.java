/*
 * Raises the database to version 8 on top of the V4 manager: inizializza sets DB_VERSION to 8,
 * builds an OSOpenHelperV5 and keeps its writable database. The helper's onUpgrade calls super
 * first, so the version 6 and 7 steps run before the version 8 changes.
 */
package net.valvoza.enterprise.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import net.valvoza.enterprise.model.Clienti2Listini;
import net.valvoza.enterprise.model.Listini;
import net.valvoza.enterprise.model.Prezzi;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;

public class OSDBManagerV5 extends OSDBManagerV4 {

	protected static final String TAG = "OSDBManagerV5";
	
	/**
	 * Construttore
	 * @param context
	 */
	public OSDBManagerV5(Context context) {
		super(context);
	}
	
	@Override
	public void inizializza(){
		DB_VERSION = 8;
		helper = new OSOpenHelperV5(context,DB_VERSION);
		db = helper.getWritableDatabase();		
	}
	
	protected class OSOpenHelperV5 extends OSOpenHelperV4 {

		public OSOpenHelperV5(Context context, int dbVersion) {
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
			
			// Upgrading from 7 or any lower version adds five columns across four tables, then
			// creates the Clienti2Listini table.
			if (oldVersion <= 7 && newVersion >= 8){
				
				// These five statements share one try. The first to throw ends the block and
				// leaves the later columns unadded, while the table creation below still runs.
				try{
					database.execSQL(addColumn(new Listini().table_name, Listini.TABLE_CODICE_CONTRATTO, "text"));
					
					database.execSQL(addColumn(new Prezzi().table_name, Prezzi.TABLE_CODICE_LISTINO, "text"));
					
					database.execSQL(addColumn(new Prezzi().table_name, Prezzi.TABLE_FLAG_DEFAULT, "integer"));
					
					database.execSQL(addColumn(new ProdottiOrdini().table_name, ProdottiOrdini.TABLE_DESCRIZIONE_LISTINO, "text"));
					
					database.execSQL(addColumn(new ProdottiOrdiniConfermati().table_name, ProdottiOrdiniConfermati.TABLE_DESCRIZIONE_LISTINO, "text"));
					
					
				} catch (Exception e) {}
				
				try{
					Clienti2Listini table_element = new Clienti2Listini();
					database.execSQL(table_element.createTableString());
				} catch (Exception e) {}
				
				
			}
			
		}

	}

}
