/*
 * Runnable that Style13's setCountdown posts to run after delayPlayingClose ms; it shows the close
 * button, which bindView must already have found.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

class ShowCloseTask13 implements Runnable {
    final RewardFloatCoverStyle13 owner;

    ShowCloseTask13(RewardFloatCoverStyle13 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.closeView.setVisibility(View.VISIBLE);
    }
}
