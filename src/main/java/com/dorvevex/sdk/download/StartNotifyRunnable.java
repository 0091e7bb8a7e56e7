/*
 * Runs on the main handler after a start event and passes the start task's info to
 * DownloadNotifier.notifyStart rather than notifyChange.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.download.notification.DownloadNotifier;

class StartNotifyRunnable implements Runnable {
  final DownloadStartTask task;

  StartNotifyRunnable(DownloadStartTask task) {
    this.task = task;
  }

  @Override public void run() {
    DownloadNotifier.getInstance().notifyStart(task.info);
  }
}
