/*
 * Pauses and resumes the splash countdown by acting on the handler that SplashViewListener fills.
 */
package com.dorvevex.sdk.impl;

import com.dorvevex.sdk.download.DownloadConfirmCallback;

/**
 * The countdown waits while the download confirm dialog is up and goes on when it closes.
 */
class SplashCountdownCallback implements DownloadConfirmCallback {
    final XMSplashAdImpl splashAd;

    SplashCountdownCallback(XMSplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onShow() {
        splashAd.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfirm() {
        // Confirm and cancel resume the same way: they send the message 1 that the view listener
        // sends at attach, one second later.
        splashAd.mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onCancel() {
        splashAd.mHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
