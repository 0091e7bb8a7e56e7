package com.dorvevex.sdk;

/**
 * Each load reports its result or its failure through the listener passed in.
 */
public interface XMNative {
    void loadRewardVideoAd(XMAdSlot slot, XMNative$XMRewardVideoAdListener listener);

    void loadSplashAd(XMAdSlot slot, XMNative$XMSplashAdListener listener);

    void loadFeedAd(XMAdSlot slot, XMNative$XMFeedAdListener listener);

    void loadInterstitialAd(XMAdSlot slot, XMNative$XMInterstitialAdListener listener);
}
