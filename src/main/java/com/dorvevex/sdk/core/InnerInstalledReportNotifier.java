/*
 * A Runnable that calls onInstalled on the inner listener; notifyInstalledWithEvent posts it
 * before the app listener's task and before the report.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class InnerInstalledReportNotifier implements Runnable {
    final XMAppDownloadListener listener;

    InnerInstalledReportNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onInstalled();
    }
}
