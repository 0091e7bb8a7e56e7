/*
 * Close hook given to the landing page when showTailView opens that page instead of the tail view.
 * On close it reports a close event and finishes the ad activity.
 */
package com.dorvevex.sdk.video;

class LandingCallback implements CloseListener {

    final XMRewardVideoController controller;

    LandingCallback(XMRewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClose() {
        VideoEvent action = new VideoEvent(
                RewardVideoSession.TRACKING_CLOSE,
                controller.videoDuration,
                controller.currentPosition,
                controller.videoStatus,
                controller.isVoiceOn
        );
        controller.mRewardVideoSession.onEvent(action);
        // closeType keeps its default of 0 here, and finish is skipped when the activity is gone
        // or already finishing.
        if (controller.mActivity != null && !controller.mActivity.isFinishing()) {
            controller.mActivity.finish();
            // 取消退出动画
            controller.mActivity.overridePendingTransition(0, 0);
        }
    }
}
