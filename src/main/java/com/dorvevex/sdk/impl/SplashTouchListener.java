/*
 * Touch listener that fills the ad's XMClickInfo when the finger goes down, so the info is in
 * place before the click fires.
 */
package com.dorvevex.sdk.impl;

import android.view.MotionEvent;
import android.view.View;

import com.dorvevex.sdk.XMClickInfo;

/**
 * Records the press on the splash view for the click report. Never consumes the touch.
 */
class SplashTouchListener implements View.OnTouchListener {
    final XMSplashAdImpl splashAd;

    SplashTouchListener(XMSplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            XMClickInfo clickInfo = splashAd.mAdv.getXMClickInfo();
            // Created on first use and stored on the ad, so later presses overwrite this one
            // object.
            if (clickInfo == null) {
                clickInfo = new XMClickInfo();
                splashAd.mAdv.setXMClickInfo(clickInfo);
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            clickInfo.setDownX(x);
            clickInfo.setDownY(y);
            // The up point is set to the down point, and ACTION_UP is not handled, so a drag still
            // reports the press position as both ends.
            clickInfo.setUpX(x);
            clickInfo.setUpY(y);
            clickInfo.setWidth(view.getWidth());
            clickInfo.setHeight(view.getHeight());
        }
        // Returning false lets the view's own click handling run.
        return false;
    }
}
