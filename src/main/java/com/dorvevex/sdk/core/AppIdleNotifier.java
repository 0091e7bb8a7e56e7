/*
 * A Runnable that calls onIdle on the app listener; notifyIdle posts it after the inner listener's
 * task.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class AppIdleNotifier implements Runnable {
    final XMAppDownloadListener listener;

    AppIdleNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onIdle();
    }
}
