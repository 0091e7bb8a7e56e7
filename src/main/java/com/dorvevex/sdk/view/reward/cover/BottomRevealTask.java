/*
 * Runs two seconds after the base cover hides the bottom area for an animation. If the owner still
 * has a helper, it shows that area and hands it to the helper along with isPlaying().
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

class BottomRevealTask implements Runnable {
    final RewardCoverBase owner;

    BottomRevealTask(RewardCoverBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.helper != null) {
            owner.bottomLayout.setVisibility(View.VISIBLE);
            owner.helper.attachWithState(owner.bottomLayout, owner.isPlaying());
        }
    }
}
