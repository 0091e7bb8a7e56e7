package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.AppDownloadListener;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

/**
 * Low priority task for a download start event. It refreshes the notification and tells every live
 * ad listener.
 */
class DownloadStartTask implements ITask {
  final DownloadEventDispatcher dispatcher;
  final DownloadInfo info;

  DownloadStartTask(DownloadEventDispatcher dispatcher, DownloadInfo info) {
    this.dispatcher = dispatcher;
    this.info = info;
  }

  @Override public String name() {
    return "download-start-notify";
  }

  @Override public Priority priority() {
    return Priority.LOW;
  }

  @Override public void run() {
    // The notification update goes to the main handler only when the download is not silent.
    // The listeners below run on this task's thread in either case.
    if (!info.isSilent()) {
      XMFacade.getInstance().postMainHandler(new StartNotifyRunnable(this));
    }
    // Set before the listeners run. DownloadEventDispatcher compares progress events against this
    // value.
    dispatcher.currentInfo = info;
    if (this.dispatcher.listeners == null) return;
    for (Object w : this.dispatcher.listeners) {
      AppDownloadListener o = (AbsAdvEntity) ((HashWeakReference) w).get();
      if (o != null) {
        o.onDownloadStart(info);
      }
    }
  }
}
