/*
 * Drives the clients screens end to end under Robolectric. Each test signs in and syncs, taps the
 * clients tile, then walks from the client list (ListaClienti) into one client's menu
 * (ClientiTableActivity) and the screens that menu opens, reading what the widgets show. The
 * static helpers find a row by the text of one view id and click it as a touch would. They then
 * take the started activity back through openNext, so each step needs the click before it to have
 * started that activity. Payments are checked by reading the text files gathered under
 * TestServer.received in "incassi".
 */
package net.valvoza.enterprise.ui.clienti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import net.valvoza.enterprise.AppTest;
import net.valvoza.enterprise.TestServer;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.enterprise.ui.giro_visite.ListaAppuntamenti;
import net.valvoza.enterprise.ui.ordine.DettaglioDocumento;
import net.valvoza.enterprise.ui.ordine.ListaArticoli;
import net.valvoza.osvigorplant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import java.nio.file.Files;
import java.nio.file.Path;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class ClientiTest extends AppTest {
    /**
     * Client names exactly as the synced data shows them; the tests compare list order and filter
     * results against these four.
     */
    static final String GARDEN = "Garden Center Verdi S.r.l.", VIVAI = "Vivai Esposito",
            COLOMBO = "Agraria Colombo snc", FERRARI = "Floricoltura Ferrari";

    /** Account and first sync through the account screen, then the home's clients tile. */
    static ListaClienti openClients(String user, String password) throws Exception {
        // syncedHome has already stored the synced data, so the list opened below reads rows that
        // exist.
        HomeActivity home = syncedHome(user, password);
        click(home.findViewById(R.id.gridView), R.id.txtLogo, "Clienti");
        // The click only asks home to start an activity; openNext(home) gives back the one it
        // started, typed by the caller's variable.
        return openNext(home);
    }

    /** Texts of view id in the rows of a list (rows without that view left out). */
    static List<String> rows(AdapterView<?> lv, int id) {
        // Each position gets a freshly inflated view because convertView is null, so earlier rows
        // never leak their text into later ones.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            TextView t = lv.getAdapter().getView(i, null, lv).findViewById(id);
            // Section header rows lack the name view and are skipped here, which is how the same
            // list yields both the letters and the names.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Clicks the row showing text in view id as a touch does (AbsListView asks the item id first). */
    static void click(AdapterView<?> lv, int id, String text) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            // The null check comes first because text() would throw a NullPointerException on a
            // header row that has no such view.
            if (v.findViewById(id) != null && text(v, id).equals(text)) {
                lv.performItemClick(v, i, lv.getAdapter().getItemId(i));
                return;
            }
        }
        // No row matched, so the test fails with the missing text as its message.
        fail(text);
    }

    /**
     * Taps the client's name row and returns the ClientiTableActivity that the list started.
     */
    static ClientiTableActivity openClient(ListaClienti list, String nome) throws Exception {
        click(list.findViewById(R.id.listView), R.id.textViewNome, nome);
        return openNext(list);
    }

    /** A row of the client's menu (ClientiTableActivity), by its title. */
    static <T extends Activity> T menu(ClientiTableActivity table, String title) throws Exception {
        click(table.findViewById(R.id.listViewOrdini), R.id.textViewMenuTitle, title);
        return openNext(table);
    }

    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        // View type 0 is always used and nothing is laid out; each call builds a new holder, so
        // repeated calls show the adapter's current state for that position.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static String text(View root, int id) {
        // A missing id or a view that is not a TextView throws here and fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Reads through the decor view so ids anywhere in the window are found, fragments
        // included.
        return text(a.getWindow().getDecorView(), id);
    }

    /** A date N days from today as the screens show it. */
    static String day(int n) {
        // n may be negative for past days; expectations built from it follow the run date, just as
        // the synced dates are relative to today.
        return LocalDate.now().plusDays(n).format(DateTimeFormatter.ofPattern("dd/MM/yy"));
    }

    @Test
    public void clientListHasSectionsSearchAgentSelectorAndOpensTheClientsMenu() throws Exception {
        // This account sees the clients of both agents.
        ListaClienti list = openClients("lbianchi", "vigor02");
        ListView lv = list.findViewById(R.id.listView);
        // One header letter per initial, in the same order as the sorted names below.
        assertEquals(Arrays.asList("A", "F", "G", "V"), rows(lv, R.id.listTextView));
        assertEquals(Arrays.asList(COLOMBO, FERRARI, GARDEN, VIVAI), rows(lv, R.id.textViewNome));
        // A client with two agents shows both, joined by " , ".
        assertEquals(Arrays.asList("Mario , Laura", "Laura", "Mario", "Mario"), rows(lv, R.id.textViewAgente));

        Spinner agents = list.findViewById(R.id.spinner);
        // The first entry keeps every agent, then each agent appears once, so selection 2 is the
        // third entry.
        assertEquals(Arrays.asList("Tutti", "Laura", "Mario"), rows(agents, R.id.textView1));
        agents.setSelection(2);
        // Robolectric posts the spinner's selection callback, so idle must run before the list is
        // read.
        idle();
        assertEquals(Arrays.asList(COLOMBO, GARDEN, VIVAI), rows(lv, R.id.textViewNome));
        ((EditText) list.findViewById(R.id.searchView)).setText("esp");
        // The search filters as soon as the text is set, is case-insensitive ("esp" matches VIVAI)
        // and still applies the agent chosen above.
        assertEquals(Arrays.asList(VIVAI), rows(lv, R.id.textViewNome));

        ClientiTableActivity table = openClient(list, VIVAI);
        assertEquals(VIVAI, text(table, R.id.textViewClientName));
        // All eight menu titles are listed in the order the menu builds them.
        assertEquals(Arrays.asList("Scheda anagrafica", "Situazione amministrativa", "Ultime proposte", "Ordini confermati",
                "Ultimi articoli acquistati", "Documenti di consegna", "Offerte", "Consulta articoli"),
                rows(table.findViewById(R.id.listViewOrdini), R.id.textViewMenuTitle));
        ((EditText) list.findViewById(R.id.searchView)).setText("");
        table = openClient(list, COLOMBO);
        assertEquals(COLOMBO, text(table, R.id.textViewClientName));
        // The client's name is drawn in col_rosso_bozze for COLOMBO.
        assertEquals(ContextCompat.getColor(table, R.color.col_rosso_bozze),
                ((TextView) table.findViewById(R.id.textViewClientName)).getCurrentTextColor());
    }

    @Test
    public void clientCardShowsDetailsDestinationsItemsNotesDocumentsArticlesAndVisits() throws Exception {
        // The other account, whose clients include GARDEN.
        ListaClienti list = openClients("mrossi", "vigor01");
        ClientiTableActivity table = openClient(list, GARDEN);
        ClienteActivity card = menu(table, "Scheda anagrafica");
        assertEquals(card.getString(R.string.clienti_spedizione), text(card, R.id.textViewTitolo));
        // The fields are joined with "|" so a single assertion shows every mismatch at once.
        assertEquals(GARDEN + "|Verona|M5UXCR1|Bonifico 30 gg data fattura|5.0%", String.join("|", text(card, R.id.textViewNome),
                text(card, R.id.textViewLocalita), text(card, R.id.textViewCodiceSDI),
                text(card, R.id.textViewCondizioniDiPagamento), text(card, R.id.textViewSconti1)));
        RecyclerView rv = card.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The first of GARDEN's two destinations, with its name and details read from one bound
        // row.
        assertEquals("Magazzino San Bonifacio: Via Fiume 3 - San Bonifacio", text(row(rv, 0), R.id.textViewSpedizioneNome)
                + ": " + text(row(rv, 0), R.id.textViewSpedizioneDettagli));

        card = menu(table, "Situazione amministrativa");
        rv = card.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The first outstanding item gives the invoice number, the invoice date 75 days back and
        // the due date 15 days back.
        assertEquals("2026/0412 " + day(-75) + " " + day(-15), text(row(rv, 0), R.id.textViewNumeroFattura) + " "
                + text(row(rv, 0), R.id.textViewDataFattura) + " " + text(row(rv, 0), R.id.textViewDataScadenza));

        table.findViewById(R.id.imageViewNoteCliente).performClick();
        // idle lets the fragment transaction commit so the tag lookup finds the popup.
        idle();
        PopupNoteCliente note = (PopupNoteCliente) table.getSupportFragmentManager().findFragmentByTag("PopupNoteCliente");
        assertEquals("Consegne solo al mattino, scarico con transpallet.", text(note.getView(), R.id.editTextNote));
        // a turn of the tablet makes the screen again, and the note with it
        table = recreate(table);
        note = (PopupNoteCliente) table.getSupportFragmentManager().findFragmentByTag("PopupNoteCliente");
        assertEquals("Consegne solo al mattino, scarico con transpallet.", text(note.getView(), R.id.editTextNote));
        note.dismiss();

        // The menu is still reachable on table after recreate because menu() clicks that
        // activity's own list.
        ListaDocumenti docs = menu(table, "Documenti di consegna");
        assertEquals(Arrays.asList("N. DDT 2026/1830"), rows(docs.findViewById(R.id.listViewListaDocumenti), R.id.textViewNumero));
        // the search looks at the products, or at the document numbers when those are chosen
        EditText search = docs.findViewById(R.id.searchView);
        search.setText("1830");
        // "1830" matches no product, so no document shows while the search looks at products.
        assertEquals(Arrays.asList(), rows(docs.findViewById(R.id.listViewListaDocumenti), R.id.textViewNumero));
        // This switches the search to document numbers, so "2026/18" then finds the delivery note.
        docs.findViewById(R.id.numeroDocumento).performClick();
        search.setText("2026/18");
        assertEquals(Arrays.asList("N. DDT 2026/1830"), rows(docs.findViewById(R.id.listViewListaDocumenti), R.id.textViewNumero));
        click(docs.findViewById(R.id.listViewListaDocumenti), R.id.textViewNumero, "N. DDT 2026/1830");
        DettaglioDocumento doc = openNext(docs);
        // The document detail reuses the textViewNumero view for its product codes.
        assertEquals(Arrays.asList("Cod: CG-1025", "Cod: TU-50"), rows(doc.findViewById(R.id.listViewListaDocumenti), R.id.textViewNumero));
        ListaArticoli articoli = menu(table, "Ultimi articoli acquistati");
        assertEquals(Arrays.asList("Terriccio universale 50 L", "Concime granulare NPK 10-25-10 25 kg"),
                rows(articoli.findViewById(R.id.listViewListaDocumenti), R.id.textViewDescrizione));
        // the menu's visits row is off in this build (activeCalendario): its intent as the menu builds it
        ListaAppuntamenti visite = Robolectric.buildActivity(ListaAppuntamenti.class,
                new Intent(table, ListaAppuntamenti.class).putExtra("cid", 101)).setup().get();
        assertEquals(Arrays.asList("Via Roma 12 Verona", "Via Fiume 3 San Bonifacio"),
                rows(visite.findViewById(R.id.listView), R.id.textViewIndirizzo));

        table = openClient(list, VIVAI);
        card = menu(table, "Situazione amministrativa");
        // The amount prints with a euro sign, a dot for thousands, a comma and three decimals:
        // 2310 becomes "€ 2.310,000".
        assertEquals(VIVAI + " € 2.310,000", text(card, R.id.textViewNome) + " " + text(card, R.id.textViewTotAScadere));
        docs = menu(table, "Documenti di consegna");
        assertEquals(Arrays.asList("N. DDT 2026/2010"), rows(docs.findViewById(R.id.listViewListaDocumenti), R.id.textViewNumero));
    }

    @Test
    public void outstandingAmountsAndDatesAndTheSearchFollowTheirRules() throws Exception {
        ListaClienti list = openClients("lbianchi", "vigor02");
        // overdue = the amounts to solicit (640 + 315.50); to fall due = dare - avere of items due after today
        ClienteActivity card = menu(openClient(list, COLOMBO), "Situazione amministrativa");
        // 640 + 315.50 = 955.50, which prints as "€ 955,500"; the items due after today net to
        // zero, giving "€ 0,000".
        assertEquals("€ 955,500 € 0,000", text(card, R.id.textViewTotScaduto) + " " + text(card, R.id.textViewTotAScadere));
        // The second item, due 70 days ago with 315.50 still to solicit, is flagged col_insoluto.
        View item = row(card.findViewById(R.id.recyclerView), 1);
        assertEquals("2026/0302 " + day(-100) + " " + day(-70) + " 315,500", text(item, R.id.textViewNumeroFattura) + " "
                + text(item, R.id.textViewDataFattura) + " " + text(item, R.id.textViewDataScadenza) + " " + text(item, R.id.textViewImportoSollecitare));
        assertEquals(ContextCompat.getColor(card, R.color.col_insoluto),
                ((android.graphics.drawable.ColorDrawable) item.findViewById(R.id.imageViewStato).getBackground()).getColor());
        // a credit note due later counts negative; an item due today is no longer "to fall due"; 0000-00-00 shows blank
        card = menu(openClient(list, FERRARI), "Situazione amministrativa");
        // Only the credit note is still to fall due, so the total is -120 and nothing is overdue.
        assertEquals("€ 0,000 € -120,000", text(card, R.id.textViewTotScaduto) + " " + text(card, R.id.textViewTotAScadere));
        item = row(card.findViewById(R.id.recyclerView), 1);
        // The blank invoice date leaves just the separators: number + " |" + "" + " " + the due
        // date gives "2026/0601 | " followed by today.
        assertEquals("2026/0601 | " + day(0), text(item, R.id.textViewNumeroFattura) + " |" + text(item, R.id.textViewDataFattura)
                + " " + text(item, R.id.textViewDataScadenza));
        // An item due today is not flagged as unpaid.
        assertEquals(ContextCompat.getColor(card, R.color.col_non_insoluto),
                ((android.graphics.drawable.ColorDrawable) item.findViewById(R.id.imageViewStato).getBackground()).getColor());

        // search: any case, quotes kept inside the SQL text, ANDed with the chosen agent
        ListView lv = list.findViewById(R.id.listView);
        EditText search = list.findViewById(R.id.searchView);
        search.setText("l'");
        // The quote does not break the query; no name contains "l'", so the list is empty.
        assertEquals(Arrays.asList(), rows(lv, R.id.textViewNome));
        search.setText("RI");
        // Upper-case "RI" still matches the lower-case letters in both names.
        assertEquals(Arrays.asList(COLOMBO, FERRARI), rows(lv, R.id.textViewNome));
        ((Spinner) list.findViewById(R.id.spinner)).setSelection(2);
        idle();
        // The search and the agent filter combine: of the two matches, only COLOMBO belongs to the
        // third spinner entry.
        assertEquals(Arrays.asList(COLOMBO), rows(lv, R.id.textViewNome));
        search.setText("");
        // With the search cleared but the agent still chosen, only the initials of that agent's
        // clients head sections, so "F" is gone.
        assertEquals(Arrays.asList("A", "G", "V"), rows(lv, R.id.listTextView));
    }

    /** The payment form; its button is invisible in this build (activeIncassi), so ClienteActivity's own opener. */
    static PopupInvioIncasso openIncasso(ClienteActivity card) {
        // idle commits the popup's fragment transaction before the tag lookup.
        card.openPopupIncassi();
        idle();
        return (PopupInvioIncasso) card.getSupportFragmentManager().findFragmentByTag("PopupInvioIncasso");
    }

    static void send(PopupInvioIncasso popup, String importo, String riferimento) {
        ((EditText) popup.getView().findViewById(R.id.editTextImporto)).setText(importo);
        ((EditText) popup.getView().findViewById(R.id.editTextRiferimento)).setText(riferimento);
        // The send button is tapped directly; idle then runs the queued work so the caller sees
        // the resulting dialog.
        popup.getView().findViewById(R.id.relativeButtonInvia).performClick();
        idle();
    }

    /** The payment the server replacement stored (in its received folder) with this reference. */
    static String received(String riferimento) throws Exception {
        // try-with-resources closes the directory stream; the cast lets the stream feed a for-each
        // loop.
        try (Stream<Path> files = Files.list(TestServer.received.resolve("incassi"))) {
            for (Path f : (Iterable<Path>) files::iterator)
                if (f.toString().endsWith(".txt") && Files.readString(f).contains("riferimento=" + riferimento + "\n"))
                    return Files.readString(f);
        }
        // Returns an empty string when no file matches, so the caller's assertTrue fails with that
        // empty text as its message.
        return "";
    }

    @Test
    public void paymentIsSentFromTheClientCardWithAnOptionalPhoto() throws Exception {
        ListaClienti list = openClients("mrossi", "vigor01");
        ClienteActivity garden = menu(openClient(list, GARDEN), "Situazione amministrativa");
        PopupInvioIncasso popup = openIncasso(garden);
        View form = popup.getView();
        // The form opens with an empty amount, "Incassi" as the reference and a note starting "In
        // riferimento a:".
        assertEquals("|Incassi|In riferimento a:", text(form, R.id.editTextImporto) + "|"
                + text(form, R.id.editTextRiferimento) + "|" + text(form, R.id.editTextNote).trim());
        form.findViewById(R.id.relativeButtonInvia).performClick();
        // An empty amount is refused with the importo_incassi message and nothing is sent.
        assertEquals(list.getString(R.string.importo_incassi), lastDialogMessage());

        // nanoTime keeps the reference unique, so received() cannot match a file left by an
        // earlier run.
        String ref = "Incasso " + System.nanoTime();
        send(popup, "150.50", ref);
        assertEquals(list.getString(R.string.incassi_inviati), lastDialogMessage());
        assertFalse(popup.isAdded());
        String sent = received(ref);
        // 150.50 goes out as 150.5, under client id 101, and with no image key because no photo
        // was picked.
        assertTrue(sent, sent.contains("valore=150.5\n") && sent.contains("id_clienti=101\n") && !sent.contains("immagine"));

        // a tap on an outstanding item picks it, a second tap drops it; the form starts from the picked ones
        RecyclerView items = garden.findViewById(R.id.recyclerView);
        // row() rebuilds the views each time, so these clicks act through the adapter's stored
        // picks: item 0 on, item 1 on, then item 1 off again.
        row(items, 0).performClick();
        row(items, 1).performClick();
        row(items, 1).performClick();
        assertEquals(ContextCompat.getColor(garden, R.color.col_grigino), ((ColorDrawable) row(items, 0).getBackground()).getColor());
        // A dropped item has no background colour, so its ColorDrawable reads 0.
        assertEquals(0, ((ColorDrawable) row(items, 1).getBackground()).getColor());
        form = openIncasso(garden).getView();
        // The amount 1250 comes from the one picked item, and the note names that item's number
        // and invoice date.
        assertEquals("1250|In riferimento a:\n2026/0412 " + day(-75), text(form, R.id.editTextImporto) + "|" + text(form, R.id.editTextNote).trim());
        // a turn of the tablet makes the card again, with the form still open on the picked item
        garden = recreate(garden);
        popup = (PopupInvioIncasso) garden.getSupportFragmentManager().findFragmentByTag("PopupInvioIncasso");
        assertEquals("1250", text(popup.getView(), R.id.editTextImporto));
        popup.dismiss();

        ClienteActivity card = menu(openClient(list, VIVAI), "Situazione amministrativa");
        popup = openIncasso(card);
        // With both permissions granted, the photo button goes straight to the picker instead of
        // asking for them.
        shadowOf(card.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup.getView().findViewById(R.id.relativeLayoutButtonFoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 64x48 PNG is written to the cache dir so the returned file Uri points at an image
        // that can be read.
        File photo = new File(card.getCacheDir(), "scontrino.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This delivers the picked file as the result of the GET_CONTENT request just started.
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ref = "Incasso " + System.nanoTime();
        send(popup, "80", ref);
        assertEquals(list.getString(R.string.incassi_inviati), lastDialogMessage());
        sent = received(ref);
        // The photo is sent under "immagine" as a digits-only .jpg name; (?s) lets .* run across
        // the file's newlines.
        assertTrue(sent, sent.contains("id_clienti=102\n") && sent.matches("(?s).*immagine=\\d+\\.jpg\n.*"));
    }
}
