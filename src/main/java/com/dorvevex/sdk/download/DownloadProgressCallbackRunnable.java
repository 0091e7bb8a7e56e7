/*
 * Passes the progress from the notify task's own DownloadInfo to the holder's callback, reading it
 * when this runs rather than when it was queued.
 */
package com.dorvevex.sdk.download;

class DownloadProgressCallbackRunnable implements Runnable {

    final DownloadProgressNotifyTask owner;

    DownloadProgressCallbackRunnable(DownloadProgressNotifyTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.holder.callback != null) {
            owner.holder.callback.onProgress(owner.info.getProgress());
        }
    }
}
