/*
 * Runs each second on the reward dialog's handler. Each run advances the elapsed count and the
 * progress bar, and sends the finish message when the count reaches the duration.
 */
package com.dorvevex.sdk.view.ad.model;

class CountdownTicker implements Runnable {

    final RewardTailDialog owner;
    CountdownTicker(RewardTailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // Reposting first keeps the one-second cadence going, whatever the rest of the run does.
        owner.handler.postDelayed(this, 1000);

        //更新进度值

        owner.elapsedSeconds++;

        if (owner.rewardProgress != null) {
            owner.rewardProgress.setProgress(owner.elapsedSeconds);
        }

        // With the defaults (duration 3, start 0), the third tick sends message 0, which
        // RewardFinishHandler handles.
        if (owner.elapsedSeconds == owner.durationSeconds) {
            owner.handler.sendEmptyMessage(0);
        }
    }


}
