/*
 * Main-handler task that gives the Style13 cover's operation button the grey dialog background,
 * loading the drawable through the given view's resources; Style13 posts it at once when the ad
 * plays its animation.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

import com.xyz.sdk.e.hezan.R;

class RewardFloatBtnGreyTask13 implements Runnable {
    final RewardFloatCoverStyle13 owner;
    final View view;

    RewardFloatBtnGreyTask13(RewardFloatCoverStyle13 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.operationView.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style11_dialog_grey));
    }
}
