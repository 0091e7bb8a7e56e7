/*
 * Runnable that Style16's setCountdown posts to run after delayPlayingClose ms; it shows the close
 * and free buttons together, and both must already be set by bindView.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

class ShowCloseAndFreeTask16 implements Runnable {
    final RewardFloatCoverStyle16 owner;

    ShowCloseAndFreeTask16(RewardFloatCoverStyle16 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.closeView.setVisibility(View.VISIBLE);
        owner.freeView.setVisibility(View.VISIBLE);
    }
}
