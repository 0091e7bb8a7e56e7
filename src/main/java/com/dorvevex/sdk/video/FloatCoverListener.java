/*
 * Handles clicks, mute toggles and the close button on the ad overlay drawn over the video. Each
 * action reads or writes the controller's shared playback fields and reports through the
 * controller's session. Closing before the reward is reached opens a confirmation dialog. That
 * dialog's CloseDialogCallback acts on the same controller through this listener.
 */
package com.dorvevex.sdk.video;

import android.content.Context;
import android.media.AudioManager;

import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.dialog.RewardCloseDialog;
import com.dorvevex.sdk.view.ad.AdActionListener;

class FloatCoverListener implements AdActionListener {

    final XMRewardVideoController controller;

    FloatCoverListener(XMRewardVideoController controller) {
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
        // The click info is attached so the session receives it together with the click event.
        action.clickInfo = xmClickInfo;
        controller.mRewardVideoSession.onEvent(action);
    }

    @Override
    public void onMuteChanged(boolean voiceOn) {
        // isVoiceOn changes even when no player exists, so later events still report the chosen
        // sound state.
        controller.isVoiceOn = voiceOn;
        if (voiceOn) {
            AudioManager audioManager = (AudioManager) controller.mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && controller.xmVideoView != null) {
                // With sound on, the music stream's current volume is used for both channels; with
                // sound off, both channels are set to 0.
                float currentAudio = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                controller.xmVideoView.setVolume(currentAudio, currentAudio);
            }
        } else {
            if (controller.xmVideoView != null) {
                controller.xmVideoView.setVolume(0, 0);
            }
        }
    }

    /**
     * A reached reward goes straight to the completion path. Otherwise a new dialog is built on
     * each request, playback pauses, the status becomes 4 and "8" is sent.
     */
    @Override
    public void onCloseClick(boolean rewardReached) {
        if (rewardReached) {
            controller.onCompletion();
        } else {
            // The callback holds this listener, so the dialog's give-up and continue choices act
            // on the same controller.
            controller.mCloseDialog = new RewardCloseDialog(controller.mActivity, new CloseDialogCallback(this));
            controller.mCloseDialog.show();
            controller.pausePlay();
            // pausePlay has already set STATUS_PAUSED; the pause event takes its status from this
            // field, so the field must be set before the event is built.
            controller.videoStatus = XMRewardVideoController.STATUS_PAUSED;
            VideoEvent action = new VideoEvent(
                    RewardVideoSession.TRACKING_PAUSE,
                    controller.videoDuration,
                    controller.currentPosition,
                    controller.videoStatus,
                    controller.isVoiceOn
            );
            controller.mRewardVideoSession.onEvent(action);
        }
    }
}
