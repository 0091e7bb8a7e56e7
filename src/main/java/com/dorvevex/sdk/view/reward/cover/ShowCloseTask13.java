package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

/**
 * Runnable that shows the style 13 close icon; closeView must already be bound.
 */
class ShowCloseTask13 implements Runnable {
    final RewardFloatCoverStyle13 RewardFloatCoverStyle13;

    ShowCloseTask13(RewardFloatCoverStyle13 RewardFloatCoverStyle13) {
        this.RewardFloatCoverStyle13 = RewardFloatCoverStyle13;
    }

    @Override
    public void run() {
        RewardFloatCoverStyle13.closeView.setVisibility(View.VISIBLE);
    }
}
