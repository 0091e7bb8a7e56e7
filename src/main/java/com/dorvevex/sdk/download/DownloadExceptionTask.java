/*
 * Background task for a download error. For a non-silent download it posts a notification update
 * to the main handler. It then records the info as the dispatcher's latest and calls
 * onDownloadException on each listener still held by its weak reference. Only the info is passed
 * on, not the error object.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.AppDownloadListener;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

class DownloadExceptionTask implements ITask {
  final DownloadEventDispatcher dispatcher;
  final DownloadInfo info;

  DownloadExceptionTask(DownloadEventDispatcher dispatcher, DownloadInfo info) {
    this.dispatcher = dispatcher;
    this.info = info;
  }

  @Override public String name() {
    return "download-exception-notify";
  }

  @Override public Priority priority() {
    return Priority.LOW;
  }

  @Override public void run() {
    // The notification goes through the main handler only when the download is not silent.
    // Listener calls stay on this thread.
    if (!info.isSilent()) {
      XMFacade.getInstance().postMainHandler(new ExceptionNotifyRunnable(this));
    }
    // Recorded even when there are no listeners, because the dispatcher's progress deduplication
    // reads it.
    dispatcher.currentInfo = info;
    if (this.dispatcher.listeners == null) return;
    for (Object w : this.dispatcher.listeners) {
      AppDownloadListener o = (AbsAdvEntity) ((HashWeakReference) w).get();
      if (o != null) {
        o.onDownloadException(info);
      }
    }
  }
}
