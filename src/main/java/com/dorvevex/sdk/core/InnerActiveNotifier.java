/*
 * A Runnable that passes the download's progress to the inner listener's onDownloadActive; the
 * progress is read from status only when run executes.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.download.DownloadInfo;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class InnerActiveNotifier implements Runnable {
    final XMAppDownloadListener listener;
    final DownloadInfo status;

    InnerActiveNotifier(XMAppDownloadListener listener, DownloadInfo status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        this.listener.onDownloadActive(this.status.getProgress());
    }
}
