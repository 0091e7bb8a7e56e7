/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the key-value store over one SharedPreferences file.
 */
package com.xyz.sdk.e.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils implements ISPUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xyz_sdk_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    @Override
    public void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    @Override
    public int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }
}
