/*
 * Copies the point and size of each press on the cover into the owner's clickInfo, which
 * RewardCoverBase passes to onAdClick. Only ACTION_DOWN is read; other actions leave clickInfo
 * unchanged.
 */
package com.dorvevex.sdk.view.reward.cover;

import android.view.MotionEvent;
import android.view.View;

import com.dorvevex.sdk.view.XMContainer;

class TouchRecorder implements XMContainer.XMOnTouchListener {
    final RewardCoverBase owner;

    TouchRecorder(RewardCoverBase owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int curX = (int) event.getX();
            int curY = (int) event.getY();
            int width = v.getWidth();
            int height = v.getHeight();
            owner.clickInfo.setDownX(curX);
            owner.clickInfo.setDownY(curY);
            // The up coordinates copy the down point, because up events are never read here.
            owner.clickInfo.setUpX(curX);
            owner.clickInfo.setUpY(curY);
            owner.clickInfo.setWidth(width);
            owner.clickInfo.setHeight(height);
        }
    }
}
