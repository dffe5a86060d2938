/*
 * Reads and writes long values in one private preferences file of the application context;
 * getInstance builds a new wrapper on each call, and every wrapper reads the same stored data.
 */
package com.talnobex.allmodules.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plug-in's saved values, such as the time of each slot type's last config fetch.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("wm_ad_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public void savePreferencesLong(String key, long value) {
        // apply writes to disk in the background, yet a get right after already sees the new
        // value.
        preferences.edit().putLong(key, value).apply();
    }

    public long getPreferencesLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
}
