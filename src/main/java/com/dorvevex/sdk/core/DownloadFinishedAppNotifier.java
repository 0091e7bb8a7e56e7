/*
 * A Runnable that calls onDownloadFinished on the app listener; startInstall posts it only after
 * the installer has been asked to open the APK.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class DownloadFinishedAppNotifier implements Runnable {
    final XMAppDownloadListener listener;

    DownloadFinishedAppNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onDownloadFinished();
    }
}
