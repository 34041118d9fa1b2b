/*
 * Robolectric tests for the visits screen. Each test logs in and syncs, then opens the screen. The
 * calendar fragment's header and day grid are read by child position. Helpers tap days, changing
 * month until the wanted day shows, then check the cell colours and the listed appointments
 * against the rows Controller stores. Each popup is reached as ShadowDialog's latest dialog, so
 * every step acts on the dialog opened just before it. The per-client list of visits is driven the
 * same way: after edits, additions and deletions the Cache table must be empty. Around each test,
 * https is pointed at a local proxy and cleared afterwards.
 */
package net.valvoza.enterprise.ui.giro_visite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.valvoza.enterprise.AppTest;
import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.HttpHandler;
import net.valvoza.enterprise.model.Appuntamenti;
import net.valvoza.enterprise.model.Cache;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.osvigorplant.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GiroVisiteTest extends AppTest {
    /**
     * Compares dates by calendar day only, so a grid cell's Date and a shifted "now" from day()
     * match whenever they fall on the same day, whatever their times.
     */
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /** ShowMarker geocodes on maps.google.com: https goes to the server replacement instead, which refuses it. */
    @Before
    public void geocodingStaysLocal() {
        // The proxy port is the digits between the last colon and the closing slash of
        // HttpHandler.host. A host ending in ":8080/" gives "8080".
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", HttpHandler.host.replaceAll(".*:(\\d+)/$", "$1"));
    }

    @After
    public void noProxy() {
        // Cleared after every test so later tests in the same JVM do not send https through this
        // proxy.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Account synced as SyncTest does, then the visits as the home tile opens them (activeCalendario() is off). */
    static GiroVisiteActivivty openGiro(String user, String password) throws Exception {
        // The home activity has to exist first, because the visits intent is built from it as its
        // context.
        HomeActivity home = syncedHome(user, password);
        // setup() takes the activity through create, start and resume, so the calendar and the
        // list are laid out when the test reads them.
        return Robolectric.buildActivity(GiroVisiteActivivty.class, new Intent(home, GiroVisiteActivivty.class)).setup().get();
    }

    static Date day(int fromToday) {
        // Keeps the current time of day and only moves the date. Calendar.add rolls over month and
        // year ends, so 3 days after the 30th of a 31-day month is the 2nd of the next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return c.getTime();
    }

    static ViewGroup calendarView(GiroVisiteActivivty giro, int child) {
        // Child 0 of the fragment's root is used as the header (previous arrow, title, next arrow
        // at 0, 1 and 2) and child 2 as the day grid, as the callers below read them.
        return (ViewGroup) ((ViewGroup) giro.caldroidFragment.getView()).getChildAt(child);
    }

    static int bg(View v) {
        // Works only while the view's background is a plain ColorDrawable; any other background
        // makes the cast fail.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /**
     * The shown month's cells: marked (dark grey, white text) exactly on the stored appointments' days
     * (the server replacement also serves what other tests sent it).
     */
    static void assertMarks(GiroVisiteActivivty giro) {
        List<String> days = new ArrayList<>();
        // Only the first 10 characters of each stored date are kept, the yyyy-MM-dd part of values
        // such as "… 16:45:00". Two appointments on one day give a duplicate, which contains()
        // ignores.
        for (Appuntamenti a : Controller.getArrayWhereOrder(null, null, Appuntamenti.TABLE_NAME, Appuntamenti.class))
            days.add(a.data.substring(0, 10));
        GridView grid = (GridView) calendarView(giro, 2);
        for (int i = 0; i < grid.getCount(); i++) {
            // Passing null as the convert view builds a fresh cell, so its colours come from the
            // adapter's current state rather than from a recycled view.
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            // A cell counts as marked only when the background and the text colour both match; one
            // of the two alone is not enough.
            boolean marked = bg(cell) == giro.getColor(R.color.col_grigio_scuro)
                    && cell.getCurrentTextColor() == giro.getColor(R.color.caldroid_white);
            // Fails either way: a stored day left unmarked, or a marked day with nothing stored.
            // The cell's text is the failure message.
            assertEquals(cell.getText().toString(), days.contains(DAY.format(grid.getItemAtPosition(i))), marked);
        }
    }

    /** Taps the day's cell, changing month with the arrows until it is shown; returns the cell. */
    static View select(GiroVisiteActivivty giro, int fromToday) {
        GridView grid = (GridView) calendarView(giro, 2);
        String target = DAY.format(day(fromToday));
        // No upper bound: the scan restarts after each month change and ends only when the target
        // day's cell is found and tapped.
        for (int i = 0; ; i++) {
            if (i == grid.getCount()) {
                // After a full pass without the target, the next arrow (header child 2) is tapped
                // if the target lies after the first shown date, otherwise the previous arrow
                // (child 0). i = -1 makes the loop's i++ restart the scan at 0.
                calendarView(giro, 0).getChildAt(day(fromToday).after((Date) grid.getItemAtPosition(0)) ? 2 : 0).performClick();
                i = -1;
            } else if (DAY.format(grid.getItemAtPosition(i)).equals(target)) {
                View cell = grid.getAdapter().getView(i, null, grid);
                // The position is also passed as the row id. The returned cell is the same view
                // handed to the click, so callers can read its colour later.
                grid.performItemClick(cell, i, i);
                return cell;
            }
        }
    }

    /** The popup's warning; dismissed here, as its Timer would do 3 s later (maybe in the next test). */
    static void assertWarning(String message) {
        // lastDialogMessage() is compared before the dismiss; after it, the latest dialog would no
        // longer be this warning.
        assertEquals(message, lastDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The listed appointments: name and address of each row. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row gives two texts joined by one space, the values of the two id'd TextViews.
            // The test strings name plus address are built to match this.
            rows.add(((TextView) row.findViewById(R.id.textViewRigaAppuntamentiCodice)).getText() + " "
                    + ((TextView) row.findViewById(R.id.textViewRigaAppuntamentiDescrizione)).getText());
        }
        return rows;
    }

    @Test
    public void calendarMarksTheDaysAndListsTheChosenOne() throws Exception {
        GiroVisiteActivivty giro = openGiro("lbianchi", "vigor02");
        // the map's fragment is inflated and asked for its map; without Play services onMapReady never comes
        assertNotNull(giro.mapFragment);
        assertNull(giro.map);
        // Checked on the month shown at opening, before any day is chosen.
        assertMarks(giro);
        // At start the heading is the shared label plus today's date in the activity's own
        // formatterData.
        assertEquals(giro.getString(R.string.appuntamenti_del) + " " + giro.formatterData.format(new Date()),
                giro.textViewGiorno.getText().toString());
        assertTrue(rows(giro.lista).contains("Garden Center Verdi S.r.l. Via Roma 12 Verona"));

        View chosen = select(giro, 3); // an appointment without a client shows its own name
        assertTrue(rows(giro.lista).contains("Vivaio Il Girasole Via Garibaldi 5 Bussolengo"));
        // The tapped cell switches to the top-bar yellow.
        assertEquals(giro.getColor(R.color.col_giallo_top_bar), bg(chosen));
        assertEquals(giro.getString(R.string.appuntamenti_del) + " " + giro.formatterData.format(day(3)),
                giro.textViewGiorno.getText().toString());
        select(giro, -7);
        assertTrue(rows(giro.lista).contains("Garden Center Verdi S.r.l. Via Fiume 3 San Bonifacio"));
        // `chosen` is the view returned for day +3; once another day is tapped it is expected back
        // on the marked dark grey.
        assertEquals(giro.getColor(R.color.col_grigio_scuro), bg(chosen)); // the previous day gets its colour back
        select(giro, -4);
        // Day −4 has no stored appointment, so the list is empty.
        assertEquals(0, giro.lista.getCount());

        // next month and back: title and marks follow
        TextView title = (TextView) calendarView(giro, 0).getChildAt(1);
        String month = title.getText().toString();
        // Header child 2 moves one month forward; child 0, tapped further down, moves back.
        calendarView(giro, 0).getChildAt(2).performClick();
        assertFalse(month.equals(title.getText().toString()));
        // Marks are checked again on the new month, so they must be redrawn for whichever month is
        // shown.
        assertMarks(giro);
        calendarView(giro, 0).getChildAt(0).performClick();
        assertEquals(month, title.getText().toString());

        // a listed appointment opens in the editor; one whose client is unknown can't be saved as it is
        select(giro, 3);
        // A null view is enough for the list's item-click listener here. The position is looked up
        // in the rows, so it does not rely on a fixed row order.
        giro.lista.performItemClick(null, rows(giro.lista).indexOf("Vivaio Il Girasole Via Garibaldi 5 Bussolengo"), 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        AutoCompleteTextView cliente = popup.findViewById(R.id.autoCompleteCliente);
        assertEquals("Vivaio Il Girasole", cliente.getText().toString());
        // The client of an appointment without one shows the appointment's own name and cannot be
        // edited, so saving is refused below.
        assertFalse(cliente.isEnabled());
        popup.findViewById(R.id.btnSalva).performClick();
        assertWarning(giro.getString(R.string.inserisci_cliente));
    }

    @Test
    public void newAppointmentIsSavedAndSent() throws Exception {
        GiroVisiteActivivty giro = openGiro("mrossi", "vigor01");
        // The chosen day +5 is also the day whose list is checked at the end.
        select(giro, 5);
        giro.addAppuntamento.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Saving an untouched new appointment is refused with the missing-client warning.
        popup.findViewById(R.id.btnSalva).performClick();
        assertWarning(giro.getString(R.string.inserisci_cliente));

        // typing in the client field: the filter's query, then the picked suggestion
        AutoCompleteTextView cliente = popup.findViewById(R.id.autoCompleteCliente);
        // runQueryOnBackgroundThread runs the suggestions query directly on the test thread and
        // returns its cursor.
        CursorAdapter clienti = (CursorAdapter) cliente.getAdapter();
        assertEquals(0, clienti.runQueryOnBackgroundThread("dell'orto").getCount()); // the quote is escaped
        // changeCursor puts the "esp" result into the adapter; exactly one client matches.
        clienti.changeCursor(clienti.runQueryOnBackgroundThread("esp"));
        assertEquals(1, clienti.getCount());
        // Picking suggestion 0 fills the rest of the form from that client, as the address check
        // shows.
        cliente.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Via Appia 45", ((EditText) popup.findViewById(R.id.editIndirizzo)).getText().toString());

        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 5);
        popup.findViewById(R.id.editDataOra).performClick();
        // Tapping the date field opens a DatePickerDialog. Calendar's 0-based month is passed
        // straight to updateDate, which takes the same 0-based month.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the time picker, opened after the date is confirmed, appear before it is
        // fetched as the latest dialog.
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(16, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) popup.findViewById(R.id.editNote)).setText("Campionatura");
        // This save runs with the client, date, time and note all set, unlike the refused one
        // above.
        popup.findViewById(R.id.btnSalva).performClick();
        idle();

        assertFalse(popup.isShowing());
        Appuntamenti saved = null;
        // The new row is found by its note. If several rows had it the last would win; if none
        // did, `saved` stays null and the next line fails.
        for (Appuntamenti a : Controller.getArrayWhereOrder(null, null, Appuntamenti.TABLE_NAME, Appuntamenti.class))
            if ("Campionatura".equals(a.note)) saved = a;
        // Date and time come out as "yyyy-MM-dd HH:mm:ss", so 16:45 from the time picker is stored
        // as 16:45:00.
        assertEquals(DAY.format(when.getTime()) + " 16:45:00", saved.data);
        assertEquals(Integer.valueOf(102), saved.id_clienti);
        assertTrue(saved.id_remoto > 0); // sent: the server's id came back
        // An empty Cache table means nothing is left waiting to be sent.
        assertEquals(0, Controller.getCursorWhereOrder(null, null, Cache.TABLE_NAME).getCount());
        assertEquals(List.of("Vivai Esposito Via Appia 45 Caserta"), rows(giro.lista)); // still the chosen day's list
    }

    @Test
    public void clientsAppointmentsAreEditedAddedAndDeleted() throws Exception {
        GiroVisiteActivivty giro = openGiro("mrossi", "vigor01");
        // the client's visits as ClientiTableActivity's row (switched off with activeCalendario()) opens them
        ListaAppuntamenti lista = Robolectric.buildActivity(ListaAppuntamenti.class, new Intent(giro, ListaAppuntamenti.class)
                .putExtra("cid", 101).addCategory(giro.getString(R.string.category_visiteeffettuate))).setup().get();
        assertEquals("Garden Center Verdi S.r.l.", lista.textViewnomeCliente.getText().toString());
        // Rows are listed newest first: today's visit, then the one from a week ago.
        assertEquals(List.of(lista.formatterDataLista.format(day(0)), lista.formatterDataLista.format(day(-7))), dates(lista));

        // Position 1 is the visit from a week ago, which getElementByCid(…, 1305) reads back
        // below.
        lista.lv.performItemClick(null, 1, 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.editEsito)).setText("Ordinati 60 sacchi");
        popup.findViewById(R.id.btnSalva).performClick();
        idle();
        Appuntamenti edited = Controller.getElementByCid(Appuntamenti.class, 1305);
        assertEquals("Ordinati 60 sacchi", edited.esito);
        // Editing only the outcome keeps the stored date and time.
        assertEquals(DAY.format(day(-7)) + " 14:30:00", edited.data);
        assertEquals(0, Controller.getCursorWhereOrder(null, null, Cache.TABLE_NAME).getCount());

        // a new one for this client starts with its address and now as date
        lista.btnAggiungi.performClick();
        popup = ShadowDialog.getLatestDialog();
        // A new appointment from this list starts with the client's address. It is saved without
        // any further change.
        assertEquals("Via Roma 12", ((EditText) popup.findViewById(R.id.editIndirizzo)).getText().toString());
        popup.findViewById(R.id.btnSalva).performClick();
        idle();
        // The list is reloaded after the save, now with 3 rows.
        assertEquals(3, lista.lv.getCount());

        // With the new row added, the week-old visit is at position 2; deleting it is checked by
        // its cid.
        lista.lv.performItemClick(null, 2, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnElimina).performClick();
        // No confirmation dialog is passed through: the row is gone right after the tap.
        assertNull(Controller.getElementByCid(Appuntamenti.class, 1305));
        assertEquals(2, lista.lv.getCount());
    }

    static List<String> dates(ListaAppuntamenti lista) {
        List<String> dates = new ArrayList<>();
        // Each row's date text, in the order the adapter gives them.
        for (int i = 0; i < lista.lv.getCount(); i++)
            dates.add(((TextView) lista.lv.getAdapter().getView(i, null, lista.lv).findViewById(R.id.textViewData)).getText().toString());
        return dates;
    }
}
