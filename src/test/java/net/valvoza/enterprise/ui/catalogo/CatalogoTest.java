/*
 * Exercises the catalogue: browsing categories to a product card, its image slideshow and zoom,
 * adding products to new and existing orders, the list's filters and saving its state.
 * openCatalogo syncs an account and clicks the catalogue tile; shown() idles and returns the
 * navigation host's primary fragment, re-read after each click because navigation replaces it.
 * Rows are created and bound straight through the RecyclerView adapter, so no layout pass is
 * needed to read or click them. The before step runs Rx io work inline and clears the in-memory
 * suspended order, and the after step resets the Rx hooks.
 */
package net.valvoza.enterprise.ui.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import net.valvoza.enterprise.AppTest;
import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.HttpHandler;
import net.valvoza.enterprise.model.Categorie;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.enterprise.ui.catalogo.categorie_navigazione.CatalogoCategorieActivity;
import net.valvoza.enterprise.ui.catalogo.categorie_navigazione.FragmentCatalogo;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The catalogue from its home tile, against the data synced for mrossi (clients 101, 102, 103). */
@RunWith(RobolectricTestRunner.class)
public class CatalogoTest extends AppTest {
    @Before
    public void inline() {
        // Trampoline runs the scheduled work on the calling thread, so a product query finishes
        // within the click that starts it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // the product query's io thread
        // A static field: without clearing it, an order suspended in an earlier test would carry
        // over.
        Controller.ordineSospeso = null; // kept in memory only: a new session starts without it
    }

    @After
    public void reset() {
        // Undoes the io handler so later tests get Rx's own schedulers.
        RxJavaPlugins.reset();
    }

    /** The account screen and sync as SyncTest does them, then the home tile of the catalogue. */
    static CatalogoCategorieActivity openCatalogo() throws Exception {
        HomeActivity home = syncedHome("mrossi", "vigor01");
        GridView tiles = home.findViewById(R.id.gridView);
        // The tile is found by its title, entry 2 of home_titles, since tiles that are switched
        // off shift the grid's positions.
        String title = home.getResources().getStringArray(R.array.home_titles)[2];
        for (int i = 0; i < tiles.getCount(); i++)
            if (title.equals(((Map<?, ?>) tiles.getItemAtPosition(i)).get("title"))) tiles.performItemClick(null, i, i);
        return openNext(home);
    }

    static Fragment shown(CatalogoCategorieActivity activity) {
        idle();
        // The shown fragment lives in the host's child manager, not the activity's.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Row {@code pos} of the screen's list as its adapter makes and binds it. */
    static View row(Fragment f, int pos) {
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder for the row's view type on each call, so the returned view is not the
        // list's own, yet clicking it reaches the listeners the bind set.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(pos));
        adapter.onBindViewHolder(holder, pos);
        return holder.itemView;
    }

    static List<String> column(Fragment f, int id) {
        List<String> texts = new ArrayList<>();
        // The count is read once; each row is then bound separately.
        int n = ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        for (int i = 0; i < n; i++) texts.add(text(row(f, i), id));
        return texts;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static CosmoSpinner spinner(Fragment f, int level) {
        // The spinners sit in linearSpinner in level order, so level 1 is child 0.
        return (CosmoSpinner) ((ViewGroup) f.getView().findViewById(R.id.linearSpinner)).getChildAt(level - 1);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void fling(View v, float fromX, float fromY, float toX, float toY) {
        // The events share a down time: the move comes 20 ms later at the midpoint and the up 40
        // ms later at the end point, a short fast stroke read as a fling.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void browsesCategoriesToTheCardItsImagesAndZoom() throws Exception {
        CatalogoCategorieActivity catalogo = openCatalogo();
        Fragment f = shown(catalogo);
        // The first screen lists the top categories, Tutti i prodotti first.
        assertEquals(List.of("Tutti i prodotti", "Concimi", "Terricci e substrati", "Attrezzatura"), column(f, R.id.textViewNomeCategoria));
        // Row 1, Concimi, opens its subcategories.
        row(f, 1).findViewById(R.id.constraitLayoutCella).performClick();
        f = shown(catalogo);
        assertEquals("Seleziona per Concimi", text(f.getView(), R.id.textViewSelezionaPerCategoria));
        assertEquals(List.of("Concimi granulari", "Concimi liquidi"), column(f, R.id.textViewNomeSottoCategoria));
        row(f, 0).findViewById(R.id.constraintLayoutRiga).performClick();
        f = shown(catalogo);
        // The chosen subcategory shows as the selection of the level-2 spinner.
        assertEquals("Concimi granulari", ((Categorie) spinner(f, 2).getSelectedItem()).nome);
        assertEquals("2 prodotti", text(f.getView(), R.id.textViewNumeroProdotti));
        assertEquals(List.of("CG-1025", "CG-ORG"), column(f, R.id.textViewCodiceProdotto));
        row(f, 0).findViewById(R.id.containerCell).performClick();

        f = shown(catalogo);
        View card = f.getView();
        // The price is shown with a comma decimal and the euro sign.
        assertEquals("NPK 10-25-10 granulare € 18,90", text(card, R.id.textViewNomeProdotto) + " " + text(card, R.id.textViewPrezzo));
        assertEquals("N 10% - P2O5 25% - K2O 10%", text(card, R.id.textViewDescrizioneTecnica));
        // The right arrow steps to the next product of the list; on the last one the arrow is
        // hidden.
        card.findViewById(R.id.relativeLayoutFrecciaDestra).performClick();
        assertEquals("CG-ORG", text(card, R.id.textViewCodiceProdotto));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.relativeLayoutFrecciaDestra).getVisibility());
        card.findViewById(R.id.relativeLayoutFrecciaSinistra).performClick();
        assertEquals("CG-1025", text(card, R.id.textViewCodiceProdotto));

        // the slideshow: the product's image, then its gallery; the second one opens the zoom
        idle();
        // Idling lets the slider lay out its pages; tag 1 is the second image, the gallery's.
        card.findViewById(R.id.slider).findViewWithTag(1).performClick();
        ZoomImageActivity zoom = openNext(catalogo);
        // The zoom receives the product's image URL first and the gallery's after it, both built
        // by getHostImage.
        assertEquals(List.of(HttpHandler.getHostImage("cg1025.png"), HttpHandler.getHostImage("cg1025_b.png")),
                zoom.getIntent().getStringArrayListExtra("url"));
        // The zoom opens on the tapped image, numbered 2 of 2.
        assertEquals("2 / 2", text(zoom.getWindow().getDecorView(), R.id.textViewNumero));
        // A left-to-right fling moves back one image; the vertical fling after it closes the zoom.
        fling(zoom.findViewById(R.id.zoomImage), 100, 300, 600, 300);
        assertEquals("1 / 2", text(zoom.getWindow().getDecorView(), R.id.textViewNumero));
        fling(zoom.findViewById(R.id.zoomImage), 300, 600, 300, 100);
        assertTrue(zoom.isFinishing());

        // another category through the list's first spinner, and a product without a technical sheet
        catalogo.onBackPressed();
        f = shown(catalogo);
        // Position 1 of the name-ordered options is Attrezzatura.
        spinner(f, 1).setSelection(1); // options by name: Tutti i prodotti, Attrezzatura, Concimi, ...
        idle();
        assertEquals(List.of("AM-FORB", "AM-ZAP"), column(f, R.id.textViewCodiceProdotto));
        row(f, 1).findViewById(R.id.containerCell).performClick();
        card = shown(catalogo).getView();
        assertEquals("Zappa forgiata", text(card, R.id.textViewNomeProdotto));
        // A product without a technical sheet shows the resource's placeholder text.
        assertEquals(catalogo.getString(R.string.nessuna_descrizione_tecnica), text(card, R.id.textViewDescrizioneTecnica));
    }

    /** The order's lines as "code quantity price". */
    static List<String> lines(Ordini o) {
        List<String> lines = new ArrayList<>();
        // Lines of the order, ordered by their own cid, so in the order they were added.
        for (ProdottiOrdini p : Controller.getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + o.cid, ProdottiOrdini.TABLE_CID, ProdottiOrdini.TABLE_NAME))
            lines.add(p.codice + " " + p.quantita + " " + p.prezzo);
        return lines;
    }

    @Test
    public void addsProductsToANewThenAnExistingOrder() throws Exception {
        CatalogoCategorieActivity catalogo = openCatalogo();
        row(shown(catalogo), 0).findViewById(R.id.constraitLayoutCella).performClick(); // Tutti i prodotti
        Fragment list = shown(catalogo);
        // Position 2 of the full list is CG-1025.
        row(list, 2).findViewById(R.id.containerCell).performClick(); // CG-1025
        View card = shown(catalogo).getView();
        assertEquals("€ 18,90", text(card, R.id.textViewPrezzo));
        card.findViewById(R.id.relativeLayoutContainerButtonPiu).performClick();
        // With no suspended order, the card's plus asks whether to create an order or pick one.
        Dialog crea = dialog();
        assertEquals("CG-1025 - NPK 10-25-10 granulare", text(crea.getWindow().getDecorView(), R.id.textViewCodiceProdotto));
        crea.findViewById(R.id.relativeLayoutButtonCreaNuovoOrdine).performClick();

        // the client list: a client picked before the delivery date gets the popup's own message
        Dialog clienti = dialog();
        ListView rows = clienti.findViewById(R.id.listViewScegliCiente);
        idle(); // laid out: the list's cursor rests on the last row drawn
        // Position 5 counts the letter headers, so it lands on Vivai Esposito.
        rows.performItemClick(null, 5, 5); // A, Agraria Colombo, G, Garden Center Verdi, V, Vivai Esposito
        // The client has no delivery date yet, so the product is refused with this message.
        assertEquals("Per inserire un prodotto devi prima aver specificato una data di consegna nell'ordine scelto!", lastDialogMessage());
        clienti.findViewById(R.id.textViewDataConsegna).performClick();
        Calendar day = Calendar.getInstance();
        // A delivery date one week from today.
        day.add(Calendar.DAY_OF_MONTH, 7);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The same client again, now that the date is set.
        rows.performItemClick(null, 5, 5);

        // the price popup for the new order: Vivai Esposito's price list RIV
        Dialog prezzi = dialog();
        // The popup shows the list code, unit price and quantity, the quantity defaulting to 1.
        assertEquals("LISTINO: RIV 16,50 1", text(prezzi.getWindow().getDecorView(), R.id.textViewCodiceListino) + " "
                + text(prezzi.getWindow().getDecorView(), R.id.editTextPrezzoUnitario) + " " + text(prezzi.getWindow().getDecorView(), R.id.editTextQuantita));
        prezzi.findViewById(R.id.relativeLayoutButton).performClick();
        idle();
        // The new order becomes Controller.ordineSospeso.
        Ordini ordine = Controller.ordineSospeso;
        assertEquals("Vivai Esposito " + new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), ordine.clNome + " " + ordine.dataConsegna);
        // Quantity and price are stored as doubles: 1.0 and 16.5.
        assertEquals(List.of("CG-1025 1.0 16.5"), lines(ordine));
        // the card now prices for the order's client and shows the suspended-order bar
        assertEquals("€ 16,50", text(card, R.id.textViewPrezzo));
        assertEquals("Vivai Esposito Pz. 1 n° " + ordine.numero, text(card, R.id.textViewCliente) + " " + text(card, R.id.textViewPezzi) + " " + text(card, R.id.textViewNumeroOrdine));
        card.findViewById(R.id.textViewPrezzo).performClick();
        // Tapping the price opens a dialog headed by the product's code.
        assertEquals("Codice prodotto: CG-1025", text(dialog().getWindow().getDecorView(), R.id.textViewCodice));

        // from the list, with the order suspended, the plus goes straight to its price popup
        catalogo.onBackPressed();
        list = shown(catalogo);
        // With an order suspended, the plus skips the create-or-pick step and opens the price
        // popup directly.
        row(list, 6).findViewById(R.id.relativeContainerLayoutBottonePiu).performClick(); // TU-50
        dialog().findViewById(R.id.relativeLayoutButton).performClick();
        idle();
        // The pieces count adds up the quantities: 1 + 1 = 2.
        assertEquals("Vivai Esposito Pz. 2", text(list.getView(), R.id.textViewCliente) + " " + text(list.getView(), R.id.textViewPezzi));

        // a new session: the order is chosen among the unsent ones
        Controller.ordineSospeso = null;
        row(list, 5).findViewById(R.id.relativeContainerLayoutBottonePiu).performClick(); // CL-UNI1
        // With no suspended order the plus asks again; picking an existing order lists the unsent
        // ones, one here.
        dialog().findViewById(R.id.relativeLayoutButtonScegliOrdine).performClick();
        ListView ordini = dialog().findViewById(R.id.listViewScegliOrdine);
        assertEquals(1, ordini.getCount());
        ordini.performItemClick(null, 0, 0);
        dialog().findViewById(R.id.relativeLayoutButton).performClick();
        idle();
        // CL-UNI1 comes in at 12.0, so the pieces become 1 + 1 + 12 = 14.
        assertEquals(List.of("CG-1025 1.0 16.5", "TU-50 1.0 6.1", "CL-UNI1 12.0 5.9"), lines(Controller.ordineSospeso));
        assertEquals("Vivai Esposito Pz. 14", text(list.getView(), R.id.textViewCliente) + " " + text(list.getView(), R.id.textViewPezzi));
        list.getView().findViewById(R.id.viewOrdineSospeso).performClick(); // the bar opens the order
        // The bar starts the order screen with the suspended order's cid as cidOrdini.
        assertEquals((int) Controller.ordineSospeso.cid, shadowOf(catalogo).getNextStartedActivity().getIntExtra("cidOrdini", 0));
    }

    @Test
    public void listFollowsNoveltiesCategoryPathSpinnersAndSearch() throws Exception {
        CatalogoCategorieActivity catalogo = openCatalogo();
        // buttonScopri opens the novelties, three products.
        shown(catalogo).getView().findViewById(R.id.buttonScopri).performClick();
        assertEquals(List.of("CL-ORCH", "CL-UNI1", "TU-80"), column(shown(catalogo), R.id.textViewCodiceProdotto));
        catalogo.onBackPressed();
        row(shown(catalogo), 1).findViewById(R.id.constraitLayoutCella).performClick(); // Concimi
        // The link for all of Concimi lists products across its subcategories.
        shown(catalogo).getView().findViewById(R.id.textViewTuttiProdotti).performClick();
        Fragment list = shown(catalogo);
        assertEquals(List.of("CG-1025", "CG-ORG", "CL-ORCH", "CL-UNI1"), column(list, R.id.textViewCodiceProdotto));

        // Selecting Terricci e substrati on level 1 also refills the level-2 spinner with its
        // subcategories.
        spinner(list, 1).setSelection(3); // Terricci e substrati
        idle();
        assertEquals(List.of("TU-50", "TU-80"), column(list, R.id.textViewCodiceProdotto));
        assertEquals("Terricci universali", ((Categorie) spinner(list, 2).getItemAtPosition(1)).nome);
        ((SearchView) list.getView().findViewById(R.id.searchView)).setQuery("Professionale", false); // as a keyboard starts a word
        idle();
        // The count text keeps the plural even for one product.
        assertEquals("1 prodotti", text(list.getView(), R.id.textViewNumeroProdotti));
        // Switches the list's layout; its row 0 still holds the single match.
        list.getView().findViewById(R.id.imageViewLista).performClick();
        assertEquals("Terriccio professionale 80 L", text(row(list, 0), R.id.textViewNomeProdotto));
        list.getView().findViewById(R.id.relativeLayoutNovita).performClick(); // novelties among Terricci
        idle();
        // Novelties within the current filters leave only TU-80.
        assertEquals(List.of("TU-80"), column(list, R.id.textViewCodiceProdotto));

        // in the background the screen's state goes into a parcel, and comes back from it
        Bundle state = new Bundle();
        // Writing the state to a Parcel and reading it back requires every saved value to be
        // parcelable; loadVariable then restores from the copy.
        list.onSaveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ((FragmentCatalogo) list).loadVariable(parcel.readBundle(CatalogoTest.class.getClassLoader()));
    }

    @Test
    public void directListFromAnOrderAddsToThatOrder() throws Exception {
        openCatalogo();
        // Order 1001 comes from the synced data.
        Ordini ordine = Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_NUMERO + " = 1001", null, Ordini.TABLE_NAME).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatalogoCategorieActivity.class); // as OrdineActivity.sfogliaCatalogo builds it
        intent.putExtra(UtilFunzioni.EXTRA_DIRECT_LISTA, true).putExtra("cidOrdine", ordine.cid).putExtra("ordine_boolean", true)
                .putExtra("ordine", true).putExtra("idCliente", ordine.clCid);
        // each start gets its own copy, as Android delivers it: the activity drops the direct flag once used
        ActivityController<CatalogoCategorieActivity> started = Robolectric.buildActivity(CatalogoCategorieActivity.class, new Intent(intent)).setup();
        CatalogoCategorieActivity catalogo = started.get();
        Fragment list = shown(catalogo);
        row(list, 2).findViewById(R.id.containerCell).performClick(); // CG-1025's card prices for the order's client
        // Pausing and resuming must not take the card away.
        started.pause().resume(); // back from another app, the card stays
        View card = shown(catalogo).getView();
        // 17,20 is the contract price for this order's client.
        assertEquals("€ 17,20", text(card, R.id.textViewPrezzo));
        card.findViewById(R.id.relativeLayoutContainerButtonPiu).performClick(); // the card's plus adds to the order too
        Dialog prezzi = dialog();
        assertEquals("CONTRATTO: CTR-VERDI-01", text(prezzi.getWindow().getDecorView(), R.id.textViewCodiceListino));
        prezzi.findViewById(R.id.relativeLayoutButton).performClick();
        // The added line follows the order's two existing lines, and in direct mode the activity
        // finishes after adding.
        assertEquals(List.of("CG-1025 40.0 17.2", "TU-50 120.0 6.6", "CG-1025 1.0 17.2"), lines(ordine));
        assertTrue(catalogo.isFinishing());

        // the list's plus; a quantity below the product's minimum is saved with the warning
        catalogo = Robolectric.buildActivity(CatalogoCategorieActivity.class, intent).setup().get();
        // Row 5 is CL-UNI1, whose minimum quantity is 12.
        row(shown(catalogo), 5).findViewById(R.id.relativeContainerLayoutBottonePiu).performClick(); // CL-UNI1, minimum 12
        prezzi = dialog();
        ((TextView) prezzi.findViewById(R.id.editTextQuantita)).setText("6");
        prezzi.findViewById(R.id.relativeLayoutButton).performClick();
        // A quantity of 6 is below the minimum: the line is still saved, with this warning.
        assertTrue(lastDialogMessage().startsWith("Minimo ordine articolo 12.0 non raggiunto."));
        // The fourth line's first 11 characters hold the code and the quantity 6.0.
        assertEquals("CL-UNI1 6.0", lines(ordine).get(3).substring(0, 11));

        // back from another app, then closed: no part of the list is left to hear of a suspended order
        Robolectric.buildActivity(CatalogoCategorieActivity.class, new Intent(intent)).setup().pause().resume().pause().stop().destroy();
        Controller.ordineSospeso = ordine;
        // The activities are destroyed, so this broadcast must reach no receiver of theirs; there
        // is no assertion, and the test passes as long as nothing throws.
        LocalBroadcastManager.getInstance(catalogo).sendBroadcast(new Intent(Controller.INTENT_FILTER_ORDINE_SOSPESO));
        idle();
    }
}
