/*
 * A Runnable that calls onInstalled on the app listener; notifyInstalledWithEvent posts it before
 * sending its report.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class AppInstalledReportNotifier implements Runnable {
    final XMAppDownloadListener listener;

    AppInstalledReportNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onInstalled();
    }
}
