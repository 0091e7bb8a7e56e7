/*
 * Starts a new collection once INTERVAL_MS has passed since collectedAt. Because collectedAt
 * starts at 0, the first call always starts one, and after a failed collection every call tries
 * again.
 */
package com.dorvevex.sdk.applist;

/**
 * The app list goes to the server with every ad request; this keeps it fresh by collecting it
 * again when the last collection is a day old.
 */
public class AppListReporter {
    private static final long INTERVAL_MS = 24 * 60 * 60 * 1000L;

    public static void reportAppListIfDue() {
        AppListManager manager = AppListManager.getInstance();
        if (System.currentTimeMillis() - manager.collectedAt >= INTERVAL_MS) {
            manager.start();
        }
    }
}
