/*
 * Drives the account screen, the sync, the home's update check and the offline visit queue against
 * the server replacement, asserting on dialog messages, screen texts and database rows read
 * through Controller. The helpers chain steps: save fills and submits the account form, press
 * clicks a button of the latest AlertDialog, and both call idle so that posted results arrive
 * before the next assertion; syncedAccount joins them into the usual starting state. storeAccount
 * and checkDue write Controller's config directly, so the next home resume checks again with the
 * chosen credentials. AppTest's before step gives each test a fresh server and an empty map of
 * controllers.
 */
package net.valvoza.enterprise.businesslogic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.valvoza.enterprise.AppTest;
import net.valvoza.enterprise.model.Appuntamenti;
import net.valvoza.enterprise.model.Cache;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.CosmoElement;
import net.valvoza.enterprise.model.Destinazioni;
import net.valvoza.enterprise.model.Listini;
import net.valvoza.enterprise.model.Mezzi;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.Prezzi;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.sync.DeleteCommand;
import net.valvoza.enterprise.sync.Interpreter;
import net.valvoza.enterprise.sync.SyncParser;
import net.valvoza.enterprise.sync.UpdateCommand;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.enterprise.ui.SottoscrizioneActivity;
import net.valvoza.enterprise.ui.giro_visite.ListaAppuntamenti;
import net.valvoza.enterprise.utils.ProgressWheel;
import net.valvoza.osvigorplant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppTest {
    /**
     * Compared verbatim with the message the home shows when its check finds nothing new.
     */
    static final String NO_UPDATES = "Nessun aggiornamento disponibile.";
    /**
     * Compared verbatim with the message shown when the server refuses the stored password, both
     * on a manual sync and on the home's check.
     */
    static final String PWD_CHECK = "La password del tuo account non è valida. Correggila dalla gestione sincronizzazioni.";

    static void save(SottoscrizioneActivity account, String username, String password) {
        ((EditText) account.findViewById(R.id.editTextUsername)).setText(username);
        ((EditText) account.findViewById(R.id.editTextPassword)).setText(password);
        // The click starts the account check; the idle that follows delivers its reply, so the
        // dialog it opens becomes the latest one.
        account.findViewById(R.id.buttonSalva).performClick();
        idle();
    }

    static void press(int button) {
        // Only the latest AlertDialog is reached, so callers press straight after the dialog they
        // mean has appeared.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** The account saved on the account screen, checked by the server, and the sync it offers accepted. */
    static SottoscrizioneActivity syncedAccount() throws Exception {
        // This works because a home without an account starts the account screen.
        SottoscrizioneActivity account = openNext(startHome());
        save(account, "mrossi", "vigor01");
        // Accepts the sync offered after a good check; the Sync dialog is left open, and later
        // tests read it or close it.
        press(DialogInterface.BUTTON_POSITIVE);
        return account;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(String message) {
        // Looks through every dialog shown so far, not only the last, for when a later dialog
        // covers the message.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            if (m != null && message.equals(m.getText().toString())) return true;
        }
        return false;
    }

    static <T extends CosmoElement> List<T> rows(String table, Class<T> cls) {
        // A null condition and a null order select every row of the table.
        return Controller.getArrayWhereOrder(null, null, table, cls);
    }

    /** Changes the stored account as if it had been changed on the server since. */
    static void storeAccount(String username, String password) {
        // Loads, edits and saves the config row: the app's next request sends these credentials
        // while the synced data stays in place.
        Config c = Controller.getConfig();
        c.username = username;
        c.password = password;
        Controller.save(c);
    }

    /** The last check is older than Controller.time_sync, so the next home resume checks again. */
    static void checkDue() {
        // The stamp is now minus time_sync minus one more minute, formatted with Sync.format, so
        // comparing it with the current time shows more than time_sync elapsed.
        Controller.saveConfLastGest(new SimpleDateFormat(Sync.format)
                .format(new Date(System.currentTimeMillis() - Controller.time_sync - 60000)));
    }

    /** A new visit saved offline on a client's visit list (opened as the client screen does): queued in Cache. */
    static void visitSavedOffline(String note) throws Exception {
        Clienti client = rows(Clienti.TABLE_NAME, Clienti.class).get(0);
        ListaAppuntamenti visits = Robolectric.buildActivity(ListaAppuntamenti.class,
                new Intent().putExtra("cid", (int) client.cid)).setup().get();
        ConnectivityManager cm = (ConnectivityManager) visits.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // Kept so that the real network state can be put back once the visit is saved.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the visit list saves offline, so the new visit goes into Cache
        // instead of to the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        visits.findViewById(R.id.imageViewPiu).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.editNote)).setText(note);
        popup.findViewById(R.id.btnSalva).performClick();
        idle();
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    static List<Appuntamenti> visits(String note) {
        List<Appuntamenti> found = new ArrayList<>();
        // Matching on the note finds the visit whatever cid the sync has given it.
        for (Appuntamenti a : rows(Appuntamenti.TABLE_NAME, Appuntamenti.class)) if (note.equals(a.note)) found.add(a);
        return found;
    }

    @Test
    public void accountIsCheckedOnSaveAndItsOkOffersASync() throws Exception {
        SottoscrizioneActivity account = openNext(startHome());
        assertTrue(text(account, R.id.textViewVersione).contains(" versione: 1.0 ("));
        assertEquals(account.getString(R.string.nessuna_sincronizzazione_label), text(account, R.id.textViewSync));

        // Empty fields are refused on the screen, and no username is stored.
        save(account, "", "");
        assertEquals(account.getString(R.string.completa_i_campi), lastDialogMessage());
        assertEquals("", Controller.getConfig().username);

        // A wrong password fails the server's check, and both stored fields stay empty.
        save(account, "mrossi", "sbagliata");
        assertEquals(account.getString(R.string.password_non_valida), lastDialogMessage());
        assertEquals(Arrays.asList("", ""), Arrays.asList(Controller.getConfig().username, Controller.getConfig().password));

        // Only a good check stores the username; the offer of a sync follows in the same dialog.
        save(account, "mrossi", "vigor01");
        assertEquals(account.getString(R.string.account_verificato), lastDialogMessage());
        assertEquals("mrossi", Controller.getConfig().username);
        // Refusing the offered sync sends the user on to the home.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncAppliesThePayloadShowsItsProgressAndTheServersMessage() throws Exception {
        SottoscrizioneActivity account = syncedAccount();
        // After syncedAccount the latest dialog is the Sync dialog itself.
        Sync sync = (Sync) ShadowDialog.getLatestDialog();
        assertEquals(account.getString(R.string.sincronizzazione_terminata),
                ((TextView) sync.findViewById(R.id.textViewProgresso)).getText().toString());
        // 360 is the value the progress wheel holds once the whole payload has been applied.
        assertEquals(360, ((ProgressWheel) sync.findViewById(R.id.progressBarSincronizza)).getProgress());
        assertTrue(rows(Clienti.TABLE_NAME, Clienti.class).size() > 1);
        // a product's image, named by its row, is downloaded
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/immagini/articoli/cg1025.png")),
                Files.readAllBytes(new File(Controller.folderImage, "cg1025.png").toPath()));
        // Once the dialog is closed, the account screen's label shows the stored last_sync.
        sync.findViewById(R.id.buttonSincronizzaCancel).performClick();
        idle();
        String lastSync = Controller.getConfig().last_sync;
        // The stamp has the shape of a four-digit year, month and day, then hours, minutes and
        // seconds, separated by a space.
        assertTrue(lastSync.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(account.getString(R.string.ultima_sincronizzazione_label) + " " + lastSync, text(account, R.id.textViewSync));

        // A password that no longer matches the server's: the manual sync runs into the password
        // check.
        storeAccount("mrossi", "cambiata");
        account.findViewById(R.id.buttonSincronizza).performClick();
        idle();
        assertEquals(PWD_CHECK, lastDialogMessage());
        storeAccount("nessuno", "x");
        account.findViewById(R.id.buttonSincronizza).performClick();
        idle();
        // An unknown user gets the server's own text, leading space included; neither failed sync
        // changes last_sync.
        assertEquals(" Utente non riconosciuto", lastDialogMessage());
        assertEquals(lastSync, Controller.getConfig().last_sync);
    }

    @Test
    public void syncLinesKeepTheirFieldPositionsAndUpdateOrDeleteTheRowTheyName() throws Exception {
        SottoscrizioneActivity account = syncedAccount();
        Mezzi truck = Controller.getElementByCid(Mezzi.class, 2);
        // Each field of the synced line lands in its column by position: id_remoto, codice, nome.
        assertEquals(Arrays.asList(2, "AC", "Autocarro con gru"), Arrays.asList(truck.id_remoto, truck.codice, truck.nome));
        Ordini order = Controller.getElementByCid(Ordini.class, 1101);
        assertEquals(Arrays.asList(301, 301), Arrays.asList(order.dCid, order.dIdAzienda));

        SyncParser parser = new SyncParser(Controller.wrapper);
        Interpreter interpreter = new Interpreter(Controller.wrapper);
        // An upd line names row 1 and replaces its fields with those that follow, split on the
        // double bar.
        interpreter.executeCommandGruppo(new UpdateCommand(), true,
                new ArrayList<>(Arrays.asList(parser.parse("Mezzi||upd||1||FU||Furgone 35 q", account))));
        // A del line needs only the row's id, yet keeps its empty fields so positions stay
        // aligned.
        interpreter.executeCommandGruppo(new DeleteCommand(), true,
                new ArrayList<>(Arrays.asList(parser.parse("Mezzi||del||2||||", account))));
        List<Mezzi> left = rows(Mezzi.TABLE_NAME, Mezzi.class);
        // Row 2 deleted and row 1 renamed leave exactly one row.
        assertEquals(1, left.size());
        assertEquals("Furgone 35 q", left.get(0).nome);
    }

    @Test
    public void aVersionOneDatabaseGetsEveryUpgradeStepOnStart() {
        Application app = RuntimeEnvironment.getApplication();
        // The open database is closed before its file is deleted and replaced.
        Controller.manager.close();
        app.deleteDatabase("os_enterprise_db");
        SQLiteDatabase v1 = app.openOrCreateDatabase("os_enterprise_db", 0, null);
        // Version 1 is faked with one-column tables under the current table names.
        for (String table : new String[]{Destinazioni.TABLE_NAME, Ordini.TABLE_NAME, ProdottiOrdini.TABLE_NAME,
                ProdottiOrdiniConfermati.TABLE_NAME, Listini.TABLE_NAME, Prezzi.TABLE_NAME, Clienti.TABLE_NAME})
            v1.execSQL("CREATE TABLE " + table + " (id integer)");
        // With user version 1 stored, Controller.startup's opening has to upgrade it; the version
        // afterwards is 8.
        v1.setVersion(1);
        v1.close();
        Controller.startup(app);
        assertEquals(8, Controller.manager.db.getVersion());
        // version 2's step: the default destination column
        Controller.manager.db.rawQuery("SELECT " + Destinazioni.TABLE_DESTINAZIONE_DEFAULT + " FROM " + Destinazioni.TABLE_NAME, null).close();
    }

    @Test
    public void homeResumeChecksForUpdatesAndFindsNoneAfterASync() throws Exception {
        syncedAccount();
        // Without a stale stamp the resume would skip the check.
        checkDue();
        // Each new home runs the check on its resume.
        startHome();
        idle();
        assertEquals(NO_UPDATES, lastDialogMessage());
    }

    @Test
    public void checkRepliesDoWhatTheySay() throws Exception {
        syncedAccount();
        // checked lately: no check (the last dialog is SyncOut's progress)
        Controller.saveConfLastGest(new SimpleDateFormat(Sync.format).format(new Date()));
        startHome();
        idle();
        // A fresh stamp means no check, so no AlertDialog message is shown.
        assertNull(lastDialogMessage());

        checkDue();
        storeAccount("mrossi", "cambiata");
        startHome();
        idle();
        // A password the server refuses gives PWD_CHECK on the home as well.
        assertEquals(PWD_CHECK, lastDialogMessage());

        // the server's app is newer than this one: the account screen offers the download
        storeAccount("mrossi", "vigor01");
        Application app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionName to 0.9 makes the server's app the newer one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        HomeActivity home = startHome();
        idle();
        assertEquals("E' disponibile una nuova versione dell'applicazione. Visita il pannello Sincronizzazione per scaricarla.",
                lastDialogMessage());
        // The sync tile opens the account screen, which now carries the newer-version notice and
        // the download button.
        home.findViewById(R.id.imgSync).performClick();
        SottoscrizioneActivity account = openNext(home);
        assertEquals(account.getString(R.string.nuova_versione_disponibile), text(account, R.id.TextViewInfoVersione));
        account.findViewById(R.id.btnScarica).performClick();
        Intent download = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download is a view intent on the host's appandroid path.
        assertEquals(HttpHandler.getHost() + "/appandroid", download.getDataString());

        storeAccount("nessuno", "x");
        startHome();
        idle();
        assertEquals("Il tuo account non è più valido. Pertanto è stata cancellato, e con esso anche tutti i relativi dati.",
                lastDialogMessage());
        // An unknown user makes the check delete the account: no client rows left and an empty
        // username.
        assertEquals(0, rows(Clienti.TABLE_NAME, Clienti.class).size());
        assertEquals("", Controller.getConfig().username);

        // Port 1 on the loopback address refuses the connection, so the check reports a connection
        // error followed by the error's own text.
        HttpHandler.host = "http://127.0.0.1:1/";
        startHome();
        idle();
        assertTrue(lastDialogMessage().startsWith(
                "Si sono verificati errori nella connessione al server. Riprovare più tardi. Errore restituito: "));
    }

    @Test
    public void visitSavedOfflineIsSentOnTheNextStartAndKeepsItsServerId() throws Exception {
        syncedAccount();
        visitSavedOffline("Visita in fiera");
        // The offline visit is a single queued row.
        assertEquals(1, rows(Cache.TABLE_NAME, Cache.class).size());
        checkDue();
        startHome();
        idle();
        // The resume sends the queue, and an empty Cache shows the send went through.
        assertEquals(0, rows(Cache.TABLE_NAME, Cache.class).size());
        // the check after it finds the sent visit changed and syncs it back onto the same row
        List<Appuntamenti> sent = visits("Visita in fiera");
        assertEquals(1, sent.size());
        // id_remoto equal to cid means the local row has taken the server's id.
        assertEquals(sent.get(0).id_remoto, sent.get(0).cid);
    }

    @Test
    public void syncOutRefusalsShowTheirMessages() throws Exception {
        syncedAccount();
        visitSavedOffline("Visita rifiutata");
        storeAccount("mrossi", "cambiata");
        startHome();
        idle();
        // The server's refusal carries the text ko, shown inside the app's own message.
        assertTrue(shown("Impossibile sincronizzare. Il server ha restituito il seguente messaggio: ko"));
        // A refused send keeps the visit queued for a later try.
        assertEquals(1, rows(Cache.TABLE_NAME, Cache.class).size());

        // a server out of reach gets nothing, so the visit stays queued
        String host = HttpHandler.host;
        HttpHandler.host = "http://127.0.0.1:1/";
        startHome();
        idle();
        assertEquals(1, rows(Cache.TABLE_NAME, Cache.class).size());
        // Put back so that the last step reaches the server again.
        HttpHandler.host = host;

        storeAccount("nessuno", "x");
        startHome();
        idle();
        // An unknown user on sending wipes all data, clients included.
        assertTrue(shown("Il tuo account non è più valido. Tutti i dati saranno cancellati"));
        assertEquals(0, rows(Clienti.TABLE_NAME, Clienti.class).size());
    }

    @Test
    public void resetResyncsAndDeleteWipesTheAccount() throws Exception {
        SottoscrizioneActivity account = syncedAccount();
        // The Sync dialog left by syncedAccount is closed first so the account screen's buttons
        // can be clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSincronizzaCancel).performClick();
        account.findViewById(R.id.buttonReset).performClick();
        assertEquals(account.getString(R.string.procedere_reset_account), lastDialogMessage());
        // Confirming the reset deletes the data but keeps the account's username.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(account.getString(R.string.dati_cancellati), lastDialogMessage());
        assertEquals(0, rows(Clienti.TABLE_NAME, Clienti.class).size());
        assertEquals("mrossi", Controller.getConfig().username);
        // Accepting the next dialog syncs again, filling the client table anew.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(rows(Clienti.TABLE_NAME, Clienti.class).size() > 1);

        account.findViewById(R.id.buttonElimina).performClick();
        assertEquals(account.getString(R.string.procedere_cancellazione_account), lastDialogMessage());
        // Confirming deletion removes both the data and the account.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(Clienti.TABLE_NAME, Clienti.class).size());
        assertEquals("", Controller.getConfig().username);
        // With no account the save button is visible again for a new one.
        assertEquals(View.VISIBLE, account.findViewById(R.id.buttonSalva).getVisibility());
    }
}
