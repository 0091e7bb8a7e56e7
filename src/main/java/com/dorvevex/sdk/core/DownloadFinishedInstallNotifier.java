/*
 * A Runnable that calls onDownloadFinished on the inner listener; startInstall posts it before
 * asking the installer to open the APK.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

final class DownloadFinishedInstallNotifier implements Runnable {
    final XMAppDownloadListener listener;

    DownloadFinishedInstallNotifier(XMAppDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onDownloadFinished();
    }
}
