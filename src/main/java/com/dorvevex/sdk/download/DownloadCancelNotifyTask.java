/*
 * A background task that posts a DownloadFinishedCallbackRunnable, built from itself, to the main
 * thread and stores its DownloadInfo on the owning DownloadListenerImpl.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

class DownloadCancelNotifyTask implements ITask {
    final DownloadInfo info;
    final DownloadListenerImpl owner;

    DownloadCancelNotifyTask(
            DownloadListenerImpl owner,
            DownloadInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public String name() {
        return "download-cancel-notify";
    }

    @Override
    public Priority priority() {
        return Priority.LOW;
    }

    @Override
    public void run() {
        XMFacade.getInstance().postMainHandler(new DownloadFinishedCallbackRunnable(this));
        this.owner.info = this.info;
    }
}
