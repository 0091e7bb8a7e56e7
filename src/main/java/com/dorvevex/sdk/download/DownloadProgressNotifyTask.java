/*
 * Low-priority ITask for a progress update. Running it posts a DownloadProgressCallbackRunnable to
 * the main handler and stores the DownloadInfo on the holder. The posted runnable reads the
 * progress from this task's info.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

class DownloadProgressNotifyTask implements ITask {

    final DownloadListenerImpl holder;
    final DownloadInfo info;

    DownloadProgressNotifyTask(DownloadListenerImpl holder, DownloadInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public String name() {
        return "download-progress-notify";
    }

    @Override
    public Priority priority() {
        return Priority.LOW;
    }

    @Override
    public void run() {
        XMFacade.getInstance().postMainHandler(new DownloadProgressCallbackRunnable(this));
        holder.info = info;
    }
}
