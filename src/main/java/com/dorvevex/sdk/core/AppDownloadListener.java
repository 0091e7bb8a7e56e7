/*
 * Callback contract for an app-download ad. Download lifecycle events each receive the
 * DownloadInfo involved, while the activation and install events take no argument.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.download.DownloadInfo;

public interface AppDownloadListener {

    void notifyApkExist(DownloadInfo downloadInfo);

    void onActiveApp();

    void onDownloadCancel(DownloadInfo downloadInfo);

    void onDownloadException(DownloadInfo downloadInfo);

    void onDownloadPause(DownloadInfo downloadInfo);

    void onDownloadProgressChanged(DownloadInfo downloadInfo);

    void onDownloadStart(DownloadInfo downloadInfo);

    void onDownloadSuccess(DownloadInfo downloadInfo);

    void onFinishInstallApk();

    void onStartInstallApk();

    void notifyApkInstalled();
}
