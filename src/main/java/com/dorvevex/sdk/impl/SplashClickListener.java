/*
 * Click handler that works on the same XMSplashAdImpl handler, listener and ad object as the other
 * splash listeners.
 */
package com.dorvevex.sdk.impl;

import android.view.View;

/**
 * A click on the splash stops the countdown, tells the app and routes the click.
 */
class SplashClickListener implements View.OnClickListener {
    final XMSplashAdImpl splashAd;

    SplashClickListener(XMSplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onClick(View view) {
        // A null token removes every pending message, so no countdown tick runs after the click.
        splashAd.mHandler.removeCallbacksAndMessages(null);
        if (splashAd.mAdInteractionListener != null) {
            splashAd.mAdInteractionListener.onAdClicked(view);
        }
        // Runs even when the app set no listener.
        splashAd.mAdv.onClick(true);
    }
}
