/*
 * Holds the app's settings row (sync and check times, year, counters, pending-update count, app
 * version, credentials, calendar id), stored through Controller like any other CosmoElement.
 * getConfig reads every Config row from Controller.getConfigArray. If there are none, it builds a
 * row with defaults, saves it and returns it. Otherwise it returns the first row with its id
 * forced to 1. setAggiornamenti saves the pending-update count as soon as it is set, and
 * aggiornamentiDisponibili reads that count back. populateFields registers the column definitions
 * that createTableString later joins into the CREATE TABLE statement.
 */
package net.valvoza.enterprise.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.valvoza.enterprise.businesslogic.Controller;

public class Config extends CosmoElement {

    public String last_sync;
    public String last_check;
    public Integer anno;
    public Integer numero;
    public Integer aggiornamento;
    public String dataAggiornamentoApp;
    public String versione;                 //versione attuale
    public String username;                 
    public String password;
    public String calendario_id;

    public static String TABLE_NAME = "Config";
    public static String TABLE_USERNAME = "username";
    public static String TABLE_PASSWORD = "password";
    public static String TABLE_CALENDARIO_ID = "calendario_id";
    public static String TABLE_LASTSYNC = "last_sync";
    public static String TABLE_LASTCHECK = "last_check";
    public static String TABLE_NUMERO = "numero";
    public static String TABLE_ANNO = "anno";
    public static String TABLE_AGGIORNAMENTO = "aggiornamento";
    public static String TABLE_VERSIONE = "versione";
    public static String TABLE_DATA_AGGIORNAMENTO_APP = "dataAggiornamentoApp";

    public Config() {
        super(TABLE_NAME);
        this.table_name = TABLE_NAME;
    }

    /**
     * Only the first call on a fresh install creates and saves a row; later calls return the
     * stored one. The year comes from the device clock through Calendar, so anno holds the current
     * year.
     */
    public Config getConfig(Activity activity) {

        ArrayList<Config> config = Controller.getConfigArray();
        Date immagine = new Date();
        final Calendar c = Calendar.getInstance();
        c.setTime(immagine);
        int year = c.get(Calendar.YEAR);

        // An empty result means no settings row has been saved yet. The defaults are: numero and
        // both timestamps are null, and aggiornamento is 0, so aggiornamentiDisponibili returns
        // false until setAggiornamenti changes it.
        if (config.size() == 0) {
            Config conf = new Config();
            conf.numero = null;
            conf.anno = year;
            conf.last_check = null;
            conf.last_sync = null;
            conf.aggiornamento = 0;
            conf.calendario_id = "";
            conf.username = "";
            conf.password = "";
            // Records the creation day in dd/MM/yyyy form, so the 5th of March becomes "05/03/"
            // followed by the four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            conf.dataAggiornamentoApp = sdf.format(new Date());
            // If the package lookup throws NameNotFoundException, versione stays null and the row
            // is still saved and returned.
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(), 0);
                conf.versione = info.versionName + "";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Controller.save(conf);
            return conf;
        } else {
            // The id of the returned row is set to 1 in memory. Because getContentValues only
            // writes _id when id > 0, saving this object later sends _id = 1.
            config.get(0).id = new Long(1);
            return config.get(0);
        }
    }

    /**
     * Same flow as the Activity overload, for callers that only have a Context; any Activity can
     * also be passed here.
     */
    public Config getConfig(Context activity) {

        ArrayList<Config> config = Controller.getConfigArray();
        Date immagine = new Date();
        final Calendar c = Calendar.getInstance();
        c.setTime(immagine);
        int year = c.get(Calendar.YEAR);

        if (config.size() == 0) {
            Config conf = new Config();
            conf.numero = null;
            conf.anno = year;
            conf.last_check = null;
            conf.last_sync = null;
            conf.aggiornamento = 0;
            conf.username = "";
            conf.password = "";
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            conf.dataAggiornamentoApp = sdf.format(new Date());
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(), 0);
                conf.versione = info.versionName + "";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Controller.save(conf);
            return conf;
        } else {
            config.get(0).id = new Long(1);
            return config.get(0);
        }
    }
    /**
     * Returns false only when the count is exactly 0; any other value, such as 3, returns true.
     * aggiornamento must not be null, because comparing it with 0 unboxes it.
     */
    public Boolean aggiornamentiDisponibili(){
        if(aggiornamento == 0){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Stores the count and persists this object at once, so callers need no separate save.
     */
    public void setAggiornamenti(Integer numero){
        aggiornamento = numero;
        Controller.save(this);
    }
    /**
     * The row argument is not read; the result is the stored settings row, or a newly created
     * default one, from getConfig.
     */
    public Config populateObjects(String[] row, Activity activity) {
        return getConfig(activity);
    }

    /**
     * super.populateFields runs first and builds the reflected field map for Config. The pairs
     * added after it are {column name, SQL type}, which createTableString joins as "name type".
     */
    public void populateFields() {
        super.populateFields();
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_ID_REMOTO, "integer"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_LASTSYNC, "text"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_LASTCHECK, "text"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_NUMERO, "integer"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_ANNO, "integer"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_AGGIORNAMENTO, "integer"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_VERSIONE, "text"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_DATA_AGGIORNAMENTO_APP, "text"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_USERNAME, "text"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_PASSWORD, "text"});
        Controller.getFieldsStrings(Config.class).add(new String[]{TABLE_CALENDARIO_ID, "text"});
    }

}
