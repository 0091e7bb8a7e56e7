/*
 * Handles the two choices in the close-confirmation dialog that FloatCoverListener opens. It
 * reaches the controller through that listener's controller field. Giving up reports a skip event
 * and then closes the screen; continuing resumes playback and reports a resume event.
 */
package com.dorvevex.sdk.video;

import com.dorvevex.sdk.dialog.RewardCloseCallback;

class CloseDialogCallback implements RewardCloseCallback {

    final FloatCoverListener cover;

    CloseDialogCallback(FloatCoverListener cover) {
        this.cover = cover;
    }

    @Override
    public void onGiveUp() {
        VideoEvent action = new VideoEvent(
                RewardVideoSession.TRACKING_SKIP,
                cover.controller.videoDuration,
                cover.controller.currentPosition,
                cover.controller.videoStatus,
                cover.controller.isVoiceOn
        );
        cover.controller.mRewardVideoSession.onEvent(action);
        // The skip event is sent before clickCloseBtn, which sends its own close event with type 0
        // and then finishes the activity.
        cover.controller.clickCloseBtn(XMRewardVideoController.CLOSE_TYPE_SKIP);
    }

    @Override
    public void onContinue() {
        cover.controller.resumePlay();
        cover.controller.videoStatus = 3;
        // resumePlay has already set status 3, but this event is built with a fixed status of 7
        // rather than from videoStatus.
        VideoEvent action = new VideoEvent(
                RewardVideoSession.TRACKING_RESUME,
                cover.controller.videoDuration,
                cover.controller.currentPosition,
                7,
                cover.controller.isVoiceOn
        );
        cover.controller.mRewardVideoSession.onEvent(action);
    }
}
