/*
 * Main-handler task that restores the normal dialog background on the Style16 cover's operation
 * button; Style16 posts it 4000 ms after the grey task, which ends the greyed period.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.View;

import com.xyz.sdk.e.hezan.R;

class RewardFloatBtnTask16 implements Runnable {
    final RewardFloatCoverStyle16 owner;
    final View view;

    RewardFloatBtnTask16(RewardFloatCoverStyle16 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.operationView.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style11_dialog));
    }
}
