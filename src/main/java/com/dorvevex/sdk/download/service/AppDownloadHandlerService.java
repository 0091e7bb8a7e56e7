/*
 * Android service that takes download control intents and sends pause and continue requests to the
 * shared DownloadManager, keyed by the URL in the intent extra. It offers no binding, and it asks
 * not to be restarted after each start command.
 */
package com.dorvevex.sdk.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorvevex.sdk.download.DownloadManager;

public class AppDownloadHandlerService extends Service {

    /**
     * Callers build an intent with one of these actions and put the download URL under
     * EXTRA_RAW_URL; the action is compared by string equality.
     */
    public static final String PAUSE_ACTION = "com.xm.dsp.AppDownloadPause";
    public static final String CONTINUE_ACTION = "com.xm.dsp.AppDownloadContinue";
    public static final String DELETE_ACTION = "com.xm.dsp.AppDownloadDelete";
    public static final String INSTALL_ACTION = "com.xm.dsp.AppDownloadInstall";
    public static final String EXTRA_RAW_URL = "extra_raw_url";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored without touching the download manager.
        if (intent != null) {
            String action = intent.getAction();

            if (PAUSE_ACTION.equals(action)) {
                String rawUrl = intent.getStringExtra(EXTRA_RAW_URL);
                DownloadManager.getInstance().pause(rawUrl);
            } else if (CONTINUE_ACTION.equals(action)) {
                String rawUrl = intent.getStringExtra(EXTRA_RAW_URL);
                // Continue passes the same URL key that pause uses, through retry.
                DownloadManager.getInstance().retry(rawUrl);
            } else if (DELETE_ACTION.equals(action)) {

            } else if (INSTALL_ACTION.equals(action)) {

            }
        }

        // If the process is killed, the system does not recreate this service until another start
        // intent arrives.
        return START_NOT_STICKY;
    }
}
