/*
 * Touch listener for plain ViewGroup containers. It stores the down point and the container size
 * in the ad's click info the same way the XMContainer recorder does.
 */
package com.dorvevex.sdk.impl;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevex.sdk.XMClickInfo;

class ViewTouchRecorder implements View.OnTouchListener {
    final XMFeedAdImpl feedAd;
    final ViewGroup container;

    ViewTouchRecorder(XMFeedAdImpl feedAd, ViewGroup container) {
        this.feedAd = feedAd;
        this.container = container;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Up coordinates copy the down point, since only the down event is seen.
        if (action == MotionEvent.ACTION_DOWN) {
            //按下
            XMClickInfo clickInfo = feedAd.mAdv.getXMClickInfo();
            if (clickInfo == null) {
                clickInfo = new XMClickInfo();
                feedAd.mAdv.setXMClickInfo(clickInfo);
            }

            int downX = (int) event.getX();
            int downY = (int) event.getY();
            int width = container.getWidth();
            int height = container.getHeight();
            clickInfo.setDownX(downX);
            clickInfo.setDownY(downY);
            clickInfo.setUpX(downX);
            clickInfo.setUpY(downY);
            clickInfo.setWidth(width);
            clickInfo.setHeight(height);
        }
        // Returning false leaves the event unconsumed, so the container's normal touch and click
        // handling still runs.
        return false;
    }
}
