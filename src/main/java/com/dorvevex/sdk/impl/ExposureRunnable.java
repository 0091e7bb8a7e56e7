/*
 * Reads the container's width and height when it runs and passes them to the feed ad's show
 * handling.
 */
package com.dorvevex.sdk.impl;

class ExposureRunnable implements Runnable {
    final AttachListener attachListener;

    ExposureRunnable(AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    @Override
    public void run() {
        int width = attachListener.container.getWidth();
        int height = attachListener.container.getHeight();
        attachListener.feedAd.handleShow(width, height);
    }
}
