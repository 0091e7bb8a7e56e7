/*
 * Listener for the tail view shown after playback ends or stops. Clicks are reported through the
 * session. Closing picks a close type from how playback ended.
 */
package com.dorvevex.sdk.video;

import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;

class TailViewCallback implements TailDialogListener {

    final XMRewardVideoController controller;

    TailViewCallback(XMRewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClick(XMClickInfo xmClickInfo) {
        VideoEvent action = new VideoEvent(
                RewardVideoSession.TRACKING_VIDEOCLICK,
                controller.videoDuration,
                controller.currentPosition,
                controller.videoStatus,
                controller.isVoiceOn
        );
        action.clickInfo = xmClickInfo;
        controller.mRewardVideoSession.onEvent(action);
    }

    @Override
    public void onCloseClick() {
        // STATUS_COMPLETED is set only in onCompletion; any other status, such as 5 after a stall,
        // closes with CLOSE_TYPE_ERR.
        controller.clickCloseBtn(
                controller.videoStatus == XMRewardVideoController.STATUS_COMPLETED
                ? XMRewardVideoController.CLOSE_TYPE_NORMAL
                : XMRewardVideoController.CLOSE_TYPE_ERR
        );
    }
}
