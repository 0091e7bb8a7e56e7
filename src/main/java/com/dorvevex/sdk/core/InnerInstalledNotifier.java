/*
 * A Runnable that calls onInstalled on the inner listener; notifyInstalled posts it ahead of the
 * app listener's task.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class InnerInstalledNotifier implements Runnable {
    final XMAppDownloadListener listener;

    InnerInstalledNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onInstalled();
    }
}
