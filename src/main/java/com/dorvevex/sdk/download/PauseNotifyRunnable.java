/*
 * Runs on the main handler after a pause event and passes the pause task's info to
 * DownloadNotifier.notifyChange with an extra true argument.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.download.notification.DownloadNotifier;

class PauseNotifyRunnable implements Runnable {
  final DownloadPauseTask task;

  PauseNotifyRunnable(DownloadPauseTask task) {
    this.task = task;
  }

  @Override public void run() {
    DownloadNotifier.getInstance().notifyChange(task.info, true);
  }
}
