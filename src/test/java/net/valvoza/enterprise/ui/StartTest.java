/*
 * Checks the first screen without an account: which tiles the home grid holds, and that the home
 * starts the account screen. Tile titles are read by asking the grid's adapter for each tile's
 * view and reading its title text.
 */
package net.valvoza.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.valvoza.osvigorplant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void homeShowsTheEnabledTilesAndOpensTheAccountScreenWithoutAnAccount() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // With no view to recycle, each call inflates and binds a new tile.
            View tile = grid.getAdapter().getView(i, null, grid);
            titles.add(((TextView) tile.findViewById(R.id.txtLogo)).getText().toString());
        }
        // quotes, documents, calendar and publications are switched off in Controller
        assertEquals(Arrays.asList("Ordini", "Catalogo", "Clienti", "Statistiche"), titles);

        // With no account stored, the home starts SottoscrizioneActivity on its own.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SottoscrizioneActivity.class.getName(), next.getComponent().getClassName());
        SottoscrizioneActivity account = Robolectric.buildActivity(SottoscrizioneActivity.class, next).setup().get();
        // isShown is true only if the view and each of its ancestors are visible.
        assertTrue(account.findViewById(R.id.action_bar_clienti).isShown());
    }
}
