package com.dorvevex.sdk;

/**
 * A load can end in onError with a code, or in onTimeout without one.
 */
public interface XMNative$XMInterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialLoad(XMInterstitialAd ad);

        void onTimeout();
    }
