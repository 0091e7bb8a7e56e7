/*
 * Wraps one private SharedPreferences file in static helpers that read, check and write strings.
 * The instance is fetched lazily through the application context and cached in a static field, so
 * only the first call's Context is used to look it up.
 */
package com.dorvevex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsHelper {

    private static final String prefsName = "xm_adv_log_sp";

    private static SharedPreferences sharedPreferences;

    private static SharedPreferences getPrefs(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static String getString(Context context, String key, String def) {
        return getPrefs(context).getString(key, def);
    }

    public static boolean contains(Context context, String key) {
        // A null or empty key reports false without touching storage.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return getPrefs(context).contains(key);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once, writes to disk asynchronously and returns
        // no success result.
        getPrefs(context).edit().putString(key, value).apply();
    }

}
