/*
 * Robolectric tests for orders, quotes and product lists, driven as a user would from the home
 * screen. Accounts are created and synced through the account screen, and screens are reached with
 * openNext or built with Intents carrying the extras the app passes. RxJava's io scheduler runs
 * inline and Filter results are posted to the main looper, so helpers idle that looper before
 * reading a view, a dialog or a fragment. Orders are checked on screen through formatted totals
 * and the rows' code, price, discounts, quantity and price source. They are then read back through
 * Controller, or, for sent orders, from the text file the server wrote to the temp folder.
 */
package net.valvoza.enterprise.ui.ordine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import net.valvoza.enterprise.AppTest;
import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.Firma;
import net.valvoza.enterprise.businesslogic.Invio;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.SuperProdottiOrdini;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.enterprise.ui.SottoscrizioneActivity;
import net.valvoza.enterprise.ui.clienti.ClientiTableActivity;
import net.valvoza.osvigorplant.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * FiltroAsincrono replaces Filter's shadow, so typed autocomplete text only gives suggestions
 * after the main looper runs. That is why scegli() idles before picking.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = FiltroAsincrono.class)
public class OrdiniTest extends AppTest {

    /** The order rows come through RxJava on Schedulers.io(); a tablet is used in touch mode. */
    @Before
    public void rxInlineTouchMode() {
        // Trampoline runs io-scheduled work on the calling thread, so order rows are loaded before
        // the next statement.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void rxReset() {
        // Restores RxJava's default schedulers so the inline scheduler does not leak into other
        // tests.
        RxJavaPlugins.reset();
    }

    /** The account made on the account screen that the home screen opens, and synced, as SyncTest does. */
    static void sincronizza(HomeActivity home, String user, String password) throws Exception {
        // openNext returns the activity the home screen has just started, which must be the
        // account screen at this point.
        SottoscrizioneActivity account = openNext(home);
        ((EditText) account.findViewById(R.id.editTextUsername)).setText(user);
        ((EditText) account.findViewById(R.id.editTextPassword)).setText(password);
        account.findViewById(R.id.buttonSalva).performClick();
        idle();
        // Confirming the dialog shown after saving the account starts the sync; the idle lets it
        // finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static HomeActivity home(String user, String password) throws Exception {
        HomeActivity home = startHome();
        sincronizza(home, user, password);
        return home;
    }

    /** A new order from the home screen's button. */
    static OrdineActivity nuovoOrdine(HomeActivity home) throws Exception {
        home.findViewById(R.id.creaNuovo).performClick();
        return openNext(home);
    }

    static String messaggio() {
        // Idling first lets dialogs posted by earlier clicks appear before the latest message is
        // read.
        idle();
        return lastDialogMessage();
    }

    static void ok(Dialog d) {
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types in an autocomplete field and picks the suggestion at that position. */
    static void scegli(AutoCompleteTextView campo, String testo, int posizione) {
        // With FiltroAsincrono the suggestions only exist after this idle. The click listener then
        // gets only a position, no view.
        campo.setText(testo);
        idle();
        campo.getOnItemClickListener().onItemClick(null, null, posizione, 0);
        idle();
    }

    /** The delivery date picked in the date dialog, that many days from today. */
    static void consegna(OrdineActivity o, int giorni) {
        o.mBinding.textViewDataConsegna2.performClick();
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.now().plusDays(giorni);
        // LocalDate counts months from 1 and DatePickerDialog from 0, hence the −1: March is 3 in
        // LocalDate and 2 in the picker.
        dp.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        ok(dp);
    }

    /** The order's rows as the screen lists them: code, price, discount 1 and 2, quantity, price source. */
    static List<String> righe(OrdineActivity o) {
        // Idles first so row updates posted by the last action are included.
        idle();
        List<String> out = new ArrayList<>();
        for (SuperProdottiOrdini p : o.mProdottiOrdniPresenti)
            out.add(p.codice + " " + p.prezzo + " " + p.sconto1 + " " + p.sconto2 + " " + p.quantita + " " + p.descrizione_listino);
        return out;
    }

    static <T extends DialogFragment> T popup(OrdineActivity o, String tag) {
        // Idling commits pending fragment transactions, so a just-shown popup can be found by its
        // tag. The cast is unchecked, and the result is null when no fragment has that tag.
        idle();
        return (T) o.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Every text shown in a view and its children, joined by "|". */
    static String testi(View v) {
        // A TextView, EditText included, gives its text even when empty; only groups skip empty
        // parts.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = testi(((ViewGroup) v).getChildAt(i));
                // A group joins its children's non-empty texts with "|", so children "A", "" and
                // "B" give "A|B". A nested group's joined string goes in as one part.
                if (!t.isEmpty()) sb.append(sb.length() > 0 ? "|" : "").append(t);
            }
        return sb.toString();
    }

    /** The listed documents (client name / sent flag), from the list's cursor, once the list has settled. */
    static List<String> documenti(ListaOrdini lista) {
        // Advancing the main looper's clock by 10 ms runs delayed posts, such as a search applied
        // after a short delay, before the cursor is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        idle();
        List<String> out = new ArrayList<>();
        android.database.Cursor c = lista.adapterOrdini.getCursor();
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
            out.add(c.getString(c.getColumnIndex("clNome")) + "/" + c.getInt(c.getColumnIndex("inviato")));
        return out;
    }

    static List<Object> sezioni(ListaOrdini lista) {
        // Called only to let the list settle; its result is not used.
        documenti(lista);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < lista.adapterOrdini.getCount(); i++)
            if (lista.adapterOrdini.isSection(i)) out.add(lista.adapterOrdini.getItem(i));
        return out;
    }

    /** The first shown row with that client; when none shows, the first section is tapped open. */
    static View riga(ListaOrdini lista, String cliente) {
        // At most two passes: if the client is not among the shown rows, the first child is tapped
        // to open the first section and the rows are read again; a second miss fails with the
        // client's name.
        for (int tocchi = 0; tocchi < 2; tocchi++) {
            documenti(lista);
            // Only children currently laid out are searched, not every adapter position.
            for (int i = 0; i < lista.swipeListView.getChildCount(); i++) {
                View row = lista.swipeListView.getChildAt(i);
                TextView t = row.findViewById(R.id.txtTitolo);
                // Only rows that have a front view are matched, so headers are skipped.
                if (row.findViewById(R.id.front) != null && t.getText().toString().equals(cliente)) return row;
            }
            lista.swipeListView.performItemClick(lista.swipeListView.getChildAt(0), 0, 0);
        }
        throw new AssertionError(cliente);
    }

    static String conteggi(View riga) {
        // The two counter texts of a menu row joined as "txtCount2/txtCount3".
        return ((TextView) riga.findViewById(R.id.txtCount2)).getText() + "/" + ((TextView) riga.findViewById(R.id.txtCount3)).getText();
    }

    @Test
    public void ordersAndQuotesFromTheHomeTiles() throws Exception {
        HomeActivity home = startHome();
        GridView tiles = home.findViewById(R.id.gridView);
        // Tile 0 without an account only shows the notice; after sincronizza it opens the orders
        // menu.
        shadowOf(tiles).performItemClick(0);
        assertEquals("Aggiungere una sottoscrizione per attivare la sezione!", messaggio());
        sincronizza(home, "lbianchi", "vigor02");

        shadowOf(tiles).performItemClick(0);
        ListaHomeOrdiniActivity menu = openNext(home);
        ListView voci = menu.findViewById(R.id.listView1);
        assertEquals("0/2", conteggi(voci.getAdapter().getView(0, null, voci)));
        shadowOf(voci).performItemClick(0);
        ListaOrdini lista = openNext(menu);
        // quotes are off in this build, so the orders list shows every document, newest first
        assertEquals(Arrays.asList("Floricoltura Ferrari/1", "Vivai Esposito/1", "Garden Center Verdi S.r.l./1"), documenti(lista));
        assertEquals("0", lista.textViewContatoreBozze.getText().toString());
        // The counters match the list above: no drafts and three sent documents.
        assertEquals("3", lista.textViewContatoreInviati.getText().toString());

        lista.buttonClienti.performClick();
        // Grouped by client, each header keeps only its first letter capital.
        assertEquals(Arrays.asList("Floricoltura ferrari", "Garden center verdi s.r.l.", "Vivai esposito"), sezioni(lista));
        lista.buttonData.performClick();
        List<Object> mesi = new ArrayList<>();
        // The expected month headers assume documents 20, 45 and 60 days old. A month of the
        // current year shows its localized name, an earlier one the year; two ages in the same
        // month give one header.
        for (int giorni : new int[]{20, 45, 60}) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -giorni);
            String m = c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                    ? c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) : "" + c.get(Calendar.YEAR);
            // Same capitalization as the headers: the first letter upper case, the rest lower
            // case. Digits are unaffected.
            m = m.substring(0, 1).toUpperCase() + m.substring(1).toLowerCase();
            if (!mesi.contains(m)) mesi.add(m);
        }
        assertEquals(mesi, sezioni(lista));
        lista.buttonUltimi.performClick();
        // Searching by part of a client's name leaves only that client's documents.
        lista.searchView.setText("verdi");
        assertEquals(Arrays.asList("Garden Center Verdi S.r.l./1"), documenti(lista));
        lista.searchView.setText("");
        Spinner agenti = lista.viewSelettoreAgente.findViewById(R.id.spinner);
        assertEquals("Laura", ((Agenti) agenti.getAdapter().getItem(1)).nome);
        // Item 1 of the spinner is a single agent and leaves one document; item 0 brings all three
        // back.
        agenti.setSelection(1);
        assertEquals(Arrays.asList("Floricoltura Ferrari/1"), documenti(lista));
        agenti.setSelection(0);
        assertEquals(3, documenti(lista).size());

        // opening an order keeps the vehicle stored on it
        Ordini esposito = Controller.getElementByCid(Ordini.class, 1102);
        // A vehicle id is stored on the order before it is opened, so the next checks can see that
        // opening keeps it.
        esposito.id_mezzi = 1;
        Controller.save(esposito);
        riga(lista, "Vivai Esposito").findViewById(R.id.front).performClick();
        OrdineActivity inviato = openNext(lista);
        esposito = Controller.getElementByCid(Ordini.class, 1102);
        assertEquals(Integer.valueOf(1), esposito.id_mezzi);
        assertEquals("Vivai Esposito", inviato.mBinding.autoCompleteOrdineCliente.getText().toString());
        // Totals use Italian formatting: a dot for thousands and three decimals after a comma.
        assertEquals("3.643,440", inviato.mBinding.textViewPrezzoTot.getText().toString());
        // An order already sent has no send button.
        assertEquals(View.GONE, inviato.mBinding.buttonOrdineInvia.getVisibility());

        riga(lista, "Vivai Esposito").findViewById(R.id.layoutDuplica).performClick();
        OrdineActivity copia = openNext(lista);
        // Duplicating opens an OrdineActivity that finishes at once. The copy lands at the top of
        // the list as an unsent draft, with the original's two rows.
        assertTrue(copia.isFinishing());
        assertEquals("Vivai Esposito/0", documenti(lista).get(0));
        assertEquals("1", lista.textViewContatoreBozze.getText().toString());
        Ordini bozza = Controller.getArrayWhereOrder_Ordini("inviato = 0", null, "Ordini").get(0);
        assertEquals(2, Controller.getArrayWhereOrder_ProdottiOrdini("idOrdini = " + bozza.cid, null, "ProdottiOrdini").size());

        // riga() returns the first matching row, and the new draft is listed first, so the draft
        // is the one deleted here.
        riga(lista, "Vivai Esposito").findViewById(R.id.layoutElimina).performClick();
        assertEquals("Vuoi eliminare l'ordine?", messaggio());
        ok(ShadowDialog.getLatestDialog());
        assertEquals(3, documenti(lista).size());
        assertEquals("0", lista.textViewContatoreBozze.getText().toString());

        // the quotes tile is off in this build: its screen is started as HomeActivity builds it
        ListaHomeOrdiniActivity preventivi = Robolectric.buildActivity(ListaHomeOrdiniActivity.class,
                new Intent(home, ListaHomeOrdiniActivity.class).putExtra("preventivi", true)).setup().get();
        assertEquals("Preventivi", ((TextView) preventivi.findViewById(R.id.textViewTitolo)).getText().toString());
        voci = preventivi.findViewById(R.id.listView1);
        assertEquals("0/1", conteggi(voci.getAdapter().getView(0, null, voci)));
        shadowOf(voci).performItemClick(0);
        ListaOrdini listaPreventivi = openNext(preventivi);
        assertEquals("Preventivi", listaPreventivi.textViewTitolo.getText().toString());
        assertEquals("Ultimi 50 preventivi", listaPreventivi.buttonUltimi.getText().toString());

        // the products of the same menu, searched, and a product's prices
        shadowOf(voci).performItemClick(2);
        ListaArticoli articoli = openNext(preventivi);
        assertEquals(8, articoli.lv.getAdapter().getCount());
        // The search narrows the 8 products to the 2 matching "liquido".
        articoli.sv.setText("liquido");
        assertEquals(2, articoli.lv.getAdapter().getCount());
        shadowOf(articoli.lv).performItemClick(1);
        assertTrue(testi(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("CL-UNI1"));
        // a client's last purchases and offers, started as the client sheet builds them
        ListaArticoli ultimi = Robolectric.buildActivity(ListaArticoli.class, new Intent(home, ListaArticoli.class)
                .putExtra("cid", 104).putExtra("tipo", "ultimi").putExtra("insoluto", "ATTIVO")).setup().get();
        assertTrue(testi(ultimi.lv.getAdapter().getView(1, null, ultimi.lv)).contains("Cod.: CL-ORCH"));
        ListaArticoli offerte = Robolectric.buildActivity(ListaArticoli.class, new Intent(home, ListaArticoli.class)
                .putExtra("cid", 101).putExtra("tipo", "offerte").putExtra("insoluto", "ATTIVO")).setup().get();
        assertEquals(2, offerte.lv.getAdapter().getCount());
        offerte.sv.setText("TU-");
        // After searching a code prefix, the first offer's text starts with description and code.
        assertTrue(testi(offerte.lv.getAdapter().getView(0, null, offerte.lv)).startsWith("Terriccio universale 50 L - TU-50"));
    }

    @Test
    public void newOrderFromTheHomeButton() throws Exception {
        HomeActivity home = home("mrossi", "vigor01");
        OrdineActivity o = nuovoOrdine(home);
        // Asking for a restock before a client is chosen only shows a warning.
        o.mBinding.buttonRiassortimento.performClick();
        assertEquals("Per effettuare un riassortimento devi prima avere specificato un cliente!", messaggio());

        // Picking the client also fills the site, payment terms, shipping and delivery spinners
        // from that client.
        scegli(o.mBinding.autoCompleteOrdineCliente, "Verdi", 0);
        assertEquals("Garden Center Verdi S.r.l.", o.mBinding.autoCompleteOrdineCliente.getText().toString());
        assertEquals("Sede Verona", o.mBinding.autoCompleteTextViewOrdineSede.getText().toString());
        assertEquals("Bonifico 30 gg data fattura", testi(o.mBinding.spinnerOrdineCondPagamento.getSelectedView()));
        assertEquals("Franco destino", testi(o.mBinding.spinnerOrdineSpedizione.getSelectedView()));
        assertEquals("Corriere", testi(o.mBinding.spinnerOrdineConsegna.getSelectedView()));

        scegli(o.mBinding.autoCompleterCodice, "CG-1025", 0);
        // A product can't be added before a delivery date is set. Right after setting it, the same
        // suggestion is picked again.
        assertEquals("Per inserire un prodotto devi prima aver specificato una data di consegna!", messaggio());
        consegna(o, 0);
        o.mBinding.autoCompleterCodice.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // the scanner's button is hidden in this build: its popup, typed codes, an unknown one
        o.mBinding.buttonScanner.performClick();
        DialogFragment scanner = popup(o, "PopupScannerBluetooth");
        ((EditText) scanner.getView().findViewById(R.id.editTextCodici)).setText("CL-UNI1\nXX-000\n");
        scanner.getView().findViewById(R.id.relativeButtonFine).performClick();
        assertEquals(Arrays.asList("CG-1025 17.2 3.0 0.0 1.0 CONTRATTO: CTR-VERDI-01", "CL-UNI1 6.8 5.0 0.0 12.0 LISTINO: BASE"), righe(o));
        // 1 × 17.2 less 3% is 16.684, and 12 packs of 12 pieces × 6.8 less 5% is 930.24; together
        // 946.924.
        assertEquals("946,924", o.mBinding.textViewPrezzoTot.getText().toString());

        RecyclerView lista = o.mBinding.recyclerViewListaArticoli;
        lista.getChildAt(0).findViewById(R.id.viewRigaProdotto).performClick();
        PrezziPopupNew prezzi = o.popupPrezzi;
        assertEquals("CONTRATTO: CTR-VERDI-01", prezzi.textViewCodiceListino.getText().toString());
        assertEquals("Listino personalizzato cliente", prezzi.lista.get(0).section);
        prezzi.editTextQuantita.setText("5");
        prezzi.relativeLayoutButton.performClick();
        assertEquals("CG-1025 17.2 3.0 0.0 5.0 CONTRATTO: CTR-VERDI-01", righe(o).get(0));
        // Raising the quantity from 1 to 5 adds 4 × 17.2 × 0.97 = 66.736, so 946.924 becomes
        // 1013.66. The piece count 17 is 5 + 12.
        assertEquals("1.013,660", o.mBinding.textViewPrezzoTot.getText().toString());
        assertEquals("17", o.mBinding.textViewTotalePezzi.getText().toString());

        o.mBinding.imageViewNoteCliente.performClick();
        DialogFragment note = popup(o, "PopupNoteCliente");
        assertEquals("Consegne solo al mattino, scarico con transpallet.", testi(note.getView().findViewById(R.id.editTextNote)));
        note.dismiss();
        lista.getChildAt(0).findViewById(R.id.imageViewStorico).performClick();
        DialogFragment storico = popup(o, "PopupStoricoAcquisti");
        RecyclerView acquisti = storico.getView().findViewById(R.id.recyclerView);
        assertEquals(1, acquisti.getAdapter().getItemCount());
        storico.dismiss();

        o.mBinding.buttonRiassortimento.performClick();
        Dialog riassortimento = ShadowDialog.getLatestDialog();
        ListView proposte = riassortimento.findViewById(R.id.listView1);
        // Position 2 of the restock proposals is expected to be TU-50. Tapping the row selects it;
        // the button adds it as a third row at the contract price.
        View tu50 = proposte.getAdapter().getView(2, null, proposte);
        assertTrue(testi(tu50).contains("TU-50"));
        tu50.findViewById(R.id.relativeLayoutRigaRiassort).performClick();
        riassortimento.findViewById(R.id.relativeLayoutButton).performClick();
        assertEquals("TU-50 6.6 0.0 0.0 1.0 CONTRATTO: CTR-VERDI-01", righe(o).get(2));

        o.mBinding.btnFirma.performClick();
        idle();
        ((Firma) ShadowDialog.getLatestDialog()).ok.performClick();
        o.mBinding.imgBtnMenu.performClick();
        // Save-and-close from the menu saves the order as a draft and finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSalvaChiudi).performClick();
        idle();
        assertTrue(o.isFinishing());

        Ordini salvato = Controller.getElementByCid(Ordini.class, o.ordine.cid);
        assertEquals(Integer.valueOf(0), salvato.inviato);
        assertEquals(Integer.valueOf(101), salvato.clCid);
        assertEquals(Integer.valueOf(301), salvato.dCid);
        assertEquals(Integer.valueOf(2), salvato.cidCondizioniPagamento);
        assertEquals(LocalDate.now().toString(), salvato.dataConsegna);
        assertNotNull(salvato.firma_immagine);
        // 1013.66 plus TU-50 at 6.6 with no discount gives 1020.26.
        assertEquals(1020.26f, salvato.calcolaTotale(), 0.005f);
        assertEquals(3, Controller.getArrayWhereOrder_ProdottiOrdini("idOrdini = " + salvato.cid, null, "ProdottiOrdini").size());
    }

    /** The order as the server replacement stored it just now (in its folder for received data). */
    static String ricevuto(int id) throws Exception {
        File ultimo = null;
        // Every temp folder named server-received* is searched for ordini/<id>.txt, and the most
        // recently modified file is used. If none exists, `ultimo` stays null and reading fails.
        for (File d : new File(System.getProperty("java.io.tmpdir")).listFiles((f, n) -> n.startsWith("server-received"))) {
            File f = new File(d, "ordini/" + id + ".txt");
            if (f.exists() && (ultimo == null || f.lastModified() > ultimo.lastModified())) ultimo = f;
        }
        // Read with the platform's default charset.
        return new String(Files.readAllBytes(ultimo.toPath()));
    }

    @Test
    public void sendingAnOrder() throws Exception {
        HomeActivity home = home("mrossi", "vigor01");
        OrdineActivity o = nuovoOrdine(home);
        o.mBinding.buttonOrdineInvia.performClick();
        // Checks run in this order: the client first, then at least one product.
        assertEquals("Per inviare la proposta d'ordine devi inserire un cliente!", messaggio());
        scegli(o.mBinding.autoCompleteOrdineCliente, "Esposito", 0);
        o.mBinding.buttonOrdineInvia.performClick();
        assertEquals("Per inviare la proposta d'ordine devi inserire almeno un prodotto!", messaggio());
        consegna(o, 7);
        scegli(o.mBinding.autoCompleterDescrizione, "liquido", 0);
        // Suggestions 0 and 1 for the same text add two different products.
        scegli(o.mBinding.autoCompleterDescrizione, "liquido", 1);
        assertEquals(2, righe(o).size());

        Config config = Controller.getConfig();
        // A wrong password is stored in the config so the server refuses the send.
        config.password = "cambiata";
        Controller.save(config);
        o.mBinding.buttonOrdineInvia.performClick();
        Invio invio = (Invio) ShadowDialog.getLatestDialog();
        EditText email = invio.findViewById(R.id.editTextEmailCliente);
        assertEquals("info@vivaiesposito.test", email.getText().toString()); // the client's, which the rule accepts
        email.setText("ordini@vivaiesposito");
        invio.findViewById(R.id.buttonInvia).performClick();
        // An address without a dot in the domain is refused before anything is sent.
        assertEquals("Devi inserire un'email valida!", messaggio());
        email.setText("info@vivaiesposito.test");
        invio.findViewById(R.id.buttonInvia).performClick();
        assertEquals("Si sono verificati errori nell'invio dell'ordine. Riprovare più tardi. (Risposta del server:pwdfail)", messaggio());
        Ordini nonInviato = Controller.getElementByCid(Ordini.class, o.ordine.cid);
        // After the server refuses, the order stays unsent.
        assertEquals(Integer.valueOf(0), nonInviato.inviato);

        config.password = "vigor01";
        Controller.save(config);
        // The same send dialog is used again once the right password is stored back.
        invio.findViewById(R.id.buttonInvia).performClick();
        idle();
        assertTrue(o.isFinishing());
        Ordini inviato = Controller.getElementByCid(Ordini.class, o.ordine.cid);
        assertEquals(Integer.valueOf(1), inviato.inviato);
        assertNotNull(inviato.dataInvio);
        for (ProdottiOrdini r : Controller.getArrayWhereOrder_ProdottiOrdini("idOrdini = " + inviato.cid, null, "ProdottiOrdini"))
            assertTrue(r.id_remoto > 0);
        String ricevuto = ricevuto(inviato.id_remoto);
        // The server's file is a list of key=value lines. Each check ends with "\n", so it matches
        // a whole value and not just its start.
        assertTrue(ricevuto, ricevuto.contains("numero_assegnato=" + inviato.numero + "\n"));
        assertTrue(ricevuto, ricevuto.contains("cl_id_remoto=102\n"));
        assertTrue(ricevuto, ricevuto.contains("emailCliente=info@vivaiesposito.test\n"));
        // The delivery date is sent with a midnight time.
        assertTrue(ricevuto, ricevuto.contains("data_consegna=" + LocalDate.now().plusDays(7) + " 00:00:00\n"));
        assertTrue(ricevuto, ricevuto.contains("p_codice_1=CL-UNI1\n"));
        assertTrue(ricevuto, ricevuto.contains("prezzoTotale=1471.968\n"));

        // the orders tile counts it among the sent orders
        ListaHomeOrdiniActivity menu = Robolectric.buildActivity(ListaHomeOrdiniActivity.class, new Intent(home, ListaHomeOrdiniActivity.class)).setup().get();
        ListView voci = menu.findViewById(R.id.listView1);
        // The new order now shows in the menu's second counter.
        assertEquals("0/3", conteggi(voci.getAdapter().getView(0, null, voci)));
    }

    @Test
    public void thePriceComesFromTheClientsContractOrPriceListsValidAtDelivery() throws Exception {
        HomeActivity home = home("mrossi", "vigor01");
        OrdineActivity o = nuovoOrdine(home);
        scegli(o.mBinding.autoCompleteOrdineCliente, "Esposito", 0);
        consegna(o, 0);
        scegli(o.mBinding.autoCompleterCodice, "CL-", 0);
        scegli(o.mBinding.autoCompleterCodice, "CL-", 1);
        // the client's list RIV (its own discounts), else the default list with the client's discounts;
        // RIV's price that starts in 30 days is not used yet
        assertEquals(Arrays.asList("CL-ORCH 5.4 10.0 5.0 12.0 LISTINO: BASE", "CL-UNI1 5.9 5.0 0.0 12.0 LISTINO: RIV"), righe(o));
        o.mBinding.recyclerViewListaArticoli.getChildAt(1).findViewById(R.id.viewRigaProdotto).performClick();
        List<String> listini = new ArrayList<>();
        for (net.valvoza.enterprise.listHeader.SectionListItem i : o.popupPrezzi.lista) listini.add(i.codiceListino + " " + i.prezzo);
        assertEquals(Arrays.asList("Sconti Default Cliente 5.9", "LISTINO: BASE 6.8", "LISTINO: RIV 5.9"), listini);
        // With the price from a client list, discount 1 cannot be edited in the price popup.
        assertTrue(!o.popupPrezzi.editTextSconto1.isEnabled());
        o.popupPrezzi.dismiss();
        // a later delivery date prices the rows again
        consegna(o, 40);
        // The RIV price that starts in 30 days applies to a delivery in 40 days, and the row is
        // repriced at once.
        assertEquals("CL-UNI1 6.2 5.0 0.0 12.0 LISTINO: RIV", righe(o).get(1));

        o.mBinding.buttonOrdineSvuotaCliente.performClick();
        // Clearing the client empties the rows too.
        assertEquals(0, righe(o).size());
        scegli(o.mBinding.autoCompleteOrdineCliente, "Verdi", 0);
        consegna(o, 0);
        scegli(o.mBinding.autoCompleterCodice, "CG-1025", 0);
        assertEquals("CG-1025 17.2 3.0 0.0 1.0 CONTRATTO: CTR-VERDI-01", righe(o).get(0));
        // the contract ends in 185 days: after that the default list and the client's discount
        consegna(o, 200);
        // A delivery in 200 days falls after the contract's end, so the default list and the
        // client's 5% discount are used.
        assertEquals("CG-1025 18.9 5.0 0.0 1.0 LISTINO: BASE", righe(o).get(0));
    }

    @Test
    public void totalsApplyDiscountsPaymentTermsShippingAndFreeGoods() throws Exception {
        HomeActivity home = home("mrossi", "vigor01");
        OrdineActivity o = nuovoOrdine(home);
        scegli(o.mBinding.autoCompleteOrdineCliente, "Colombo", 0);
        // Picking a client in arrears shows the arrears warning right away.
        assertEquals("Cliente in stato INSOLUTO: verificare la scheda contabile nella sezione dedicata", messaggio());
        consegna(o, 0);
        scegli(o.mBinding.autoCompleterCodice, "CG-ORG", 0);
        scegli(o.mBinding.autoCompleterCodice, "CL-UNI1", 0);
        // 14.5 + 12 packs of 12 pieces at 6.8, less 2% for cash payment (Rimessa diretta)
        assertEquals("973,826", o.mBinding.textViewPrezzoTot.getText().toString());
        // 2% of 993.7 (14.5 + 12 × 12 × 6.8) is 19.874.
        assertEquals("€ 19,874", o.mBinding.textViewScontoPagamento.getText().toString());
        o.mBinding.editTextSpeseSpedizione.requestFocus();
        o.mBinding.editTextSpeseSpedizione.setText("1.234,50");
        // The shipping cost is read when the field loses focus. "1.234,50" is taken in Italian
        // style as 1234.5, which is added after the payment discount: 973.826 + 1234.5 = 2208.326.
        o.mBinding.editTextSpeseSpedizione.clearFocus();
        idle();
        assertEquals("2.208,326", o.mBinding.textViewPrezzoTot.getText().toString());

        RecyclerView lista = o.mBinding.recyclerViewListaArticoli;
        lista.getChildAt(1).findViewById(R.id.viewRigaProdotto).performClick();
        o.popupPrezzi.editTextQuantita.setText("6");
        o.popupPrezzi.relativeLayoutButton.performClick();
        // A quantity below the product's minimum of 12 needs a warning to be confirmed, and then
        // the row is kept with quantity 6.
        assertEquals("Minimo ordine articolo 12.0 non raggiunto. Se non giustificato l'ordine potrebbe essere non confermato.", messaggio());
        ok(ShadowDialog.getLatestDialog());
        // The row keeps the quantity of 6 and now shows no discount.
        assertEquals("CL-UNI1 6.8 0.0 0.0 6.0 LISTINO: BASE", righe(o).get(1));
        lista.getChildAt(1).findViewById(R.id.viewRigaProdotto).performClick();
        o.popupPrezzi.switchOmaggio.setChecked(true);
        o.popupPrezzi.relativeLayoutButton.performClick();
        idle();
        // a free row counts for nothing: 14.5 less 2%, plus shipping
        assertEquals("1.248,710", o.mBinding.textViewPrezzoTot.getText().toString());

    }

    @Test
    public void aSuspendedOrderKeepsItsRowsUntilItIsOpened() throws Exception {
        HomeActivity home = home("mrossi", "vigor01");
        // an empty draft is thrown away when the list is shown; the suspended one is kept
        OrdineActivity vuoto = nuovoOrdine(home);
        // This draft has a client but no rows, so it is dropped when the list is shown.
        scegli(vuoto.mBinding.autoCompleteOrdineCliente, "Esposito", 0);
        // The catalogue button on client 101's sheet is what sets Controller.ordineSospeso.
        Robolectric.buildActivity(ClientiTableActivity.class, new Intent(home, ClientiTableActivity.class)
                .putExtra("cid", 101).putExtra("insoluto", "ATTIVO")).setup().get()
                .findViewById(R.id.imageViewOrdineCatalogo).performClick();
        Ordini sospeso = Controller.ordineSospeso;
        assertEquals("Garden Center Verdi S.r.l.", sospeso.clNome);
        ListaOrdini lista = Robolectric.buildActivity(ListaOrdini.class, new Intent(home, ListaOrdini.class).putExtra("categoria", "ordiniinviati")).setup().get();
        // The suspended draft is listed first, as unsent, ahead of the two sent orders.
        assertEquals(Arrays.asList("Garden Center Verdi S.r.l./0", "Vivai Esposito/1", "Garden Center Verdi S.r.l./1"), documenti(lista));

        // a product picked in the catalogue goes to the suspended order, at the client's price
        Prodotti prodotto = Controller.getElementByCid(Prodotti.class, 1005);
        // Adding a product from the catalogue while an order is suspended opens the price popup at
        // that client's price, shown with two decimals.
        Controller.aggiuntiProdottoDaCatalogo(lista, null, prodotto, lista);
        PrezziPopupNew prezzi = (PrezziPopupNew) ShadowDialog.getLatestDialog();
        assertEquals("6,60", prezzi.editTextPrezzoUnitario.getText().toString());
        prezzi.editTextQuantita.setText("10");
        prezzi.relativeLayoutButton.performClick();
        // 10 pieces × 6.6 = 66, with no discount and no shipping.
        assertEquals(66f, Controller.ordineSospeso.calcolaTotaleSenzaScontoSenzaSpedizione(), 0.001f);

        riga(lista, "Garden Center Verdi S.r.l.").findViewById(R.id.front).performClick();
        OrdineActivity ripreso = openNext(lista);
        // Opening the suspended order from the list clears Controller.ordineSospeso.
        assertEquals(null, Controller.ordineSospeso);
        assertEquals(Arrays.asList("TU-50 6.6 0.0 0.0 10.0 CONTRATTO: CTR-VERDI-01"), righe(ripreso));
        // the row's purchases stay open when a turn of the tablet makes the order again
        ripreso.mBinding.recyclerViewListaArticoli.getChildAt(0).findViewById(R.id.imageViewStorico).performClick();
        // recreate() is used as the rotation step and gives back the new activity instance.
        ripreso = recreate(ripreso);
        // The explicit type argument is needed because popup() is generic and its result is used
        // directly. The purchases popup must be restored by its tag in the new instance.
        RecyclerView acquisti = OrdiniTest.<DialogFragment>popup(ripreso, "PopupStoricoAcquisti").getView().findViewById(R.id.recyclerView);
        assertEquals(1, acquisti.getAdapter().getItemCount());
    }
}
