/*
 * Main-handler task that restores the normal style-2 background on the Style15 cover's operation
 * button; Style15 posts it 4000 ms after the grey task, which ends the greyed period.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

import com.xyz.sdk.e.hezan.R;

class RewardFloatBtnTask15 implements Runnable {
    final RewardFloatCoverStyle15 owner;
    final View view;

    RewardFloatBtnTask15(RewardFloatCoverStyle15 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.operationView.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style2));
    }
}
