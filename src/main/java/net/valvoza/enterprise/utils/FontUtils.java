package net.valvoza.enterprise.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Maps the four Typeface styles to Avenir font files in the app's assets and caches each loaded
 * file.
 */
public class FontUtils {

    /**
     * Hashmap to cache fonts to avoid creating Typeface objects repeatedly
     */
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    /**
     * Applies a font to a {@link TextView}
     *
     * @param v the {@code TextView} to apply the font
     */
    public static void applyFont(TextView v) {
        //Retrieve the Typeface based on the style information
        // from the old Typeface
        Typeface newTypeface = getTypeface(v.getContext(), getStyleFromTypeface(v.getTypeface()));

        //Set the Typeface on the TextView (or its child)
        v.setTypeface(newTypeface);
    }

    /**
     * Get the specified {@link Typeface}
     *
     * @param ctx the {@link Context} used to fetch the typeface
     * @param textStyle the text style used to determine the font
     *
     * @return the typeface to be used
     */
    public static Typeface getTypeface(Context ctx, int textStyle) {
        // Default is placed before NORMAL, so any unknown style value falls back to Avenir-Book.
        switch(textStyle) {
            default:
            case Typeface.NORMAL:
                return retrieveTypeface("Avenir-Book.ttf", ctx);
            case Typeface.BOLD:
                return retrieveTypeface("Avenir-Heavy.ttf", ctx);
            case Typeface.ITALIC:
                return retrieveTypeface("Avenir-BookOblique.ttf", ctx);
            case Typeface.BOLD_ITALIC:
                return retrieveTypeface("Avenir-HeavyOblique.ttf", ctx);

        }
    }

    /**
     * Retrieves typeface style from the specified {@link Typeface}
     *
     * @param t the {@code Typeface} to retrieve style from
     *
     * @return the typeface style
     * @see Typeface
     */
    public static int getStyleFromTypeface(Typeface t) {
        // A TextView without a typeface is treated as NORMAL.
        return t != null ? t.getStyle() : Typeface.NORMAL;
    }

    /**
     * Retrieves the specified {@link Typeface} if cached already, otherwise caches the typeface
     * and returns it
     *
     * @param filename the filename of the {@code Typeface}
     * @param context the {@link Context} of the activity or application from which the typeface should
     *        be retrieved
     * @return the {@code Typeface}
     */
    private static Typeface retrieveTypeface(String filename, Context context) {

        Typeface tf = fontCache.get(filename);

        if (tf == null) {

            try {
                tf = Typeface.createFromAsset(context.getAssets(), filename);
            }

            catch (Exception e) {
                // A failed load is not cached, so the next call tries the asset again. Callers may
                // receive null.
                return null;
            }

            fontCache.put(filename, tf);

        }

        return tf;
    }
}
