/*
 * A Runnable that sets the owner's operation view background to the ad_reward_bg_btn_style12
 * drawable when run. It loads the drawable through the resources of the given view's context.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

import com.xyz.sdk.e.hezan.R;

class ButtonBackgroundTask implements Runnable {
    final RewardFloatCoverStyle12 owner;
    final View view;

    ButtonBackgroundTask(RewardFloatCoverStyle12 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.operationView.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style12));
    }
}
