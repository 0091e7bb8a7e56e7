/*
 * Delivers onError for an interstitial that could not be shown. It is posted to the main handler,
 * and a null listener makes it do nothing.
 */
package com.dorvevex.sdk.impl;

import com.dorvevex.sdk.XMInterstitialAd;

class InterstitialErrorRunnable implements Runnable {
    final XMInterstitialAdImpl interstitialAd;
    final XMInterstitialAd.InterstitialListener listener;

    InterstitialErrorRunnable(XMInterstitialAdImpl interstitialAd, XMInterstitialAd.InterstitialListener listener) {
        this.interstitialAd = interstitialAd;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onError();
        }
    }
}
