/*
 * Runnable that Style15's setCountdown posts to run after delayPlayingClose ms; it shows the close
 * button, which bindView must already have found.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

class ShowCloseTask15 implements Runnable {
    final RewardFloatCoverStyle15 owner;

    ShowCloseTask15(RewardFloatCoverStyle15 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.closeView.setVisibility(View.VISIBLE);
    }
}
