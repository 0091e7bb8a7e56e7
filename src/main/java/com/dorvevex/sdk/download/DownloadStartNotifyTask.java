/*
 * Low-priority ITask announcing that a download began: running it only posts a
 * DownloadStartNotifyRunnable to the main handler. Unlike the progress and completion tasks, it
 * carries no DownloadInfo and leaves holder.info unchanged.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

class DownloadStartNotifyTask implements ITask {

    final DownloadListenerImpl holder;

    DownloadStartNotifyTask(DownloadListenerImpl holder) {
        this.holder = holder;
    }

    @Override
    public String name() {
        return "download-start-notify";
    }

    @Override
    public Priority priority() {
        return Priority.LOW;
    }

    @Override
    public void run() {
        XMFacade.getInstance().postMainHandler(new DownloadStartNotifyRunnable(this));
    }
}
