/*
 * Reports the video-show event with the ad view's width and height packed into an XMClickInfo.
 */
package com.dorvevex.sdk.video;

import com.dorvevex.sdk.XMClickInfo;

class ViewSizeReportTask implements Runnable {

    final XMRewardVideoController controller;

    ViewSizeReportTask(XMRewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VideoEvent action = new VideoEvent(
                RewardVideoSession.TRACKING_VIDEO_SHOW,
                controller.videoDuration,
                controller.currentPosition,
                controller.videoStatus,
                controller.isVoiceOn
        );
        XMClickInfo xmClickInfo = new XMClickInfo();
        // onPrepared queues this task with View.post, so it runs on the UI thread; if the view has
        // not been laid out yet, both sizes read 0.
        xmClickInfo.setWidth(controller.mView.getWidth());
        xmClickInfo.setHeight(controller.mView.getHeight());
        action.clickInfo = xmClickInfo;
        controller.mRewardVideoSession.onEvent(action);
    }
}
