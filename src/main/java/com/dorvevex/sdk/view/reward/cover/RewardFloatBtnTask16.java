package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

import com.xyz.sdk.e.hezan.R;

/**
 * Main-thread runnable that sets the style 16 cover's operationView background back to the normal
 * button drawable.
 */
class RewardFloatBtnTask16 implements Runnable {
    final RewardFloatCoverStyle16 RewardFloatCoverStyle16;
    final View view;

    RewardFloatBtnTask16(RewardFloatCoverStyle16 RewardFloatCoverStyle16, View view) {
        this.RewardFloatCoverStyle16 = RewardFloatCoverStyle16;
        this.view = view;
    }

    @Override
    public void run() {
        this.RewardFloatCoverStyle16.operationView.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style11_dialog));
    }
}
