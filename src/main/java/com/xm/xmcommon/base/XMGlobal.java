/*
 * Stores the application context rather than the caller's, so keeping it in a static field holds
 * no activity alive. getContext returns null until init has run.
 */
package com.xm.xmcommon.base;

import android.content.Context;

/**
 * Holds the application context for the com.xm classes; set when the game starts.
 */
public class XMGlobal {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
