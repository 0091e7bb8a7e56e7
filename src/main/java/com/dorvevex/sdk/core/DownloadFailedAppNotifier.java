/*
 * A Runnable that passes the download's progress to the app listener's onDownloadFailed for
 * notifyDownloadFailed; the progress is read only at run time.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.download.DownloadInfo;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class DownloadFailedAppNotifier implements Runnable {
    final XMAppDownloadListener listener;
    final DownloadInfo status;

    DownloadFailedAppNotifier(XMAppDownloadListener listener, DownloadInfo status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        this.listener.onDownloadFailed(this.status.getProgress());
    }
}
