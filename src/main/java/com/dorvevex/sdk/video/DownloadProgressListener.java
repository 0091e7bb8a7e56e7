/*
 * Keeps the ad's action button label in step with an app download. It shows a throttled percentage
 * while downloading and a fixed label when the download is paused, finished or installed. It puts
 * the original label back when the download fails or goes idle. Every callback does nothing while
 * the controller has no ad style.
 */
package com.dorvevex.sdk.video;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

class DownloadProgressListener implements XMAppDownloadListener {

    final XMRewardVideoController controller;

    /**
     * The label chosen in registerDownloadListener, restored when the download fails or goes idle.
     */
    final String actionText;

    DownloadProgressListener(
            XMRewardVideoController controller,
            String actionText
    ) {
        this.controller = controller;
        this.actionText = actionText;
    }

    private long lastUpdateTime;

    private int lastPercent;

    @Override
    public void onDownloadActive(int percent) {
        if (controller.mRewardStyle != null) {
            long now = System.currentTimeMillis();
            // Throttle: 100 always passes; any other value must differ from the last one shown,
            // and more than 100 ms must have passed since then. Example: 41 is shown at t=0, 42 at
            // t=50 is dropped, and 42 at t=150 is shown. Both fields start at 0, so early reports
            // of 0 are dropped.
            if (
                    percent == 100
                    || (percent != lastPercent && (now - lastUpdateTime) > 100)
            ) {
                lastUpdateTime = now;
                lastPercent = percent;
                controller.mRewardStyle.setActionText("下载中" + percent + "%");
            }
        }
    }

    @Override
    public void onDownloadFailed(int totalSize) {
        if (controller.mRewardStyle != null) {
            controller.mRewardStyle.setActionText(actionText);
        }
    }

    @Override
    public void onDownloadFinished() {
        if (controller.mRewardStyle != null) {
            controller.mRewardStyle.setActionText("安装应用");
        }
    }

    @Override
    public void onDownloadPaused(int percent) {
        if (controller.mRewardStyle != null) {
            controller.mRewardStyle.setActionText("继续下载");
        }
    }

    @Override
    public void onIdle() {
        if (controller.mRewardStyle != null) {
            controller.mRewardStyle.setActionText(actionText);
        }
    }

    @Override
    public void onInstalled() {
        if (controller.mRewardStyle != null) {
            controller.mRewardStyle.setActionText("打开应用");
        }
    }
}
