/*
 * Runs the program once under Robolectric against a new server replacement and prints the visible
 * text of each screen to standard output. start() builds HomeActivity, prints it, then builds
 * whatever activity the home started next, if any, and prints that as well. The two print
 * overloads share the static printed field: the activity overload walks the window's view tree and
 * then the latest dialog's tree, printing any one dialog at most once.
 */
package net.valvoza.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.valvoza.enterprise.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program in its host here, Robolectric, as Android would (the manifest's application,
 * then its launcher activity, HomeActivity) against the server replacement, and prints what each
 * screen shows. Not a test: run it with the command the README names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // TestServer.start sets HttpHandler.host before any activity exists, so every request the
        // home makes goes to the replacement.
        System.out.println("server: " + TestServer.start());
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        print(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Null when the home started nothing, and then there is no second screen to print.
        if (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            print(Robolectric.buildActivity(cls, next).setup().get());
        }
    }

    /**
     * Kept across calls so that a dialog still showing when the second activity prints is not
     * printed again.
     */
    static Dialog printed;

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != printed) {
            printed = dialog;
            System.out.println("  -- dialog");
            print(dialog.getWindow().getDecorView(), "    ");
        }
    }

    static void print(View view, String indent) {
        // Returning here skips the whole subtree, so children of a hidden group are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children get the caller's indent unchanged, so all texts of one window line up at
            // the same depth.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
