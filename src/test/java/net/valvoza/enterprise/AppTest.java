package net.valvoza.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.enterprise.ui.SottoscrizioneActivity;
import net.valvoza.osvigorplant.R;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the job tests: a new server replacement is started and HttpHandler.host points at it;
 * AsyncTasks run in the calling thread, and idle() delivers what they post to the main thread.
 */
public abstract class AppTest {
    @Before
    public void startServer() throws Exception {
        TestServer.start();
        controllers.clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // each test is a new process for the app: FileProvider's roots of an earlier one don't hold
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The program's start: CosmoApplication (made by Robolectric from the manifest), then HomeActivity. */
    public static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The program's start with an account: the account screen that opens on top of the home takes
     * the username and password, its check says "ok", and the sync it offers is accepted.
     */
    public static HomeActivity syncedHome(String username, String password) throws Exception {
        HomeActivity home = startHome();
        SottoscrizioneActivity account = openNext(home);
        ((EditText) account.findViewById(R.id.editTextUsername)).setText(username);
        ((EditText) account.findViewById(R.id.editTextPassword)).setText(password);
        account.findViewById(R.id.buttonSalva).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return home;
    }

    /** Builds, as Android would, the activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        ActivityController<T> made = Robolectric.buildActivity(cls, next).setup();
        controllers.put(made.get(), made);
        return made.get();
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** An activity that openNext built, made again as Android makes it on a turn of the tablet. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<T> made = (ActivityController<T>) controllers.get(activity);
        made.recreate();
        idle();
        return made.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last (AlertDialog or ProgressDialog). */
    public static String lastDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            TextView message = dialog.findViewById(android.R.id.message);
            return message == null ? null : message.getText().toString();
        }
        return null;
    }
}
