/*
 * A Runnable that calls onInstalled on the app listener; notifyInstalled posts it after the inner
 * listener's task.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class AppInstalledNotifier implements Runnable {
    final XMAppDownloadListener listener;

    AppInstalledNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onInstalled();
    }
}
