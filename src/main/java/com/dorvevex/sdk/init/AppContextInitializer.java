/*
 * Static holder: getContext returns null until init has run, and a later init replaces the stored
 * context.
 */
package com.dorvevex.sdk.init;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own.
 */
public class AppContextInitializer {
    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
