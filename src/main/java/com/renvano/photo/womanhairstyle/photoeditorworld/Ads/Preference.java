/*
 * Reads a string from the app's default shared preferences, and gives the empty string when the
 * key is absent.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.Ads;

import android.content.Context;
import android.preference.PreferenceManager;

public class Preference {
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
