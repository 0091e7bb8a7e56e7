/*
 * Low-priority ITask for a finished download. Running it posts a DownloadCompletedCallbackRunnable
 * to the main handler and then stores the DownloadInfo on the holder. The posted runnable reads
 * the path from this task's info, not from holder.info, so the order of these two steps does not
 * change what it reports.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

class DownloadCompletedNotifyTask implements ITask {

    final DownloadListenerImpl holder;
    final DownloadInfo info;

    DownloadCompletedNotifyTask(DownloadListenerImpl holder, DownloadInfo info) {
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
        XMFacade.getInstance().postMainHandler(new DownloadCompletedCallbackRunnable(this));
        holder.info = info;
    }
}
