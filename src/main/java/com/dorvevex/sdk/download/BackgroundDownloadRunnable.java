/*
 * Calls start() on the held controller; downloadInBackground runs this on a new thread once the
 * silent task is registered.
 */
package com.dorvevex.sdk.download;

class BackgroundDownloadRunnable implements Runnable {

    final DownloadManager manager;
    final DownloadController task;

    BackgroundDownloadRunnable(DownloadManager manager, DownloadController task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        task.start();
    }
}
