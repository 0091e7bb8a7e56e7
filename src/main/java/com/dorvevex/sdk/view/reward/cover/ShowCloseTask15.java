package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

/**
 * Runnable that shows the style 15 close icon; closeView must already be bound.
 */
class ShowCloseTask15 implements Runnable {
    final RewardFloatCoverStyle15 RewardFloatCoverStyle15;

    ShowCloseTask15(RewardFloatCoverStyle15 RewardFloatCoverStyle15) {
        this.RewardFloatCoverStyle15 = RewardFloatCoverStyle15;
    }

    @Override
    public void run() {
        RewardFloatCoverStyle15.closeView.setVisibility(View.VISIBLE);
    }
}
