/*
 * Background task submitted for each progress event that passes the dispatcher's duplicate check.
 * It queues a notification refresh on the main handler, stores the info as the dispatcher's
 * latest, then calls onDownloadProgressChanged on each live listener.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.AppDownloadListener;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

class DownloadProgressTask implements ITask {
  final DownloadEventDispatcher dispatcher;
  final DownloadInfo info;

  DownloadProgressTask(DownloadEventDispatcher dispatcher, DownloadInfo info) {
    this.dispatcher = dispatcher;
    this.info = info;
  }

  @Override public String name() {
    return "download-progress-notify";
  }

  @Override public Priority priority() {
    return Priority.LOW;
  }

  @Override public void run() {
    // The notification is posted to the main handler only when the download is not silent.
    // Listeners are called on this task's thread.
    if (!info.isSilent()) {
      XMFacade.getInstance().postMainHandler(new ProgressNotifyRunnable(this));
    }
    // Later progress events are compared against this write; without it every repeated percentage
    // would be resubmitted.
    dispatcher.currentInfo = info;
    if (this.dispatcher.listeners == null) return;
    for (Object w : this.dispatcher.listeners) {
      AppDownloadListener o = (AbsAdvEntity) ((HashWeakReference) w).get();
      if (o != null) {
        o.onDownloadProgressChanged(info);
      }
    }
  }
}
