/*
 * A Runnable that passes the download's progress to the app listener's onDownloadFailed;
 * notifyDownloadFailedReported posts it after its report, and the progress is read at run time.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.download.DownloadInfo;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class DownloadFailedAppReportNotifier implements Runnable {
    final XMAppDownloadListener listener;
    final DownloadInfo status;

    DownloadFailedAppReportNotifier(XMAppDownloadListener listener, DownloadInfo status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        this.listener.onDownloadFailed(this.status.getProgress());
    }
}
