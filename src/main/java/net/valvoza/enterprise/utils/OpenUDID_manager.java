package net.valvoza.enterprise.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Keeps one id for this device in the app's preferences ("openudid_prefs", key "openudid"), the
 * same place OpenUDID_service answers from. sync reads the stored id, or creates one (ANDROID_ID,
 * else a random 64-bit hex number) and stores it.
 */
public class OpenUDID_manager {

    public static final String PREFS_NAME = "openudid_prefs";
    public static final String PREF_KEY = "openudid";

    /** ANDROID_ID that many devices of one old Android release share, so it is no id at all. */
    private static final String ANDROID_ID_DUPLICATO = "9774d56d682e549c";

    private static String sOpenUDID = null;
    private static boolean sInitialized = false;

    public static synchronized void sync(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = preferences.getString(PREF_KEY, null);
        if (id == null || id.isEmpty()) {
            id = generaId(context);
            preferences.edit().putString(PREF_KEY, id).commit();
        }
        sOpenUDID = id;
        sInitialized = true;
    }

    private static String generaId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // no ANDROID_ID: a random id below
        }
        if (androidId != null && androidId.length() >= 8 && !ANDROID_ID_DUPLICATO.equals(androidId))
            return androidId;
        return new BigInteger(64, new SecureRandom()).toString(16);
    }

    /** The device id, or null before sync. */
    public static String getOpenUDID() {
        return sOpenUDID;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
