/*
 * Shows a centred, lightly dimmed dialog from the progress_hud layout, with an animated spinner
 * and an optional message. The static show method creates, configures and displays the dialog in
 * one call, hiding the message view when no text is given. setMessage can later make the view
 * visible again with new text, and onWindowFocusChanged starts the spinner's frame animation.
 */
package net.valvoza.enterprise.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import net.valvoza.osvigorplant.R;

public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on both gaining and losing focus, and relies on the layout already holding
        // spinnerImageView with an AnimationDrawable background.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        // Null or empty text leaves the current message unchanged.
        if (message != null && message.length() > 0) {
            findViewById(androidx.transition.R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(androidx.transition.R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
                                   boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        if (message == null || message.length() == 0) {
            // GONE removes the empty message view from the layout, so it takes no space.
            dialog.findViewById(androidx.transition.R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(androidx.transition.R.id.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The attribute object is changed in place and then set back, so the window applies the
        // centre gravity and the 0.2 dim.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
