/*
 * Background task for a pause event. It posts a pause notification update to the main handler
 * unless the download is silent. It then records the info as the dispatcher's latest and calls
 * onDownloadPause on each listener still reachable through its weak reference.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.AppDownloadListener;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

class DownloadPauseTask implements ITask {
  final DownloadEventDispatcher dispatcher;
  final DownloadInfo info;

  DownloadPauseTask(DownloadEventDispatcher dispatcher, DownloadInfo info) {
    this.dispatcher = dispatcher;
    this.info = info;
  }

  @Override public String name() {
    return "download-pause-notify";
  }

  @Override public Priority priority() {
    return Priority.LOW;
  }

  @Override public void run() {
    if (!info.isSilent()) {
      XMFacade.getInstance().postMainHandler(new PauseNotifyRunnable(this));
    }
    // Set before the null check, so progress deduplication sees it even when there are no
    // listeners.
    dispatcher.currentInfo = info;
    if (this.dispatcher.listeners == null) return;
    for (Object w : this.dispatcher.listeners) {
      AppDownloadListener o = (AbsAdvEntity) ((HashWeakReference) w).get();
      if (o != null) {
        o.onDownloadPause(info);
      }
    }
  }
}
