/*
 * Skip handler that shares its XMSplashAdImpl with the other splash listeners; unlike
 * SplashClickListener, it never passes the click to the ad object.
 */
package com.dorvevex.sdk.impl;

import android.view.View;

/**
 * The skip button stops the countdown and tells the app.
 */
class SplashSkipListener implements View.OnClickListener {
    final XMSplashAdImpl splashAd;

    SplashSkipListener(XMSplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onClick(View view) {
        splashAd.mHandler.removeCallbacksAndMessages(null);
        if (splashAd.mAdInteractionListener != null) {
            splashAd.mAdInteractionListener.onAdSkip();
        }
    }
}
