/*
 * A Runnable that calls onIdle on the inner listener; notifyIdleWithEvent posts it after its
 * report has been sent.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class InnerIdleReportNotifier implements Runnable {
    final XMAppDownloadListener listener;

    InnerIdleReportNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onIdle();
    }
}
