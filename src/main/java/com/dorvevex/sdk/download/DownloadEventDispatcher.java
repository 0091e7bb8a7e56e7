/*
 * Shares its listener set and latest-seen info with the tasks it submits. Each task writes its
 * info to currentInfo when it runs, and onDownloadProgress compares new events against that value
 * to drop repeats.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.XMFacade;

import java.util.HashSet;

/**
 * Turns each DownloadListener event except removal into a task submitted through XMFacade.
 */
public class DownloadEventDispatcher implements DownloadListener {

  /**
   * Raw set of HashWeakReference wrappers around ad entities; tasks unwrap each one and skip any
   * that have been cleared, and skip all listeners if the set is null.
   */
  HashSet listeners;
  DownloadInfo currentInfo;

  public DownloadEventDispatcher(HashSet listeners) {
    this.listeners = listeners;
  }

  @Override public void onDownloadRemoved(DownloadInfo info) {
    DownloadManager.getInstance().removeTask(info.getTitle());
  }

  @Override public void onDownloadError(DownloadInfo info, DownloadException error) {
    DownloadExceptionTask task = new DownloadExceptionTask(this, info);
    XMFacade.getInstance().submit(task);
  }

  @Override public void onDownloadProgress(DownloadInfo info) {
    // Example: if the last processed info was state 1 at 40%, a new event with state 1 and 40% is
    // dropped, while 41% or a state change is submitted.
    if (currentInfo != null &&
        currentInfo.getState() == info.getState() &&
        currentInfo.getProgress() == info.getProgress()) {
      return;
    }
    DownloadProgressTask task = new DownloadProgressTask(this, info);
    XMFacade.getInstance().submit(task);
  }

  @Override public void onDownloadCancel(DownloadInfo info) {
    DownloadCancelTask task = new DownloadCancelTask(this, info);
    XMFacade.getInstance().submit(task);
  }

  @Override public void onDownloadPause(DownloadInfo info) {
    DownloadPauseTask task = new DownloadPauseTask(this, info);
    XMFacade.getInstance().submit(task);
  }

  @Override public void onDownloadStart(DownloadInfo info) {
    DownloadStartTask task = new DownloadStartTask(this, info);
    XMFacade.getInstance().submit(task);
  }

  @Override public void onDownloadSuccess(DownloadInfo info) {
    DownloadSuccessTask task = new DownloadSuccessTask(this, info);
    XMFacade.getInstance().submit(task);
  }
}
