package net.valvoza.enterprise.businesslogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import net.valvoza.enterprise.AppTest;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.ui.SottoscrizioneActivity;
import net.valvoza.osvigorplant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppTest {
    @Test
    public void accountIsCheckedThenSynced() throws Exception {
        SottoscrizioneActivity account = openNext(startHome());
        ((EditText) account.findViewById(R.id.editTextUsername)).setText("mrossi");
        ((EditText) account.findViewById(R.id.editTextPassword)).setText("vigor01");
        account.findViewById(R.id.buttonSalva).performClick();
        idle();
        AlertDialog ok = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(account.getString(R.string.account_verificato), lastDialogMessage());
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(Controller.getArrayWhereOrder(null, null, Clienti.TABLE_NAME, Clienti.class).size() > 1);
    }
}
