/*
 * The grey counterpart of ButtonBackgroundTask: when run, it sets the owner's operation view
 * background to the ad_reward_bg_btn_style12_grey drawable, resolved through the given view's
 * context resources.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

import com.xyz.sdk.e.hezan.R;

class GreyButtonBackgroundTask implements Runnable {
    final RewardFloatCoverStyle12 owner;
    final View view;

    GreyButtonBackgroundTask(RewardFloatCoverStyle12 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.operationView.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style12_grey));
    }
}
