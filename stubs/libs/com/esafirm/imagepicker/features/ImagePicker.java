// Stand-in for com.esafirm.imagepicker.features.ImagePicker (library not served by any registry): lets the
// user choose one image with the system's picker (Intent.ACTION_GET_CONTENT, image/*), started for a result
// from a fragment; the fragment's onActivityResult passes the result to shouldHandle and
// getFirstImageOrNull. A picked content:// image is copied into the app's cache so that it has a file path.
// The options of the library's own picker screen (return mode, video, folder mode, toolbar titles and arrow
// colour, single selection, camera button) are accepted and have no effect: the system picker returns one
// image, right away.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    static final int RC_IMAGE_PICKER = 553;

    /** Needed by getFirstImageOrNull, which gets only the result Intent, to copy a picked image. */
    private static Context appContext;

    private final Fragment fragment;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        appContext = fragment.requireContext().getApplicationContext();
        return new ImagePicker(fragment);
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        return this;
    }

    public ImagePicker single() {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    /** True for the result of a picker started by start() that came back with a choice. */
    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /** The chosen image, or null if the result holds none or it cannot be read. */
    public static Image getFirstImageOrNull(Intent data) {
        if (data == null)
            return null;
        Uri uri = data.getData();
        ClipData clip = data.getClipData();
        if (uri == null && clip != null && clip.getItemCount() > 0)
            uri = clip.getItemAt(0).getUri();
        if (uri == null)
            return null;
        if ("file".equals(uri.getScheme()))
            return new Image(uri.getPath());
        if (appContext == null)
            return null;
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null)
                return null;
            File file = File.createTempFile("picked", ".img", appContext.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
            }
            return new Image(file.getAbsolutePath());
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
