/*
 * Robolectric tests that sign in through the shared AppTest setup, open the home screen's reports
 * tile and check the turnover screens against fixed monthly figures. Each test reaches a screen by
 * clicking real views: the grid tile, then list rows through open(), which relies on openNext to
 * bring up the started activity. The chart is checked as the HTML string last loaded into the
 * WebView, and the table through the ListView adapter's row views, read back as "|"-joined text.
 * The expected totals come from the AC and AP arrays, so changing either array changes what every
 * agent-turnover assertion expects.
 */
package net.valvoza.enterprise.ui.statistiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.valvoza.enterprise.AppTest;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.enterprise.ui.clienti.ListaClienti;
import net.valvoza.osvigorplant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reports from the home tile, against the Fatturato rows synced from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends AppTest {
    // mrossi's own rows 501-502 (503, of shared client 103, is agent 2's), month by month, this year and last
    static final int[] AC = {1800, 1670, 4250, 5700, 5250, 3200, 1300, 400, 2400, 2950, 1900, 950};
    /**
     * The arrays sum to 31770 and 30000, the "Totale generale" figures; index 0 is January,
     * matching Calendar.MONTH.
     */
    static final int[] AP = {1700, 1550, 3800, 5200, 5100, 3100, 1350, 350, 2300, 2700, 1750, 1100};

    /** The home screen's reports tile, after the account has been added and synced as SyncTest does. */
    private static ListaReport reports(String user, String password) throws Exception {
        // The returned screen comes from two started activities in turn: the home, then whatever
        // the reports tile started.
        HomeActivity home = syncedHome(user, password);
        clickTile(home);
        return openNext(home);
    }

    private static void clickTile(HomeActivity home) {
        GridView grid = home.findViewById(R.id.gridView);
        // Position 3 is the reports tile; the label check makes a reordered grid fail here instead
        // of opening another section.
        View tile = grid.getAdapter().getView(3, null, grid);
        assertEquals("Statistiche", ((TextView) tile.findViewById(R.id.txtLogo)).getText().toString());
        grid.performItemClick(tile, 3, 0);
    }

    /** Clicks a list row as AbsListView does (the adapter's id first), and opens what it started. */
    private static <T extends Activity> T open(Activity from, int listId, int position) throws Exception {
        ListView list = from.findViewById(listId);
        View row = list.getAdapter().getView(position, null, list);
        // Passing the adapter's own id matters for listeners that pick the item by id rather than
        // by position.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        return openNext(from);
    }

    private static ListView showTable(Fragment_Fatturato_Contenitore turnover) {
        // The table replaces the chart only after the click's work has run, hence idle() before
        // the ListView is read.
        turnover.findViewById(R.id.relativeLayoutTabella).performClick();
        idle();
        return turnover.findViewById(R.id.listViewFatturato);
    }

    /** A table row's (or the header's) texts joined by "|". */
    private static String row(ListView table, int position) {
        // Each child of the row is cast to TextView, so a row holding any other view type fails
        // this helper with a ClassCastException.
        ViewGroup row = (ViewGroup) table.getAdapter().getView(position, null, table);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++)
            s.append(i > 0 ? "|" : "").append(((TextView) row.getChildAt(i)).getText());
        return s.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String euro(int value) {
        // Italian grouping gives dot thousands, so euro(31770) is "€ 31.770" and euro(-3265) is "€
        // -3.265", as the table prints them.
        return String.format(Locale.ITALY, "€ %,d", value);
    }

    @Test
    public void agentTurnoverShowsTheChartThenTheTable() throws Exception {
        Fragment_Fatturato_Contenitore turnover = open(reports("mrossi", "vigor01"), R.id.listViewReport, 0);
        // The header years follow the device clock, so the expected text is built from the current
        // year rather than fixed.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("(AG01) Mario", text(turnover, R.id.textViewCliente));
        assertEquals((year - 1) + " > " + year, text(turnover, R.id.textViewAnni));

        WebView web = turnover.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The list starts with 'Totale' and 'Mese' before the twelve months, so each series' first
        // value is the yearly total.
        assertTrue(page.contains("categories:['Totale','Mese','Gennaio','Febbraio','Marzo',"));
        assertTrue(page.contains("'Novembre','Dicembre',]"));
        assertTrue(page.contains("{name: 'Anno precedente',data:[30000.0,"));
        assertTrue(page.contains(",1700.0,1550.0,3800.0,5200.0,5100.0,3100.0,1350.0,350.0,2300.0,2700.0,1750.0,1100.0],color: '#ff1649'"));
        assertTrue(page.contains("{name: 'Anno corrente',data:[31770.0,"));
        // the chart formats figures as the table does (€ 31.770): comma decimals, dot thousands
        assertTrue(page.contains("lang: {decimalPoint: ',',thousandsSep: '.' }}"));
        assertTrue(page.contains(",1800.0,1670.0,4250.0,5700.0,5250.0,3200.0,1300.0,400.0,2400.0,2950.0,1900.0,950.0],color: '#17ceff'"));
        // the scripts the page loads are in the app's assets (Highcharts 4.2 uses no MooTools adapter)
        Matcher script = Pattern.compile("file:///android_asset/([\\w/-]+\\.js)").matcher(page);
        int scripts = 0;
        // Every script reference is counted, but only files other than the adapter are opened;
        // AssetManager.open throws for a missing asset, failing the test.
        for (; script.find(); scripts++)
            if (!script.group(1).equals("js/mootools-adapter.js")) turnover.getAssets().open(script.group(1)).close();
        assertEquals(4, scripts);

        ListView table = showTable(turnover);
        // Fifteen rows: the header, twelve months, "Totale mese" and "Totale generale".
        assertEquals(15, table.getAdapter().getCount());
        assertEquals("Mese|Anno corrente|A.P.|Scostamento", row(table, 0));
        // The last column is the change over last year, rounded: 100 / 1700 is 5.9 %, shown as 6
        // %; December's -150 / 1100 gives -14 %.
        assertEquals("Gennaio|€ 1.800|€ 1.700|€ 100|6 %", row(table, 1));
        assertEquals("Dicembre|€ 950|€ 1.100|€ -150|-14 %", row(table, 12));
        assertEquals("Totale generale|€ 31.770|€ 30.000|€ 1.770|6 %", row(table, 14));
    }

    @Test
    public void tableSumsToThisMonthAndMarksEveryDrop() throws Exception {
        Fragment_Fatturato_Contenitore turnover = open(reports("mrossi", "vigor01"), R.id.listViewReport, 0);
        ListView table = showTable(turnover);
        // "Totale mese": January up to this month, both years
        int ac = 0, ap = 0;
        // Calendar.MONTH is 0-based, so the loop includes the current month: in March (2) it sums
        // 7720 against 7050, expecting "€ 7.720|€ 7.050|€ 670|".
        for (int m = 0; m <= Calendar.getInstance().get(Calendar.MONTH); m++) {
            ac += AC[m];
            ap += AP[m];
        }
        // Only the prefix is compared, leaving the percentage column unchecked for this
        // clock-dependent row.
        assertTrue(row(table, 13).startsWith("Totale mese|" + euro(ac) + "|" + euro(ap) + "|" + euro(ac - ap) + "|"));
        // a month below last year's is marked red; an equal or better one is not
        int red = turnover.getColor(R.color.col_insoluto);
        for (int m = 0; m < 12; m++) {
            View month = table.getAdapter().getView(m + 1, null, table);
            // With these figures only July (1300 < 1350) and December (950 < 1100) are expected
            // red.
            int expected = AC[m] < AP[m] ? red : Color.TRANSPARENT;
            assertEquals("month " + (m + 1), expected, ((ColorDrawable) month.getBackground()).getColor());
        }
        // back to the chart: the page is built again
        turnover.findViewById(R.id.relativeLayoutGrafici).performClick();
        idle();
        WebView web = turnover.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("data:[30000.0,"));
    }

    @Test
    public void supervisorPicksAnAgentAndSeesOnlyThatAgentsTurnover() throws Exception {
        ListaAgenti agents = open(reports("lbianchi", "vigor02"), R.id.listViewReport, 0);
        ListView list = agents.findViewById(R.id.listView);
        // Rows 0 and 2 are the section headers, so the agents sit at positions 1 and 3.
        assertEquals(4, list.getAdapter().getCount()); // sections L and M, each with its agent
        assertEquals("(AG02) Laura", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.textViewNome)).getText().toString());

        Fragment_Fatturato_Contenitore mario = open(agents, R.id.listView, 3);
        assertEquals("(AG01) Mario", text(mario, R.id.textViewCliente));
        assertTrue(shadowOf((WebView) mario.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("{name: 'Anno precedente',data:[30000.0,"));
        // The supervisor sees the same totals as the agent's own screen, so the figures do not
        // depend on who is signed in.
        assertEquals("Totale generale|€ 31.770|€ 30.000|€ 1.770|6 %", row(showTable(mario), 14));

        Fragment_Fatturato_Contenitore laura = open(agents, R.id.listView, 1);
        ListView table = showTable(laura);
        assertEquals("Gennaio|€ 700|€ 850|€ -150|-18 %", row(table, 1));
        // -3265 / 15050 is -21.7 %, shown rounded as -22 %.
        assertEquals("Totale generale|€ 11.785|€ 15.050|€ -3.265|-22 %", row(table, 14));

        // a section header opens nothing
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        // Only a started activity is checked; a header click that did something else without
        // starting one would pass.
        assertNull(shadowOf(agents).getNextStartedActivity());
        // the search matches code or name; a quote is taken as text
        ((EditText) agents.findViewById(R.id.searchView)).setText("AG01");
        // Two rows: the matching agent and its section header.
        assertEquals(2, ((ListView) agents.findViewById(R.id.listView)).getAdapter().getCount());
        ((EditText) agents.findViewById(R.id.searchView)).setText("Rossi'");
        // The trailing quote must be matched as plain text; the assertion expects no rows rather
        // than an error.
        assertEquals(0, ((ListView) agents.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void clientReportListsTheClientsWithTrendsAndOpensOnesTurnover() throws Exception {
        ListaClienti clients = open(reports("mrossi", "vigor01"), R.id.listViewReport, 1);
        ListView list = clients.findViewById(R.id.listView);
        // Each section header takes a row, so the three clients are at positions 1, 3 and 5.
        assertEquals(6, list.getAdapter().getCount()); // sections A, G, V with clients 103, 101, 102
        View colombo = list.getAdapter().getView(1, null, list);
        assertEquals("Agraria Colombo snc", ((TextView) colombo.findViewById(R.id.textViewNome)).getText().toString());
        // the year's trend: 2805 against 7000 is down, 18550 against 17050 is up
        assertEquals(R.drawable.freccia_down, shadowOf(((ImageView) colombo.findViewById(R.id.imageViewAnno))
                .getDrawable()).getCreatedFromResId());
        View verdi = list.getAdapter().getView(3, null, list);
        assertEquals(R.drawable.freccia_up, shadowOf(((ImageView) verdi.findViewById(R.id.imageViewAnno))
                .getDrawable()).getCreatedFromResId());

        Fragment_Fatturato_Contenitore turnover = open(clients, R.id.listView, 1);
        assertEquals("Agraria Colombo snc", text(turnover, R.id.textViewCliente));
        assertTrue(shadowOf((WebView) turnover.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("{name: 'Anno corrente',data:[2805.0,"));
        ListView table = showTable(turnover);
        assertEquals("Gennaio|€ 300|€ 500|€ -200|-40 %", row(table, 1));
        // -4195 / 7000 is -59.9 %, rounded to -60 %.
        assertEquals("Totale generale|€ 2.805|€ 7.000|€ -4.195|-60 %", row(table, 14));
    }

    @Test
    public void reportsTileWithoutAnAccountAsksForOne() {
        HomeActivity home = startHome();
        // Consuming the account screen started on launch leaves the later assertNull to see only
        // what the tile click started.
        shadowOf(home).getNextStartedActivity(); // the account screen, left unfilled
        clickTile(home);
        assertEquals("Aggiungere una sottoscrizione per attivare la sezione!", lastDialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
