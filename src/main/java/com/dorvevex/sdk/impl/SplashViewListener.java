/*
 * Window listener that ties the splash countdown and show reports to the view being in a window;
 * the click, skip and download-confirm callbacks act on the same handler.
 */
package com.dorvevex.sdk.impl;

import com.dorvevex.sdk.view.WindowStateListener;

/**
 * Starts the countdown and reports the show when the splash view reaches a window; stops the
 * countdown when it leaves.
 */
class SplashViewListener implements WindowStateListener {
    final XMSplashAdImpl splashAd;

    SplashViewListener(XMSplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onAttachedToWindow() {
        // The first countdown message is due one second after attach.
        splashAd.mHandler.sendEmptyMessageDelayed(1, 1000);
        // The show report waits for the layout pass, so it carries the view's real size.
        splashAd.mXMSplashView.post(new Runnable() {
            @Override
            public void run() {
                splashAd.mAdv.onShow(splashAd.mXMSplashView.getWidth(), splashAd.mXMSplashView.getHeight());
            }
        });
        // The app's onAdShow runs at once, before the posted size report.
        if (splashAd.mAdInteractionListener != null) {
            splashAd.mAdInteractionListener.onAdShow(splashAd.mXMSplashView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing every message also cancels a resume queued by the download confirm callback.
        splashAd.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }
}
