/*
 * Calls onStart() on the holder's callback, reached through the owning start notify task, and does
 * nothing when no callback is set.
 */
package com.dorvevex.sdk.download;

class DownloadStartNotifyRunnable implements Runnable {

    final DownloadStartNotifyTask notifyTask;

    DownloadStartNotifyRunnable(DownloadStartNotifyTask notifyTask) {
        this.notifyTask = notifyTask;
    }

    @Override
    public void run() {
        if (notifyTask.holder.callback != null) {
            notifyTask.holder.callback.onStart();
        }
    }
}
