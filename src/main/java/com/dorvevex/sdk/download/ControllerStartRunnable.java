/*
 * Holds a DownloadController and its DownloadManager and starts the controller when run, so the
 * start can be queued as a Runnable.
 */
package com.dorvevex.sdk.download;

class ControllerStartRunnable implements Runnable {
  final DownloadController controller;

  final DownloadManager owner;

  ControllerStartRunnable(DownloadManager owner, DownloadController controller) {
    this.owner = owner;
    this.controller = controller;
  }

  @Override public void run() {
    controller.start();
  }
}
