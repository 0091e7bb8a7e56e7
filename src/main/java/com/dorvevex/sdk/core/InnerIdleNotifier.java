/*
 * A Runnable that calls onIdle on the inner listener; notifyIdle posts it ahead of the app
 * listener's task.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class InnerIdleNotifier implements Runnable {
    final XMAppDownloadListener listener;

    InnerIdleNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onIdle();
    }
}
