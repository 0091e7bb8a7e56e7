/*
 * Passes the file path from the notify task's own DownloadInfo to the holder's onSuccess when run,
 * and does nothing when no callback is set.
 */
package com.dorvevex.sdk.download;

class DownloadCompletedCallbackRunnable implements Runnable {

    final DownloadCompletedNotifyTask owner;

    DownloadCompletedCallbackRunnable(DownloadCompletedNotifyTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.holder.callback != null) {
            owner.holder.callback.onSuccess(owner.info.getFilePath());
        }
    }
}
