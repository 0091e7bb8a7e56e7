/*
 * Low-priority ITask that carries a download failure. Running it posts a
 * DownloadExceptionCallbackRunnable to the main handler and records the failed DownloadInfo on the
 * holder. The posted runnable reads the exception from this task rather than from the holder, and
 * a null source is accepted because the runnable replaces it with an "unknown" message.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

class DownloadExceptionNotifyTask implements ITask {

    final DownloadListenerImpl holder;
    final DownloadException source;
    final DownloadInfo info;

    DownloadExceptionNotifyTask(DownloadListenerImpl holder, DownloadException source, DownloadInfo info) {
        this.holder = holder;
        this.source = source;
        this.info = info;
    }

    @Override
    public String name() {
        return "download-exception-notify";
    }

    @Override
    public Priority priority() {
        return Priority.LOW;
    }

    @Override
    public void run() {
        XMFacade.getInstance().postMainHandler(new DownloadExceptionCallbackRunnable(this));
        holder.info = info;
    }
}
