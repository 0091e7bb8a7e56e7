/*
 * Public entry point: each load call makes a fresh loader for the slot and listener, so loads
 * running at the same time keep separate state and this class holds none.
 */
package com.dorvevex.sdk.impl;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMNative;
import com.dorvevex.sdk.request.FeedAdLoader;
import com.dorvevex.sdk.request.InterstitialAdLoader;
import com.dorvevex.sdk.request.RewardVideoAdLoader;
import com.dorvevex.sdk.request.SplashAdLoader;

/**
 * Each load starts a new loader of its kind; the loader reports to the listener.
 */
public class XMNativeImpl implements XMNative {

    @Override
    public void loadRewardVideoAd(XMAdSlot slot, XMNative.XMRewardVideoAdListener listener) {
        // The loader is not kept, so this class gives no way to cancel a load.
        new RewardVideoAdLoader(slot, listener).load();
    }

    @Override
    public void loadSplashAd(XMAdSlot slot, XMNative.XMSplashAdListener listener) {
        new SplashAdLoader(slot, listener).load();
    }

    @Override
    public void loadFeedAd(XMAdSlot slot, XMNative.XMFeedAdListener listener) {
        new FeedAdLoader(slot, listener).load();
    }

    @Override
    public void loadInterstitialAd(XMAdSlot slot, XMNative.XMInterstitialAdListener listener) {
        new InterstitialAdLoader(slot, listener).load();
    }
}
