/*
 * Calls onFinish() on the callback reached through the cancel notify task's own owner, and skips
 * the call when that callback is null.
 */
package com.dorvevex.sdk.download;

class DownloadFinishedCallbackRunnable implements Runnable {

    final DownloadCancelNotifyTask owner;

    DownloadFinishedCallbackRunnable(DownloadCancelNotifyTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.callback != null) {
            owner.owner.callback.onFinish();
        }
    }
}
