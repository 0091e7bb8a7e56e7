/*
 * Main-handler task that gives the Style15 cover's operation button the grey style-2 background,
 * loading the drawable through the given view's resources; Style15 posts it at once when the ad
 * plays its animation.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

import com.xyz.sdk.e.hezan.R;

class RewardFloatBtnGreyTask15 implements Runnable {
    final RewardFloatCoverStyle15 owner;
    final View view;

    RewardFloatBtnGreyTask15(RewardFloatCoverStyle15 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.operationView.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style2_grey));
    }
}
