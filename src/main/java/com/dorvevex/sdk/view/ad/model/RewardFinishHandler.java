/*
 * Main-thread handler for the reward dialog's finish message. It hides the progress bar, shows the
 * fake close when the entity allows it, and makes the real close button visible.
 */
package com.dorvevex.sdk.view.ad.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.xyz.sdk.e.hezan.R;

class RewardFinishHandler extends Handler {

    final RewardTailDialog owner;

    RewardFinishHandler(RewardTailDialog owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        // msg.what is not checked; CountdownTicker sends 0 once the countdown reaches its
        // duration.
        owner.rewardProgress.setVisibility(View.INVISIBLE);

        owner.showFakeClose();

        View view = owner.container.findViewById(R.id.xm_iv_close);
        view.setVisibility(View.VISIBLE);
    }
}
