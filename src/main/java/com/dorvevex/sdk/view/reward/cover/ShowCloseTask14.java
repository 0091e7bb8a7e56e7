/*
 * Runnable that Style14's setCountdown posts to run after delayPlayingClose ms; it shows the close
 * button, which bindView must already have found.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

class ShowCloseTask14 implements Runnable {
    final RewardFloatCoverStyle14 owner;

    ShowCloseTask14(RewardFloatCoverStyle14 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.closeView.setVisibility(View.VISIBLE);
    }
}
