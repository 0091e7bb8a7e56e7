/*
 * Once-per-second tick for playback. It refreshes the position and remaining seconds, updates the
 * countdown and reports a tick event. It also fires the start event and the quartile events as
 * playback passes 0%, 25%, 50% and 75%. How far it has got through those points is kept in
 * controller.index.
 */
package com.dorvevex.sdk.video;

class ProgressTickTask implements Runnable {

    final XMRewardVideoController controller;

    ProgressTickTask(XMRewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The task posts itself again first, so the chain keeps running every second until
        // cancelUpdateEffectiveTimer clears the handler.
        controller.mProgressHandler.postDelayed(this, 1000);
        int duration = controller.getDuration();
        controller.currentPosition = controller.getCurrentPosition();
        if (duration > 0 && controller.currentPosition > 0) {
            // Example: duration 30000 and position 18000 give 12 seconds left. When either value
            // is 0, the count simply drops by one.
            controller.mRemainTime = (int) ((duration - controller.currentPosition) / 1000L);
        } else {
            --controller.mRemainTime;
        }
        if (controller.mRewardStyle != null) {
            controller.mRewardStyle.updateCountdown(controller.mRemainTime);
        }
        VideoEvent action = new VideoEvent(
                RewardVideoSession.TRACKING_TICK,
                controller.videoDuration,
                controller.currentPosition,
                controller.videoStatus,
                controller.isVoiceOn
        );
        controller.mRewardVideoSession.onEvent(action);
        float[] progressTrigger = new float[]{0.0F, 0.25F, 0.5F, 0.75F};
        String[] codeArray = new String[]{RewardVideoSession.TRACKING_START_PLAY, RewardVideoSession.TRACKING_FIRST_QUARTILE,
                RewardVideoSession.TRACKING_MID_POINT, RewardVideoSession.TRACKING_THIRD_QUARTILE};
        // At most one milestone fires per tick, and index stops at 4. With duration 30000, index 1
        // fires once position reaches 7500.
        if (controller.currentPosition > 0 && controller.index < 4 && controller.currentPosition >= progressTrigger[controller.index] * duration) {
            VideoEvent quartileAction = new VideoEvent(
                    codeArray[controller.index],
                    controller.videoDuration,
                    controller.currentPosition,
                    controller.videoStatus,
                    controller.isVoiceOn
            );
            controller.mRewardVideoSession.onEvent(quartileAction);
            ++controller.index;
        }
    }
}
