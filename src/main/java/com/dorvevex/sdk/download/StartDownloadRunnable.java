/*
 * Calls start() on the held controller; downloadWithCallback runs this on a new thread after
 * registering the task in the manager.
 */
package com.dorvevex.sdk.download;

class StartDownloadRunnable implements Runnable {

    final DownloadManager manager;
    final DownloadController task;

    StartDownloadRunnable(DownloadManager manager, DownloadController task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        task.start();
    }
}
