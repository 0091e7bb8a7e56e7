/*
 * A Runnable that passes the download's progress to the app listener's onDownloadPaused; the
 * progress is read from status only when run executes.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.download.DownloadInfo;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class AppPausedNotifier implements Runnable {
    final XMAppDownloadListener listener;
    final DownloadInfo status;

    AppPausedNotifier(XMAppDownloadListener listener, DownloadInfo status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        this.listener.onDownloadPaused(this.status.getProgress());
    }
}
