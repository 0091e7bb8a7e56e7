/*
 * Runnable that posts itself again on HZDrawVideoPlayView's static mainHandler; each run queues
 * the next one first, then updates the view's counters and sends a tick event.
 */
package com.dorvevex.sdk.view;

import com.dorvevex.sdk.video.RewardVideoSession;
import com.dorvevex.sdk.video.VideoEvent;

/**
 * The feed video's one-second tick: counts play time and reports a "tick" to the session until
 * the view removes it from the shared handler.
 */
class ProgressTicker implements Runnable {

    final HZDrawVideoPlayView view;

    ProgressTicker(HZDrawVideoPlayView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Posted before the work, so removing this Runnable from the handler is the only way to
        // stop it.
        HZDrawVideoPlayView.mainHandler.postDelayed(this, 1000);
        view.playTime += 1000;
        view.counter++;
        view.session.onEvent(new VideoEvent(RewardVideoSession.TRACKING_TICK, view.getDuration(), view.player.getCurrentPosition(), 3, view.soundOn));
    }
}
