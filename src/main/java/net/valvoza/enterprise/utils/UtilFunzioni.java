package net.valvoza.enterprise.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.osvigorplant.R;

/**
 * Small helpers shared by the screens: sizes in dp, screen size, availability colours, file types
 * of the publications' documents, price discounts and month names.
 */
public class UtilFunzioni {

    /**
     * Intent extras of CatalogoCategorieActivity. A true EXTRA_DIRECT_LISTA opens the product
     * list directly, a true EXTRA_DIRECT_SCHEDA opens the product sheet of "idProdotto" alone.
     */
    public static final String EXTRA_DIRECT_LISTA = "extra_direct_lista";
    public static final String EXTRA_DIRECT_SCHEDA = "extra_direct_scheda";

    /** File types of getFileExtension: 1 pdf, 2 video, 3 immagine, 4 link, 0 anything else. */
    public static final int FILE_ALTRO = 0;
    public static final int FILE_PDF = 1;
    public static final int FILE_VIDEO = 2;
    public static final int FILE_IMMAGINE = 3;
    public static final int FILE_LINK = 4;

    private static final String[] MESI = {"Gennaio", "Febbraio", "Marzo", "Aprile", "Maggio", "Giugno",
            "Luglio", "Agosto", "Settembre", "Ottobre", "Novembre", "Dicembre"};

    public static int getPixelFromDp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Seven-inch tablets (and anything smaller) have a smallest width under 720dp; the larger
     * tablets get the bigger texts and sizes.
     */
    public static boolean isSevenInchesTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 720;
    }

    /** Size of the display in pixels. */
    public static Point dimensionScreen(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        } else {
            size.x = context.getResources().getDisplayMetrics().widthPixels;
            size.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }

    /** Sizes a popup to 80% of the parent activity's screen. */
    public static void setDialogSize(Dialog dialog, Activity activity) {
        if (dialog.getWindow() == null)
            return;
        Point size = dimensionScreen(activity);
        dialog.getWindow().setLayout((int) (size.x * 0.8f), (int) (size.y * 0.8f));
    }

    /**
     * Decodes a drawable resource downsampled by a power of two, so that it is still at least
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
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
     * Colour of a product's availability state: 1, 2 and 3 are the three disponibilita colours,
     * any other state (or none) is grey.
     */
    public static int getDisponibilitaColor(Integer statoDisponibilita) {
        if (statoDisponibilita == null)
            return R.color.col_grigino;
        switch (statoDisponibilita) {
            case 1:
                return R.color.disponibilita_1;
            case 2:
                return R.color.disponibilita_2;
            case 3:
                return R.color.disponibilita_3;
            default:
                return R.color.col_grigino;
        }
    }

    /**
     * Image of the availability state in the product autocompleter's rows: the colour of
     * getDisponibilitaColor, which ImageView.setImageResource draws as a coloured square.
     */
    public static int getDisponibilitaImageForAutocompleter(int statoDisponibilita) {
        return getDisponibilitaColor(statoDisponibilita);
    }

    /**
     * Shows or hides the availability indicator and its text (text may be null) by the build's
     * stock setting: with Controller.getGiacenza() 0 the app shows no availability at all.
     */
    public static void handleImageAndTextDisponibilita(View image, TextView text) {
        Integer giacenza = Controller.getGiacenza();
        int visibility = (giacenza != null && giacenza != 0) ? View.VISIBLE : View.GONE;
        if (image != null)
            image.setVisibility(visibility);
        if (text != null)
            text.setVisibility(visibility);
    }

    /**
     * Type of a publication's document from its file name: a document without a file is a link.
     * The extension is compared without regard to case.
     */
    public static int getFileExtension(String file) {
        if (file == null || file.trim().isEmpty())
            return FILE_LINK;
        String ext = getFileNameEnd(file).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "pdf":
                return FILE_PDF;
            case "mp4":
            case "mov":
            case "m4v":
            case "3gp":
            case "avi":
            case "mkv":
            case "webm":
                return FILE_VIDEO;
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "bmp":
            case "webp":
                return FILE_IMMAGINE;
            default:
                return FILE_ALTRO;
        }
    }

    /** The text after the last dot of the file name, as written; "" when there is none. */
    public static String getFileNameEnd(String file) {
        if (file == null)
            return "";
        int slash = file.lastIndexOf('/');
        int dot = file.lastIndexOf('.');
        if (dot < 0 || dot < slash)
            return "";
        return file.substring(dot + 1);
    }

    /**
     * Body of a GET to the given URL (the geocoding service's JSON). Network errors end in an
     * exception for the caller, which then adds no marker.
     */
    public static String getLatLongByURL(String requestURL) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
        try {
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            StringBuilder response = new StringBuilder();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    response.append(line);
                }
                br.close();
            }
            return response.toString();
        } finally {
            conn.disconnect();
        }
    }

    /** Net price after the four discounts (percentages) applied one after the other. */
    public float calcolaNetto(float prezzoLordo, float sconto1, float sconto2, float sconto3, float sconto4) {
        float netto = prezzoLordo;
        netto = netto * (100f - sconto1) / 100f;
        netto = netto * (100f - sconto2) / 100f;
        netto = netto * (100f - sconto3) / 100f;
        netto = netto * (100f - sconto4) / 100f;
        return netto;
    }

    /** Italian name of a month, 1 = Gennaio; "" outside 1..12. */
    public String nomeMese(int mese, Context context) {
        if (mese < 1 || mese > 12)
            return "";
        return MESI[mese - 1];
    }

    /** Bitmap helpers. */
    public static class Graphics {

        public static float dp2px(Resources resources, float dp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        }

        /** The bitmap encoded as JPEG at the given quality (0-100). */
        public static byte[] comprassBitmapToByteArray(Bitmap bitmap, int quality) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return out.toByteArray();
        }

        /**
         * The bitmap as JPEG in Base64 (with line breaks, like HttpHandler's images); null for no
         * bitmap, so the request leaves the image out.
         */
        public static String bitmapToBase64(Bitmap bitmap, int quality) {
            if (bitmap == null)
                return null;
            return Base64.encodeToString(comprassBitmapToByteArray(bitmap, quality), Base64.DEFAULT);
        }
    }
}
