package com.dorvevex.sdk;

/**
 * onError here carries no code, unlike the load listeners.
 */
public interface XMInterstitialAd$InterstitialListener {
        void onAdShow();
        void onAdClose();

        void onAdClicked();

        void onError();
    }
