package com.dorvevex.sdk;

/**
 * The loaded ad object and its cached state are reported by separate callbacks.
 */
public interface XMNative$XMRewardVideoAdListener {

        void onError(int code, String msg);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(XMRewardVideoAd ad);

    }
