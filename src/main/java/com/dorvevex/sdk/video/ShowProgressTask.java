/*
 * Runnable that shows the controller's loading spinner; scheduleTailView posts it to a main-looper
 * handler when playback stalls or fails.
 */
package com.dorvevex.sdk.video;

import android.view.View;

class ShowProgressTask implements Runnable {

    final XMRewardVideoController controller;

    ShowProgressTask(XMRewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.mProgressBar.setVisibility(View.VISIBLE);
    }
}
