/*
 * Provides a static facade that ties together the local database, the app's download folders and a
 * set of UI helpers. startup must run first. It stores the context, derives the image and document
 * folder paths under the app data directory, relaxes the StrictMode thread policy, and builds the
 * OSDBManagerV5 and the OSDBWrapper that most query methods forward to. Download methods copy
 * remote files into those folders after a canonical-path check, and the reset methods empty the
 * tables and the folders. Feature switches return constants or BuildConfig values; the remaining
 * helpers show dialogs, load images, open documents through a FileProvider and route catalog
 * products into the shared suspended order.
 */
package net.valvoza.enterprise.businesslogic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.reactivex.Flowable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.valvoza.enterprise.db.OSDBManagerV5;
import net.valvoza.enterprise.db.OSDBWrapper;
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
import net.valvoza.enterprise.model.TipiAttivita;
import net.valvoza.enterprise.model.paginae.PagAree;
import net.valvoza.enterprise.model.paginae.PagAree2Elementi;
import net.valvoza.enterprise.model.paginae.PagCategorie;
import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.model.paginae.PagPagine2Documenti;
import net.valvoza.enterprise.model.paginae.PagPagine2Prodotti;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;
import net.valvoza.enterprise.ui.catalogo.PopupCreaOrdineCatalogo;
import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.enterprise.ui.ordine.PrezziPopupNew;
import net.valvoza.enterprise.ui.paginae.Util_immagini;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.BuildConfig;
import net.valvoza.osvigorplant.R;

/**
 * Every member except copyFile is static, so callers use the class directly and share one set of
 * fields across the process.
 */
public class Controller {

    public final static String TAG = "Controller";

    /**
     * Distinct integer codes from 0 to 39; within this file only the values 34 to 39 are read, by
     * the switch in getCursorView.
     */
    public static final int AGENTI = 0;
    public static final int CLASSI = 1;
    public static final int CLIENTI = 2;
    public static final int CLIENTI2AGENTI = 3;
    public static final int CONDIZIONI_PAGAMENTO = 4;
    public static final int CONFIG = 5;
    public static final int CONSEGNE = 6;
    public static final int DESTINAZIONI = 7;
    public static final int DOCUMENTI = 8;
    public static final int FAMIGLIE = 9;
    public static final int FATTURATO = 10;
    public static final int FORNITORI = 11;
    public static final int GRUPPI = 12;
    public static final int LINEE = 13;
    public static final int LISTINI = 14;
    public static final int ORDINI = 15;
    public static final int ORDINI_CONFERMATI = 16;
    public static final int PONOTE = 17;
    public static final int PONOTE_CONFERMATI = 18;
    public static final int CLIENTI_CID = 19;
    public static final int PREZZI = 20;
    public static final int PRODOTTI = 21;
    public static final int PRODOTTI2CLIENTI = 22;
    public static final int PRODOTTI_ORDINI = 23;
    public static final int PRODOTTI_ORDINI_CONFERMATI = 24;
    public static final int PROMOZIONI = 25;
    public static final int SCOPERTI = 26;
    public static final int SOTTOSCRIZIONI = 27;
    public static final int SPEDIZIONI = 28;
    public static final int SUPER_ORDINI = 29;
    public static final int SUPER_ORDINI_CONFERMATI = 30;
    public static final int TIPI_GESTIONE = 31;
    public static final int TIPI_LISTINO = 32;
    public static final int TIPI_SCONTO = 33;
    public static final int ORDINI_DATA = 34;
    public static final int ORDINI_FORNITORI = 35;
    public static final int ORDINI_CLIENTI = 36;
    public static final int PREVENTIVI_DATA = 37;
    public static final int PREVENTIVI_FORNITORI = 38;
    public static final int PREVENTIVI_CLIENTI = 39;

    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 0;
    public static final int MY_PERMISSION_WRITE_STORAGE = 1;

    public static final int element_for_row_portrait_tablet = 3;
    public static final int line_for_row_portrait_tablet = 3;

    public static final int element_for_row_landscape_tablet = 4;
    public static final int line_for_row_landscape_tablet = 2;

    public static final int line_for_row_portrait_smartphone = 3;

    public static final int line_for_row_landscape_smartphone = 2;

    public static final String PASSING_IMMAGINE = "immagine";
    public static final String PASSING_PDF = "pdf";
    public static final String PASSING_DOCUMENTO = "documento";
    public static final String PASSING_VIDEO = "video";
    public static final String PASSING_LINK = "link";
    public static final String PASSING_CATEGORIA_PUB_CID = "cidCategorie";
    public static final String PASSING_PUBBLICAZIONE_CID = "cidPubblicazione";
	public static final String PASSING_CATEGORIA_CID = "categoria";
	public static final int EXTENSION_IMMAGINE = 3;
    public static final int EXTENSION_PDF = 1;
    public static final int EXTENSION_VIDEO = 2;
    public static final int EXTENSION_LINK = 4;

    public static final String NOME_CARTELLA_PAGINE = "pagine";
    public static final String NOME_CARTELLA_DOCUMENTI = "documenti";

    public static final int DOWNLOAD_IMG_SYNC=0;
    public static final int DOWNLOAD_IMG_ON_DEMAND=1;

    public static final int GIACENZA_NESSUNA = 0;
    public static final int GIACENZA_SEMAFORO = 1;
    public static final int GIACENZA_NUMERICA = 2;
    public static final int GIACIENZA_SEMAFORO_NUMERICA = 3;

    /**
     * Converts a BuildConfig hour count to milliseconds for checkTime, for example 24 hours gives
     * 24*60*60*1000 = 86,400,000 ms.
     */
    public static final long time_sync = BuildConfig.time_sync*60*60*1000;

    public static String oc_stato_evaso = "evaso_completamente";
    public static String oc_stato_in_lavorazione = "in_lavorazione";
    public static String oc_stato_attesa = "in_attesa";

    /**
     * Assigned only by startup and null until then, so every method that forwards to wrapper
     * throws NullPointerException if it runs before startup.
     */
    public static Context context;
    public static OSDBManagerV5 manager;
    public static OSDBWrapper wrapper;

    /**
     * Per-class registries keyed by Class object; setFieldsStrings and setFields install a fresh
     * empty container, and the getters return whatever was installed.
     */
    public static HashMap<Class<?>, ArrayList<String[]>> element_strings = new HashMap<>();
    public static HashMap<Class<?>, HashMap<String, Field>> element_fields = new HashMap<>();

    /**
     * Absolute paths filled in by startup; they stay null if the package lookup there fails, and
     * new File(null) then throws in the methods that build on them.
     */
    public static String folderImage;
    public static String folderDocuments;

    /**
     * Public Downloads directory, resolved once when the class is initialised; getPathFileTmp and
     * moveFileToInternal use it as the source location.
     */
    public static File folderData = Environment.getExternalStoragePublicDirectory (
            Environment.DIRECTORY_DOWNLOADS);

    /**
     * Shared mutable list behind a final reference; ArrayList is not synchronized, so code that
     * touches it from several threads has to lock on it itself.
     */
    public static final List<Long> inDownload = new ArrayList<>();

    /**
     * The order that loadOrdineSospeso shows and that aggiuntiProdottoDaCatalogo adds catalog
     * products to; null means no order is held.
     */
    public static Ordini ordineSospeso;

    public static String INTENT_FILTER_ORDINE_SOSPESO = "ordineSospeso";
    public static String INTENT_FILTER_ORDINE_INVIATO = "ordineInviato";

    public static final String key_maps = "YOUR_GOOGLE_MAPS_API_KEY";

    /**
     * Returns null when the class was never registered with setFieldsStrings, because HashMap.get
     * yields null for an absent key.
     */
    public static ArrayList<String[]> getFieldsStrings(Class<?> cls){
        try{
            return element_strings.get(cls);
        }
        catch (Exception e){
            return null;
        }
    }

    /**
     * Turns every parse failure, including null input, into a null result instead of an exception;
     * for example "12a" and " 5" both give null because Integer.parseInt does not trim.
     */
    public static Integer parseInt(String str){
        try {
            return Integer.parseInt(str);
        }
        catch (Exception e){
            return null;
        }
    }
    /**
     * Double.parseDouble trims surrounding whitespace, so " 5 " gives 5.0, while "1,5" gives null
     * because only a dot is accepted as the decimal separator.
     */
    public static Double parseDouble(String str){
        try {
            return Double.parseDouble(str);
        }
        catch (Exception e){
            return null;
        }
    }
    /**
     * Same contract as parseDouble but with float precision; null or malformed text returns null.
     */
    public static Float parseFloat(String str){
        try {
            return Float.parseFloat(str);
        }
        catch (Exception e){
            return null;
        }
    }

    /**
     * Replaces any list already stored for the class, so calling it again discards the strings
     * gathered before.
     */
    public static void setFieldsStrings(Class<?> cls) {
        element_strings.put(cls, new ArrayList<String[]>());
    }

    public static void setFields(Class<?> cls) {
        element_fields.put(cls, new HashMap<String, Field>());
    }

    /**
     * Returns null for an unregistered class, just as getFieldsStrings does.
     */
    public static HashMap<String, Field> getFields(Class<?> cls){
        try{
            return element_fields.get(cls);
        }
        catch (Exception e){
            return null;
        }
    }

    /**
     * Class.getField finds public fields only, including inherited ones, and throws
     * NoSuchFieldException for private, protected or absent names.
     */
    public static Field getFieldByName(Class<?> cls, String name) throws NoSuchFieldException {
        return cls.getField(name);
    }

    /**
     * Must be the first call on this class; it fills context, the folder paths, manager and
     * wrapper, which nearly every other method reads.
     */
    public static void startup(Context con){
        context = con;
        PackageManager m = context.getPackageManager();
        String s = context.getPackageName();
        try {
            PackageInfo p = m.getPackageInfo(s, 0);
            // Both folders sit under the app's private data directory, for example
            // "<dataDir>/files/downloads_img", and mkdirs also creates a missing "files" parent.
            folderImage = p.applicationInfo.dataDir + "/files"+"/downloads_img";
            folderDocuments = p.applicationInfo.dataDir + "/files"+"/downloads_files";

            File folder = new File(folderImage);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            folder = new File(folderDocuments);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // Replaces the calling thread's policy with one that permits everything, so disk and
            // network work such as the synchronous file_download_img does not trigger StrictMode
            // checks on that thread.
            if (Build.VERSION.SDK_INT > 8)
            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.w("OSE", "Error Package name not found ", e);
        }

        // Kept in a separate try so the database is opened even when the package lookup failed; a
        // failure here is only logged and leaves wrapper null.
        try {
            manager = new OSDBManagerV5(context);
            wrapper = new OSDBWrapper(manager);
        }
        catch (Exception e){
            Log.e("Startup", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Closes the database manager; wrapper still points at it afterwards, so queries should not be
     * issued after this call.
     */
    public static void close(){
        manager.close();
    }

    public static ArrayList<Documenti> getAllDocumenti(int tipo, String tipoPrezzo) {
        return wrapper.getAllDocumenti(tipo,tipoPrezzo);
    }

    /**
     * When given an Activity this overload is chosen over the Context one and shows an "Ok"
     * button; the empty listener just lets the dialog dismiss itself.
     */
    public static void visualizzaMessaggio(String testo, String titolo, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titolo);
        builder.setMessage(testo);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Refuses to open the order screen until a config row has a non-empty username and password,
     * the same test checkUser uses, and shows a message instead.
     */
    public static void newOrdine(int cidClienti, Activity activity, boolean isEdit) {
        Config c = Controller.getConfig();
        if (c == null || c.username == null || c.username.equals("") || c.password == null || c.password.equals("")) {
            Controller.visualizzaMessaggio(
                    "Occorre aver effettuato almeno una sincronizzazione per creare un ordine",
                    "Attenzione", activity);
            return;
        }
        Intent i = new Intent(activity.getApplicationContext(),
                OrdineActivity.class);
        // OrdineActivity receives "categoria" = "nuovo"; "preventivi" is added only in edit mode,
        // so its absence means a plain order.
        i.putExtra("categoria", "nuovo");
        if (isEdit)
            i.putExtra("preventivi", true);
        // A cid of 0 or below adds no "cidClienti" extra, so the order screen starts without a
        // preselected customer.
        if (cidClienti > 0)
            i.putExtra("cidClienti", cidClienti);
        activity.startActivity(i);
    }

    /**
     * Stricter than isOnline: the active network must be both available and already connected,
     * while isOnline also accepts a connection still being set up.
     */
    public static boolean testConnessione(Activity activity) {
        ConnectivityManager connessione = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if(connessione.getActiveNetworkInfo() != null && connessione.getActiveNetworkInfo().isAvailable() && connessione.getActiveNetworkInfo().isConnected()) {
            isConnected = true;
        }

        return isConnected;
    }

    /**
     * Returns true when no sub-sync date is stored or more than time_sync has passed; with a
     * 6-hour window a sync 7 hours ago gives a diff of 25,200,000 ms, above 21,600,000, so true,
     * and a diff exactly equal to the window gives false.
     */
    public static boolean checkTime(){
        Date last = wrapper.getLastSubSync();
        if( last == null)
            return true;
        long diff = System.currentTimeMillis()-last.getTime();
        if( diff <= time_sync)
            return false;
        else
            return true;
    }

    public static int getNewCid(CosmoElement e) {
        return wrapper.getNewCid(e);
    }

    /**
     * Instantiates cls through its no-argument constructor only to tell the wrapper which table to
     * read; any failure, such as a missing public constructor or a class that is not a
     * CosmoElement, returns null, and the unchecked cast to T fails only at the caller's
     * assignment.
     */
    public static <T extends CosmoElement> T getElementByCid(Class<?> cls, long cid) {
        try {
            CosmoElement e = (CosmoElement) cls.newInstance();
            return (T) wrapper.getElementByCid(e, cid);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same prototype pattern as getElementByCid but looks the row up by local id.
     */
    public static <T extends CosmoElement> T getElementById(Class<?> cls, long id) {
        try {
            CosmoElement e = (CosmoElement) cls.newInstance();
            return (T) wrapper.getElement(e, id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Delegates to insertOrUpdate, so the same call serves new and existing elements.
     */
    public static boolean save(CosmoElement e){
        return wrapper.insertOrUpdate(e);
    }

    /**
     * Only an element whose exact class is Ordini, not a subclass, has its lines removed first:
     * each ProdottiOrdini whose order column equals the order cid is deleted before the order
     * itself, and the result reflects only the order deletion.
     */
    public static boolean remove(CosmoElement e) {
        if (e.getClass().equals(Ordini.class)) {
            String where = ProdottiOrdini.TABLE_ID_ORDINI + " = "
                    + e.cid;
            ArrayList<ProdottiOrdini> pos = Controller
                    .getArrayWhereOrder_ProdottiOrdini(where, null,
                            ProdottiOrdini.TABLE_NAME);

            for (ProdottiOrdini p : pos)
                wrapper.deleteElement(p);
        }
        return wrapper.deleteElement(e);
    }

    /**
     * The where argument is passed on as raw SQL text, so callers build it themselves, as remove
     * does with "column = cid".
     */
    public static boolean removeElement(String table, String where){
        return wrapper.removeElement(table, where);
    }

    public static boolean remove(CosmoElement[] array){
        return wrapper.deleteElements(array);
    }

    public static ArrayList<Config> getConfigArray(){
        return wrapper.getConfigArray();
    }

    /**
     * Takes the first config row as the active one and returns null when the table is empty.
     */
    public static Config getConfig() {
        ArrayList<Config> configs = Controller.getConfigArray();
        if (configs.size() > 0) {
            return configs.get(0);
        } else
        return null;
    }

    /**
     * Uses the same credential test as newOrdine; false means no successful sync has stored a
     * username and password.
     */
    public static Boolean checkUser() {
        Config c = Controller.getConfig();
        if (c == null || c.username == null
                || c.password == null || c.username.equals("") || c.password.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Clears the sync timestamps on the in-memory config, empties every business and page table,
     * deletes the downloaded files and then saves the config. The config table itself is not
     * emptied, so stored credentials survive. A missing config row makes the first assignment
     * throw NullPointerException.
     */
    public static void deleteReset() {
        Config config = Controller.getConfig();
        config.last_check = null;
        config.last_sync = null;
        wrapper.deleteAll(new Agenti());
        wrapper.deleteAll(new Ordini());
        wrapper.deleteAll(new OrdiniConfermati());
        wrapper.deleteAll(new Prodotti());
        wrapper.deleteAll(new ProdottiOrdini());
        wrapper.deleteAll(new ProdottiOrdiniConfermati());
        wrapper.deleteAll(new Clienti());
        wrapper.deleteAll(new Clienti2Agenti());
        wrapper.deleteAll(new Destinazioni());
        wrapper.deleteAll(new Scoperti());
        wrapper.deleteAll(new Fornitori());
        wrapper.deleteAll(new Categorie());
        wrapper.deleteAll(new Prezzi());
        wrapper.deleteAll(new Listini());
        wrapper.deleteAll(new Promozioni());
        wrapper.deleteAll(new Fatturato());
        wrapper.deleteAll(new CondizioniPagamento());
        wrapper.deleteAll(new Documenti());
        wrapper.deleteAll(new Cartelle());
        wrapper.deleteAll(new Cache());
        wrapper.deleteAll(new Consegne());
        wrapper.deleteAll(new Spedizioni());
        wrapper.deleteAll(new Appuntamenti());
        wrapper.deleteAll(new PagAree());
        wrapper.deleteAll(new PagAree2Elementi());
        wrapper.deleteAll(new PagCategorie());
        wrapper.deleteAll(new PagDocumenti());
        wrapper.deleteAll(new PagPagine());
        wrapper.deleteAll(new PagPagine2Documenti());
        wrapper.deleteAll(new PagPagine2Prodotti());
        wrapper.deleteAll(new PagPubblicazioni());
        wrapper.deleteAll(new Mezzi());
        wrapper.deleteAll(new Attrezzaggi());
        wrapper.deleteAll(new TipiAttivita());
        wrapper.deleteAll(new Acquisti());
        Controller.cancellaTutteImmagini();
        Controller.cancellaTuttiIDocumenti();
        // Saving last writes the nulled last_check and last_sync back, so the next sync treats the
        // device as never synchronised.
        Controller.save(config);
    }

    /**
     * Reloads the config after deleteReset has saved it and blanks the credentials, after which
     * checkUser returns false and newOrdine refuses to start.
     */
    public static void deleteAllData(){
        deleteReset();
        Config config = Controller.getConfig();
        config.username = "";
        config.password = "";
        Controller.save(config);
    }

    /**
     * Deletes only the direct children of the image folder; File.delete fails silently on
     * non-empty subfolders, so nested content is left in place.
     */
    public static void cancellaTutteImmagini(){
        File dir = new File(folderImage);
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (String child : children) {
                new File(dir, child).delete();
            }
        }
    }

    /**
     * Same single-level deletion as cancellaTutteImmagini, applied to the documents folder.
     */
    public static void cancellaTuttiIDocumenti(){
        File dir = new File(folderDocuments);
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
    }

    public static ArrayList<Agenti> getAgenti() {
        return wrapper.getArrayWhereOrder_Agente(null, Agenti.TABLE_NOME,
                Agenti.TABLE_NAME);
    }

    /**
     * Keys agents by cid; if two rows share a cid, the one later in name order overwrites the
     * earlier entry.
     */
    public static HashMap<Integer, Agenti> getHashMapAgenti(){
        HashMap<Integer, Agenti> map = new HashMap<>();
        for(Agenti a : getAgenti())
            map.put(a.cid, a);
        return map;
    }

    /**
     * Selects the agents flagged as the device user, that is rows whose TABLE_MESTESSO column
     * equals 1, sorted by name.
     */
    public static ArrayList<Agenti> getMeStesso() {
        return wrapper.getArrayWhereOrder_Agente(Agenti.TABLE_MESTESSO + " == 1",
                Agenti.TABLE_NOME,
                Agenti.TABLE_NAME);
    }

    public static ArrayList<ProdottiOrdini> getArrayPO(int tipo, int scontiPrezziMultifornitore) {
        return wrapper.getArrayPO(tipo, scontiPrezziMultifornitore);
    }

    public static ArrayList<ProdottiOrdini> getArrayPOWithClCid(int tipo, int scontiPrezziMultifornitore, int clCid, String orderType) {
        return wrapper.getArrayPOWithClCid(tipo, scontiPrezziMultifornitore, clCid, orderType);
    }

    public static ArrayList<ProdottiOrdiniConfermati> getArrayPOCWithClCid(Integer clCid, int tipo, int scontiPrezziMultifornitore, String orderType, String orderBy) {
        return wrapper.getArrayPOCWithClCid(clCid, tipo, scontiPrezziMultifornitore, orderType, orderBy);
    }

    public static ArrayList<ProdottiOrdiniConfermati> getArrayPOC(int tipo, int scontiPrezziMultifornitore) {
        return wrapper.getArrayPOC(tipo, scontiPrezziMultifornitore);
    }

    public static ArrayList<ProdottiOrdiniConfermati> getArrayPOCWithClCid(int tipo, int scontiPrezziMultifornitore, int clCid, String orderType) {
        return wrapper.getArrayPOCWithClCid(tipo, scontiPrezziMultifornitore, clCid, orderType);
    }

    /**
     * Cursor results belong to the caller, who has to close them once the rows are read.
     */
    public static Cursor getCursorWhereOrder(String where, String order,
                                             String tabella) {
        return wrapper.getCursorWhereOrder(where, order, tabella);
    }

    public static Cursor getCursorCategorieCatalogoWhereOrder() {
        return wrapper.getCursorCategorieCatalogoWhereOrder();
    }

    public static Cursor getCursorClientiFatturato(String orderType) {
        return wrapper.getCursorClientiFatturato(orderType);
    }

    /**
     * Like the other getArrayWhereOrder methods, where and order are SQL fragments and tabella
     * names the table to read; each simply forwards to the matching wrapper method.
     */
    public static ArrayList<Clienti> getArrayWhereOrder_Clienti(String where,
                                                                String order, String tabella) {
        return wrapper.getArrayWhereOrder_Clienti(where, order, tabella);
    }

    public static Cursor getArrayWhereOrder_Clienti_Cursor(String where,
                                                           String order, String tabella) {
        return wrapper.getArrayWhereOrder_Clienti_Cursor(where, order, tabella);
    }

    public static ArrayList<CondizioniPagamento> getArrayWhereOrder_CondizioniPagamento(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_CondizioniPagamento(where, order, tabella);
    }

    public static Cursor getArrayWhereOrder_CondizioniPagamento_Cursor(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_CondizioniPagamento_Cursor(where, order, tabella);
    }

    public static Cursor getArrayWhereOrder_Consegne_Cursor(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Consegne_Cursor(where, order, tabella);
    }

    public static Cursor getArrayWhereOrder_Attrezzaggi_Cursor(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Attrezzaggi_Cursor(where, order, tabella);
    }

    public static ArrayList<Attrezzaggi> getArrayWhereOrder_Attrezzaggi(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Attrezzaggi(where, order, tabella);
    }

    public static Cursor getArrayWhereOrder_Mezzi_Cursor(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Mezzi_Cursor(where, order, tabella);
    }

    public static ArrayList<Mezzi> getArrayWhereOrder_Mezzi(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Mezzi(where, order, tabella);
    }

    public static ArrayList<Destinazioni> getArrayWhereOrder_Destinazioni(
            String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Destinazioni(where, order, tabella);
    }

    public static Cursor getArrayWhereOrder_Destinazioni_Cursor(String where,
                                                                String order, String tabella) {
        return wrapper.getArrayWhereOrder_Destinazioni_Cursor(where, order,
                tabella);
    }

    public static ArrayList<Fatturato> getArrayWhereOrder_Fatturato(
            String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Fatturato(where, order, tabella);
    }

    public static ArrayList<Clienti2Agenti> getArrayWhereOrder_Clienti2Agenti(
            String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Clienti2Agenti(where, order, tabella);
    }

    public static ArrayList<Agenti> getArrayWhereOrder_Agenti(String where,
                                                              String order, String tabella) {
        return wrapper.getArrayWhereOrder_Agenti(where, order, tabella);
    }

    public static ArrayList<Acquisti> getArrayWhereOrder_Acquisti(String where,
                                                                  String order, String tabella) {
        return wrapper.getArrayWhereOrder_Acquisti(where, order, tabella);
    }

    public static ArrayList<Listini> getArrayWhereOrder_Listini(String where,
                                                                String order, String tabella) {
        return wrapper.getArrayWhereOrder_Listini(where, order, tabella);
    }

    public static ArrayList<Ordini> getArrayWhereOrder_Ordini(String where,
                                                              String order, String tabella) {
        return wrapper.getArrayWhereOrder_Ordini(where, order, tabella);
    }

    public static ArrayList<OrdiniConfermati> getArrayWhereOrder_OrdiniConfermati(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_OrdiniConfermati(where, order, tabella);
    }

    public static ArrayList<Prezzi> getArrayWhereOrder_Prezzi(String where,
                                                              String order, String tabella) {
        return wrapper.getArrayWhereOrder_Prezzi(where, order, tabella);
    }

    public static ArrayList<Clienti2Listini> getArrayWhereOrder_Clienti2Listini(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Clienti2Listini(where, order, tabella);
    }

    /**
     * Returns an RxJava Flowable for the same product query instead of a list, leaving threading
     * and subscription to the caller.
     */
    public static Flowable<List<Prodotti>> getAsyncArrayWhereOrder_Prodotti(String where, String order, String tabella) {
        return wrapper.getAsyncArrayWhereOrder_Prodotti(where, order, tabella);
    }

    public static ArrayList<Prodotti> getArrayWhereOrder_Prodotti(String where,
                                                                  String order, String tabella) {
        return wrapper.getArrayWhereOrder_Prodotti(where, order, tabella);
    }

    /**
     * The extra link argument is forwarded unchanged; recursiveCategorieForProdotti calls this
     * overload with "1".
     */
    public static ArrayList<Prodotti> getArrayWhereOrder_Prodotti(String where,
                                                                  String order, String tabella, String link) {
        return wrapper.getArrayWhereOrder_Prodotti(where, order, tabella, link);
    }

    public static ArrayList<Categorie> getArrayWhereOrder_Categorie(
            String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Categorie(where, order, tabella);
    }

    public static Cursor getArrayWhereOrder_Prodotti_Cursor(String where,
                                                            String order, String tabella) {
        return wrapper.getArrayWhereOrder_Prodotti_Cursor(where, order,
                tabella);
    }

    public static Cursor getCursorWhereOrder_Prodotti(String where,
                                                      String order, String tabella) {
        return wrapper.getCursorWhereOrder_Prodotti(where, order, tabella);
    }

    public static ArrayList<ProdottiOrdini> getArrayWhereOrder_ProdottiOrdini(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_ProdottiOrdini(where, order, tabella);
    }

    public static Flowable<List<ProdottiOrdini>> getFlowableArrayWhereOrder_ProdottiOrdini(String where, String order, String tabella) {
        return wrapper.getFlowableArrayWhereOrder_ProdottiOrdini(where, order, tabella);
    }

    public static Flowable<ArrayList<ProdottiOrdiniConfermati>> getFlowableArrayWhereOrder_ProdottiOrdiniConfermati(String where, String order, String tabella) {
        return wrapper.getFlowableArrayWhereOrder_ProdottiOrdiniConfermati(where, order, tabella);
    }

    public static ArrayList<ProdottiOrdiniConfermati> getArrayWhereOrder_ProdottiOrdiniConfermati(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_ProdottiOrdiniConfermati(where, order, tabella);
    }

    public static ArrayList<StoricoAcquistiCliente> getArrayWhereOrder_StoricoAcquistiCliente(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_StoricoAcquistiCliente(where, order, tabella);
    }

    public static Cursor getCursorWhereOrderTable(String where,
                                                  String order, String tabella) {
        return wrapper.getCursorWhereOrderTable(where, order, tabella);
    }

    public static ArrayList<ProdottiOrdiniConfermati> getArrayWhereOrder_ProdottiOrdiniConfermatiConOrdini(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_ProdottiOrdiniConfermatiConOrdini(where, order, tabella);
    }

    public static ArrayList<ProdottiOrdini> getArrayWhereOrder_ProdottiOrdiniConOrdini(String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_ProdottiOrdiniConOrdini(where, order, tabella);
    }

    public static ArrayList<Promozioni> getArrayWhereOrder_Promozioni(
            String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Promozioni(where, order, tabella);
    }

    public static ArrayList<Scoperti> getArrayWhereOrder_Scoperti(
            String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Scoperti(where, order, tabella);
    }

    public static Cursor getArrayWhereOrder_Spedizioni_Cursor(String where,
                                                              String order, String tabella) {
        return wrapper.getArrayWhereOrder_Spedizioni_Cursor(where, order, tabella);
    }

    /**
     * Both setters store their timestamp string through the wrapper without touching the cached
     * config object held by callers.
     */
    public static void saveConfLastSync(String lastSync) {
        wrapper.saveConfLastSync(lastSync);
    }

    public static void saveConfLastGest(String lastGest) {
        wrapper.saveConfLastGest(lastGest);
    }

    /**
     * limit caps how many recent products the wrapper returns for the given customer.
     */
    public static Cursor getCursorWhereOrder_UltimiProdotti(String where,
                                                            Boolean validOnly, Integer cidCliente, int limit) {
        return wrapper.getCursorWhereOrder_UltimiProdotti(where, validOnly,
                cidCliente, limit);
    }

    public static Cursor getCursorWhereOrder_UltimiProdotti_Lista(String where,
                                                                  String order, String tabella, int pagina, int limite, String exclude) {
        return wrapper.getCursorWhereOrder_UltimiProdotti_Lista(where, order,
                tabella, pagina, limite, exclude);
    }

    /**
     * Counts a connection that is still being established as online.
     */
    public static boolean isOnline(Activity activity) {
        ConnectivityManager connMgr = (ConnectivityManager) activity
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static ArrayList<Cartelle> getAllCartelle(String where) {
        return wrapper.getAllCartelle(where);
    }

    public static Cursor getAllOrdiniConfermati(String where) {
        return wrapper.getAllOrdiniConfermati(where);
    }

    /**
     * Glide loads the resource asynchronously into the view; out-of-memory errors and exceptions
     * are swallowed, so on failure the view keeps its previous image.
     */
    public static void loadImageDrawable(ImageView view, int idRIdd, Activity activity){
        try{
            Glide
                .with(activity)
                .load(activity.getResources().getDrawable(idRIdd))
                .into(view);
        }catch (OutOfMemoryError error){
        }
        catch (Exception exception){
        }
    }

    /**
     * This overload sets the drawable synchronously on the calling thread, with the same silent
     * failure handling.
     */
    public static void loadImageDrawable(ImageView view, int idRIdd, Context context){
        try{
            view.setImageDrawable(context.getResources().getDrawable(idRIdd));
        }catch (OutOfMemoryError error){
        }
        catch (Exception exception){
        }
    }

    /**
     * Downloads one image by name into folderImage; null or empty names and names that would
     * resolve outside the folder are ignored.
     */
    public static void file_download_img(String file){
        if(file == null || file.isEmpty())
            return;
        URL u = null;
        InputStream is = null;
        OutputStream os = null;
        File folder = new File(folderImage);
        File f = new File(folder, file);
        // The canonical-path check runs before any folder is created or written, so a name such as
        // "../x" cannot place a file outside the image folder.
        if (!isInsideFolder(folder, f))
            return;
        // FileOutputStream needs the parent directory, so it is created before the stream opens.
        folder.mkdirs();
        try {
            folder.mkdirs();
            // The remote address is whatever HttpHandler.getHostImage builds for the file name;
            // the body is copied in 2048-byte chunks until read returns -1.
            u = new URL(HttpHandler.getHostImage(file));
            is = u.openConnection().getInputStream();
            os = new FileOutputStream(f);
            byte[] b = new byte[2048];
            int length;
            while ((length = is.read(b)) != -1) {
                os.write(b, 0, length);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            Log.d("ImageManager", "Error: " + e);
            closeQuietly(is);
            closeQuietly(os);
            // A non-null os means the target file was created, so a partly written image is
            // deleted to keep later existence checks from seeing a truncated file.
            if (os != null)
                f.delete();
        }
    }

    /**
     * Same flow as file_download_img but into folderDocuments, and an IOException is only logged.
     */
    public static void file_download(String file){
        if(file == null || file.isEmpty())
            return;
        URL u = null;
        InputStream is = null;
        File folder = new File(folderDocuments);
        File f = new File(folder, file);
        if (!isInsideFolder(folder, f))
            return;
        folder.mkdirs();
        try {
            folder.mkdirs();
            u = new URL(HttpHandler.getHostImage(file));
            is = u.openConnection().getInputStream();
            OutputStream os = new FileOutputStream(f);
            byte[] b = new byte[2048];
            int length;
            while ((length = is.read(b)) != -1) {
                os.write(b, 0, length);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            Log.d("ImageManager", "Error: " + e);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, so the name is judged by
     * where it really ends up.
     */
    private static boolean isInsideFolder(File folder, File f) {
        try {
            String base = folder.getCanonicalPath();
            String target = f.getCanonicalPath();
            // Appending the separator keeps a sibling such as "downloads_img2" from matching the
            // base "downloads_img", and it also rejects the folder itself; an IOException counts
            // as outside.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Null-safe; a failed close is logged rather than thrown, so cleanup in error paths cannot
     * hide the first exception.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            Log.d(TAG, "close: " + e);
        }
    }

    /**
     * Builds the path only; the file may not exist yet.
     */
    public static File getFile(String file){
        return new File(folderDocuments, file);
    }

    public static String fileExt(String url) {
        return fileExt(url, false);
    }

    public static String fileExt(String url, Boolean insertPoint) {
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            if(insertPoint)
                return "."+ ext.toLowerCase();
            else
                return ext.toLowerCase();

        }
    }

    public static Uri getPathFile(String file){

        return Uri.fromFile(new File(folderDocuments,file));
    }

    /**
     * Points into the public Downloads folder, the staging place that moveFileToInternal reads
     * from.
     */
    public static Uri getPathFileTmp(String file){

        return Uri.fromFile(new File(folderData,file));
    }

    /**
     * Both the source in Downloads and the target in folderDocuments must pass the folder check
     * before moveFile copies the file across and deletes the original.
     */
    public static void moveFileToInternal(String file){
        if (file == null
                || !isInsideFolder(folderData, new File(folderData, file))
                || !isInsideFolder(new File(folderDocuments), new File(folderDocuments, file)))
            return;
        Controller.moveFile(folderData.getPath(),file,folderDocuments);
    }

    /**
     * Any exception from the lookup becomes a null result.
     */
    public static <T extends CosmoElement> T getElementByIdRemoto(Class<T> cls,
                                                                  Integer id_remoto) {
        try {
            return wrapper.getElementByIdRemoto(cls, id_remoto);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends CosmoElement> ArrayList<T> getArrayWhereOrder(
            String where, String order, String tabella, Class<T> cls) {
        return wrapper.getArrayWhereOrder(where, order, tabella,cls);
    }

    /**
     * Copies in 1024-byte chunks and deletes the source only after the copy finished and the
     * output was flushed and closed; on an exception both streams are closed and the source stays
     * in place.
     */
    private static void moveFile(String inputPath, String inputFile,
                                 String outputPath) {

        InputStream in = null;
        OutputStream out = null;
        try {
            //create output directory if it doesn't exist
            File dir = new File (outputPath);
            if (!dir.exists())
            {
                dir.mkdirs();
            }


            // The paths are joined by plain concatenation, so a trailing slash is added when
            // missing.
            if (!inputPath.endsWith("/"))
                inputPath += "/";
            if (!outputPath.endsWith("/"))
                outputPath += "/";
            in = new FileInputStream(inputPath + inputFile);
            out = new FileOutputStream(outputPath + inputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file (You have now copied the file)
            out.flush();
            out.close();

            // delete the original file
            new File(inputPath + inputFile).delete();
        }

        catch (Exception e) {
            Log.e("tag", e.getMessage());
            closeQuietly(in);
            closeQuietly(out);
        }

    }

    /**
     * Deletes only an existing file that lies inside folderDocuments; other names are ignored.
     */
    public static void file_remove(String file){
        if(file == null || file.isEmpty())
            return;
        File folder = new File(folderDocuments);
        File f = new File(folder, file);
        if(f.exists() && isInsideFolder(folder, f))
            f.delete();
    }

    public static void file_remove_img(String file){
        if(file == null || file.isEmpty())
            return;
        File folder = new File(folderImage);
        File f = new File(folder, file);
        if(f.exists() && isInsideFolder(folder, f))
            f.delete();

    }

    /**
     * Removes before downloading, so if the download then fails the previous copy is already gone.
     */
    public static void file_redownload_img(String file){
        if(file == null || file.isEmpty())
            return;
        file_remove_img(file);
        file_download_img(file);
    }

    /**
     * Same remove-then-download order for documents.
     */
    public static void file_redownload(String file){
        if(file == null || file.isEmpty())
            return;
        file_remove(file);
        file_download(file);
    }

    //CONFIG

    public static Boolean activeBolle(){
        // Like every active* switch here, this returns a literal, so changing a feature means
        // editing the returned value.
        return true;
    }

    public static Boolean activeCalendario(){
        return false;
    }

    /**
     * With this false, getCursorView drops the order/quote type and quote lists show the same data
     * as order lists.
     */
    public static Boolean activePreventivi(){
        return false;
    }

    public static Boolean activeCatalogo(){
        return true;
    }

    public static Boolean activeDocumenti(){
        return false;
    }

    public static Boolean activePaginae(){
        return false;
    }

    public static Boolean activePaginaeCategorie(){
        return false;
    }

    public static Boolean activeTagliaColore(){
        return false;
    }

    /**
     * Read from BuildConfig, so the value is fixed per build variant.
     */
    public static Integer getLivelloCategorie(){
        return BuildConfig.livello_categoria_catalogo;
    }

    public static Integer getGiacenza(){
        return BuildConfig.giacenza;
    }

    public static Boolean activeOrdiniConfermati() {
        return true;
    }

    public static Boolean activeReport() {
        return true;
    }

    public static  Boolean activeRiassortimento(){return true;}

    public static  Boolean activeRicalcoloPrezzi(){return true;}

    public static Boolean activeSituazioneAmministrativa(){return true;}

    public static Boolean activeMultifornitore() {return false;}

    public static  Boolean activeNuovaDestinazione(){return true;}

    public static Boolean activeNuovoCliente(){return true;}

    public static  Boolean activeNuovoFornitore(){return false;}

    public static  Boolean activeNuovaSede(){return true;}

    public static Boolean activeFirma(){return true;}

    public static Integer getDownloadImg(){return BuildConfig.downloadImg;}

    public static Boolean activeIconTitleTabbar(){ return true;}

    public static Boolean activeIncassi(){return false;}

    public static Boolean activeGalleria(){return true;}

    public static Boolean activeVisualizzazioneTabellaListini(){return true;}

    public static Boolean activeFatturazioneElettronica(){return true;}

    public static Boolean activeCheckPecSdi(){return false;}

    public static Boolean activeCategorieNavigazione(){return true;}

    public static Boolean activeCategorieNovita(){return true;}

    public static Boolean activeRicercaAvanzata(){return false;}

    public static Boolean activeScontiEditabili(){return false;}

    public static Boolean activePrezziEditabili(){return false;}

    //STATISTICHE

    public static int[] getCountDocumentiScaricati(Context context, Integer clCid){
        // Returns {downloaded, missing}; with 10 documents of which 7 exist locally the result is
        // {7, 3}.
        int[] ret = new int[2];
        ret[0] = 0;
        ArrayList<Documenti> all = wrapper.getAllDocumenti(clCid, null);
        for (Documenti d : all){
            if (d.exists(context))
                ret[0]++;
        }
        ret[1] = all.size() - ret[0];
        return ret;
    }

    /**
     * Returns {missing, total} instead; the same 10 documents with 7 present give {3, 10}, because
     * ret[0] is overwritten with the total minus the present count.
     */
    public static int[] getCountDocumenti(Context context, Integer clCid){

        int[] ret = new int[2];
        ArrayList<Documenti> all = wrapper.getAllDocumenti(clCid, null);
        ret[0] = 0;
        for (Documenti d : all){
            if (d.exists(context))
                ret[0]++;
        }
        ret[1] = all.size();
        ret[0] = ret[1] - ret[0];
        return ret;
    }

    public static int getCountOrdini(boolean isEvasi, boolean isPreventivi){
        return wrapper.getCountOrdini(isEvasi, isPreventivi);
    }

    /**
     * A BitmapDrawable hands back its own bitmap and ignores width and height; any other drawable
     * is stretched onto a new ARGB_8888 bitmap of that size, and createBitmap rejects a width or
     * height of zero or less.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        Bitmap bitmap = null;
        bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The grande flag picks only the placeholder shown for an empty or failed image; both variants
     * cache in memory and on disk.
     */
    public static void caricaImmagineProdotto(Activity activity, ImageView view, Cursor cursor, boolean grande) {
        DisplayImageOptions options;
        if (grande)
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.segnaposto_immagine_big)
                    .showImageOnFail(R.drawable.segnaposto_immagine_big)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        else
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.segnaposto_immagine_riga_ordine)
                    .showImageOnFail(R.drawable.segnaposto_immagine_riga_ordine)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        // The shared loader is initialised with a default configuration on every call before
        // displaying.
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        try{
            // The cursor must already be on a row; a missing image column makes getString fail,
            // and that exception is swallowed, leaving the view unchanged.
            imageLoader
                    .displayImage(
                            "file://" + Controller.folderImage
                                    + "/"
                                    + cursor.getString(cursor
                                    .getColumnIndex(Prodotti.TABLE_IMMAGINE)),
                            view, options);

        }catch(Exception e){
        }
    }

    /**
     * Same as caricaImmagineProdotto, but the file name is passed directly rather than read from a
     * cursor.
     */
    public static void caricaImmagineProdottoView(Context context, ImageView view, String immagine,boolean grande) {

        DisplayImageOptions options;
        if (grande)
            options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.segnaposto_immagine_big)
                    .showImageOnFail(R.drawable.segnaposto_immagine_big)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        else
            options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.segnaposto_immagine_riga_ordine)
                    .showImageOnFail(R.drawable.segnaposto_immagine_riga_ordine)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        try{
            imageLoader
                    .displayImage(
                            "file://" + Controller.folderImage
                                    + "/"
                                    + immagine,
                            view, options);

        }catch(Exception e){
        }
    }

    /**
     * Maps the six list codes to getUltimiOrdini: the first argument is 1, 2 or 3 for the date,
     * supplier and customer variants, and the second is "O" or "P" to separate orders from quotes.
     */
    public static Cursor getCursorView(int tipo, String filtro, Context con) {
        if (activePreventivi()) {
            switch (tipo) {
                case ORDINI_DATA:
                    return wrapper.getUltimiOrdini(1, "O", filtro);
                case ORDINI_FORNITORI:
                    return wrapper.getUltimiOrdini(2, "O", filtro);
                case ORDINI_CLIENTI:
                    return wrapper.getUltimiOrdini(3, "O", filtro);
                case PREVENTIVI_DATA:
                    return wrapper.getUltimiOrdini(1, "P", filtro);
                case PREVENTIVI_FORNITORI:
                    return wrapper.getUltimiOrdini(2, "P", filtro);
                case PREVENTIVI_CLIENTI:
                    return wrapper.getUltimiOrdini(3, "P", filtro);
            }
        } else {
            // Without quotes the type argument is null, so for example PREVENTIVI_CLIENTI gives
            // the same call as ORDINI_CLIENTI, getUltimiOrdini(3, null, filtro).
            switch (tipo) {
                case ORDINI_DATA:
                    return wrapper.getUltimiOrdini(1, null, filtro);
                case ORDINI_FORNITORI:
                    return wrapper.getUltimiOrdini(2, null, filtro);
                case ORDINI_CLIENTI:
                    return wrapper.getUltimiOrdini(3, null, filtro);
                case PREVENTIVI_DATA:
                    return wrapper.getUltimiOrdini(1, null, filtro);
                case PREVENTIVI_FORNITORI:
                    return wrapper.getUltimiOrdini(2, null, filtro);
                case PREVENTIVI_CLIENTI:
                    return wrapper.getUltimiOrdini(3, null, filtro);
            }
        }
        // Any other code, including 0 to 33, falls through to null, which callers must handle.
        return null;
    }

    public static Cursor getUltimoProdottoOrdine() {
        return wrapper.getUltimoProdottoOrdine();
    }

    /**
     * Despite the name, returns a single element filled from the cursor's current row.
     */
    public static CosmoElement makeArrayFromCursor(Cursor cursor, CosmoElement element) {
        return element.populateObjectFromCursor(cursor);
    }

    /**
     * Opens a file from folderDocuments in another app through a content URI, or shows a toast
     * when no installed app accepts its type.
     */
    public static void apriFile(Context context, String filePath) {
        String newFileName = filePath;

        MimeTypeMap map = MimeTypeMap.getSingleton();

        // FileProvider only works if this authority matches a provider declared in the manifest
        // and the file lies under one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "net.valvoza.osvigorplant.provider", new File(folderDocuments,newFileName));

        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The MIME type is inferred from the lowercase extension produced by fileExt.
        String type = map.getMimeTypeFromExtension(fileExt(newFileName));

        Intent openfile = new Intent(Intent.ACTION_VIEW);

        openfile.setDataAndType(uri, type);

        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, and the
        // read-grant flag lets the receiving app open the content URI.
        openfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openfile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        PackageManager packageManager = context.getPackageManager();

        // Checking resolveActivity first avoids an ActivityNotFoundException when no app handles
        // the type.
        if (openfile.resolveActivity(packageManager) != null){
            context.startActivity(openfile);
        } else {
            Toast.makeText(context,
                    "Non sono presenti compatibili per l'estensione("+
                            fileExt(newFileName)+") del file.",
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The only instance method, so it needs a Controller object; it copies byte for byte in
     * 1024-byte chunks and the finally block closes both streams even when a write fails.
     */
    public void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static PagPubblicazioni getPagPubblicazione(int id) {
        return wrapper.getPagPubblicazione(id);
    }

    /**
     * Loads the publication by id and applies the file-presence check of the overload below.
     */
    public static boolean isPagPubblicazioneNew(Integer idPagPubblicazione) {

        PagPubblicazioni pagPubblicazioni = getPagPubblicazione(idPagPubblicazione);
        return isPagPubblicazioneNew(pagPubblicazioni);
    }

    public static ArrayList<PagPagine> getPagPaginePubblicazione(Integer idPagPubblicazione) {
        return  wrapper.getPagPaginePubblicazione(idPagPubblicazione, null);

    }

    /**
     * Same page query as getPagPaginePubblicazione but with "1" as the second wrapper argument
     * instead of null.
     */
    public static ArrayList<PagPagine> getPrimaPagina(int idPagPubblicazione) {
        return wrapper.getPagPaginePubblicazione(idPagPubblicazione, "1");
    }

    public static ArrayList<PagPubblicazioni> getAllPagPubblicazioni(String where) {
        return wrapper.getAllPagPubblicazioni(where);
    }

    public static ArrayList<PagCategorie> getAllPagCategorie(String where) {
        return wrapper.getAllPagCategorie(where);
    }

    public static ArrayList<PagAree> getPageAreas(int id) {
        return wrapper.getPagAree(id);
    }

    /**
     * Collects, for each publication, the pages returned by the "1" variant of the page query and
     * concatenates them in publication order.
     */
    public static ArrayList<PagPagine> getPrimePagineCategoria() {

        ArrayList<PagPubblicazioni> pagPubblicazioniDisponibili = getAllPagPubblicazioniVisibili();
        ArrayList<PagPagine> pagine = new ArrayList<>();
        for (PagPubblicazioni i : pagPubblicazioniDisponibili)
            pagine.addAll(wrapper.getPagPaginePubblicazione(i.id_remoto, "1"));
        return pagine;
    }

    public static ArrayList<PagAree2Elementi> getPageAreaElements(int idInt) {
        return wrapper.getPageAreaElements(idInt);
    }

    /**
     * Returns true as soon as any page image or any non-empty linked document is missing locally,
     * and false only when every file is present.
     */
    public static boolean isPagPubblicazioneNew(PagPubblicazioni pagPubblicazioni) {

        ArrayList<PagPagine> pagine = getPagPaginePubblicazione(pagPubblicazioni.id_remoto);
        for (PagPagine i : pagine)
        {
            String imgPath = i.immagine.substring(i.immagine.lastIndexOf("/")+1);
            if (!Util_immagini.checkifImageExists(imgPath))
                return true;

            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(i.id_remoto);
            ArrayList<PagDocumenti> documenti = getPagDocumentPage(ids);
            for (PagDocumenti j : documenti)
            {
                if (j.file != null && !j.file.equals(""))
                {
                    String path = j.file.substring(j.file.lastIndexOf("/")+1);
                    // Looks in the private getDir folder, which is a different directory from
                    // folderDocuments.
                    if (!new File(Controller.getFolderDocumenti()+"/"+path).exists())
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Gathers the page-to-document link rows for every page id first, then resolves them to
     * documents in a single wrapper call.
     */
    public static ArrayList<PagDocumenti> getPagDocumentPage(ArrayList<Integer> ids) {
        ArrayList<PagPagine2Documenti> pagine2Documenti = new ArrayList<>();
        for (int n = 0; n < ids.size(); n++)
            pagine2Documenti.addAll(wrapper.getPagPagine2Documenti_unaPagina(ids.get(n)));

        return wrapper.getDocumentPag(pagine2Documenti);
    }

    /**
     * Context.getDir creates the private folder if needed; Android prefixes its name with "app_",
     * and it relies on context having been set by startup.
     */
    public static File getFolderPagine() {
        return context.getDir(Controller.NOME_CARTELLA_PAGINE,Context.MODE_PRIVATE);
    }

    public static File getFolderDocumenti() {
        return context.getDir(Controller.NOME_CARTELLA_DOCUMENTI,Context.MODE_PRIVATE);
    }

    public static ArrayList<PagPubblicazioni> getAllPagPubblicazioniVisibili() {
        // TODO: implement control and return only visible pub.
        return getAllPagPubblicazioni(null);
    }

    //TODO filter only visible
    public static ArrayList<PagPubblicazioni> getAllPagPubblicazioniVisibili(String tipo) {
        return getAllPagPubblicazioni(null);
    }

    public static ArrayList<PagCategorie> getAllPagCategorieVisibili() {
        // TODO: implement control and return only visible pub.
        return getAllPagCategorie(null);
    }

    /**
     * Returns the first page of each publication whose image is not yet on the device, with one
     * console line per publication and page for tracing.
     */
    public static ArrayList<CosmoElement> getPrimePagine() {
        ArrayList<CosmoElement> nonScaricate = new ArrayList<>();
        ArrayList<PagPubblicazioni> all = getAllPagPubblicazioni(null);
        for (PagPubblicazioni i : all)
        {
            System.out.println("pubblicazione: "+i.nome);
            // only the first page of each publication is checked
            for (PagPagine j : getPagPaginePubblicazione(i.id_remoto))
            {
                String img = j.immagine.substring(j.immagine.lastIndexOf("/")+1);
                System.out.println("pagina: "+j.immagine);
                if (!Util_immagini.checkifImageExists(img))
                {
                    System.out.println("non esiste");
                    nonScaricate.add(j);
                }
               break;
            }
        }
        return nonScaricate;
    }

    /**
     * Reads the current display size in pixels from the activity's window manager; getScreenHeight
     * below reads the other axis the same way.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Chosen when the argument is typed as a plain Context and labels its button "Chiudi"; the
     * context still has to be able to host a dialog window.
     */
    public static void visualizzaMessaggio(String testo, String titolo, Context activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titolo);
        builder.setMessage(testo);
        builder.setPositiveButton("Chiudi", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {}});
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static ArrayList<Galleria> getArrayWhereOrder_Galleria(
            String where, String order, String tabella) {
        return wrapper.getArrayWhereOrder_Galleria(where, order, tabella);
    }

    /**
     * A category image is loaded in the large style; otherwise the logo is shown with a multiply
     * color filter and the first product found is loaded over it in the small style, if it has an
     * image.
     */
    public static void loadImageCategoria(Categorie c, ImageView view, Context context){
        if (c.immagine != null && !c.immagine.equals("")){
            caricaImmagineProdottoView(context, view, c.immagine, true);
        } else {
            view.setImageDrawable( context.getDrawable( R.drawable.logo_icona));
            view.setColorFilter(ContextCompat.getColor(context, R.color.home_border_color), PorterDuff.Mode.MULTIPLY);

            ArrayList<Prodotti> prodotti;

            // A negative id_remoto takes the first product of the whole table rather than of the
            // category tree.
            if (c.id_remoto < 0){
                prodotti = Controller.getArrayWhereOrder_Prodotti(null, null, Prodotti.TABLE_NAME);
            } else {
                prodotti = recursiveCategorieForProdotti(c);
            }

            if (prodotti.size() > 0){
                Prodotti p = prodotti.get(0);
                if(p != null && p.immagine != null && !p.immagine.equals("")){
                    caricaImmagineProdottoView(context, view, p.immagine, false);
                }
            }
        }
    }

    /**
     * Walks the category and its descendants in the order of recursiveCategorie and returns the
     * products of the first category that has any; an empty list means none in the tree.
     */
    public static ArrayList<Prodotti> recursiveCategorieForProdotti(Categorie c){
        ArrayList<Prodotti> prodotti = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        recursiveCategorie(c.id_remoto, ids);
        for (Integer i : ids){
            prodotti = Controller.getArrayWhereOrder_Prodotti(Prodotti.TABLE_CID_CATEGORIE+" = "+i,
                    null,
                    Prodotti.TABLE_NAME,
                    "1");
            if (prodotti.size() > 0){
                break;
            }
        }
        return prodotti;
    }

    /**
     * Appends id and then, depth first, every child ordered by TABLE_ORDINE. For category 5 with
     * children 8 and 9 and grandchild 12 under 8, ids becomes [5, 8, 8, 12, 12, 9, 9], because
     * each child is added before its own call adds it again. The recursive call has no visited
     * check, so the parent links must form a tree.
     */
    public static void recursiveCategorie(Integer id, ArrayList<Integer> ids) {
        ArrayList<Categorie> father = Controller.getArrayWhereOrder_Categorie(
                Categorie.TABLE_ID_CATEGORIE + " = " + id,
                Categorie.TABLE_ORDINE, Categorie.TABLE_NAME);
        ids.add(id);
        for (Categorie c : father){
            if (!ids.contains(c.id_remoto)){
                ids.add(c.id_remoto);
            }
            recursiveCategorie(c.id_remoto, ids);
        }
    }

    /**
     * Prefixes "66" as the alpha byte of an #AARRGGBB color: "#1A2B3C" becomes "#661A2B3C", and a
     * missing color gives white.
     */
    public static String hexColorForBackground(Categorie c){
        if (c.colore == null || c.colore.equals("")){
            return "#ffffff";
        }
        return "#66"+c.colore.replace("#","");
    }

    /**
     * hide is only unboxed when an order is held, so a null hide throws only in that case.
     */
    public static void loadOrdineSospeso(final Context context, ConstraintLayout container, ConstraintLayout template, TextView title, TextView quantity, TextView code, TextView price, Boolean hide){
        final EasyDataFormatter formatter = new EasyDataFormatter();
        if (Controller.ordineSospeso != null && !hide) {
            ConstraintSet hidden = new ConstraintSet();
            hidden.clone(template);
            hidden.connect(template.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            hidden.connect(template.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            // The banner height is given in dp and converted to pixels, so it keeps the same
            // physical size across screen densities.
            hidden.constrainHeight(template.getId(), UtilFunzioni.getPixelFromDp(context, 70));
            hidden.applyTo(container);

            title.setText(""+Controller.ordineSospeso.clNome);
            quantity.setText(context.getResources().getString(R.string.pz)+ " " + formatter.formatQuantita(Controller.ordineSospeso.calcolaTotArticoli().floatValue()));
            code.setText("n° "+Controller.ordineSospeso.numero);
            price.setText(Controller.getValutaString()+" "+ formatter.formatTotale(Controller.ordineSospeso.calcolaTotale().floatValue()));
        } else {
            // Setting the height to 0 collapses the banner when there is no held order or hide is
            // true.
            ConstraintSet hidden = new ConstraintSet();
            hidden.clone(template);
            hidden.constrainHeight(template.getId(), 0);
            hidden.applyTo(container);
        }
    }

    /**
     * With no held order, the bundle decides: "ordine" true with a "cidOrdine" opens the price
     * popup on that stored order; "ordine" true without a cid does nothing; otherwise the
     * create-order popup opens. A null bundle or null product does nothing.
     */
    public static void aggiuntiProdottoDaCatalogo(Context context, Bundle bundle, Prodotti prodotto, Activity activity) {
        if (prodotto != null){
            if (ordineSospeso == null) {
                if (bundle != null) {
                    boolean daOrdine = bundle.containsKey("ordine") && bundle.getBoolean("ordine");
                    if (daOrdine) {
                        Integer daCCID = 0;
                        // If the order cid no longer matches a row, the method stops before any
                        // popup is built.
                        if (bundle.containsKey("cidOrdine")) {
                            Ordini o = (Ordini) Controller.getElementByCid(Ordini.class,
                                    bundle.getInt("cidOrdine"));
                            if (o == null)
                                return;
                            new PrezziPopupNew(
                                    null,
                                    (Clienti) Controller.getElementByCid(Clienti.class, o.clCid),
                                    prodotto,
                                    activity,
                                    null,
                                    null,
                                    context,
                                    new EasyDataFormatter(),
                                    o,
                                    daOrdine
                            );
                        }
                    } else {
                        Controller.showPopupCraOrdineDaCatalogo(context,
                                prodotto,
                                activity);
                    }
                }
                return;
            }
            // With a held order, products always go into it, and the last argument is false
            // because the request did not come from an order screen.
            new PrezziPopupNew(
                    null,
                    (Clienti) Controller.getElementByCid(Clienti.class, Controller.ordineSospeso.clCid),
                    prodotto,
                    activity,
                    null,
                    null,
                    context,
                    new EasyDataFormatter(),
                    Controller.ordineSospeso,
                    false
            );
        }

    }

    public static void showPopupCraOrdineDaCatalogo(Context context,
                                                    Prodotti prodotto,
                                                    Activity activity) {
        new PopupCreaOrdineCatalogo(context, prodotto, activity);
    }

    /**
     * Lookup failures are turned into null, the same as a code with no match.
     */
    public static Prodotti getProdottoByCodice(String codice) {
        try {
            return wrapper.getProdottoByCodice(codice);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fixed currency symbol, used by loadOrdineSospeso in front of the formatted total.
     */
    public static String getValutaString() {
        return "€";
    }
}
