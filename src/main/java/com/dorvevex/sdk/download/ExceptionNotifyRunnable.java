/*
 * Runs on the main handler after an error event and passes the error task's download info to
 * DownloadNotifier, which refreshes its notification.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.download.notification.DownloadNotifier;

class ExceptionNotifyRunnable implements Runnable {
  final DownloadExceptionTask task;

  ExceptionNotifyRunnable(DownloadExceptionTask task) {
    this.task = task;
  }

  @Override public void run() {
    DownloadNotifier.getInstance().notifyChange(task.info);
  }
}
