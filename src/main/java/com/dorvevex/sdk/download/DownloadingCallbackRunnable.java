/*
 * Posted by downloadWithCallback when a controller for the URL is already registered; it reports
 * error 8880 with "downloading" and skips a null callback.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.callback.ProgressCallback;

class DownloadingCallbackRunnable implements Runnable {

    final DownloadManager manager;
    final ProgressCallback callback;

    DownloadingCallbackRunnable(DownloadManager manager, ProgressCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(8880, "downloading");
        }
    }
}
