/*
 * The callback interface for a download's lifecycle; every event carries the DownloadInfo, and
 * onDownloadError also carries the DownloadException.
 */
package com.dorvevex.sdk.download;

/**
 * Download lifecycle events. DownloadEventDispatcher implements this interface and passes the
 * events on to ad listeners.
 */
public interface DownloadListener {
  void onDownloadRemoved(DownloadInfo info);

  void onDownloadError(DownloadInfo info, DownloadException error);

  void onDownloadProgress(DownloadInfo info);

  void onDownloadCancel(DownloadInfo info);

  void onDownloadPause(DownloadInfo info);

  void onDownloadStart(DownloadInfo info);

  void onDownloadSuccess(DownloadInfo info);
}
