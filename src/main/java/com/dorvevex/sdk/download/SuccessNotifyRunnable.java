/*
 * Runs on the main handler after a success event and passes the success task's info to
 * DownloadNotifier, which updates its notification.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.download.notification.DownloadNotifier;

class SuccessNotifyRunnable implements Runnable {
  final DownloadSuccessTask task;

  SuccessNotifyRunnable(DownloadSuccessTask task) {
    this.task = task;
  }

  @Override public void run() {
    DownloadNotifier.getInstance().notifyChange(task.info);
  }
}
