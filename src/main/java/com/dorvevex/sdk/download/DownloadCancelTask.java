/*
 * Background task that fans out a cancel event. For a non-silent download it posts a notification
 * update to the main handler. It then records the info as the dispatcher's latest and calls
 * onDownloadCancel on each listener its weak reference still holds.
 * DownloadEventDispatcher.onDownloadCancel builds and submits it.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.AppDownloadListener;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

class DownloadCancelTask implements ITask {
  final DownloadEventDispatcher dispatcher;
  final DownloadInfo info;

  DownloadCancelTask(DownloadEventDispatcher dispatcher, DownloadInfo info) {
    this.dispatcher = dispatcher;
    this.info = info;
  }

  @Override public String name() {
    return "download-cancel-notify";
  }

  @Override public Priority priority() {
    return Priority.LOW;
  }

  @Override public void run() {
    // The post happens only for downloads that are not silent. Listeners run on this
    // task's thread either way.
    if (!info.isSilent()) {
      XMFacade.getInstance().postMainHandler(new CancelNotifyRunnable(this));
    }
    // Stored before the listener check so the dispatcher's progress deduplication sees this event
    // even when there are no listeners.
    dispatcher.currentInfo = info;
    if (this.dispatcher.listeners == null) return;
    for (Object w : this.dispatcher.listeners) {
      AppDownloadListener o = (AbsAdvEntity) ((HashWeakReference) w).get();
      if (o != null) {
        o.onDownloadCancel(info);
      }
    }
  }
}
