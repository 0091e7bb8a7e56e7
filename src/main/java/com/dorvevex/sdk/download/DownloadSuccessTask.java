package com.dorvevex.sdk.download;

import android.text.TextUtils;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.AppDownloadListener;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

/**
 * Low priority task for a success event. It refreshes the notification and calls onDownloadSuccess
 * on each live listener.
 */
class DownloadSuccessTask implements ITask {
  final DownloadEventDispatcher dispatcher;
  final DownloadInfo info;

  DownloadSuccessTask(DownloadEventDispatcher dispatcher, DownloadInfo info) {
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
    // The post happens only when the download is not silent. The listener loop
    // always runs on this thread.
    if (!info.isSilent()) {
      XMFacade.getInstance().postMainHandler(new SuccessNotifyRunnable(this));
    }
    // Updated before listeners run, like the other event tasks.
    dispatcher.currentInfo = info;
    if (this.dispatcher.listeners == null) return;
    for (Object w : this.dispatcher.listeners) {
      AppDownloadListener o = (AbsAdvEntity) ((HashWeakReference) w).get();
      if (o != null) {
        // The APK's parsed package name lets the install tracker find the ad.
        if (TextUtils.isEmpty(((AbsAdvEntity) o).getPackageName())) ((AbsAdvEntity) o).setPackageName(info.getPackageName());
        o.onDownloadSuccess(info);
      }
    }
  }
}
