/*
 * Checks the document folders screen (ListaCartelle) and one folder's documents
 * (ListaDocumentiCartelle) after a sync. Robolectric's DownloadManager only records requests, so
 * serveDownloads does the transfer itself: it reads each recorded URL, writes the requested
 * destination file, marks the request done and broadcasts completion. The app then refreshes the
 * downloaded and not-downloaded counters shown above the list. The served field carries the count
 * of handled requests across calls within one test. Other checks cover the search, the swiped
 * row's download and delete actions, the storage-permission flow and the file Uri handed to a
 * viewer app.
 */
package net.valvoza.enterprise.ui.documenti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.valvoza.enterprise.AppTest;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.osvigorplant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Document folders (ListaCartelle) and a folder's documents (ListaDocumentiCartelle), synced for mrossi. */
@RunWith(RobolectricTestRunner.class)
public class DocumentiTest extends AppTest {
    /**
     * Index of the next recorded request to serve; the broadcast sends it as the download id, and
     * JUnit's new instance per test starts it at 0.
     */
    private long served;

    /** SyncTest's account + sync steps, then ListaCartelle with the intent of the documents' home tile (off here). */
    private static ListaCartelle openCartelle() throws Exception {
        HomeActivity home = syncedHome("mrossi", "vigor01");
        // The cid extra carries Clienti.TABLE_CID, as the home tile's intent would.
        Intent tile = new Intent(home, ListaCartelle.class).putExtra("cid", Clienti.TABLE_CID);
        return Robolectric.buildActivity(ListaCartelle.class, tile).setup().get();
    }

    /** The list's row at this position, laid out as on screen. */
    private static View row(Activity a, int position) {
        ListView lv = a.findViewById(R.id.listView_documenti);
        // ListView only creates child views once measured and laid out; getChildAt then counts
        // visible children, so the position must fit in the 800x1200 area.
        lv.measure(0, 0);
        lv.layout(0, 0, 800, 1200);
        return lv.getChildAt(position);
    }

    private static int rows(Activity a) {
        // Counts from the adapter, so rows outside the laid-out area count too.
        return ((ListView) a.findViewById(R.id.listView_documenti)).getAdapter().getCount();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The counters above the list: downloaded + " " + not downloaded. */
    private static String counters(Activity a) {
        // Both counters are read through the decor view, e.g. "0 2" means nothing downloaded and
        // two documents still to fetch.
        return text(a.getWindow().getDecorView(), R.id.txtScaricati) + " " + text(a.getWindow().getDecorView(), R.id.txtNonScaricati);
    }

    /** Does the DownloadManager's part for each request not yet served: fetches it, then broadcasts completion. */
    private String serveDownloads(Context ctx) throws Exception {
        ShadowDownloadManager dm = shadowOf((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE));
        String urls = "";
        // Requests handled by an earlier call are skipped, so each call returns only the newly
        // requested paths.
        for (; served < dm.getRequestCount(); served++) {
            ShadowDownloadManager.ShadowRequest r = shadowOf(dm.getRequest(served));
            urls += r.getUri().getPath() + " ";
            File dest = new File(r.getDestination().getPath());
            // The parent folders are created first because Files.copy does not create them.
            dest.getParentFile().mkdirs();
            // Reads the file from the server URL that the app asked the DownloadManager for.
            try (InputStream in = new URL(r.getUri().toString()).openStream()) {
                Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The status is set before the broadcast, so a status query made by the app's receiver
            // sees success.
            r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            ctx.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, served));
            // idle lets the receiver run before the next request is handled.
            idle();
        }
        // Paths are space-separated and trimmed, so a single request returns just its path.
        return urls.trim();
    }

    @Test
    public void foldersAreListedSearchedOpenedAndSwiped() throws Exception {
        ListaCartelle cartelle = openCartelle();
        assertEquals("0 2", counters(cartelle));
        String[] folders = {"Condizioni commerciali", "Listini"}, docs = {"Condizioni di vendita", "Listino prezzi"};
        for (int i = 0; i < 2; i++) {
            assertEquals(folders[i], text(row(cartelle, i), R.id.titoloCartella));
            // The front face is the visible part of the row; clicking it opens the folder's
            // documents.
            row(cartelle, i).findViewById(R.id.front).performClick();
            ListaDocumentiCartelle documenti = openNext(cartelle);
            // Each folder holds one document.
            assertEquals(1, rows(documenti));
            assertEquals(docs[i], text(row(documenti, 0), R.id.titoloCartella));
        }
        ((EditText) cartelle.findViewById(R.id.searchView)).setText("List");
        assertEquals(1, rows(cartelle));
        assertEquals("Listini", text(row(cartelle, 0), R.id.titoloCartella));
        // This icon clears the search and restores both folders.
        cartelle.findViewById(R.id.imageViewIcs).performClick();
        assertEquals(2, rows(cartelle));

        // the row's back actions: download the folder's documents, then delete them
        row(cartelle, 1).findViewById(R.id.layoutScarica).performClick();
        assertEquals("/files/documenti_ipad/listino_prezzi.pdf", serveDownloads(cartelle));
        assertEquals("1 1", counters(cartelle));
        // This folder's own not-downloaded count drops to 0 once its only document is fetched.
        assertEquals("0", text(row(cartelle, 1), R.id.txtCountNonScaricati));
        row(cartelle, 1).findViewById(R.id.layoutElimina).performClick();
        assertEquals("0 2", counters(cartelle));

        // With a null active network the app sees no connection, so "Scarica tutti" shows the
        // no_connection dialog instead of starting downloads.
        shadowOf((ConnectivityManager) cartelle.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        cartelle.findViewById(R.id.buttonScaricatutti).performClick();
        assertEquals(cartelle.getString(R.string.no_connection), lastDialogMessage());
    }

    @Test
    public void documentsAreDownloadedMovedAndOpened() throws Exception {
        ListaCartelle cartelle = openCartelle();
        row(cartelle, 0).findViewById(R.id.front).performClick();
        ListaDocumentiCartelle documenti = openNext(cartelle);

        // no storage permission yet: the code asks for it; refused, it says so
        row(documenti, 0).findViewById(R.id.front).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(documenti).getLastRequestedPermission().requestedPermissions[0]);
        // The refusal is delivered by calling the callback directly with request code 0.
        documenti.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(documenti.getString(R.string.non_hai_permessi_label), lastDialogMessage());

        shadowOf(documenti.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(documenti, 0).findViewById(R.id.front).performClick();
        assertEquals("/files/documenti_ipad/condizioni_vendita.txt", serveDownloads(documenti));
        // This screen's counters cover only its own folder: one document, now downloaded.
        assertEquals("1 0", counters(documenti));
        // no app on the device views it yet
        row(documenti, 0).findViewById(R.id.front).performClick();
        // The file is present now, so the tap tries to view it; no activity handles it yet, so a
        // toast shows.
        assertEquals("Non sono presenti compatibili per l'estensione(txt) del file.", ShadowToast.getTextOfLatestToast());

        // "Scarica tutti" of the folders' screen fetches only the document still missing
        cartelle.findViewById(R.id.buttonScaricatutti).performClick();
        // Only the PDF is requested, since the text file is already on disk.
        assertEquals("/files/documenti_ipad/listino_prezzi.pdf", serveDownloads(cartelle));
        assertEquals("2 0", counters(cartelle));
        // No dialog is left showing once every download has completed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A viewer for content Uris of both MIME types, so the ACTION_VIEW intent below can
        // resolve.
        ComponentName viewer = new ComponentName("org.viewer", "org.viewer.Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("text/plain");
        filter.addDataType("application/pdf");
        shadowOf(documenti.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(documenti.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        String[] files = {"condizioni_vendita.txt", "listino_prezzi.pdf"};
        for (int i = 0; i < 2; i++) {
            row(cartelle, i).findViewById(R.id.front).performClick();
            documenti = openNext(cartelle);
            row(documenti, 0).findViewById(R.id.front).performClick();
            Intent view = shadowOf(documenti).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The file is shared through the app's FileProvider authority rather than as a file
            // path.
            assertEquals("net.valvoza.osvigorplant.provider", view.getData().getAuthority());
            // the provider's path (res/xml/provider_paths.xml) names the moved file under the app's files
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/documenti_ipad", files[i])),
                    Files.readAllBytes(new File(documenti.getFilesDir(), view.getData().getPath()).toPath()));
        }
    }
}
