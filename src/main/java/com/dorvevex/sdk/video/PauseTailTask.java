/*
 * Runs once a stall or error has lasted the delay set in scheduleTailView. It stops playback and
 * the tick, reports an error event and switches to the tail view.
 */
package com.dorvevex.sdk.video;

class PauseTailTask implements Runnable {

    final XMRewardVideoController controller;

    PauseTailTask(XMRewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.pausePlay();
        controller.cancelUpdateEffectiveTimer();
        // Set before the event is built, so the error event carries status 5; that status later
        // makes TailViewCallback close with the error type.
        controller.videoStatus = 5;
        VideoEvent action = new VideoEvent(
                RewardVideoSession.TRACKING_ERROR,
                controller.videoDuration,
                controller.currentPosition,
                controller.videoStatus,
                controller.isVoiceOn
        );
        controller.mRewardVideoSession.onEvent(action);
        controller.showTailView();
    }
}
