/*
 * Main-handler task that gives the Style16 cover's operation button the grey dialog background,
 * loading the drawable through the given view's resources; Style16 posts it at once when the ad
 * plays its animation.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

import com.xyz.sdk.e.hezan.R;

class RewardFloatBtnGreyTask16 implements Runnable {
    final RewardFloatCoverStyle16 owner;
    final View view;

    RewardFloatBtnGreyTask16(RewardFloatCoverStyle16 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.operationView.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style11_dialog_grey));
    }
}
