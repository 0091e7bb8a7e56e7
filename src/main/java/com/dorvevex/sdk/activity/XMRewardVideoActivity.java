/*
 * Hosts the reward video player. The session comes in through the static setSession and is taken
 * and cleared in onCreate, where it also sets the screen orientation. The controller then owns
 * playback, and the lifecycle methods pause, resume and release it.
 */
package com.dorvevex.sdk.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.dorvevex.sdk.video.RewardVideoSession;
import com.dorvevex.sdk.video.XMRewardVideoController;
import com.xyz.sdk.e.hezan.R;

/**
 * The reward video screen. The session comes through setSession right before the start (the
 * intent carries nothing); the controller plays it and finishes this activity on close.
 */
public class XMRewardVideoActivity extends Activity {
    private static RewardVideoSession pendingSession;
    private XMRewardVideoController controller;

    public static void setSession(RewardVideoSession session) {
        pendingSession = session;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardVideoSession session = pendingSession;
        // Clearing the static means a recreated activity finishes at once instead of reusing the
        // session.
        pendingSession = null;
        if (session == null) {
            finish();
            return;
        }
        setRequestedOrientation(session.getAbsAdvEntity().isHorizontalScreen()
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View root = getLayoutInflater().inflate(R.layout.xm_activity_reward_video, null);
        setContentView(root);
        controller = new XMRewardVideoController(this, root, session);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground, but not while isShowTailDialog is
        // true.
        if (controller != null && controller.isPlay() && !controller.isShowTailDialog()) {
            controller.pausePlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming needs a paused player with neither the close dialog nor the tail dialog
        // showing, so returning to the screen does not restart the video behind an open dialog.
        if (controller != null && controller.isPause() && !controller.isShowCloseDialog() && !controller.isShowTailDialog()) {
            controller.resumePlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.releasePlay();
        }
    }

    /**
     * Back does nothing: the screen closes through the close button, which reports the close.
     */
    @Override
    public void onBackPressed() {
    }
}
