/*
 * Opens the app's SQLite database and exposes it both as a raw SQLiteDatabase and through a StorIO
 * wrapper. The constructor first calls inizializza, which builds the open helper and opens the
 * writable database, so the helper runs onCreate on a fresh file or onUpgrade on an older one;
 * only then does initRx wrap that same helper, which must already be non-null. Subclasses override
 * inizializza to raise DB_VERSION and plug in a helper whose onUpgrade adds their schema changes.
 * The helper's constructor fills the shared classes list that onCreate reads to build each table.
 */
package net.valvoza.enterprise.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite;

import java.util.ArrayList;

import net.valvoza.enterprise.model.Acquisti;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.Appuntamenti;
import net.valvoza.enterprise.model.Attrezzaggi;
import net.valvoza.enterprise.model.Cache;
import net.valvoza.enterprise.model.Cartelle;
import net.valvoza.enterprise.model.Categorie;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Clienti2Agenti;
import net.valvoza.enterprise.model.Clienti2Listini;
import net.valvoza.enterprise.model.CondizioniPagamento;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.Consegne;
import net.valvoza.enterprise.model.CosmoElement;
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
import net.valvoza.enterprise.model.SuperProdottiOrdini;
import net.valvoza.enterprise.model.TipiAttivita;
import net.valvoza.enterprise.model.paginae.PagAree;
import net.valvoza.enterprise.model.paginae.PagAree2Elementi;
import net.valvoza.enterprise.model.paginae.PagCategorie;
import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.model.paginae.PagPagine2Documenti;
import net.valvoza.enterprise.model.paginae.PagPagine2Prodotti;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;
import net.valvoza.enterprise.model.resolver.clienti.ClientiDeleteResolver;
import net.valvoza.enterprise.model.resolver.clienti.ClientiGetResolver;
import net.valvoza.enterprise.model.resolver.clienti.ClientiPutResolver;
import net.valvoza.enterprise.model.resolver.prodotti.ProdottiDeleteResolver;
import net.valvoza.enterprise.model.resolver.prodotti.ProdottiGetResolver;
import net.valvoza.enterprise.model.resolver.prodotti.ProdottiPutResolver;
import net.valvoza.enterprise.model.resolver.prodottiordini.ProdottiOrdiniDeleteResolver;
import net.valvoza.enterprise.model.resolver.prodottiordini.ProdottiOrdiniGetResolver;
import net.valvoza.enterprise.model.resolver.prodottiordini.ProdottiOrdiniPutResolver;

public class OSDBManager {
    protected static final String TAG = "OSDBManager";
    /**
     * Fixed file name shared by every subclass, so a higher version opens and upgrades the same
     * database rather than creating a new one.
     */
    final String DB_NAME = "os_enterprise_db";
    /**
     * Not final: an overriding inizializza sets it before building the helper, and the helper
     * passes it to SQLiteOpenHelper as the target version.
     */
    protected int DB_VERSION = 1;

    Context context;
    /**
     * Model instances whose table definitions onCreate runs; replaced each time an OSOpenHelper is
     * built.
     */
    ArrayList<CosmoElement> classes;

    public SQLiteDatabase db;
    protected OSOpenHelper helper;

    protected StorIOSQLite storIOSQLite;

    /**
     * Because inizializza is overridable and called here, a subclass's version runs, choosing the
     * schema version and helper class.
     */
    public OSDBManager(Context context) {
        this.context = context;
        inizializza();
        initRx();
    }

    /**
     * Builds the StorIO wrapper over the same helper, so it shares the database file and version;
     * only ProdottiOrdini, Prodotti and Clienti get put, get and delete resolvers here.
     */
    public void initRx(){
        storIOSQLite = DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(helper)
                .addTypeMapping(ProdottiOrdini.class, SQLiteTypeMapping.<ProdottiOrdini>builder()
                        .putResolver(new ProdottiOrdiniPutResolver())
                        .getResolver(new ProdottiOrdiniGetResolver())
                        .deleteResolver(new ProdottiOrdiniDeleteResolver())
                        .build())
                .addTypeMapping(Prodotti.class, SQLiteTypeMapping.<Prodotti>builder()
                        .putResolver(new ProdottiPutResolver())
                        .getResolver(new ProdottiGetResolver())
                        .deleteResolver(new ProdottiDeleteResolver())
                        .build())
                .addTypeMapping(Clienti.class, SQLiteTypeMapping.<Clienti>builder()
                        .putResolver(new ClientiPutResolver())
                        .getResolver(new ClientiGetResolver())
                        .deleteResolver(new ClientiDeleteResolver())
                        .build())
                .build();
    }

    /**
     * Inizializza il database con la versione più corrente
     */
    public void inizializza(){
        helper = new OSOpenHelper(context, DB_VERSION);
        // getWritableDatabase is what triggers onCreate or onUpgrade against the stored version,
        // so schema changes happen here, on the calling thread.
        db = helper.getWritableDatabase();
    }

    /**
     * Chiude il database
     */
    public void close(){
        // Closes only the raw handle opened by inizializza and does nothing if none was opened.
        if(db != null)
            db.close();
    }

    /**
     * Inner class so it can read DB_NAME and write the outer classes list.
     */
    protected class OSOpenHelper extends SQLiteOpenHelper {

        public OSOpenHelper(Context context, int DATABASE_VERSION) {
            super(context, DB_NAME, null, DATABASE_VERSION);
            // Rebuilt on each helper construction, so a list from an earlier helper is dropped
            // rather than appended to.
            classes = new ArrayList<CosmoElement>();
            //Add each class element here once
            classes.add(new SuperOrdini());
            classes.add(new Agenti());
            classes.add(new Appuntamenti());
            classes.add(new Cache());
            classes.add(new Cartelle());
            classes.add(new Categorie());
            classes.add(new Clienti());
            classes.add(new Clienti2Agenti());
            classes.add(new CondizioniPagamento());
            classes.add(new Config());
            classes.add(new Consegne());
            classes.add(new Destinazioni());
            classes.add(new Documenti());
            classes.add(new Fatturato());
            classes.add(new Fornitori());
            classes.add(new Listini());
            classes.add(new Ordini());
            classes.add(new OrdiniConfermati());
            classes.add(new Prezzi());
            classes.add(new Prodotti());
            classes.add(new ProdottiOrdini());
            classes.add(new ProdottiOrdiniConfermati());
            classes.add(new Promozioni());
            classes.add(new Scoperti());
            classes.add(new Spedizioni());
            classes.add(new Galleria());
            classes.add(new Mezzi());
            classes.add(new Attrezzaggi());
            classes.add(new PagAree());
            classes.add(new PagAree2Elementi());
            classes.add(new PagCategorie());
            classes.add(new PagDocumenti());
            classes.add(new PagPagine());
            classes.add(new PagPagine2Documenti());
            classes.add(new PagPagine2Prodotti());
            classes.add(new PagPubblicazioni());
            classes.add(new Acquisti());
            classes.add(new TipiAttivita());
            classes.add(new StoricoAcquistiCliente());
            classes.add(new Clienti2Listini());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created in list order.
            for(CosmoElement classe: classes) {
                // Exact runtime-class comparison: only objects whose class is exactly SuperOrdini
                // or SuperProdottiOrdini get no table; SuperOrdini is in the list,
                // SuperProdottiOrdini is not.
                if(!classe.getClass().equals(SuperOrdini.class) && !classe.getClass().equals(SuperProdottiOrdini.class)) {
                    db.execSQL(classe.createTableString());
                    // Every created table gets an index on its cid column, so each table must have
                    // one; the name is derived from the table, e.g. table t gives CREATE INDEX
                    // index_t ON t(cid), which keeps names unique per table.
                    db.execSQL(String.format("CREATE INDEX index_%s ON %s(cid)", classe.table_name, classe.table_name));
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

        /**
         * Builds one ALTER statement by plain concatenation, e.g. addColumn("t", "c", "integer")
         * gives ALTER TABLE t ADD COLUMN c integer; the arguments are not quoted, so they must be
         * valid SQL identifiers and type names.
         */
        String addColumn(String table, String column_name, String type_str){
            return "ALTER TABLE "+table+" ADD COLUMN "+column_name+" "+type_str+";";
        }
    }

}
