/*
 * Posted by downloadWithCallback for an empty URL; it reports error 8879 with "empty url", skips a
 * null callback, and nothing is started.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.callback.ProgressCallback;

class EmptyUrlCallbackRunnable implements Runnable {

    final DownloadManager manager;
    final ProgressCallback callback;

    EmptyUrlCallbackRunnable(DownloadManager manager, ProgressCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(8879, "empty url");
        }
    }
}
