package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

/**
 * Shows the close icon and the free button together; both must already be bound, or this throws.
 */
class ShowCloseAndFreeTask16 implements Runnable {
    final RewardFloatCoverStyle16 RewardFloatCoverStyle16;

    ShowCloseAndFreeTask16(RewardFloatCoverStyle16 RewardFloatCoverStyle16) {
        this.RewardFloatCoverStyle16 = RewardFloatCoverStyle16;
    }

    @Override
    public void run() {
        RewardFloatCoverStyle16.closeView.setVisibility(View.VISIBLE);
        RewardFloatCoverStyle16.freeView.setVisibility(View.VISIBLE);
    }
}
