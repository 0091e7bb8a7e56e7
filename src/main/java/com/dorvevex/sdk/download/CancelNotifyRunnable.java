/*
 * Runs on the main handler after a cancel event and passes the cancel task's download info to the
 * shared DownloadNotifier, which updates its notification.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.download.notification.DownloadNotifier;

class CancelNotifyRunnable implements Runnable {
  final DownloadCancelTask task;

  CancelNotifyRunnable(DownloadCancelTask task) {
    this.task = task;
  }

  @Override public void run() {
    DownloadNotifier.getInstance().notifyChange(task.info);
  }
}
