package net.valvoza.enterprise.ui.paginae;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.osvigorplant.R;

/**
 * Files of the publications. Page images live in Controller.getFolderPagine() under the last
 * segment of their remote name ("a/b/p1.jpg" is stored as "p1.jpg"), as Sync and TaskDownload
 * save them; attached documents live in Controller.getFolderDocumenti().
 */
public class Util_immagini {

    private static final String TAG = "Util_immagini";

    /**
     * Cover images in the publication grids are decoded sampled toward this size rather than at
     * full size.
     */
    private static final int BIG_WIDTH = 600;
    private static final int BIG_HEIGHT = 800;

    /**
     * True when the page image is already in the pages folder.
     */
    public static boolean checkifImageExists(String nomeImmagine) {
        if (nomeImmagine == null || nomeImmagine.isEmpty())
            return false;
        return new File(Controller.getFolderPagine(), nomeImmagine).exists();
    }

    /**
     * Writes the bitmap into the pages folder: PNG for a ".png" name, JPEG otherwise. A null bitmap
     * (a download that could not be decoded) writes nothing.
     */
    public static void saveImage(Bitmap bmp, String nomeImmagine, Context context) {
        if (bmp == null || nomeImmagine == null || nomeImmagine.isEmpty())
            return;
        File file = new File(Controller.getFolderPagine(), nomeImmagine);
        Bitmap.CompressFormat format = nomeImmagine.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean ok = bmp.compress(format, 100, out);
            out.flush();
            out.close();
            if (!ok) {
                Log.e(TAG, "saveImage " + nomeImmagine + ": compress failed");
                // a partial file would count as downloaded
                file.delete();
            }
        } catch (IOException e) {
            Log.e(TAG, "saveImage " + nomeImmagine + ": " + e);
            // a partial file would count as downloaded
            file.delete();
        }
    }

    /**
     * Page image from the pages folder, sampled for the publication covers. Null when it cannot be
     * read.
     */
    public static Bitmap getImageBitmapBig(String nomeImmagine) {
        return decodeSampleBitmap(new File(Controller.getFolderPagine(), nomeImmagine).getAbsolutePath(), BIG_WIDTH, BIG_HEIGHT);
    }

    /**
     * Decodes the file at path with the largest power-of-two sample size that keeps both sides at
     * least reqWidth x reqHeight. For example a 2400x3200 page asked at 120x160 is read at 1/16.
     * Returns null when the file is missing or not an image.
     */
    public static Bitmap decodeSampleBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null || !new File(path).exists())
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0)
            return inSampleSize;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Shows an image document (from the documents folder) in view, with the big placeholder when
     * it is missing or unreadable.
     */
    public static void caricaImmagineProdottoView(Context context, ImageView view, String file) {
        Bitmap bitmap = null;
        if (file != null && !file.isEmpty()) {
            String nome = file.substring(file.lastIndexOf("/") + 1);
            bitmap = decodeSampleBitmap(new File(Controller.getFolderDocumenti(), nome).getAbsolutePath(),
                    context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
        }
        if (bitmap != null)
            view.setImageBitmap(bitmap);
        else
            view.setImageResource(R.drawable.segnaposto_immagine_big);
    }

    /**
     * Copies inputPath + inputFile (inputFile starts with "/") into the app's files/downloads_files
     * folder, the one the FileProvider shares, so that a mail app can attach it. An existing copy
     * is overwritten; a failure is only logged.
     */
    public static void copyFile(String inputPath, String inputFile, Context context) {
        File dir = new File(context.getFilesDir(), "downloads_files");
        if (!dir.exists())
            dir.mkdirs();
        String nome = inputFile.substring(inputFile.lastIndexOf("/") + 1);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(inputPath + inputFile);
            out = new FileOutputStream(new File(dir, nome));
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "copyFile " + inputFile + ": " + e);
        } finally {
            Controller.closeQuietly(in);
            Controller.closeQuietly(out);
        }
    }
}
