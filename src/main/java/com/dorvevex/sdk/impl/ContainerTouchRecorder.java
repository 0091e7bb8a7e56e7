/*
 * Touch listener for XMContainer roots. It writes the finger-down point and the container size
 * into the ad's click info, and creates that info on the first touch.
 */
package com.dorvevex.sdk.impl;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.view.XMContainer;

class ContainerTouchRecorder implements XMContainer.XMOnTouchListener {
    final XMFeedAdImpl feedAd;
    final ViewGroup container;

    ContainerTouchRecorder(XMFeedAdImpl feedAd, ViewGroup container) {
        this.feedAd = feedAd;
        this.container = container;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Only ACTION_DOWN is handled, and the up coordinates are set to the down point, so
        // recorded up always equals down.
        if (action == MotionEvent.ACTION_DOWN) {
            //按下
            XMClickInfo clickInfo = feedAd.mAdv.getXMClickInfo();
            if (clickInfo == null) {
                clickInfo = new XMClickInfo();
                feedAd.mAdv.setXMClickInfo(clickInfo);
            }

            // Coordinates are relative to the touched view and truncated to int.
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
    }
}
