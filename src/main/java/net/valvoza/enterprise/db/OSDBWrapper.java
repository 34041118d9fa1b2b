/*
 * Wraps the app's SQLite database, reached through an OSDBManager's db and storIOSQLite fields,
 * and offers single and bulk writes plus many typed read helpers for CosmoElement rows. Single
 * writes of ProdottiOrdini go through StorIO, whose observed queries
 * (getFlowableArrayWhereOrder_ProdottiOrdini) re-emit when StorIO itself writes; every other type
 * is written with the raw SQLiteDatabase. The three Gruppo methods apply a batch from sync,
 * matching rows by id_remoto inside one transaction and optionally fetching product and gallery
 * images through Controller. Read helpers either hand back an open Cursor, which the caller must
 * close, or pass it to a make...ArrayFromCursor method that turns every row into an object and
 * closes it.
 */
package net.valvoza.enterprise.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.pushtorefresh.storio3.sqlite.operations.delete.DeleteResult;
import com.pushtorefresh.storio3.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio3.sqlite.queries.Query;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Acquisti;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.Attrezzaggi;
import net.valvoza.enterprise.model.Cartelle;
import net.valvoza.enterprise.model.Categorie;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Clienti2Agenti;
import net.valvoza.enterprise.model.Clienti2Listini;
import net.valvoza.enterprise.model.CondizioniPagamento;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.Consegne;
import net.valvoza.enterprise.model.CosmoElement;
import net.valvoza.enterprise.model.CosmoElementFactory;
import net.valvoza.enterprise.model.Destinazioni;
import net.valvoza.enterprise.model.Documenti;
import net.valvoza.enterprise.model.Fatturato;
import net.valvoza.enterprise.model.Fornitori;
import net.valvoza.enterprise.model.Galleria;
import net.valvoza.enterprise.model.Listini;
import net.valvoza.enterprise.model.Mezzi;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.Prezzi;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.model.Promozioni;
import net.valvoza.enterprise.model.Scoperti;
import net.valvoza.enterprise.model.Spedizioni;
import net.valvoza.enterprise.model.StoricoAcquistiCliente;
import net.valvoza.enterprise.model.SuperOrdini;
import net.valvoza.enterprise.model.paginae.PagAree;
import net.valvoza.enterprise.model.paginae.PagAree2Elementi;
import net.valvoza.enterprise.model.paginae.PagCategorie;
import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.model.paginae.PagPagine2Documenti;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;

/**
 * Implements SyncWrapper through the three Gruppo methods; every other method reads or writes the
 * shared manager connection directly.
 */
public class OSDBWrapper implements SyncWrapper{

	/**
	 * Sort-mode codes offered to callers; nothing in this class reads them.
	 */
	public static final int ORDINAMENTO_DATA = 1;
	public static final int ORDINAMENTO_FORNITORI = 2;
	public static final int ORDINAMENTO_CLIENTI = 3;

	public final String TAG = "OSDBWrapper";
	/**
	 * Shared connection holder: db is the raw SQLiteDatabase and storIOSQLite the StorIO layer on
	 * top of it, both used throughout.
	 */
	public OSDBManager manager;

	/**
	 * Pattern used by getLastSubSync to parse the Config last-check column, so any value written
	 * by saveConfLastGest must follow it (24-hour clock, seconds included) or that read yields
	 * null.
	 */
	public static final String format="yyyy-MM-dd HH:mm:ss";


	public OSDBWrapper(OSDBManager manager)
	{
		this.manager=manager;
	}


	/**
	 * Subclass hook for the values written on insert and update. Here newElement is ignored and
	 * the element's own getContentValues result is returned as is.
	 */
	protected ContentValues getContentValues(CosmoElement elem, boolean newElement) {
		return elem.getContentValues();
	}


    /**
     * Table, id column and cid column all come from fields on the element itself, so one wrapper
     * serves every model type.
     */
    protected String getTableName(CosmoElement cosmodata) {
        return cosmodata.table_name;
    }

    protected String getIdColumnName(CosmoElement cosmodata) {
        return cosmodata.id_name;
    }

	protected String getCidColumnName(CosmoElement cosmodata) {
		return cosmodata.cid_name;
	}

    /**
     * Only Agenti, Clienti and Fornitori have a name column here; any other type gets null, which
     * makes checkElement skip its lookup and report false.
     */
    protected String getNomeColumnName(CosmoElement cosmodata) {
		if (cosmodata instanceof Agenti) {
			return Agenti.TABLE_NOME;
		} else if (cosmodata instanceof Clienti) {
			return Clienti.TABLE_NOME;
		} else if (cosmodata instanceof Fornitori) {
			return Fornitori.TABLE_NOME;
		} else
    		return null;
    }

    /**
     * Inserts one element and, on success, stores the new row id back into cosmodata.id so later
     * updateElement and deleteElement calls can find the row. Returns false when the insert
     * reports -1.
     */
    public boolean insertElement(CosmoElement cosmodata)
    {
    	if(cosmodata.table_name.equals("Config")) {
			ContentValues vals = cosmodata.getContentValues();
            vals.remove("idAzienda");
		}

    	// ProdottiOrdini goes through StorIO so that StorIO's change notification reaches the
    	// Flowable returned by getFlowableArrayWhereOrder_ProdottiOrdini; the put decides insert
    	// or update through StorIO's mapping for the type.
    	if (cosmodata instanceof ProdottiOrdini) {
    		PutResult putResult = (PutResult) manager.storIOSQLite
    				.put()
    				.object(cosmodata)
    				.prepare()
    				.executeAsBlocking();
			// insertedId is the row id StorIO reports for the put, and -1 is treated as a failed
			// insert.
			long rowsInserted = putResult.insertedId();
    		if (rowsInserted == -1)
    			return false;
            cosmodata.id=(putResult.insertedId());
    	} else {
			// Raw insert for every other type; SQLiteDatabase.insert returns -1 on failure and the
			// new rowid otherwise.
			long rowsInserted=manager.db.insert(getTableName(cosmodata),null, getContentValues(cosmodata,true));
			if (rowsInserted == -1)
				return false;
			cosmodata.id=(rowsInserted);
		}

    	return true;
    }
	
	/**
	 * Updates the row whose id column equals cosmodata.id, so the element must have been inserted
	 * or loaded first; an element still at id -1 matches no row and returns false.
	 */
	public boolean updateElement(CosmoElement cosmodata)
	{
		// The filter is built by concatenation, e.g. id 42 with id column _id gives "_id = 42"; it
		// is used only on the raw branch.
		String strFilter=getIdColumnName(cosmodata)+" = "+cosmodata.id;

		if (cosmodata instanceof ProdottiOrdini) {
			PutResult putResult = (PutResult) manager.storIOSQLite
					.put()
					.object(cosmodata)
					.prepare()
					.executeAsBlocking();
			// Only a put that updated exactly one row counts as success, so a put that ended up
			// inserting is reported as false.
			if(putResult.numberOfRowsUpdated() != 1)
				return false;
		} else {
			long rowsUpdated=manager.db.update(getTableName(cosmodata),getContentValues(cosmodata,false), strFilter, null);
			// Zero rows updated means no row had that id, which is reported as failure.
			if (rowsUpdated < 1)
				return false;
		}

		return true;
	}
	
	/**
	 * Deletes by the element's id. Both branches need exactly one deleted row for success, so an
	 * already removed element returns false.
	 */
	public boolean deleteElement(CosmoElement cosmodata)
	{
		if (cosmodata instanceof ProdottiOrdini) {
			DeleteResult deleteResult = (DeleteResult) manager.storIOSQLite
					.delete()
					.object(cosmodata)
					.prepare()
					.executeAsBlocking();
			if(deleteResult.numberOfRowsDeleted() != 1)
				return false;
		} else {
			int rowsUpdated=manager.db.delete(getTableName(cosmodata), getIdColumnName(cosmodata)+" = "+cosmodata.id,null);
			if (rowsUpdated != 1)
				return false;
		}
		return true;
	}

	/**
	 * Deletes every row matching a raw WHERE clause. The success rule differs by branch: for
	 * ProdottiOrdini any positive count is success, while elsewhere exactly one row must go, so a
	 * clause matching 3 rows still deletes all 3 but returns false.
	 */
	public boolean removeElement(String clause,String table_name) {

		if(table_name.equals(ProdottiOrdini.TABLE_NAME)) {
			// The ProdottiOrdini table is routed through StorIO's DeleteQuery so its observers
			// hear of the change.
			DeleteResult deleteResult = (DeleteResult) manager.storIOSQLite
					.delete()
					.byQuery(DeleteQuery.builder().table(table_name).where(clause).build())
					.prepare()
					.executeAsBlocking();
			if(deleteResult.numberOfRowsDeleted() == 0)
				return false;
		} else {
			int rowsUpdated=manager.db.delete(table_name, clause,null);
			if (rowsUpdated != 1)
				return false;
		}
		return true;
	}
	
	//LOAD MULTIPLO
	
	public boolean insertElements(CosmoElement[] cosmodata)
	{
		// Starts true and ANDs in each result; &= does not short-circuit, so every element is
		// still attempted after a failure, and an empty array returns true.
		boolean retval = true;
		for(CosmoElement c : cosmodata) {
			retval &= insertElement(c);
		}
		return retval;
	}
	
	public boolean updateElements(CosmoElement[] cosmodata)
	{
		// Same pattern as insertElements: every element is updated and the result is true only if
		// all of them succeed.
		boolean retval = true;
		for(CosmoElement c : cosmodata) {
			retval &= updateElement(c);
		}
		return retval;
	}
	
	public boolean deleteElements(CosmoElement[] cosmodata)
	{
		// Each element is deleted in turn; one missing row makes the whole result false without
		// stopping the rest.
		boolean retval = true;
		for(CosmoElement c : cosmodata) {
			retval &= deleteElement(c);
		}
		return retval;
	}

	/**
	 * Empties the element's whole table and returns the number of rows removed, e.g. 10 for a
	 * table of 10 rows.
	 */
	public int deleteAll(CosmoElement cost)
	{
		int rowsUpdated=manager.db.delete(getTableName(cost), null,null);
	    // Removing the table's entry from sqlite_sequence resets the AUTOINCREMENT counter, so the
	    // next insert starts numbering from 1 again instead of continuing from the old highest id.
	    manager.db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '"+getTableName(cost)+"'");
		return rowsUpdated;
	}
	
	/**
	 * Clears the full table of each listed element; elements sharing a table add 0 after the first
	 * clear. Returns true if any row at all was removed. Unlike deleteAll, sequences are not
	 * reset.
	 */
	public boolean deleteAllElement(ArrayList<CosmoElement> cosmodata)
	{
		int retval = 0;
		for(CosmoElement c : cosmodata) {
			retval += manager.db.delete(getTableName(c), null,null);
		}
		return retval > 0;
	}
	
	
	/**
	 * Reads the last-check timestamp from the first Config row (query limit "1") and parses it
	 * with format.
	 */
	public Date getLastSubSync()
	{
		
		Cursor cursor = manager.db.query(Config.TABLE_NAME , new String[]{Config.TABLE_LASTCHECK}, null, null, null, null, null, "1");
		String date = "";
		// With no Config row the string stays empty; that, a null column, or a value not in format
		// all land in the catch below, so the method returns null rather than throwing.
		if (cursor.getCount()>0) {
			cursor.moveToFirst();
			date=cursor.getString(cursor.getColumnIndex(Config.TABLE_LASTCHECK));
		}
		
		cursor.close();
		
		SimpleDateFormat s = new SimpleDateFormat(format);
		Date d = null;
		try {
			d = s.parse(date);
		}catch(Exception ee) {
			d = null;
		}


		return d;
	}
	
	/**
	 * Derives the next cid by scanning the table sorted by cid descending and adding 1 to the top
	 * value, e.g. highest cid 41 gives 42.
	 */
	public int getNewCid(CosmoElement elem)
	{
		String query = "SELECT * FROM "+elem.table_name+" ORDER BY cid DESC";
		int cid;
		Cursor cursor = manager.db.rawQuery(query,null);
		try {
			if (cursor.getCount()>0) {
				cursor.moveToFirst();
				cid = cursor.getInt(cursor.getColumnIndex("cid"))+1;
				return cid;
			}
		}
		catch (Exception e){
			// Any failure, such as a table without a cid column, is logged and falls through to
			// the default of 1, which is also the result for an empty table.
			Log.v(TAG, "Errore getNewCid: "+e.toString());
		}
		finally {
			// The finally block closes the cursor on the early return as well as on errors.
			cursor.close();
		}
		return 1;
	}
	
	/**
	 * Updates a batch of elements in one transaction, matching each row by the _id stored in its
	 * own values. Entries must be CosmoElement; the cast sits outside the try, so only failures
	 * inside the update are swallowed.
	 */
	public void updateArrayOfElements(Object[] elements)
	{
		manager.db.beginTransaction();
		for(Object o : elements) {
			CosmoElement elem = (CosmoElement) o;
			try {
				ContentValues values = getContentValues(elem, false);
				// Dropping preferiti means the update leaves that column's stored value unchanged.
				if(values.containsKey("preferiti"))
					values.remove("preferiti");

				// Binds the id as a parameter; an element whose values lack _id binds null and so
				// matches no row.
				manager.db.update(getTableName(elem), values, "_id = ?", new String[]{values.getAsString("_id")});
			}catch(Exception e) {
			}
		}
		
		// Marked successful unconditionally, so the rows that did update are committed even if
		// others threw.
		manager.db.setTransactionSuccessful();
		manager.db.endTransaction();
	}
	
	/**
	 * Inserts a batch in one transaction; per-element exceptions are swallowed and the batch still
	 * commits.
	 */
	public void insertArrayOfElements(Object[] elements)
	{
		manager.db.beginTransaction();
		for(int i=0;i<elements.length;i++) {
			CosmoElement elem = (CosmoElement) elements[i];
			try {
				ContentValues values = getContentValues(elem, false);

				// Rows whose values carry all three of risposta, id_gusti1 and id_gusti2 are
				// inserted without cid, leaving that column to the table's default.
				if ( values.containsKey("risposta") && values.containsKey("id_gusti1") &&
						values.containsKey("id_gusti2")) {
					values.remove("cid");
				}

				manager.db.insert(getTableName(elem),null, values);
			}catch(Exception e) {
			}
		}
		
		manager.db.setTransactionSuccessful();
		manager.db.endTransaction();
	}


	/**
	 * Applies a downloaded batch: each element updates the row with the same id_remoto if one
	 * exists, else it is inserted. The list is treated as one type, judged by its first element's
	 * class; insert false or an empty list does nothing.
	 */
	@Override
	public void insertElementGruppo(boolean insert, ArrayList<CosmoElement> element) {

		// Maps an order's id_remoto to its local _id so order lines can be pointed at their parent
		// order's local row.
		HashMap<Integer,Long> ids = new HashMap<Integer,Long>();
		if(insert && element.size() > 0) {
			Class<?> classe = element.get(0).getClass();
			if( classe == ProdottiOrdini.class || classe == ProdottiOrdiniConfermati.class) {
				// Confirmed lines look up OrdiniConfermati, plain lines look up Ordini.
				String table = classe == ProdottiOrdiniConfermati.class ? OrdiniConfermati.TABLE_NAME : Ordini.TABLE_NAME;
				Cursor ordini = Controller.getCursorWhereOrder("",CosmoElement.TABLE_ID_REMOTO,table);
				if(ordini.getCount() > 0) {
					while(ordini.moveToNext()) {
						ids.put(ordini.getInt(ordini.getColumnIndex(CosmoElement.TABLE_ID_REMOTO)),
								ordini.getLong(ordini.getColumnIndex(CosmoElement.TABLE_ID)));
					}
				}
				ordini.close();
			}
		}

		if(insert && element.size() > 0) {
			// Loads every id_remoto already in the target table into a set, so each element can be
			// classed as existing or new without a query per element.
			Cursor idCursor = manager.db.query(getTableName(element.get(0)), new String[]{"_id", "id_remoto"}, null, null, null, null, null, null);
			HashSet<String> ids2 = new HashSet<String>(idCursor.getCount());
			while (idCursor.moveToNext()) {
				ids2.add(idCursor.getString(idCursor.getColumnIndex("id_remoto")));
			}
			idCursor.close();

			// A transaction is begun only if none is open; the setTransactionSuccessful and
			// endTransaction below then act on whichever transaction is current.
			if(!manager.db.inTransaction())
				manager.db.beginTransaction();

				for (int i = 0; i < element.size(); i++) {
					try {
						ContentValues v = getContentValues(element.get(i), true);

						// Example: a line with id_ordini 57 whose Ordini row has id_remoto 57 and
						// _id 12 gets cid_ordini 12; lines whose order is not local keep their
						// values as they are.
						if(element.get(i) instanceof ProdottiOrdini) {
							// The cast needs id_ordini stored as an Integer; any other type throws
							// and the element is skipped by the catch.
							Integer id_remoto = (Integer) v.get("id_ordini");
							if(ids.containsKey(id_remoto))
								v.put("cid_ordini",ids.get(id_remoto));
						}
						Boolean alreadyIn = false;

						// Membership is tested on the string form. If the table already holds a
						// row with null id_remoto, the set contains null, so an incoming element
						// without id_remoto counts as present and the null check below then skips
						// it.
						if(ids2.contains(v.getAsString("id_remoto")))
							alreadyIn = true;

						if (v != null && v.size() != 0) {
							if(alreadyIn) {
								String idRemoto = v.getAsString("id_remoto");
								if (idRemoto != null)
									manager.db.update(getTableName(element.get(i)), v, "id_remoto = ?", new String[]{idRemoto});
							}
							else {
								// insertOrThrow makes a failed insert raise into the catch, which
								// logs it. Adding the id to the set afterwards turns a later
								// duplicate in the same batch into an update of this row.
								manager.db.insertOrThrow(getTableName(element.get(i)), null, v);
								ids2.add(v.getAsString("id_remoto"));
							}
							// Images are queued only while Controller.getDownloadImg() returns 0,
							// and the exact-class test means subclasses of Prodotti or Galleria
							// are not covered.
							if (Controller.getDownloadImg() == 0) {
								if (element.get(i).getClass().equals(Prodotti.class))
									Controller.file_download_img(((Prodotti) element.get(i)).immagine);
								else if (element.get(i).getClass().equals(Galleria.class))
									Controller.file_download_img(((Galleria) element.get(i)).immagine);
							}
						}

					} catch (Exception e) {
						// A failing element is logged and skipped; the loop goes on and the batch
						// still commits.
						Log.v(TAG, "Errore nel ciclo Insert: "+e.toString());

					}
			}


			// Reached only on the insert path, so every row that succeeded is committed together.
			manager.db.setTransactionSuccessful();
		}

		if(manager.db.inTransaction())
			manager.db.endTransaction();

	}



	/**
	 * Upserts a batch: each element first updates the row with its id_remoto, and is inserted when
	 * nothing was updated. Unlike insertElementGruppo there is no preloaded id set, so each
	 * element costs an UPDATE, and images go through file_redownload_img.
	 */
	@Override
	public void updateElementGruppo(boolean update, ArrayList<CosmoElement> element) {
		// Same order id_remoto to local _id map as in insertElementGruppo, used to fill cid_ordini
		// on order lines.
		HashMap<Integer,Long> ids = new HashMap<Integer,Long>();
		if(update && element.size() > 0) {
			Class<?> classe = element.get(0).getClass();
			if( classe == ProdottiOrdini.class || classe == ProdottiOrdiniConfermati.class) {
				String table = classe == ProdottiOrdiniConfermati.class ? OrdiniConfermati.TABLE_NAME : Ordini.TABLE_NAME;
				Cursor ordini = Controller.getCursorWhereOrder("",CosmoElement.TABLE_ID_REMOTO,table);
				if(ordini.getCount() > 0) {
					while(ordini.moveToNext()) {
						ids.put(ordini.getInt(ordini.getColumnIndex(CosmoElement.TABLE_ID_REMOTO)),
								ordini.getLong(ordini.getColumnIndex(CosmoElement.TABLE_ID)));
					}
					ordini.close();
				}
			}
		}

		if(update) {
			if (!manager.db.inTransaction())
				manager.db.beginTransaction();
			for (int i = 0; i < element.size(); i++) {
				try {
					String table = getTableName(element.get(i));
					ContentValues v = getContentValues(element.get(i), true);
					if(element.get(i) instanceof ProdottiOrdini) {
						Integer id_remoto = (Integer) v.get("id_ordini");
						if(ids.containsKey(id_remoto))
							v.put("cid_ordini",ids.get(id_remoto));
					}
					String idRemoto = v.getAsString("id_remoto");
					// No id_remoto means no update is tried, so updated stays 0 and the element
					// goes straight to insert.
					int updated = idRemoto == null ? 0 : manager.db.update(table, v, "id_remoto = ?", new String[]{idRemoto});

					// Example: id_remoto 90 absent locally gives 0 rows updated, so a new row is
					// inserted; if present, its row is overwritten in place.
					if(updated == 0)
						manager.db.insert(table, null, v);

					// Same 0 flag test as insertElementGruppo; here images are re-fetched so
					// changed pictures replace old files.
					if (Controller.getDownloadImg() == 0) {
						if (element.get(i).getClass().equals(Prodotti.class))
							Controller.file_redownload_img(((Prodotti) element.get(i)).immagine);
						else if (element.get(i).getClass().equals(Galleria.class))
							Controller.file_redownload_img(((Galleria) element.get(i)).immagine);
					}
				} catch (Exception e) {
				}
			}
			// Exceptions above are swallowed silently, so partial batches commit.
			manager.db.setTransactionSuccessful();
			if (manager.db.inTransaction())
				manager.db.endTransaction();
		}
	}
	
	/**
	 * Deletes each element's row by cid, with no transaction. For Prodotti rows with a non-empty
	 * image name the image file is removed first, then the element's own deleteExt runs before the
	 * row goes; an exception only skips that element.
	 */
	@Override
	public void deleteElementGruppo(boolean delete, ArrayList<CosmoElement> element) {
		if(delete) {
			for (int i = 0; i < element.size(); i++) {
				try {
					if(getTableName(element.get(i)).equals(Prodotti.TABLE_NAME) && ((Prodotti)element.get(i)).immagine != null && !((Prodotti)element.get(i)).immagine.equals(""))
						Controller.file_remove(((Prodotti) element.get(i)).immagine);
					element.get(i).deleteExt(element.get(i).cid);
					manager.db.delete(getTableName(element.get(i)), "cid="+element.get(i).cid, null);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * An id of -1 marks an element not yet stored locally; checkElement then picks update or
	 * insert. Any other id goes straight to updateElement.
	 */
	public boolean insertOrUpdate(CosmoElement a)
    {
    	if (a.id==-1) {
    		if(checkElement(a))
    			return updateElement(a);
    		else
    			return insertElement(a);
    	}
    	return updateElement(a);
    }

	/**
	 * Reports true only for types with a name column (Agenti, Clienti, Fornitori) that have a row
	 * whose id column equals a.id; every other type gets false, so insertOrUpdate inserts it.
	 */
	public boolean checkElement(CosmoElement a) {

	    if(getNomeColumnName(a) != null) {
            Cursor cursor = manager.db.query(getTableName(a), new String[]{"*"}, getIdColumnName(a) + " = " + a.id, null, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        }
        return false;
    }

    //SubSync Methods

    public boolean insertElementSync(CosmoElement cosmodata)
    {
    	// Sync insert shares insertElement's logic, so it also writes the new row id into
    	// cosmodata.id.
    	return insertElement(cosmodata);
    }
    
    /**
     * Sync update matches by cid rather than by local id. Only -1 is treated as failure, so a cid
     * matching zero rows still returns true.
     */
    public boolean updateElementSync(CosmoElement cosmodata)
    {
    	long rowsUpdated=manager.db.update(getTableName(cosmodata), getContentValues(cosmodata,false), "cid = "+cosmodata.cid , null);
		if (rowsUpdated == -1)
			return false;
		else
			return true;
    }
    
    public boolean deleteElementSync(CosmoElement cosmodata)
    {
    	// Sync delete by cid; true only when exactly one row was removed.
    	int rowsUpdated=manager.db.delete(getTableName(cosmodata), "cid = "+cosmodata.cid,null);
		if (rowsUpdated == 1)
			return true;
		else
			return false;
    }

    /**
     * Runs any raw SQL query; the returned cursor belongs to the caller, who must close it.
     */
    public Cursor execQuery(String query) {
    	Cursor cursor = manager.db.rawQuery(query, null);
    	return cursor;
    }
    
    /**
     * Loads one row by the element's id column into the passed prototype's
     * populateObjectFromCursor result, then stamps id on it. Returns null when no row matches,
     * unlike the generic getElement(Class, long).
     */
    public CosmoElement getElement(CosmoElement elem,long id) {
    	Cursor cursor = manager.db.query(elem.table_name, new String[]{"*"}, elem.id_name+" = "+id, null, null, null, null, "1");
    	if (cursor.getCount() == 1) {
    		cursor.moveToFirst();
    		elem = elem.populateObjectFromCursor(cursor);
			elem.id=id;
    	}
    	else
    		elem = null;
    	cursor.close();
    	return elem;
    }
    
    /**
     * Same as getElement but matched on the cid column; the local id is then read from the column
     * named by Prodotti.TABLE_ID for every element type.
     */
    public CosmoElement getElementByCid(CosmoElement elem,long cid) {
    	Cursor cursor = manager.db.query(elem.table_name, new String[]{"*"}, elem.cid_name+" = "+cid, null, null, null, null, "1");
    	if (cursor.getCount() == 1) {
    		cursor.moveToFirst();
    		elem = elem.populateObjectFromCursor(cursor);
			elem.id=cursor.getLong(cursor.getColumnIndex(Prodotti.TABLE_ID));
    	}
    	else
    		elem = null;
    	cursor.close();
    	return elem;
    }
    
    /**
     * Looks up one product by code and returns null when none matches.
     */
    public Prodotti getProdottoByCodice(String codice) {
    	Prodotti prodotto = null;

		// single quotes are doubled so the code stays inside the SQL literal
		Cursor cursor = manager.db.query(Prodotti.TABLE_NAME, new String[]{"*"}, Prodotti.TABLE_CODICE+" = '"+String.valueOf(codice).replace("'", "''")+"'", null, null, null, null, "1");
    	// String.valueOf turns a null code into the text null, so the search then looks for that
    	// literal code; e.g. O'Neil becomes 'O''Neil' in the clause.
    	if (cursor.getCount() == 1) {
    		cursor.moveToFirst();
    		prodotto = new Prodotti();
    		prodotto = (Prodotti) prodotto.populateObjectFromCursor(cursor);
    		prodotto.id = cursor.getLong(cursor.getColumnIndex(Prodotti.TABLE_ID));
    	}
    	cursor.close();
    	return prodotto;
    }

    /**
     * Builds a product from the cursor's current row; positioning and closing the cursor stay with
     * the caller.
     */
    public Prodotti getProdottoFromCursor(Cursor c) {
    	Prodotti prodotto = new Prodotti();
		prodotto = (Prodotti) prodotto.populateObjectFromCursor(c);
		prodotto.id = c.getLong(c.getColumnIndex(Prodotti.TABLE_ID));
		return prodotto;
	}

    /**
     * The argument is used as a table name, not a query; returns idClienti from its first row, or
     * 0 when the table is empty.
     */
    public int getCidAgenti(String query) {
    	Cursor cursor = manager.db.query(true,query, new String[]{"*"}, null, null, null, null, null, null);
    	int cid = 0;
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		cid = cursor.getInt(cursor.getColumnIndex("idClienti"));
    	}
    	cursor.close();
    	return cid;
    }
    

    //GET ARRAY
    public ArrayList<Config> getConfigArray() {
    	// The getArrayWhereOrder_ helpers below share one shape: SELECT DISTINCT over tableName
    	// with an optional raw WHERE and ORDER BY, then a make...ArrayFromCursor call that closes
    	// the cursor. tableName may list several tables for a join.
    	Cursor cursor = manager.db.query(true, Config.TABLE_NAME, new String[]{"*"} ,null, null, null, null, null, null);
    	ArrayList<Config> result = makeConfigArrayFromCursor(cursor);
    	return result;
    }

	/**
	 * Selects every column of tableName, whereas getArrayWhereOrder_Agenti selects only Agenti
	 * columns; both build Agenti objects with identical loops.
	 */
	public ArrayList<Agenti> getArrayWhereOrder_Agente(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Agenti> result = makeAgenteArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<Clienti> getArrayWhereOrder_Clienti(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<Clienti> result = makeClientiArrayFromCursor(cursor);
		return result;
	}

	public ArrayList<Categorie> getArrayWhereOrder_Categorie(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<Categorie> result = makeCategorieArrayFromCursor(cursor);
		return result;
	}

	/**
	 * The _Cursor variants return the open cursor unconverted; the caller owns and must close it.
	 */
	public Cursor getArrayWhereOrder_Clienti_Cursor(String clausola, String order_by, String tableName) {
    	return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	public ArrayList<CondizioniPagamento> getArrayWhereOrder_CondizioniPagamento(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<CondizioniPagamento> result = makeCondizioniPagamentoArrayFromCursor(cursor);
		return result;
	}

	public Cursor getArrayWhereOrder_CondizioniPagamento_Cursor(String clausola, String order_by, String tableName) {
		return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	public ArrayList<Config> getArrayWhereOrder_Config(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<Config> result = makeConfigArrayFromCursor(cursor);
		return result;
	}

	public ArrayList<Consegne> getArrayWhereOrder_Consegne(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<Consegne> result = makeConsegneArrayFromCursor(cursor);
		return result;
	}

	public Cursor getArrayWhereOrder_Consegne_Cursor(String clausola, String order_by, String tableName) {
		return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	public ArrayList<Attrezzaggi> getArrayWhereOrder_Attrezzaggi(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<Attrezzaggi> result = makeAttrezzaggiArrayFromCursor(cursor);
		return result;
	}

	public Cursor getArrayWhereOrder_Attrezzaggi_Cursor(String clausola, String order_by, String tableName) {
		return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	public Cursor getArrayWhereOrder_Mezzi_Cursor(String clausola, String order_by, String tableName) {
		return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	public ArrayList<Mezzi> getArrayWhereOrder_Mezzi(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<Mezzi> result = makeMezziArrayFromCursor(cursor);
		return result;
	}

	public ArrayList<Destinazioni> getArrayWhereOrder_Destinazioni(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<Destinazioni> result = makeDestinazioniArrayFromCursor(cursor);
		return result;
	}

	public Cursor getArrayWhereOrder_Destinazioni_Cursor(String clausola, String order_by, String tableName) {
		return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	public ArrayList<Documenti> getArrayWhereOrder_Documenti(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<Documenti> result = makeDocumentiArrayFromCursor(cursor);
		return result;
	}

	public ArrayList<Fatturato> getArrayWhereOrder_Fatturato(String clausola, String order_by, String tableName) {
		// Selecting Fatturato.* keeps join partners in tableName from adding their columns to the
		// result.
		Cursor cursor = manager.db.query(true, tableName, new String[]{Fatturato.TABLE_NAME+".*"}, clausola, null, null, null, order_by, null);
		ArrayList<Fatturato> result = makeFatturatoArrayFromCursor(cursor);
		return result;
	}

	public ArrayList<Clienti2Agenti> getArrayWhereOrder_Clienti2Agenti(String clausola, String order_by, String tableName) {
		// Only Clienti2Agenti columns are returned, so tableName can join other tables purely to
		// filter.
		Cursor cursor = manager.db.query(true, tableName, new String[]{Clienti2Agenti.TABLE_NAME+".*"}, clausola, null, null, null, order_by, null);
		ArrayList<Clienti2Agenti> result = makeClienti2AgentiArrayFromCursor(cursor);
		return result;
	}

	public ArrayList<Agenti> getArrayWhereOrder_Agenti(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{Agenti.TABLE_NAME+".*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Agenti> result = makeAgentiArrayFromCursor(cursor);
    	return result;
	}

	/**
	 * Joins Acquisti to Prodotti by matching the product id to the product cid and orders by
	 * product name then code; tableName and order_by do not enter the query. clausola is pasted
	 * after AND, so it must be a non-empty condition.
	 */
	public ArrayList<Acquisti> getArrayWhereOrder_Acquisti(String clausola, String order_by, String tableName) {
    	String query="SELECT "+Acquisti.TABLE_NAME+".* FROM "+Acquisti.TABLE_NAME+", "+Prodotti.TABLE_NAME+" WHERE "+
    	Acquisti.TABLE_NAME + "." +Acquisti.TABLE_ID_PRODOTTI + " = "+
    	Prodotti.TABLE_NAME + "." +Prodotti.TABLE_CID + " AND "+
    	clausola+" ORDER BY "+Prodotti.TABLE_NAME+"."+Prodotti.TABLE_NOME+", "+Prodotti.TABLE_NAME+"."+Prodotti.TABLE_CODICE;
    	Cursor cursor = manager.db.rawQuery(query,null);
    	
    	ArrayList<Acquisti> result = makeAcquistiArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<StoricoAcquistiCliente> getArrayWhereOrder_StoricoAcquistiCliente(String clausola, String order_by, String tableName) {
    	Cursor cursor = manager.db.query(true,tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);

		return makeStoricoAcquistiClienteArrayFromCursor(cursor);
	}

	public ArrayList<Fornitori> getArrayWhereOrder_Fornitori(String clausola, String order_by, String tableName) {
    	Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Fornitori> result = makeFornitoriArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<Listini> getArrayWhereOrder_Listini(String clausola, String order_by, String tableName) {
    	Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Listini> result = makeListiniArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<Ordini> getArrayWhereOrder_Ordini(String clausola, String order_by, String tableName) {
    	Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Ordini> result = makeOrdiniArrayFromCursor(cursor);
    	return result;
	}

	/**
	 * The join text is appended straight after the Ordini table name, so it must begin with a
	 * space or comma, e.g. " JOIN other ON ...". tableName and limit do not enter the query;
	 * DISTINCT keeps each order once even when the join fans out.
	 */
	public ArrayList<Ordini> getArrayWhereOrder_OrdiniFiltrati(String join, String clausola, String order_by, String tableName, Integer limit) {
    	String query= " SELECT DISTINCT "+Ordini.TABLE_NAME+".* FROM "+Ordini.TABLE_NAME+join+" WHERE "+
    	clausola+" ORDER BY "+order_by;
    	Cursor cursor = manager.db.rawQuery(query, null);
    	ArrayList<Ordini> result = makeOrdiniArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<OrdiniConfermati> getArrayWhereOrder_OrdiniConfermati(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<OrdiniConfermati> result = makeOrdiniConfermatiArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<Prezzi> getArrayWhereOrder_Prezzi(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Prezzi> result = makePrezziArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<Clienti2Listini> getArrayWhereOrder_Clienti2Listini(String clausola, String order_by, String tableName) {
    	Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Clienti2Listini> result = makeClienti2ListiniArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<Prodotti> getArrayWhereOrder_Prodotti(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
		ArrayList<Prodotti> result = makeProdottiArrayFromCursor(cursor);
		return result;
	}

    /**
     * limit is passed as SQLite's LIMIT text, e.g. "20" for 20 rows or "40,20" for 20 rows after
     * skipping 40.
     */
    public ArrayList<Prodotti> getArrayWhereOrder_Prodotti(String clausola, String order_by, String tableName, String limit) {
        Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, limit);
        ArrayList<Prodotti> result = makeProdottiArrayFromCursor(cursor);
        return result;
    }

	public Cursor getArrayWhereOrder_Prodotti_Cursor(String clausola, String order_by, String tableName) {
    	return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	public Cursor getCursorWhereOrder_Prodotti(String clausola, String order_by, String tableName) {
		return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	/**
	 * Returns only categories that at least one product points to through its category cid, sorted
	 * by their ordine column ascending; the caller closes the cursor.
	 */
	public Cursor getCursorCategorieCatalogoWhereOrder() {
		String query = "SELECT * FROM " + Categorie.TABLE_NAME +
				" WHERE " + Categorie.TABLE_CID + " IN " +
				" ( SELECT " + Prodotti.TABLE_CID_CATEGORIE + " FROM " + Prodotti.TABLE_NAME +
				" GROUP BY " + Prodotti.TABLE_CID_CATEGORIE + " ) ORDER BY " + Categorie.TABLE_ORDINE + " ASC";
		return manager.db.rawQuery(query, null);
	}

	public ArrayList<ProdottiOrdini> getArrayWhereOrder_ProdottiOrdini(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<ProdottiOrdini> result = makeProdottiOrdiniArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<ProdottiOrdiniConfermati> getArrayWhereOrder_ProdottiOrdiniConfermati(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<ProdottiOrdiniConfermati> result = makeProdottiOrdiniConfermatiArrayFromCursor(cursor);
    	return result;
	}

	public Cursor getCursorWhereOrderTable(String clausola, String order_by, String tableName) {
		return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	/**
	 * clausola is appended directly after the join condition with no AND in between, so it must be
	 * empty or start with " AND ". tableName does not enter the query.
	 */
	public ArrayList<ProdottiOrdiniConfermati> getArrayWhereOrder_ProdottiOrdiniConfermatiConOrdini(String clausola, String order_by, String tableName) {
    	String query="SELECT "+ProdottiOrdiniConfermati.TABLE_NAME+".* FROM "+ProdottiOrdiniConfermati.TABLE_NAME+", "+OrdiniConfermati.TABLE_NAME+" WHERE "+
    	ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI + " = "+
    	OrdiniConfermati.TABLE_NAME + "." +OrdiniConfermati.TABLE_CID + clausola+" ORDER BY "+order_by;
    	Cursor cursor = manager.db.rawQuery(query,null);
    	ArrayList<ProdottiOrdiniConfermati> result = makeProdottiOrdiniConfermatiArrayFromCursor(cursor);
    	return result;
	}

	/**
	 * Same join rule as the confirmed variant: clausola is glued onto the join condition, so it
	 * needs its own leading AND.
	 */
	public ArrayList<ProdottiOrdini> getArrayWhereOrder_ProdottiOrdiniConOrdini(String clausola, String order_by, String tableName) {
    	String query="SELECT "+ProdottiOrdini.TABLE_NAME+".* FROM "+ProdottiOrdini.TABLE_NAME+", "+Ordini.TABLE_NAME+" WHERE "+
    	ProdottiOrdini.TABLE_ID_ORDINI + " = "+
    	Ordini.TABLE_NAME + "." +Ordini.TABLE_CID + clausola+" ORDER BY "+order_by;
    	Cursor cursor = manager.db.rawQuery(query,null);
		return makeProdottiOrdiniArrayFromCursor(cursor);
	}

	public ArrayList<Promozioni> getArrayWhereOrder_Promozioni(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Promozioni> result = makePromozioniArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<Scoperti> getArrayWhereOrder_Scoperti(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Scoperti> result = makeScopertiArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<Spedizioni> getArrayWhereOrder_Spedizioni(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Spedizioni> result = makeSpedizioniArrayFromCursor(cursor);
    	return result;
	}

	public Cursor getArrayWhereOrder_Spedizioni_Cursor(String clausola, String order_by, String tableName) {
		return manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
	}

	public ArrayList<SuperOrdini> getArrayWhereOrder_SuperOrdini(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<SuperOrdini> result = makeSuperOrdiniArrayFromCursor(cursor);
    	return result;
	}

	/**
	 * Lines for one product whose parent order has an inviato value equal to invioInviato, matched
	 * through a subquery on order cids.
	 */
	public ArrayList<ProdottiOrdini> getArrayPO(int id_prodotto, int invioInviato) {
		Cursor cursor = manager.db.query(true, ProdottiOrdini.TABLE_NAME, new String[]{"*"}, ProdottiOrdini.TABLE_PRODOTTI_CID+" = "+id_prodotto+" AND "+
		ProdottiOrdini.TABLE_ID_ORDINI+" IN ( SELECT "+Ordini.TABLE_CID+" FROM "+Ordini.TABLE_NAME+" WHERE "+Ordini.TABLE_INVIATO+" = "+invioInviato+")", null, null, null, null, null);
		return makeProdottiOrdiniArrayFromCursor(cursor);
	}

    /**
     * Narrows getArrayPO to orders of one client; order_by is passed as the query's ORDER BY, and
     * null leaves the rows unordered.
     */
    public ArrayList<ProdottiOrdini> getArrayPOWithClCid(int id_prodotto, int invioInviato, int idCliente, String order_by) {
        String order = "";
        if(order_by != null)
            order = " ORDER BY "+order_by;
        Cursor cursor = manager.db.query(true, ProdottiOrdini.TABLE_NAME, new String[]{"*"}, ProdottiOrdini.TABLE_PRODOTTI_CID+" = "+id_prodotto+" AND "+
                ProdottiOrdini.TABLE_ID_ORDINI+" IN ( SELECT "+Ordini.TABLE_CID+" FROM "+Ordini.TABLE_NAME+" WHERE "+Ordini.TABLE_INVIATO+" = "+
                invioInviato + " AND "+Ordini.TABLE_CL_CID+" = "+idCliente+")", null, null, null, order_by, null);
        return makeProdottiOrdiniArrayFromCursor(cursor);
    }

	/**
	 * Confirmed counterpart of getArrayPO, matching the product cid and the confirmed order's
	 * inviato value.
	 */
	public ArrayList<ProdottiOrdiniConfermati> getArrayPOC(int id_prodotto, int invioInviato) {
		Cursor cursor = manager.db.query(true, ProdottiOrdiniConfermati.TABLE_NAME, new String[]{"*"}, ProdottiOrdiniConfermati.TABLE_PRODOTTI_CID+" = "+id_prodotto+" AND "+
		ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" IN ( SELECT "+OrdiniConfermati.TABLE_CID+" FROM "+OrdiniConfermati.TABLE_NAME+" WHERE "+OrdiniConfermati.TABLE_INVIATO+" = "+invioInviato+")", null, null, null, null, null);
		return makeProdottiOrdiniConfermatiArrayFromCursor(cursor);
	}

    /**
     * Confirmed lines for one product among one client's confirmed orders with the given inviato
     * value.
     */
    public ArrayList<ProdottiOrdiniConfermati> getArrayPOCWithClCid(int id_prodotto, int invioInviato, int idCliente, String order_by) {
        String order = "";
        if(order_by != null)
            order = " ORDER BY "+order_by;
        Cursor cursor = manager.db.query(true, ProdottiOrdiniConfermati.TABLE_NAME, new String[]{"*"}, ProdottiOrdiniConfermati.TABLE_PRODOTTI_CID+" = "+id_prodotto+" AND "+
                ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" IN ( SELECT "+OrdiniConfermati.TABLE_CID+" FROM "+OrdiniConfermati.TABLE_NAME+" WHERE "+
                OrdiniConfermati.TABLE_INVIATO+" = "+invioInviato+
                " AND "+OrdiniConfermati.TABLE_CL_CID+" = "+idCliente+order+")", null, null, null, null, null);
        return makeProdottiOrdiniConfermatiArrayFromCursor(cursor);
    }

    //Make Array
	public ArrayList<Agenti> makeAgenteArrayFromCursor(Cursor cursor) {
    	// Each make...ArrayFromCursor method follows this shape: an empty cursor gives an empty
    	// list; otherwise it walks every row from the first, builds a fresh object per row through
    	// populateObjectFromCursor, copies the _id column into id, and closes the cursor, which
    	// callers must not use afterwards.
    	ArrayList<Agenti> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Agenti prodotto = new Agenti();
			prodotto = prodotto.populateObjectFromCursor(cursor);
			prodotto.id=cursor.getLong(cursor.getColumnIndex(Agenti.TABLE_ID));
			lista.add(prodotto);
			while (cursor.moveToNext()) {
				Agenti prod = new Agenti();
				prod = prod.populateObjectFromCursor(cursor);
				prod.id=cursor.getLong(cursor.getColumnIndex(Agenti.TABLE_ID));
				lista.add(prod);
			}
    	}
    	cursor.close();
    	return lista;
    }

	/**
	 * Categories are built the same way; any column set works as long as the id column named by
	 * Categorie.TABLE_ID is present, or getColumnIndex fails.
	 */
	public ArrayList<Categorie> makeCategorieArrayFromCursor(Cursor cursor) {
    	ArrayList<Categorie> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Categorie categoria = new Categorie();
    		categoria = categoria.populateObjectFromCursor(cursor);
    		categoria.id=cursor.getLong(cursor.getColumnIndex(Categorie.TABLE_ID));
    		lista.add(categoria);
			while (cursor.moveToNext()) {
				Categorie cat = new Categorie();
				cat = cat.populateObjectFromCursor(cursor);
				cat.id=cursor.getLong(cursor.getColumnIndex(Categorie.TABLE_ID));
				lista.add(cat);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Clienti> makeClientiArrayFromCursor(Cursor cursor) {
    	ArrayList<Clienti> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Clienti cliente = new Clienti();
    		cliente = cliente.populateObjectFromCursor(cursor);
    		cliente.id=cursor.getLong(cursor.getColumnIndex(Clienti.TABLE_ID));
    		lista.add(cliente);
			while (cursor.moveToNext()) {
				Clienti cli = new Clienti();
				cli = cli.populateObjectFromCursor(cursor);
				cli.id=cursor.getLong(cursor.getColumnIndex(Clienti.TABLE_ID));
				lista.add(cli);
			}
    	}
    	cursor.close();
		return lista;
	}

	public ArrayList<Config> makeConfigArrayFromCursor(Cursor cursor) {
    	ArrayList<Config> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
			Config config = new Config();
			config = config.populateObjectFromCursor(cursor);
			config.id=cursor.getLong(cursor.getColumnIndex(Config.TABLE_ID));
			lista.add(config);
			while (cursor.moveToNext()) {
				Config con = new Config();
				con = con.populateObjectFromCursor(cursor);
				con.id=cursor.getLong(cursor.getColumnIndex(Config.TABLE_ID));
				lista.add(con);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<CondizioniPagamento> makeCondizioniPagamentoArrayFromCursor(Cursor cursor) {
		ArrayList<CondizioniPagamento> lista = new ArrayList<>();
		if (cursor.getCount()>0) {
			cursor.moveToFirst();
			CondizioniPagamento condizioniPagamento = new CondizioniPagamento();
			condizioniPagamento = condizioniPagamento.populateObjectFromCursor(cursor);
			condizioniPagamento.id=cursor.getLong(cursor.getColumnIndex(CondizioniPagamento.TABLE_ID));
			lista.add(condizioniPagamento);
			while (cursor.moveToNext()) {
				CondizioniPagamento cond = new CondizioniPagamento();
				cond = cond.populateObjectFromCursor(cursor);
				cond.id=cursor.getLong(cursor.getColumnIndex(CondizioniPagamento.TABLE_ID));
				lista.add(cond);
			}
		}
		cursor.close();
		return lista;
	}

	public ArrayList<Consegne> makeConsegneArrayFromCursor(Cursor cursor) {
		ArrayList<Consegne> lista = new ArrayList<>();
		if (cursor.getCount()>0) {
			cursor.moveToFirst();
			Consegne consegna = new Consegne();
			consegna = consegna.populateObjectFromCursor(cursor);
			consegna.id=cursor.getLong(cursor.getColumnIndex(Consegne.TABLE_ID));
			lista.add(consegna);
			while (cursor.moveToNext()) {
				Consegne c = new Consegne();
				c = c.populateObjectFromCursor(cursor);
				c.id=cursor.getLong(cursor.getColumnIndex(Consegne.TABLE_ID));
				lista.add(c);
			}
		}
		cursor.close();
		return lista;
	}

	public ArrayList<Attrezzaggi> makeAttrezzaggiArrayFromCursor(Cursor cursor) {
		ArrayList<Attrezzaggi> lista = new ArrayList<>();
		if (cursor.getCount()>0) {
			cursor.moveToFirst();
			Attrezzaggi attrezzaggi = new Attrezzaggi();
			attrezzaggi = attrezzaggi.populateObjectFromCursor(cursor);
			attrezzaggi.id=cursor.getLong(cursor.getColumnIndex(Attrezzaggi.TABLE_ID));
			lista.add(attrezzaggi);
			while (cursor.moveToNext()) {
				Attrezzaggi a = new Attrezzaggi();
				a = a.populateObjectFromCursor(cursor);
				a.id=cursor.getLong(cursor.getColumnIndex(Attrezzaggi.TABLE_ID));
				lista.add(a);
			}
		}
		cursor.close();
		return lista;
	}

	public ArrayList<Mezzi> makeMezziArrayFromCursor(Cursor cursor) {
		ArrayList<Mezzi> lista = new ArrayList<>();
		if (cursor.getCount()>0) {
			cursor.moveToFirst();
			Mezzi mezzi = new Mezzi();
			mezzi = mezzi.populateObjectFromCursor(cursor);
			mezzi.id=cursor.getLong(cursor.getColumnIndex(Mezzi.TABLE_ID));
			lista.add(mezzi);
			while (cursor.moveToNext()) {
				Mezzi m = new Mezzi();
				m = m.populateObjectFromCursor(cursor);
				m.id=cursor.getLong(cursor.getColumnIndex(Mezzi.TABLE_ID));
				lista.add(m);
			}
		}
		cursor.close();
		return lista;
	}

	public ArrayList<Destinazioni> makeDestinazioniArrayFromCursor(Cursor cursor) {
    	ArrayList<Destinazioni> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
			Destinazioni dest = new Destinazioni();
			dest = dest.populateObjectFromCursor(cursor);
			dest.id=cursor.getLong(cursor.getColumnIndex(Destinazioni.TABLE_ID));
			lista.add(dest);
			while (cursor.moveToNext()) {
				Destinazioni d = new Destinazioni();
				d = d.populateObjectFromCursor(cursor);
				d.id=cursor.getLong(cursor.getColumnIndex(Destinazioni.TABLE_ID));
				lista.add(d);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Documenti> makeDocumentiArrayFromCursor(Cursor cursor) {
    	ArrayList<Documenti> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
			Documenti doc = new Documenti();
			doc = doc.populateObjectFromCursor(cursor);
			doc.id=cursor.getLong(cursor.getColumnIndex(Documenti.TABLE_ID));
			lista.add(doc);
			while (cursor.moveToNext()) {
				Documenti d = new Documenti();
				d = d.populateObjectFromCursor(cursor);
				d.id=cursor.getLong(cursor.getColumnIndex(Documenti.TABLE_ID));
				lista.add(d);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Fatturato> makeFatturatoArrayFromCursor(Cursor cursor) {
    	ArrayList<Fatturato> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
			Fatturato fatt = new Fatturato();
			fatt = fatt.populateObjectFromCursor(cursor);
			fatt.id=cursor.getLong(cursor.getColumnIndex(Fatturato.TABLE_ID));
			lista.add(fatt);
			while (cursor.moveToNext()) {
				Fatturato f = new Fatturato();
				f = f.populateObjectFromCursor(cursor);
				f.id=cursor.getLong(cursor.getColumnIndex(Fatturato.TABLE_ID));
				lista.add(f);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Clienti2Agenti> makeClienti2AgentiArrayFromCursor(Cursor cursor) {
    	ArrayList<Clienti2Agenti> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
			Clienti2Agenti cl2a = new Clienti2Agenti();
			cl2a = cl2a.populateObjectFromCursor(cursor);
			cl2a.id=cursor.getLong(cursor.getColumnIndex(Clienti2Agenti.TABLE_ID));
			lista.add(cl2a);
			while (cursor.moveToNext()) {
				Clienti2Agenti c = new Clienti2Agenti();
				c = c.populateObjectFromCursor(cursor);
				c.id=cursor.getLong(cursor.getColumnIndex(Clienti2Agenti.TABLE_ID));
				lista.add(c);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Agenti> makeAgentiArrayFromCursor(Cursor cursor) {
    	ArrayList<Agenti> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
			Agenti agenti = new Agenti();
			agenti = agenti.populateObjectFromCursor(cursor);
			agenti.id=cursor.getLong(cursor.getColumnIndex(Agenti.TABLE_ID));
			lista.add(agenti);
			while (cursor.moveToNext()) {
				Agenti a = new Agenti();
				a = a.populateObjectFromCursor(cursor);
				a.id=cursor.getLong(cursor.getColumnIndex(Agenti.TABLE_ID));
				lista.add(a);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Acquisti> makeAcquistiArrayFromCursor(Cursor cursor) {
    	ArrayList<Acquisti> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Acquisti acquisti = new Acquisti();
    		acquisti = acquisti.populateObjectFromCursor(cursor);
    		acquisti.id=cursor.getLong(cursor.getColumnIndex(Acquisti.TABLE_ID));
    		lista.add(acquisti);
			while (cursor.moveToNext()) {
				Acquisti acq = new Acquisti();
				acq = acq.populateObjectFromCursor(cursor);
				acq.id=cursor.getLong(cursor.getColumnIndex(Acquisti.TABLE_ID));
				lista.add(acq);
			}
    	}
    	cursor.close();
		return lista;
	}

	public ArrayList<Fornitori> makeFornitoriArrayFromCursor(Cursor cursor) {
    	ArrayList<Fornitori> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Fornitori fornitore = new Fornitori();
    		fornitore = fornitore.populateObjectFromCursor(cursor);
    		fornitore.id=cursor.getLong(cursor.getColumnIndex(Fornitori.TABLE_ID));
    		lista.add(fornitore);
			while (cursor.moveToNext()) {
				Fornitori f = new Fornitori();
				f = f.populateObjectFromCursor(cursor);
				f.id=cursor.getLong(cursor.getColumnIndex(Fornitori.TABLE_ID));
				lista.add(f);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Listini> makeListiniArrayFromCursor(Cursor cursor) {
    	ArrayList<Listini> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Listini listino = new Listini();
    		listino = listino.populateObjectFromCursor(cursor);
    		listino.id=cursor.getLong(cursor.getColumnIndex(Listini.TABLE_ID));
    		lista.add(listino);
			while (cursor.moveToNext()) {
				Listini l = new Listini();
				l = l.populateObjectFromCursor(cursor);
				l.id=cursor.getLong(cursor.getColumnIndex(Listini.TABLE_ID));
				lista.add(l);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Ordini> makeOrdiniArrayFromCursor(Cursor cursor) {
    	ArrayList<Ordini> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Ordini ordini = new Ordini();
    		ordini = ordini.populateObjectFromCursor(cursor);
    		ordini.id=cursor.getLong(cursor.getColumnIndex(Ordini.TABLE_ID));
    		lista.add(ordini);
			while (cursor.moveToNext()) {
				Ordini o = new Ordini();
				o = o.populateObjectFromCursor(cursor);
				o.id=cursor.getLong(cursor.getColumnIndex(Ordini.TABLE_ID));
				lista.add(o);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<OrdiniConfermati> makeOrdiniConfermatiArrayFromCursor(Cursor cursor) {
    	ArrayList<OrdiniConfermati> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		OrdiniConfermati oc = new OrdiniConfermati();
    		oc = oc.populateObjectFromCursor(cursor);
    		oc.id=cursor.getLong(cursor.getColumnIndex(OrdiniConfermati.TABLE_ID));
    		lista.add(oc);
			while (cursor.moveToNext()) {
				OrdiniConfermati o = new OrdiniConfermati();
				o = o.populateObjectFromCursor(cursor);
				o.id=cursor.getLong(cursor.getColumnIndex(OrdiniConfermati.TABLE_ID));
				lista.add(o);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Prezzi> makePrezziArrayFromCursor(Cursor cursor) {
    	ArrayList<Prezzi> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Prezzi prezzi = new Prezzi();
    		prezzi = prezzi.populateObjectFromCursor(cursor);
    		prezzi.id=cursor.getLong(cursor.getColumnIndex(Prezzi.TABLE_ID));
    		lista.add(prezzi);
			while (cursor.moveToNext()) {
				Prezzi p = new Prezzi();
				p = p.populateObjectFromCursor(cursor);
				p.id=cursor.getLong(cursor.getColumnIndex(Prezzi.TABLE_ID));
				lista.add(p);
			}
    	}
    	cursor.close();
       	return lista;
	}

	public ArrayList<Clienti2Listini> makeClienti2ListiniArrayFromCursor(Cursor cursor) {
        ArrayList<Clienti2Listini> lista = new ArrayList<>();
        if (cursor.getCount()>0) {
            cursor.moveToFirst();
            Clienti2Listini cl = new Clienti2Listini();
            cl = cl.populateObjectFromCursor(cursor);
            cl.id=cursor.getLong(cursor.getColumnIndex(Clienti2Listini.TABLE_ID));
            lista.add(cl);
            while (cursor.moveToNext()) {
                Clienti2Listini c = new Clienti2Listini();
                c = c.populateObjectFromCursor(cursor);
                c.id=cursor.getLong(cursor.getColumnIndex(Clienti2Listini.TABLE_ID));
                lista.add(c);
            }
        }
        cursor.close();
        return lista;
    }

	public ArrayList<Prodotti> makeProdottiArrayFromCursor(Cursor cursor) {
    	ArrayList<Prodotti> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Prodotti prodotto = new Prodotti();
    		prodotto = prodotto.populateObjectFromCursor(cursor);
    		prodotto.id=cursor.getLong(cursor.getColumnIndex(Prodotti.TABLE_ID));
    		lista.add(prodotto);
			while (cursor.moveToNext()) {
				Prodotti prod = new Prodotti();
				prod = prod.populateObjectFromCursor(cursor);
				prod.id=cursor.getLong(cursor.getColumnIndex(Prodotti.TABLE_ID));
				lista.add(prod);
			}
    	}
    	cursor.close();
       	return lista;
	}

	public ArrayList<ProdottiOrdini> makeProdottiOrdiniArrayFromCursor(Cursor cursor) {
    	ArrayList<ProdottiOrdini> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		ProdottiOrdini po = new ProdottiOrdini();
    		po = po.populateObjectFromCursor(cursor);
    		po.id=cursor.getLong(cursor.getColumnIndex(ProdottiOrdini.TABLE_ID));
    		lista.add(po);
			while (cursor.moveToNext()) {
				ProdottiOrdini pro = new ProdottiOrdini();
				pro = pro.populateObjectFromCursor(cursor);
				pro.id=cursor.getLong(cursor.getColumnIndex(ProdottiOrdini.TABLE_ID));
				lista.add(pro);
			}
    	}
    	cursor.close();
		return lista;
	}
    
    public ArrayList<ProdottiOrdiniConfermati> makeProdottiOrdiniConfermatiArrayFromCursor(Cursor cursor) {
    	ArrayList<ProdottiOrdiniConfermati> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		ProdottiOrdiniConfermati poc = new ProdottiOrdiniConfermati();
    		poc = poc.populateObjectFromCursor(cursor);
    		poc.id=cursor.getLong(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_ID));
    		lista.add(poc);
			while (cursor.moveToNext()) {
				ProdottiOrdiniConfermati pocon = new ProdottiOrdiniConfermati();
				pocon = pocon.populateObjectFromCursor(cursor);
				pocon.id=cursor.getLong(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_ID));
				lista.add(pocon);
			}
    	}
    	cursor.close();
    	return lista;
    }
    
    public ArrayList<Promozioni> makePromozioniArrayFromCursor(Cursor cursor) {
    	ArrayList<Promozioni> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Promozioni promozione = new Promozioni();
    		promozione = promozione.populateObjectFromCursor(cursor);
    		promozione.id=cursor.getLong(cursor.getColumnIndex(Promozioni.TABLE_ID));
    		lista.add(promozione);
			while (cursor.moveToNext()) {
				Promozioni pro = new Promozioni();
				pro = pro.populateObjectFromCursor(cursor);
				pro.id=cursor.getLong(cursor.getColumnIndex(Promozioni.TABLE_ID));
				lista.add(pro);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Scoperti> makeScopertiArrayFromCursor(Cursor cursor) {
    	ArrayList<Scoperti> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Scoperti scoperto = new Scoperti();
    		scoperto = scoperto.populateObjectFromCursor(cursor);
    		scoperto.id=cursor.getLong(cursor.getColumnIndex(Scoperti.TABLE_ID));
    		lista.add(scoperto);
			while (cursor.moveToNext()) {
				Scoperti sco = new Scoperti();
				sco = sco.populateObjectFromCursor(cursor);
				sco.id=cursor.getLong(cursor.getColumnIndex(Scoperti.TABLE_ID));
				lista.add(sco);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Spedizioni> makeSpedizioniArrayFromCursor(Cursor cursor) {
    	ArrayList<Spedizioni> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Spedizioni spedizioni = new Spedizioni();
    		spedizioni = spedizioni.populateObjectFromCursor(cursor);
    		spedizioni.id=cursor.getLong(cursor.getColumnIndex(Spedizioni.TABLE_ID));
    		lista.add(spedizioni);
			while (cursor.moveToNext()) {
				Spedizioni spe = new Spedizioni();
				spe = spe.populateObjectFromCursor(cursor);
				spe.id=cursor.getLong(cursor.getColumnIndex(Spedizioni.TABLE_ID));
				lista.add(spe);
			}
    	}
    	cursor.close();
    	return lista;
	}

	/**
	 * Collects only the client name column, in cursor order; duplicates are kept unless the query
	 * used DISTINCT.
	 */
	public ArrayList<String> makeNomeClientiArrayFromCursor(Cursor cursor) {
    	ArrayList<String> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
			do {
				lista.add(cursor.getString(cursor.getColumnIndex(Clienti.TABLE_NOME)));
			} while (cursor.moveToNext());
    	}
    	cursor.close();
    	return lista;
	}

	/**
	 * Super orders read their id from the column named by Destinazioni.TABLE_ID; the rest follows
	 * the common make pattern.
	 */
	public ArrayList<SuperOrdini> makeSuperOrdiniArrayFromCursor(Cursor cursor) {
    	ArrayList<SuperOrdini> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		SuperOrdini superOrdini = new SuperOrdini();
    		superOrdini = superOrdini.populateObjectFromCursor(cursor);
    		superOrdini.id=cursor.getLong(cursor.getColumnIndex(Destinazioni.TABLE_ID));
    		lista.add(superOrdini);
			while (cursor.moveToNext()) {
				SuperOrdini sup = new SuperOrdini();
				sup = sup.populateObjectFromCursor(cursor);
				sup.id=cursor.getLong(cursor.getColumnIndex(Destinazioni.TABLE_ID));
				lista.add(sup);
			}
    	}
    	cursor.close();
		return lista;
	}
	
	/**
	 * Generic DISTINCT query returning an open cursor; used by the Pag helpers below and owned by
	 * the caller.
	 */
	public Cursor getCursorWhereOrder(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	return cursor;
	}

	/**
	 * Clients that appear as the client id of at least one Fatturato row, optionally narrowed by
	 * clausola and sorted by name; the caller closes the cursor.
	 */
	public Cursor getCursorClientiFatturato(String clausola){
        String query = " SELECT DISTINCT * FROM "+Clienti.TABLE_NAME+
		" WHERE "+Clienti.TABLE_CID+
		" IN ( SELECT DISTINCT "+ Fatturato.TABLE_ID_CLIENTE+" FROM "+Fatturato.TABLE_NAME+")"+
		(clausola == null ? "" : " AND "+clausola)+
		" ORDER BY "+Clienti.TABLE_NOME;
        return manager.db.rawQuery(query,null);
    }

	/**
	 * Has no WHERE, so every Config row receives the value; the value is bound as a parameter and
	 * needs no quoting.
	 */
	public void saveConfLastSync(String lastSync){
	    String query = "UPDATE "+Config.TABLE_NAME+" SET "+Config.TABLE_LASTSYNC+" = ?;";
	    manager.db.execSQL(query, new Object[]{lastSync});
    }

    /**
     * Writes the last-check column that getLastSubSync parses, so the value should follow format
     * or that read returns null.
     */
    public void saveConfLastGest(String lastCheck){
        String query = "UPDATE "+Config.TABLE_NAME+" SET "+Config.TABLE_LASTCHECK+" = ?;";
        manager.db.execSQL(query, new Object[]{lastCheck});
    }
    
    /**
     * Same join rule as getArrayWhereOrder_OrdiniFiltrati: join must start with a space or comma,
     * and tableName and limit are not used.
     */
    public ArrayList<OrdiniConfermati> getArrayWhereOrder_OrdiniConfermatiFiltrati(String join, String clausola, String order_by, String tableName, Integer limit) {
    	String query= " SELECT DISTINCT "+OrdiniConfermati.TABLE_NAME+".* FROM "+OrdiniConfermati.TABLE_NAME+join+" WHERE "+
    	clausola+" ORDER BY "+order_by;
    	Cursor cursor = manager.db.rawQuery(query, null);
    	ArrayList<OrdiniConfermati> result = makeOrdiniConfermatiArrayFromCursor(cursor);
    	return result;
	}

	public Cursor getCursorWhereOrder_OrdiniFiltrati(String join, String clausola, String order_by, String tableName, Integer limit) {
    	String query= " SELECT DISTINCT "+Ordini.TABLE_NAME+".* FROM "+Ordini.TABLE_NAME+join+" WHERE "+
    	clausola+" ORDER BY "+order_by;
    	Cursor cursor = manager.db.rawQuery(query, null);
    	return cursor;
	}

	public Cursor getCursorWhereOrder_OrdiniConfermatiFiltrati(String join, String clausola, String order_by, String tableName, Integer limit) {
    	String query= " SELECT DISTINCT "+OrdiniConfermati.TABLE_NAME+".* FROM "+OrdiniConfermati.TABLE_NAME+join+" WHERE "+
    	clausola+" ORDER BY "+order_by;
    	Cursor cursor = manager.db.rawQuery(query, null);
    	return cursor;
	}

	/**
	 * Runs a caller-built SQL string and converts the rows, so the query must yield
	 * OrdiniConfermati columns including its id column.
	 */
	public ArrayList<OrdiniConfermati> getArrayWhereOrder_OrdiniConfermatiFiltratiQuery(String query) {
    	Cursor cursor = manager.db.rawQuery(query, null);
    	ArrayList<OrdiniConfermati> result = makeOrdiniConfermatiArrayFromCursor(cursor);
    	return result;
	}


	/**
	 * With no product, returns one row per document value (GROUP BY the doc column) across the
	 * client's confirmed orders with the given inviato value; dateFilter is appended right after
	 * the subquery, so it must start with " AND ". With a product, there is no grouping and the
	 * empty order string means no ORDER BY.
	 */
	public ArrayList<ProdottiOrdiniConfermati> getArrayPOCWithClCid(Integer id_prodotto, int invioInviato, int idCliente, String order_by, String dateFilter) {
    	ArrayList<ProdottiOrdiniConfermati> lista = new ArrayList<>();
        if(id_prodotto == null) {
            if(dateFilter == null) {
            	Cursor cursor = manager.db.query(true, ProdottiOrdiniConfermati.TABLE_NAME, new String[]{"*"}, ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI +" IN ( SELECT  "+OrdiniConfermati.TABLE_CID+" FROM "+OrdiniConfermati.TABLE_NAME+" WHERE "+OrdiniConfermati.TABLE_INVIATO+" = "+ invioInviato +" AND "+OrdiniConfermati.TABLE_CL_CID+" = "+ idCliente +")", null, ProdottiOrdiniConfermati.TABLE_DOC, null, order_by, null);
				lista = makeProdottiOrdiniConfermatiArrayFromCursor(cursor);
            } else {
                Cursor cursor = manager.db.query(true, ProdottiOrdiniConfermati.TABLE_NAME, new String[]{"*"}, ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI +" IN ( SELECT  "+OrdiniConfermati.TABLE_CID+" FROM "+OrdiniConfermati.TABLE_NAME+" WHERE "+OrdiniConfermati.TABLE_INVIATO+" = "+ invioInviato +" AND "+OrdiniConfermati.TABLE_CL_CID+" = "+ idCliente +")"+dateFilter, null, ProdottiOrdiniConfermati.TABLE_DOC, null, order_by, null);
				lista = makeProdottiOrdiniConfermatiArrayFromCursor(cursor);
            }
        } else {
        	Cursor cursor = manager.db.query(true, ProdottiOrdiniConfermati.TABLE_NAME, new String[]{"*"}, ProdottiOrdiniConfermati.TABLE_PRODOTTI_CID+" = "+id_prodotto+" AND "+
			ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" IN ( SELECT "+OrdiniConfermati.TABLE_CID+" FROM "+OrdiniConfermati.TABLE_NAME+" WHERE "+OrdiniConfermati.TABLE_INVIATO+" = "+invioInviato+" AND "+OrdiniConfermati.TABLE_CL_CID+" = "+idCliente+")", null, null, null, "", null);
			lista = makeProdottiOrdiniConfermatiArrayFromCursor(cursor);
        }
        return lista;
    }

    /**
     * Lists Prodotti rows alongside confirmed-line and confirmed-order columns, aliasing the order
     * cid as cidOrdineConfermato so it does not collide with the product cid. The FROM clause has
     * no join condition of its own, so clausola must supply it; null gives every combination of
     * the three tables.
     */
    public Cursor getCursorWhereOrder_UltimiProdotti(String clausola, String order_by, String tableName) {
    	String query="SELECT  "+
		Prodotti.TABLE_NAME+".*,"+OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_NUMERO+", "+
		OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_DATA_CREAZIONE+", "+
		OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_CID+" AS cidOrdineConfermato , "+
		OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_INVIATO+", "+
		OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_CL_CID+", "+
		ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_PRODOTTI_CID+","+ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+","+
		ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_PREZZO+","+
		ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_SCONTO1+","+
		ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_SCONTO2+","+
		ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_SCONTO3+","+
		ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_QUANTITA;
    	String query2 = query+" FROM "+Prodotti.TABLE_NAME+", "
		+ProdottiOrdiniConfermati.TABLE_NAME+", "
		+OrdiniConfermati.TABLE_NAME;
		String query3;
		if(clausola == null)
			query3 = query2;
		else
			query3 = query2+" WHERE "+clausola;
    	
    	if(order_by != null)
    		query3 += " ORDER BY "+order_by;
    	Cursor cursor = manager.db.rawQuery(query3,null);
    	return cursor;
	}

	/**
	 * Builds a client's sent-line history: isCorfermato picks confirmed lines or plain order
	 * lines, both restricted to orders whose inviato column equals 2 and to idCliente; limit 0
	 * means no LIMIT. A null isCorfermato fails on unboxing.
	 */
	public Cursor getCursorWhereOrder_UltimiProdotti(String clausola, Boolean isCorfermato, Integer idCliente, int limit) {
	    String query;
    	if(isCorfermato) {
			query = "SELECT  "+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_ID+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_CODICE+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_DESCRIZIONE+","+
					OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_NUMERO+","+
					OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_DATA_CREAZIONE+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_UNITA+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_ID_REMOTO+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_QUANTITA+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_PREZZO+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_SCONTO1+", "+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_SCONTO2+", "+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_SCONTO3+", "+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_STATO+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_QUANTITA_EVASA+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_DOC+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_DATA_DOC+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_DISPONIBILITA+","+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_STATO_DISPONIBILITA+", "+
					ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+
					" FROM "+ProdottiOrdiniConfermati.TABLE_NAME+", "+OrdiniConfermati.TABLE_NAME+" WHERE ";

					// clausola is prepended with a trailing AND so the fixed join conditions that
					// follow always complete the WHERE.
					if(clausola != null)
						query += clausola+" AND ";

				// Confirmed lines sort by stato ascending, then by line id_remoto descending.
				query += OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_CID+" = "+
						ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" AND "+
						OrdiniConfermati.TABLE_CL_CID+" = "+idCliente+" AND "+
						OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_INVIATO+" = "+2+"  ORDER BY "+
						ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_STATO+" ASC, "+
						ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_ID_REMOTO+" DESC "+
                        (limit == 0 ? "" : " LIMIT "+limit);
		} else {

			// Plain lines take code, name and availability from Prodotti, because they are joined
			// to products by product cid.
			query = "SELECT  "+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_ID+","+
					Prodotti.TABLE_NAME+"."+Prodotti.TABLE_CODICE+","+
					Prodotti.TABLE_NAME+"."+Prodotti.TABLE_NOME+","+
					Ordini.TABLE_NAME+"."+Ordini.TABLE_NUMERO+","+
					Ordini.TABLE_NAME+"."+Ordini.TABLE_DATA_CREAZIONE+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_UNITA+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_QUANTITA+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_PREZZO+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_SCONTO1+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_SCONTO2+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_SCONTO3+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_STATO+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_QUANTITA_EVASA+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_DOC+","+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_DATA_DOC+","+
					Prodotti.TABLE_NAME+"."+Prodotti.TABLE_DISPONIBILITA+","+
					Prodotti.TABLE_NAME+"."+Prodotti.TABLE_STATO_DISPONIBILITA+
					" FROM "+Prodotti.TABLE_NAME+", "+ProdottiOrdini.TABLE_NAME+", "+Ordini.TABLE_NAME+" WHERE ";

			if(clausola != null)
				query += clausola+" AND ";

			// Plain lines sort only by the parent order's id_remoto descending, so lines of the
			// newest remote order come first.
			query += Prodotti.TABLE_NAME+"."+Prodotti.TABLE_CID+" = "+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_PRODOTTI_CID+" AND "+
					ProdottiOrdini.TABLE_NAME+"."+ProdottiOrdini.TABLE_ID_ORDINI+" = "+
					Ordini.TABLE_NAME+"."+Ordini.TABLE_CID+" AND "+
					Ordini.TABLE_CL_CID+" = "+idCliente+" AND "+
					Ordini.TABLE_NAME+"."+Ordini.TABLE_INVIATO+" = "+2+"  ORDER BY "+
					Ordini.TABLE_NAME+"."+Ordini.TABLE_ID_REMOTO+" DESC "+
                    (limit == 0 ? "" : " LIMIT "+limit);
		}

    	Cursor cursor = manager.db.rawQuery(query,null);
    	return cursor;
	}

	/**
	 * Returns products from a client's confirmed orders whose inviato column equals 2, newest
	 * creation date first. The int named isCorfermato is what gets matched against the client cid
	 * column; order_by_1 adds a secondary DESC sort and group an optional GROUP BY, while
	 * order_by_2 does not enter the query.
	 */
	public Cursor getCursorWhereOrder_UltimiProdotti_Lista(String clausola, String order_by_1, String order_by_2, int isCorfermato, int limit,String group) {

	    String query = "SELECT  "+Prodotti.TABLE_NAME+".* FROM "+Prodotti.TABLE_NAME+", "
				+ProdottiOrdiniConfermati.TABLE_NAME+", "
				+OrdiniConfermati.TABLE_NAME+" WHERE ";
		String query2;
		if(clausola == null)
			query2 = query;
		else
			query2 = query+clausola+" AND ";

		query2 += Prodotti.TABLE_NAME+"."+Prodotti.TABLE_CID+" = "+
				ProdottiOrdiniConfermati.TABLE_PRODOTTI_CID+" AND "+
				ProdottiOrdiniConfermati.TABLE_NAME+"."+ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI+" = "+
				OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_CID+" AND "+
				OrdiniConfermati.TABLE_CL_CID+" = "+isCorfermato+" AND "+
				OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_INVIATO+" = "+2+" "+
				(group == null ? "" : (" GROUP BY "+group))+
				" ORDER BY "+
				OrdiniConfermati.TABLE_NAME+"."+OrdiniConfermati.TABLE_DATA_CREAZIONE+" DESC "+
				(order_by_1 == null ? "" : (", "+order_by_1+" DESC"))+
				(limit == 0 ? "" : " LIMIT "+limit);

    	Cursor cursor = manager.db.rawQuery(query2,null);
    	return cursor;
	}

	/**
	 * WHERE 1=1 lets clausola be empty or a chain of fragments each starting with " AND ", e.g. "
	 * AND a = 1 AND b = 2"; join must begin with a space or comma.
	 */
	public Cursor getCursorWhereOrder_ProdottiFiltrati(String join, String clausola, String order_by, String tableName) {
    	String query = "SELECT " + Prodotti.TABLE_NAME+".* FROM "+Prodotti.TABLE_NAME + join + " WHERE 1=1" + clausola + " ORDER BY " + order_by;
    	Cursor cursor = manager.db.rawQuery(query,null);
    	return cursor;
	}

	/**
	 * Returns supplier names only, through makeNomeFornitoriArrayFromCursor.
	 */
	public ArrayList<String> getArrayWhereOrder_FornitoriLista(String clausola, String order_by, String tableName) {
    	Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<String> result = makeNomeFornitoriArrayFromCursor(cursor);
    	return result;
	}

	public ArrayList<String> makeNomeFornitoriArrayFromCursor(Cursor cursor) {
    	ArrayList<String> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		do {
        		lista.add(cursor.getString(cursor.getColumnIndex(Fornitori.TABLE_NOME)));
    		} while (cursor.moveToNext());
    	}
    	cursor.close();
    	return lista;
	}
	
	/**
	 * A cartella of 0 means no folder filter. With cartella 5 and testo "rete" the clause becomes
	 * the folder column =5 AND (title LIKE '%rete%' OR description LIKE '%rete%'), with single
	 * quotes in testo doubled.
	 */
	public ArrayList<Documenti> getAllDocumenti(int cartella,String testo) {
		String clausola = cartella != 0 ? Documenti.TABLE_ID_CARTELLE+"="+cartella : "";
		if(testo != null && !testo.equals("")) {
			String t = testo.replace("'", "''");
			String f = "("+Documenti.TABLE_TITOLO+" LIKE '%"+t+"%' OR "+Documenti.TABLE_DESCRIZIONE+" LIKE '%"+t+"%')";
			clausola += clausola.equals("") ? f : " AND "+f;
		}


		
		ArrayList<Documenti> lines = new ArrayList<Documenti>();
		// An empty clause string is treated as no WHERE, so every document is returned.
		Cursor cursor = manager.db.query(Documenti.TABLE_NAME, new String[]{"*"},clausola,null,null,null,null);
		cursor.moveToFirst();
		
		// Counting up to getCount makes an empty cursor run zero times; objects come from the
		// eight-argument constructor, so the local _id is not set on them.
		for (int i=0;i < cursor.getCount();i++){
			lines.add(new Documenti(cursor.getString(cursor.getColumnIndex(Documenti.TABLE_TITOLO)),
					cursor.getString(cursor.getColumnIndex(Documenti.TABLE_DESCRIZIONE)),
					cursor.getString(cursor.getColumnIndex(Documenti.TABLE_LINK)),
					cursor.getString(cursor.getColumnIndex(Documenti.TABLE_MAIL)),
					cursor.getInt(cursor.getColumnIndex(Documenti.TABLE_ORDINE)),
					cursor.getInt(cursor.getColumnIndex(Documenti.TABLE_ID_CARTELLE)),
					cursor.getDouble(cursor.getColumnIndex(Documenti.TABLE_DIMENSIONE)),
					cursor.getInt(cursor.getColumnIndex(Documenti.TABLE_ID_REMOTO))));
			cursor.moveToNext();
		}
		
		cursor.close();
		return lines;
	}
	
	/**
	 * Folders, optionally filtered by title text, newest cid first; built with the four-argument
	 * constructor, so _id is not set.
	 */
	public ArrayList<Cartelle> getAllCartelle(String testo) {
		String clausola = null;
		if(testo != null && !testo.equals("")) {
			String f = Cartelle.TABLE_TITOLO+" LIKE '%"+testo.replace("'", "''")+"%'";
			clausola = f;
		}
		ArrayList<Cartelle> lines = new ArrayList<Cartelle>();
		Cursor cursor = manager.db.query(Cartelle.TABLE_NAME, new String[]{"*"},clausola != null ? clausola : "",null,null,null,Cartelle.TABLE_CID+" DESC");
		cursor.moveToFirst();
		
		for (int i=0;i < cursor.getCount();i++){
			lines.add(new Cartelle(cursor.getString(cursor.getColumnIndex(Cartelle.TABLE_TITOLO)),
					cursor.getString(cursor.getColumnIndex(Cartelle.TABLE_DESCRIZIONE)),
					cursor.getInt(cursor.getColumnIndex(Cartelle.TABLE_ORDINE)),
					cursor.getInt(cursor.getColumnIndex(Cartelle.TABLE_ID_REMOTO))));
			cursor.moveToNext();
		}
		
		cursor.close();
		return lines;
	}
	
	/**
	 * The cursor is returned already moved to its first row, so callers read before advancing, and
	 * they must close it.
	 */
	public Cursor getAllOrdiniConfermati(String testo) {
		String clausola = null;
		if(testo != null && !testo.equals("")) {
			String f = OrdiniConfermati.TABLE_CL_NOME+" LIKE '%"+testo.replace("'", "''")+"%'";
			clausola = f;
		}
		Cursor cursor = manager.db.query(OrdiniConfermati.TABLE_NAME, new String[]{"*"},clausola != null ? clausola : "",null,null,null,OrdiniConfermati.TABLE_CID+" DESC");
		cursor.moveToFirst();
		
		return cursor;
	}
	
	/**
	 * Counts orders by loading them. Sent means inviato = 1; not sent means inviato <= 0, so other
	 * values fall in neither count; isPreventivo chooses document type 'P', otherwise 'O'.
	 */
	public int getCountOrdini(boolean inviato, boolean isPreventivo) {
		Cursor c = manager.db.query(Ordini.TABLE_NAME, new String[]{"*"},
				Ordini.TABLE_INVIATO+(inviato ? " = 1" : " <= 0")+" AND "+
						(isPreventivo ? Ordini.TABLE_TIPO_DOCUMENTO+" = 'P'" : Ordini.TABLE_TIPO_DOCUMENTO+" = 'O'")
				,null,null,null,Ordini.TABLE_CID+" DESC");
		int count = c.getCount();
		c.close();
		return count;
	}


	/**
	 * limit selects a query mode rather than a row count: 1 returns every order, newest creation
	 * date first; 3 returns orders tied to a client, sorted by client name; 2 and any other value
	 * return null.
	 */
	public Cursor getUltimiOrdini(int limit, String documentType, String sosp) {
		//Ultimi ordini
		if(limit == 1) {
			// In mode 1 sosp is appended right after the type condition with no AND added, so with
			// documentType set it must start with " AND ", and without it it must be a bare
			// condition.
			return manager.db.query(Ordini.TABLE_NAME,new String[]{Ordini.TABLE_ID,
							Ordini.TABLE_CID,Ordini.TABLE_NUMERO,Ordini.TABLE_CL_NOME,Ordini.TABLE_DATA_CREAZIONE, Ordini.TABLE_INVIATO, Ordini.TABLE_TIPO_DOCUMENTO ,Ordini.TABLE_ID_AGENTI},
					(documentType != null ? Ordini.TABLE_TIPO_DOCUMENTO+" = ?" : "")+
							(sosp == null || sosp.equals("") ? "" : sosp),
					documentType != null ? new String[]{documentType} : null,null,null,
					Ordini.TABLE_DATA_CREAZIONE+" DESC, "+Ordini.TABLE_NUMERO+" DESC",null);
		}
		//Cliente
		else if(limit == 2) {

		} else if (limit == 3) {
		    //Tipologia Cliente
            return manager.db.query(Ordini.TABLE_NAME,new String[]{Ordini.TABLE_ID,Ordini.TABLE_NUMERO,Ordini.TABLE_CID,Ordini.TABLE_CL_NOME,
				            Ordini.TABLE_CL_CID, Ordini.TABLE_DATA_CREAZIONE, Ordini.TABLE_INVIATO, Ordini.TABLE_TIPO_DOCUMENTO ,Ordini.TABLE_ID_AGENTI},
				            ""+(documentType != null ? Ordini.TABLE_TIPO_DOCUMENTO+" = ? AND " : "")+
                            Ordini.TABLE_CL_CID+" IS NOT NULL AND "+
                            Ordini.TABLE_CL_CID+" <> 0"+
                            (sosp == null || sosp.equals("") ? "" : " AND "+sosp),
                    documentType != null ? new String[]{documentType} : null,null,null,
                    Ordini.TABLE_CL_NOME+" ASC,"+
					Ordini.TABLE_ID+" DESC, "+
		            Ordini.TABLE_NUMERO+" ASC",null);
        }
		return null;
	}

	/**
	 * Returns the ProdottiOrdini row with the highest cid as a one-row cursor the caller closes.
	 */
	public Cursor getUltimoProdottoOrdine() {
		String query =  " SELECT * FROM " + ProdottiOrdini.TABLE_NAME +
				" ORDER BY " + ProdottiOrdini.TABLE_CID + " DESC LIMIT 1" ;
		return manager.db.rawQuery(query, null);
	}


	/**
	 * The list is pre-sized to the row count; ids come from the column named by
	 * Categorie.TABLE_ID.
	 */
	public ArrayList<PagCategorie> makePagCategorieArrayFromCursor(Cursor cursor) {
		ArrayList<PagCategorie> result = new ArrayList<PagCategorie>(cursor.getCount());
		if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		PagCategorie categ = new PagCategorie();
    		categ = categ.populateObjectFromCursor(cursor);
    		categ.id=cursor.getLong(cursor.getColumnIndex(Categorie.TABLE_ID));
    		result.add(categ);
			while (cursor.moveToNext()) {
				PagCategorie cat = new PagCategorie();
				cat = cat.populateObjectFromCursor(cursor);
				cat.id=cursor.getLong(cursor.getColumnIndex(Categorie.TABLE_ID));
				result.add(cat);
			}
    	}
    	cursor.close();
    	return result;
	}
	
	/**
	 * Reads the PagCategorie table sorted by its ordine column; where may be null for all rows.
	 */
	public ArrayList<PagCategorie> getAllPagCategorie(String where) {
		
		Cursor cursor = getCursorWhereOrder(where, PagCategorie.TABLE_ORDINE, "PagCategorie");
		ArrayList<PagCategorie> result = makePagCategorieArrayFromCursor(cursor);
		return result;
	}

	/**
	 * Publications sorted by their ordine column, with where as the raw filter.
	 */
	private ArrayList<PagPubblicazioni> getPagPubblicazioni(String where) {
    	Cursor cursor = manager.db.query(true, "PagPubblicazioni", new String[]{"*"}, where, null, null, null, PagPubblicazioni.TABLE_ORDINE, null);
    	ArrayList<PagPubblicazioni> result = makePubblicazioniArrayFromCursor(cursor);
    	return result;
	}
	
	private ArrayList<PagPubblicazioni> makePubblicazioniArrayFromCursor(Cursor cursor) {
		ArrayList<PagPubblicazioni> result = new ArrayList<PagPubblicazioni>();
		if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		PagPubblicazioni publ = new PagPubblicazioni();
    		publ = publ.populateObjectFromCursor(cursor);
    		publ.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
    		result.add(publ);
			while (cursor.moveToNext()) {
				PagPubblicazioni p = new PagPubblicazioni();
				p = p.populateObjectFromCursor(cursor);
				p.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
				result.add(p);
			}
    	}
    	cursor.close();
		return result;
	}
	
	/**
	 * get(0) throws IndexOutOfBoundsException when no publication has that id_remoto, so callers
	 * must pass an existing one.
	 */
	public PagPubblicazioni getPagPubblicazione(int id_remoto) {
		PagPubblicazioni p = (PagPubblicazioni) getPagPubblicazioni(PagPubblicazioni.TABLE_ID_REMOTO +" = "+id_remoto).get(0);
		return p;
	}

	/**
	 * Counts rows by fetching the whole table, so cost grows with table size.
	 */
	public int getNum(CosmoElement cost) {
        Cursor c = manager.db.query(cost.table_name, new String[]{"*"},
				null,null,null,null,null,null);
        int count = c.getCount();
        c.close();
        return count;
    }

	public ArrayList<PagPubblicazioni> getAllPagPubblicazioni(String where) {
		return getPagPubblicazioni(where);
	}

	/**
	 * Areas belonging to one page; SQLite's == is plain equality. Unlike
	 * makePagAreeArrayFromCursor, this loop leaves id to whatever populateObjectFromCursor sets.
	 */
	public ArrayList<PagAree> getPagAree(int id_remoto) {
		 ArrayList<PagAree> all_aree = new ArrayList<PagAree>();
		 Cursor cursor = getCursorWhereOrder(PagAree.TABLE_ID_PAGINE + " == " + id_remoto, null, "PagAree");
		 cursor.moveToFirst();
		 PagAree area = new PagAree();
		 while (!cursor.isAfterLast()) {
			 area = area.populateObjectFromCursor(cursor);
			 all_aree.add(area);
			 cursor.moveToNext();
		 }
		 cursor.close();
		 return all_aree;
	}
	
	/**
	 * Pages of one publication sorted by ordine; limit is SQLite LIMIT text and null means all.
	 */
	public ArrayList<PagPagine> getPagPaginePubblicazione(Integer id_remoto, String limit) {
		Cursor cursor = manager.db.query(true, "PagPagine", new String[]{"*"},
		PagPagine.TABLE_ID_PUBBLICAZIONI +" = "+id_remoto, null, null, null, PagPagine.TABLE_ORDINE, limit);
		
		ArrayList<PagPagine> result = makePagPagineArrayFromCursor(cursor);
		return result;
	}
	
	public ArrayList<PagPagine> getAllPagPagine() {
		Cursor cursor = manager.db.query(true, "PagPagine", new String[]{"*"}, null, null, null, null, PagPagine.TABLE_ORDINE, null);
		ArrayList<PagPagine> result = makePagPagineArrayFromCursor(cursor);
		return result;
	}

	/**
	 * Elements of one area sorted by ordine, read with the same populate loop as getPagAree.
	 */
	public ArrayList<PagAree2Elementi> getPageAreaElements(int id_aree) {
		ArrayList<PagAree2Elementi> result = new ArrayList<PagAree2Elementi>();
		Cursor cursorElementi = getCursorWhereOrder(PagAree2Elementi.TABLE_ID_AREE + " == " + id_aree, 
									PagAree2Elementi.TABLE_ORDINE, "PagAree2Elementi");
		cursorElementi.moveToFirst();
		PagAree2Elementi elem = new PagAree2Elementi();
		while (!cursorElementi.isAfterLast()) {
			elem = elem.populateObjectFromCursor(cursorElementi);
			result.add(elem);
			cursorElementi.moveToNext();
		}
		cursorElementi.close();
		return result;
	}
	
	/**
	 * Page ids are read from the column named by PagPubblicazioni.TABLE_ID, as in the other Pag
	 * make methods below.
	 */
	private ArrayList<PagPagine> makePagPagineArrayFromCursor(Cursor cursor) {
		ArrayList<PagPagine> result = new ArrayList<PagPagine>();
		if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		PagPagine pagina = new PagPagine();
    		pagina = pagina.populateObjectFromCursor(cursor);
    		pagina.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
    		result.add(pagina);
			while (cursor.moveToNext()) {
				PagPagine pag = new PagPagine();
				pag = pag.populateObjectFromCursor(cursor);
				pag.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
				result.add(pag);
			}
    	}
    	cursor.close();
    	return result;
	}
	
	/**
	 * Reads from the table named by Documenti.TABLE_NAME and converts rows to PagDocumenti.
	 */
	public ArrayList<PagDocumenti> getAllPagDocumenti() {
		Cursor cursor = manager.db.query(true, Documenti.TABLE_NAME, new String[]{"*"}, null, null, null, null, null, null);
		ArrayList<PagDocumenti> result = makePagDocumentiArrayFromCursor(cursor);
		return result;
	}
	
	private ArrayList<PagDocumenti> makePagDocumentiArrayFromCursor(Cursor cursor) {
		ArrayList<PagDocumenti> result = new ArrayList<PagDocumenti>();
		if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		PagDocumenti doc = new PagDocumenti();
    		doc = doc.populateObjectFromCursor(cursor);
    		doc.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
    		result.add(doc);
			while (cursor.moveToNext()) {
				PagDocumenti d = new PagDocumenti();
				d = d.populateObjectFromCursor(cursor);
				d.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
				result.add(d);
			}
    	}
    	cursor.close();
    	return result;
	}
	
	/**
	 * Link rows between one page and its documents.
	 */
	public ArrayList<PagPagine2Documenti> getPagPagine2Documenti_unaPagina(int id_pagina) {
		Cursor cursor = manager.db.query(true, "PagPagine2Documenti", new String[]{"*"}, PagPagine2Documenti.TABLE_ID_PAGINE +"="+ id_pagina, null, null, null, null, null);
		ArrayList<PagPagine2Documenti> result = makePagine2DocumentiArrayFromCursor(cursor);
		return result;
	}
	
	private ArrayList<PagPagine2Documenti> makePagine2DocumentiArrayFromCursor(Cursor cursor) {
		ArrayList<PagPagine2Documenti> result = new ArrayList<PagPagine2Documenti>();
		if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		PagPagine2Documenti doc = new PagPagine2Documenti();
    		doc = doc.populateObjectFromCursor(cursor);
    		doc.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
    		result.add(doc);
			while (cursor.moveToNext()) {
				PagPagine2Documenti d = new PagPagine2Documenti();
				d = d.populateObjectFromCursor(cursor);
				d.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
				result.add(d);
			}
    	}
    	cursor.close();
    	return result;
	}
	
	/**
	 * Runs one query per link row and appends matches in link order; a link with no matching
	 * document adds nothing, and a document linked twice appears twice.
	 */
	public ArrayList<PagDocumenti> getDocumentPag(ArrayList<PagPagine2Documenti> pagine2doc) {
		ArrayList<PagDocumenti> result = new ArrayList<PagDocumenti>();
		for (PagPagine2Documenti c : pagine2doc) {
			
			int id_doc_remoto = c.id_documenti;
			Cursor cursor = manager.db.query(true, "PagDocumenti", new String[]{"*"},
			PagDocumenti.TABLE_ID_REMOTO +"="+id_doc_remoto, null, null, null, null, null);
			addPagDocumentArrayFromCursor(cursor, result);
		}
		return result;
	}
	
	/**
	 * Appends into the caller's list instead of returning a new one, and closes the cursor.
	 */
	private void addPagDocumentArrayFromCursor(Cursor cursor, ArrayList<PagDocumenti> result) {
		if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		PagDocumenti doc = new PagDocumenti();
    		doc = doc.populateObjectFromCursor(cursor);
    		doc.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
    		result.add(doc);
			while (cursor.moveToNext()) {
				PagDocumenti d = new PagDocumenti();
				d = d.populateObjectFromCursor(cursor);
				d.id=cursor.getLong(cursor.getColumnIndex(PagPubblicazioni.TABLE_ID));
				result.add(d);
			}
    	}
    	cursor.close();
    	return;
	}

	public ArrayList<PagAree> makePagAreeArrayFromCursor(Cursor cursor) {
		ArrayList<PagAree> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		PagAree prodotto = new PagAree();
			prodotto = prodotto.populateObjectFromCursor(cursor);
			prodotto.id=cursor.getLong(cursor.getColumnIndex(PagAree.TABLE_ID));
			lista.add(prodotto);
			while (cursor.moveToNext()) {
				PagAree prod = new PagAree();
				prod = prod.populateObjectFromCursor(cursor);
				prod.id=cursor.getLong(cursor.getColumnIndex(PagAree.TABLE_ID));
				lista.add(prod);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<PagAree2Elementi> makePagAree2ElementiArrayFromCursor(Cursor cursor) {
		ArrayList<PagAree2Elementi> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		PagAree2Elementi prodotto = new PagAree2Elementi();
			prodotto = prodotto.populateObjectFromCursor(cursor);
			prodotto.id=cursor.getLong(cursor.getColumnIndex(PagAree2Elementi.TABLE_ID));
			lista.add(prodotto);
			while (cursor.moveToNext()) {
				PagAree2Elementi prod = new PagAree2Elementi();
				prod = prod.populateObjectFromCursor(cursor);
				prod.id=cursor.getLong(cursor.getColumnIndex(PagAree2Elementi.TABLE_ID));
				lista.add(prod);
			}
    	}
    	cursor.close();
    	return lista;
	}

	public ArrayList<Galleria> makeGalleriaArrayFromCursor(Cursor cursor) {
		ArrayList<Galleria> lista = new ArrayList<>();
    	if (cursor.getCount()>0) {
    		cursor.moveToFirst();
    		Galleria immagine = new Galleria();
			immagine = immagine.populateObjectFromCursor(cursor);
			immagine.id=cursor.getLong(cursor.getColumnIndex(Galleria.TABLE_ID));
			lista.add(immagine);
			while (cursor.moveToNext()) {
				Galleria i = new Galleria();
				i = i.populateObjectFromCursor(cursor);
				i.id=cursor.getLong(cursor.getColumnIndex(Galleria.TABLE_ID));
				lista.add(i);
			}
    	}
    	cursor.close();
    	return lista;
	}

	/**
	 * Gallery images for a raw filter and order, converted and closed like the other list helpers.
	 */
	public ArrayList<Galleria> getArrayWhereOrder_Galleria(String clausola, String order_by, String tableName) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null);
    	ArrayList<Galleria> result = makeGalleriaArrayFromCursor(cursor);
    	return result;
	}

	/**
	 * Returns a StorIO Flowable that emits the list now and again whenever StorIO is told the
	 * table changed, such as after the ProdottiOrdini branches of insertElement, updateElement,
	 * deleteElement and removeElement. Writes made directly through manager.db bypass StorIO and
	 * do not notify it. LATEST keeps only the newest list when the subscriber lags.
	 */
	public Flowable<List<ProdottiOrdini>> getFlowableArrayWhereOrder_ProdottiOrdini(String clausola, String order_by, String tableName) {
    	return manager.storIOSQLite.get()
				.listOfObjects(ProdottiOrdini.class)
				.withQuery(Query.builder()
						.table(tableName)
						.where(clausola)
						.orderBy(order_by)
						.build())
				.prepare()
				.asRxFlowable(BackpressureStrategy.LATEST);
	}

	/**
	 * Runs the query at call time and wraps the finished list; the Flowable emits that one list
	 * and completes, with no later updates.
	 */
	public Flowable<ArrayList<ProdottiOrdiniConfermati>> getFlowableArrayWhereOrder_ProdottiOrdiniConfermati(String clausola, String order_by, String tableName) {
		ArrayList<ProdottiOrdiniConfermati> data = makeProdottiOrdiniConfermatiArrayFromCursor(manager.db.query(true, tableName, new String[]{"*"}, clausola, null, null, null, order_by, null));
		return Flowable.fromArray(data);
	}

	/**
	 * Same observed-query pattern as the ProdottiOrdini Flowable, for products.
	 */
	public Flowable<List<Prodotti>> getAsyncArrayWhereOrder_Prodotti(String clausola, String order_by, String tableName) {
		return manager.storIOSQLite.get()
				.listOfObjects(Prodotti.class)
				.withQuery(Query.builder()
						.table(tableName)
						.where(clausola)
						.orderBy(order_by)
						.build())
				.prepare()
				.asRxFlowable(BackpressureStrategy.LATEST);
	}




	/**
	 * Generic list query with no LIMIT; the class token tells the factory which type to build.
	 */
	public <T extends CosmoElement>ArrayList<T> getArrayWhereOrder(String clausola, String order_by, String tableName, Class<T> clss) {
		return getArrayWhereOrder(clausola, order_by,tableName,null,clss);
	}

	public <T extends CosmoElement> ArrayList<T> getArrayWhereOrder(String clausola, String order_by, String tableName, String limit, Class<T> clss) {
		Cursor cursor = manager.db.query(true, tableName, new String[]{"*"}, clausola, null,null, null, order_by,limit);
		ArrayList<T> result = makeArrayFromCursor(cursor,clss);
		return result;
	}

	/**
	 * Generic form of the make methods: CosmoElementFactory builds each row as clss, id comes from
	 * CosmoElement.TABLE_ID, and the cursor is closed; an empty cursor yields an empty list.
	 */
	public <T extends CosmoElement> ArrayList<T> makeArrayFromCursor(Cursor cursor, Class<T> clss) {
		ArrayList<T> arr = new ArrayList<T>();
		CosmoElementFactory<T> factory = new CosmoElementFactory<>();
		if (cursor.getCount()>0) {
			cursor.moveToFirst();
			T elem;
			do {
				elem = factory.populateObjectFromCursor(cursor,clss);
				elem.id=cursor.getLong(cursor.getColumnIndex(CosmoElement.TABLE_ID));
				arr.add(elem);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arr;
	}

	/**
	 * Unlike getElement(CosmoElement, long), a missing row returns the blank instance from the
	 * factory rather than null, so callers cannot test for null to detect absence.
	 */
	public <T extends CosmoElement> T getElement(Class<T> clss,long id) {
		CosmoElementFactory<T> factory = new CosmoElementFactory<>();
		T elem = factory.getInstanceOfT(clss);

		Cursor cursor = manager.db.query(elem.table_name, new String[]{"*"}, elem.id_name+" = "+id, null, null, null, null, "1");
		if (cursor.getCount() == 1) {
			cursor.moveToFirst();
			elem = factory.populateObjectFromCursor(cursor,clss);
			elem.id=id;
		}
		cursor.close();
		return elem;
	}

	/**
	 * A null or non-positive id_remoto returns null at once; a valid id with no matching row
	 * returns a blank factory instance.
	 */
	public <T extends CosmoElement> T getElementByIdRemoto(Class<T> clss,Integer id_remoto) {
		if(id_remoto == null || id_remoto <= 0)
			return null;

		CosmoElementFactory<T> factory = new CosmoElementFactory<>();
		CosmoElement elem = factory.getInstanceOfT(clss);

		Cursor cursor = manager.db.query(elem.table_name, new String[]{"*"}, CosmoElement.TABLE_ID_REMOTO+" = "+id_remoto, null, null, null, null, "1");
		if (cursor.getCount() == 1) {
			cursor.moveToFirst();
			elem = factory.populateObjectFromCursor(cursor,clss);
			// The local id is read from the column named by Prodotti.TABLE_ID for every type, then
			// the result is cast unchecked to T.
			elem.id = cursor.getLong(cursor.getColumnIndex(Prodotti.TABLE_ID));
		}
		cursor.close();
		return (T) elem;
	}

	/**
	 * Purchase history rows, built with the common make pattern and closed before returning.
	 */
	public ArrayList<StoricoAcquistiCliente> makeStoricoAcquistiClienteArrayFromCursor(Cursor cursor) {
		ArrayList<StoricoAcquistiCliente> lista = new ArrayList<>();
		if (cursor.getCount()>0) {
			cursor.moveToFirst();
			StoricoAcquistiCliente acquisti = new StoricoAcquistiCliente();
			acquisti = acquisti.populateObjectFromCursor(cursor);
			acquisti.id=cursor.getLong(cursor.getColumnIndex(StoricoAcquistiCliente.TABLE_ID));
			lista.add(acquisti);
			while (cursor.moveToNext()) {
				StoricoAcquistiCliente acq = new StoricoAcquistiCliente();
				acq = acq.populateObjectFromCursor(cursor);
				acq.id=cursor.getLong(cursor.getColumnIndex(StoricoAcquistiCliente.TABLE_ID));
				lista.add(acq);
			}
		}
		cursor.close();
		return lista;
	}
}
