/*
 * A Runnable that calls onDownloadFinished on the inner listener; notifyDownloadFinished posts it
 * ahead of the app listener's task.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class InnerFinishedNotifier implements Runnable {
    final XMAppDownloadListener listener;

    InnerFinishedNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onDownloadFinished();
    }
}
