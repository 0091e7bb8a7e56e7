/*
 * When run, reports a failure to the holder's callback with code 8887 and the exception's message,
 * or "unknown" when the task carries no exception; without a callback it does nothing.
 */
package com.dorvevex.sdk.download;

class DownloadExceptionCallbackRunnable implements Runnable {

    final DownloadExceptionNotifyTask owner;

    DownloadExceptionCallbackRunnable(DownloadExceptionNotifyTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.holder.callback != null) {
            String msg;
            if (owner.source != null) {
                msg = owner.source.getMessage();
            } else {
                msg = "unknown";
            }
            owner.holder.callback.onError(8887, msg);
        }
    }
}
