/*
 * Runnable that hides the controller's loading spinner; it is posted to a main-looper handler so
 * the view change happens on the UI thread.
 */
package com.dorvevex.sdk.video;

import android.view.View;

class HideProgressTask implements Runnable {

    final XMRewardVideoController controller;

    HideProgressTask(XMRewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // 隐藏loading
        controller.mProgressBar.setVisibility(View.INVISIBLE);
    }
}
