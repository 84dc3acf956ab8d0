package com.evlato.csc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across launches (user id, mail) in the app's SharedPreferences.
 */
public class Common {

    /**
     * All saved values share this one private file; renaming it loses every value already saved.
     */
    private static final String PREFS = "com.evlato.csc";

    public static void saveUserData(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but reads in the same process see the new value
        // at once.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A key that was never saved gives "", so callers can test it with equalsIgnoreCase.
     */
    public static String getSavedUserData(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}
