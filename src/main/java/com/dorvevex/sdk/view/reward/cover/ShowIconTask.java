/*
 * A Runnable that makes the owner's close view visible when it runs.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

class ShowIconTask implements Runnable {
    final RewardFloatCoverStyle12 owner;

    ShowIconTask(RewardFloatCoverStyle12 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.closeView.setVisibility(View.VISIBLE);
    }
}
