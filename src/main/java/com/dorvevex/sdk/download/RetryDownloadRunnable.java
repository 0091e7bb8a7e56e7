/*
 * Calls start() on the held controller; retry() runs this on a new thread so the restart stays off
 * the caller's thread.
 */
package com.dorvevex.sdk.download;

class RetryDownloadRunnable implements Runnable {

    final DownloadManager manager;
    final DownloadController task;

    RetryDownloadRunnable(DownloadManager manager, DownloadController task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        task.start();
    }
}
