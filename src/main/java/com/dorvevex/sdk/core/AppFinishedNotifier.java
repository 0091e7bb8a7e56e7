/*
 * A Runnable that calls onDownloadFinished on the app listener; notifyDownloadFinished posts it
 * after the inner listener's task.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class AppFinishedNotifier implements Runnable {
    final XMAppDownloadListener listener;

    AppFinishedNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onDownloadFinished();
    }
}
