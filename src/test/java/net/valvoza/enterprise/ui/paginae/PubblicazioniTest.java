/*
 * Robolectric tests that drive the publications flow end to end: a synced home screen leads to the
 * category grid, then the publications list, the page viewer with its area overlays and dialogs,
 * and the single-document viewer. Small helpers build the first screen, tap grid cells through the
 * adapter, reach area overlays and thumbnail rows, and dispatch hand-built multi-pointer touch
 * events. Tests chain screens with the inherited openNext and let queued work run with idle before
 * checking results. Controller.ordineSospeso is static state shared across tests, so it is cleared
 * after each one.
 */
package net.valvoza.enterprise.ui.paginae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import java.io.File;
import java.util.List;

import net.valvoza.enterprise.AppTest;
import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.enterprise.ui.catalogo.categorie_navigazione.CatalogoCategorieActivity;
import net.valvoza.enterprise.ui.clienti.ClientiTableActivity;
import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.enterprise.utils.ZoomableView;
import net.valvoza.osvigorplant.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PubblicazioniTest extends AppTest {

    @After
    public void noOrderLeft() {
        // The order test leaves a suspended order here, and the next test would otherwise start
        // with it still set.
        Controller.ordineSospeso = null;
    }

    /** The account mrossi synced through the account screen (as SyncTest), then the publications tile. */
    private static ActivityCategorie tile() throws Exception {
        // The home activity only serves as the context of the intent; the sync it performs
        // supplies the data every test reads.
        HomeActivity home = syncedHome("mrossi", "vigor01");
        // Controller.activePaginae() is off in this build: the intent HomeActivity.init builds for the tile
        return Robolectric.buildActivity(ActivityCategorie.class, new Intent(home, ActivityCategorie.class)).setup().get();
    }

    private static View cell(GridView grid, int i) {
        // Passing a null convertView makes the adapter inflate a fresh cell, so each call reflects
        // the adapter's state at that moment; the cover alpha checks before and after the download
        // depend on this.
        return grid.getAdapter().getView(i, null, grid);
    }

    private static String text(View view, int id) {
        // Fails with a cast or null error if the id is missing or is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tap(Activity grid, int i) {
        GridView g = grid.findViewById(R.id.griglia);
        // Goes through the grid's item click listener with the adapter's position and id, as a
        // real tap would, without needing the grid laid out.
        g.performItemClick(cell(g, i), i, g.getAdapter().getItemId(i));
    }

    /** A new publication: the first tap downloads it, the second opens it. */
    private static ActivityDocumento apri(ActivityPubblicazioni pub, int i) throws Exception {
        tap(pub, i);
        // The first tap only starts the download and opens nothing, so the queued work must run
        // before the second tap can find the file and open it.
        idle();
        tap(pub, i);
        return openNext(pub);
    }

    /** Area overlay n of the page at position (child 0 of the page is its image). */
    private static View area(ActivityDocumento doc, int position, int n) {
        // The n + 1 offset skips the page image, so n = 0 is the first area overlay of that page.
        return ((ViewGroup) ((JazzyViewPager) doc.findViewById(R.id.viewPager)).findViewFromObject(position)).getChildAt(n + 1);
    }

    private static View thumb(ActivityDocumento doc, int i) {
        RecyclerView list = doc.findViewById(R.id.recycler_view);
        // A RecyclerView creates its child rows only during layout; without these two calls
        // getChildAt would return null. The 1000 by 200 bounds limit how many thumbnails are
        // bound, so i must fall inside them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        return list.getChildAt(i).findViewById(R.id.imgView_preview);
    }

    /** The dialog's list, laid out. */
    private static RecyclerView elements() {
        // Runs pending work so the dialog is shown and its list is bound before it is read.
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.elements);
    }

    @Test
    public void publicationsAreDownloadedThenLeafedThrough() throws Exception {
        ActivityCategorie cat = tile();
        GridView cats = cat.findViewById(R.id.griglia);
        // categories first, then publications, padded with blank cells to the 3x3 grid
        assertEquals("Cataloghi", text(cell(cats, 0), R.id.textTitolo));
        assertEquals("Attrezzatura", text(cell(cats, 3), R.id.textTitolo));
        // Cell 4 still exists as padding, but its title is hidden with INVISIBLE rather than
        // removed.
        assertEquals(View.INVISIBLE, cell(cats, 4).findViewById(R.id.textTitolo).getVisibility());
        // category pages are off: the list of all publications opens at once
        ActivityPubblicazioni pub = openNext(cat);
        GridView grid = pub.findViewById(R.id.griglia);
        // A cover at 0.4 alpha marks a publication that has not been downloaded yet. After the tap
        // and idle it reaches full alpha, and the PDF is on disk.
        assertEquals(0.4f, cell(grid, 0).findViewById(R.id.copertina).getAlpha(), 0);
        tap(pub, 0);
        assertNull(shadowOf(pub).getNextStartedActivity());
        idle();
        assertEquals(1f, cell(grid, 0).findViewById(R.id.copertina).getAlpha(), 0);
        assertTrue(new File(Controller.getFolderDocumenti(), "scheda_npk.pdf").exists());
        tap(pub, 0);
        ActivityDocumento doc = openNext(pub);
        TextView label = doc.findViewById(R.id.lblDocumenti);
        // The label is the title, then the 1-based page number over the page count, so
        // setCurrentItem(1) gives 2/3.
        assertEquals("Catalogo primavera 1/3", label.getText().toString());
        ((JazzyViewPager) doc.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("Catalogo primavera 2/3", label.getText().toString());
        assertEquals("1", text(doc.getWindow().getDecorView(), R.id.textNumDoc));
        // The preview button shows the page thumbnails; tapping thumbnail 2 jumps to the third
        // page.
        doc.findViewById(R.id.btnPreviewDoc).performClick();
        thumb(doc, 2).performClick();
        assertEquals("Catalogo primavera 3/3", label.getText().toString());
        // the publications' strip: the second one is not downloaded yet and does not open
        doc.findViewById(R.id.btnPubblcazioniDoc).performClick();
        thumb(doc, 1).performClick();
        assertEquals("Catalogo primavera 3/3", label.getText().toString());
        // The list activity is still alive underneath, so the second publication can be downloaded
        // there; the thumbnail strip, laid out again by thumb, then opens it.
        tap(pub, 1);
        idle();
        thumb(doc, 1).performClick();
        assertEquals("Attrezzatura 1/1", label.getText().toString());
    }

    private static void touch(View view, int action, float... xy) {
        // One pointer per x,y pair, with ids 0 upward. An odd trailing value is dropped by the
        // integer division.
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[p.length];
        for (int i = 0; i < p.length; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
            c[i].pressure = 1;
        }
        // Arguments after the coords are meta state 0, button state 0, x and y precision 1, device
        // 0, edge flags 0, the touchscreen source and flags 0. Each event is followed by idle so
        // delayed gesture handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.length, p, c, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
        idle();
    }

    @Test
    public void aPinchZoomsThePageAndIsNoTap() throws Exception {
        ActivityDocumento doc = apri(openNext(tile()), 1);
        JazzyViewPager pager = doc.findViewById(R.id.viewPager);
        ZoomableView page = (ZoomableView) pager.findViewFromObject(0);
        View bar = doc.findViewById(R.id.containerButtonDocument);
        // a tap beside the areas toggles the bottom bar
        touch(pager, MotionEvent.ACTION_DOWN, 160, 60);
        touch(pager, MotionEvent.ACTION_UP, 160, 60);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        // two fingers spread over the lower area: zoom, no tap on the area below them
        touch(pager, MotionEvent.ACTION_DOWN, 60, 400);
        // Bits from 8 upward carry the pointer index, so this reports pointer 1 going down while
        // pointer 0 stays.
        touch(pager, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 60, 400, 260, 400);
        for (int k = 1; k <= 10; k++)
            touch(pager, MotionEvent.ACTION_MOVE, 60 - 5 * k, 400, 260 + 5 * k, 400);
        // Lifts pointer 1 first, then the final ACTION_UP lifts pointer 0, ending the gesture as
        // the system would.
        touch(pager, MotionEvent.ACTION_POINTER_UP | (1 << 8), 10, 400, 310, 400);
        touch(pager, MotionEvent.ACTION_UP, 10, 400);
        assertTrue(page.getScala() > 1f);
        // No area dialog and an unchanged bar show the pinch was not also taken as a tap.
        assertNull(doc.getFragmentManager().findFragmentByTag("DocumentsForPageAreaDialogFragment"));
        assertEquals(View.INVISIBLE, bar.getVisibility());
        // the zoomed area still takes a tap
        touch(pager, MotionEvent.ACTION_DOWN, 160, 400);
        touch(pager, MotionEvent.ACTION_UP, 160, 400);
        assertEquals(3, elements().getAdapter().getItemCount());
    }

    @Test
    public void areaProductsOpenInTheCatalogueOrGoIntoTheOrder() throws Exception {
        ActivityCategorie cat = tile();
        ActivityDocumento doc = apri(openNext(cat), 1);
        area(doc, 0, 0).performClick();
        RecyclerView list = elements();
        assertEquals("AM-FORB", text(list.getChildAt(0), R.id.textViewCodiceProdotto));
        // a turn of the tablet makes the page again, and the area's products with it
        doc = recreate(doc);
        list = elements();
        assertEquals("AM-FORB", text(list.getChildAt(0), R.id.textViewCodiceProdotto));
        // no order in progress: no quantities, no add button; a product opens its sheet in the catalogue
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.relativeButtonAggiungi).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.editTextQuantita).getVisibility());
        list.getChildAt(1).performClick();
        Intent scheda = shadowOf(doc).getNextStartedActivity();
        assertEquals(CatalogoCategorieActivity.class.getName(), scheda.getComponent().getClassName());
        // The product's id is passed in the idProdotto extra; 0 is only the default when it is
        // missing.
        assertEquals(1008, scheda.getIntExtra("idProdotto", 0));

        // from a client's new order (the intent ListaClienti builds for ClientiTableActivity)
        Intent cliente = new Intent(cat, ClientiTableActivity.class).putExtra("cid", 101).putExtra("nome", "Garden Center Verdi S.r.l.").putExtra("insoluto", "");
        Activity clienti = Robolectric.buildActivity(ClientiTableActivity.class, cliente).setup().get();
        clienti.findViewById(R.id.imageViewPiu).performClick();
        OrdineActivity ordine = openNext(clienti);
        // its publications button is hidden in this build (activePaginae off); its handler opens them
        ordine.findViewById(R.id.buttonPaginae).performClick();
        // The intent is peeked, not consumed, because openNext takes it next; it is kept so the
        // result can later be returned to the screen that started it.
        Intent toCat = shadowOf(ordine).peekNextStartedActivityForResult().intent;
        cat = openNext(ordine);
        Intent toPub = shadowOf(cat).peekNextStartedActivityForResult().intent;
        ActivityPubblicazioni pub = openNext(cat);
        tap(pub, 0);
        idle();
        tap(pub, 0);
        Intent toDoc = shadowOf(pub).peekNextStartedActivityForResult().intent;
        doc = openNext(pub);
        ((JazzyViewPager) doc.findViewById(R.id.viewPager)).setCurrentItem(1);
        area(doc, 1, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // no quantity typed: the add button only closes
        dialog.findViewById(R.id.relativeButtonAggiungi).performClick();
        assertFalse(dialog.isShowing());
        // Closing without a quantity sets no result, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(doc).getResultCode());
        area(doc, 1, 0).performClick();
        list = elements();
        assertEquals("CG-ORG", text(list.getChildAt(1), R.id.textViewCodiceProdotto));
        ((EditText) list.getChildAt(1).findViewById(R.id.editTextQuantita)).setText("2");
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeButtonAggiungi).performClick();
        doc.findViewById(R.id.buttonCloseDocument).performClick();
        // each screen hands the added rows back to the one that opened it, up to the order
        shadowOf(pub).receiveResult(toDoc, shadowOf(doc).getResultCode(), shadowOf(doc).getResultIntent());
        shadowOf(cat).receiveResult(toPub, shadowOf(pub).getResultCode(), shadowOf(pub).getResultIntent());
        shadowOf(ordine).receiveResult(toCat, shadowOf(cat).getResultCode(), shadowOf(cat).getResultIntent());
        // Passing the result on makes the intermediate publication and category screens finish.
        assertTrue(pub.isFinishing() && cat.isFinishing());
        List<ProdottiOrdini> righe = Controller.getArrayWhereOrder_ProdottiOrdini(
                ProdottiOrdini.TABLE_ID_ORDINI + " = " + Controller.ordineSospeso.cid, null, ProdottiOrdini.TABLE_NAME);
        assertEquals(1, righe.size());
        assertEquals("CG-ORG", righe.get(0).codice);
        assertEquals(2f, righe.get(0).quantita, 0);
    }

    @Test
    public void documentsShowAsTheirExtensionSaysAndGoByMail() throws Exception {
        ActivityPubblicazioni pub = openNext(tile());
        ActivityDocumento doc = apri(pub, 1);
        // Area 1 of the first page has three documents: an image, a video and a link, in that
        // order.
        area(doc, 0, 1).performClick();
        RecyclerView list = elements();
        assertEquals("Foto zappa", text(list.getChildAt(0), R.id.textViewNomeDocumento));
        list.getChildAt(0).performClick();
        ActivityVisualizzazioneDocumenti immagine = openNext(doc);
        TouchImageView image = immagine.findViewById(R.id.touchView);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // 9 is over the size a mail takes
        immagine.findViewById(R.id.btnCondividi).performClick();
        // Sharing the oversized image shows the too-large message in a dialog instead of starting
        // any activity.
        assertEquals(immagine.getString(R.string.elemento_troppo_grande), lastDialogMessage());
        assertNull(shadowOf(immagine).getNextStartedActivity());

        list.getChildAt(1).performClick();
        ActivityVisualizzazioneDocumenti video = openNext(doc);
        VideoView player = video.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(new File(shadowOf(player).getVideoPath()).exists());
        // Video has no share action here: the button is disabled.
        assertFalse(video.findViewById(R.id.btnCondividi).isEnabled());

        list.getChildAt(2).performClick();
        ActivityVisualizzazioneDocumenti link = openNext(doc);
        WebView web = link.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://127.0.0.1/attrezzi", shadowOf(web).getLastLoadedUrl());
        link.findViewById(R.id.btnCondividi).performClick();
        Intent testo = shadowOf(link).getNextStartedActivity();
        assertEquals("text/plain", testo.getType());
        // The link is shared as plain text whose body ends with the URL the WebView loaded.
        assertTrue(testo.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1/attrezzi"));

        // the only document of an area opens at once: Catalogo primavera's PDF on page 2
        doc = apri(pub, 0);
        ((JazzyViewPager) doc.findViewById(R.id.viewPager)).setCurrentItem(1);
        area(doc, 1, 1).performClick();
        ActivityVisualizzazioneDocumenti pdf = openNext(doc);
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfView).getVisibility());
        // Nothing was logged under the viewer's tag while the PDF opened.
        assertTrue(ShadowLog.getLogsForTag("VisulizzazioneDocumenti").isEmpty());
        pdf.findViewById(R.id.btnCondividi).performClick();
        Intent mail = shadowOf(pdf).getNextStartedActivity();
        assertEquals("application/pdf", mail.getType());
        // the attachment: the document's copy in the FileProvider's folder
        Uri allegato = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://net.valvoza.osvigorplant.provider/downloads_files/scheda_npk.pdf", allegato.toString());
        assertTrue(new File(pdf.getFilesDir(), "downloads_files/scheda_npk.pdf").length() > 0);
    }
}
