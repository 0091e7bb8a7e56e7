/*
 * Runs on the main handler after a progress event and passes the progress task's info to
 * DownloadNotifier, which shows the new state.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.download.notification.DownloadNotifier;

class ProgressNotifyRunnable implements Runnable {
  final DownloadProgressTask task;

  ProgressNotifyRunnable(DownloadProgressTask task) {
    this.task = task;
  }

  @Override public void run() {
    DownloadNotifier.getInstance().notifyChange(task.info);
  }
}
