/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): a persistent key-value store.
 */
package com.xyz.sdk.e.common;

import android.content.Context;

public interface ISPUtils {
    String getString(Context context, String key, String def);

    void putString(Context context, String key, String value);

    int getInt(Context context, String key, int def);
}
