package com.dorvevex.sdk;

/**
 * A load ends in onError with a code, in onTimeout, or in onSplashAdLoad.
 */
public interface XMNative$XMSplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(XMSplashAd ad);
    }
