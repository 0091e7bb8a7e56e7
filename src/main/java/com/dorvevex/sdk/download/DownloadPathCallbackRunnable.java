/*
 * Posted by downloadWithCallback when the target file already exists: it reports that path through
 * onSuccess without downloading, and skips a null callback.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.callback.ProgressCallback;

class DownloadPathCallbackRunnable implements Runnable {

    final DownloadManager manager;
    final ProgressCallback callback;
    final String path;

    DownloadPathCallbackRunnable(DownloadManager manager, ProgressCallback callback, String path) {
        this.manager = manager;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(path);
        }
    }
}
