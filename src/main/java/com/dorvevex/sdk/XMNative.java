/*
 * Loading interface for four ad formats, each taking an XMAdSlot and a listener of its own type.
 * Results arrive through that listener: every listener has onError with a code and message, the
 * splash and interstitial listeners add onTimeout, and the reward listener reports
 * onRewardVideoCached apart from onRewardVideoAdLoad.
 */
package com.dorvevex.sdk;

import java.util.List;

public interface XMNative {
    void loadRewardVideoAd(XMAdSlot slot, XMNative.XMRewardVideoAdListener listener);

    void loadSplashAd(XMAdSlot slot, XMNative.XMSplashAdListener listener);

    void loadFeedAd(XMAdSlot slot, XMNative.XMFeedAdListener listener);

    void loadInterstitialAd(XMAdSlot slot, XMNative.XMInterstitialAdListener listener);

    public interface XMFeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List ads);
    }

    public interface XMSplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(XMSplashAd ad);
    }

    public interface XMInterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialLoad(XMInterstitialAd ad);

        void onTimeout();
    }

    public interface XMRewardVideoAdListener {

        void onError(int code, String msg);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(XMRewardVideoAd ad);

    }
}
