/*
 * Turns download lifecycle events into notify tasks that are submitted to XMFacade; each task
 * carries this listener and, except on start, the download info, so the ProgressCallback stored at
 * construction can be reached from those tasks. A removal is handled directly by asking
 * DownloadManager to drop the task under the info's title. A pause produces no notification.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.callback.ProgressCallback;
import com.dorvevex.sdk.core.XMFacade;

public class DownloadListenerImpl implements DownloadListener {

    ProgressCallback callback;
    DownloadInfo info;

    public DownloadListenerImpl(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDownloadRemoved(DownloadInfo downloadInfo) {
        // The title is the key DownloadManager uses for the task, the same value DownloadTask uses
        // as the raw URL and record key.
        DownloadManager.getInstance().removeTask(downloadInfo.getTitle());
    }

    @Override
    public void onDownloadError(DownloadInfo info, DownloadException exception) {
        DownloadExceptionNotifyTask task = new DownloadExceptionNotifyTask(this, exception, info);
        XMFacade.getInstance().submit(task);
    }

    @Override
    public void onDownloadProgress(DownloadInfo downloadItem) {
        // Skips the notification only when the info field is set and both its state and its
        // progress equal the incoming item's; while the field is null every progress event is
        // submitted.
        if(this.info == null || this.info.getState() != downloadItem.getState() || this.info.getProgress() != downloadItem.getProgress()) {
            DownloadProgressNotifyTask task = new DownloadProgressNotifyTask(this, downloadItem);
            XMFacade.getInstance().submit(task);
        }
    }

    @Override
    public void onDownloadCancel(DownloadInfo info) {
        DownloadCancelNotifyTask task = new DownloadCancelNotifyTask(this, info);
        XMFacade.getInstance().submit(task);
    }

    @Override
    public void onDownloadPause(DownloadInfo downloadItem) {

    }

    @Override
    public void onDownloadStart(DownloadInfo downloadItem) {
        DownloadStartNotifyTask task = new DownloadStartNotifyTask(this);
        XMFacade.getInstance().submit(task);
    }

    @Override
    public void onDownloadSuccess(DownloadInfo info) {
        DownloadCompletedNotifyTask task = new DownloadCompletedNotifyTask(this, info);
        XMFacade.getInstance().submit(task);
    }
}
