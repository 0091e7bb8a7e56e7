package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

/**
 * Runnable that shows the style 14 close icon; closeView must already be bound.
 */
class ShowCloseTask14 implements Runnable {
    final RewardFloatCoverStyle14 RewardFloatCoverStyle14;

    ShowCloseTask14(RewardFloatCoverStyle14 RewardFloatCoverStyle14) {
        this.RewardFloatCoverStyle14 = RewardFloatCoverStyle14;
    }

    @Override
    public void run() {
        RewardFloatCoverStyle14.closeView.setVisibility(View.VISIBLE);
    }
}
