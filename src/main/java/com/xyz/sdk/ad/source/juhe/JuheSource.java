/*
 * Base class for the juhe ad sources. load creates an XMNative, builds the slot the same way the
 * splash source does, and lets the subclass start the request with a shared Listener. That
 * Listener handles the feed, interstitial and reward callbacks and wraps whichever ad arrives in
 * the matching Juhe ad class. It then passes that ad, with the original container, to the
 * mediation's AdListener.
 */
package com.xyz.sdk.ad.source.juhe;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvevex.sdk.XMAdManager;
import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.XMInterstitialAd;
import com.dorvevex.sdk.XMNative;
import com.dorvevex.sdk.XMRewardVideoAd;
import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.mediation.api.AdSource;
import com.xyz.sdk.ad.mediation.source.AdBase;
import com.xyz.sdk.ad.mediation.source.RequestContext;
import com.xyz.sdk.ad.source.dorvevex.DorvevexSplashSource;
import com.xyz.sdk.ad.source.juhe.feed.JuheFeedAd;
import com.xyz.sdk.ad.source.juhe.interstitial.JuheInterstitialAd;
import com.xyz.sdk.ad.source.juhe.reward.JuheRewardVideoAd;

import java.util.List;

/**
 * A juhesdk ad source: loads one ad of its kind through the own ad SDK (XMNative), as
 * DorvevexSplashSource does for splash, and hands it to the listener as an AdBase.
 */
public abstract class JuheSource implements AdSource {

    @Override
    public void load(Activity activity, RequestContext requestContext, ViewGroup container, AdListener listener) {
        // Uses the application context rather than the activity to create the native loader.
        XMNative xmNative = XMAdManager.getInstance(activity.getApplicationContext()).createXMNative();
        // The container is stored in the Listener only so it can be handed back with the loaded
        // ad. Nothing is added to it here.
        load(xmNative, DorvevexSplashSource.slot(requestContext), new Listener(container, listener));
    }

    /**
     * Starts the load of this source's kind.
     */
    protected abstract void load(XMNative xmNative, XMAdSlot adSlot, Listener listener);

    @Override
    public void release() {
    }

    /**
     * Hears a load of any kind and tells the mediation's listener; a timeout is an error with code
     * -3, as for splash.
     */
    protected static class Listener implements XMNative.XMFeedAdListener, XMNative.XMInterstitialAdListener,
            XMNative.XMRewardVideoAdListener {
        private final ViewGroup container;
        private final AdListener listener;

        Listener(ViewGroup container, AdListener listener) {
            this.container = container;
            this.listener = listener;
        }

        private void loaded(AdBase ad) {
            listener.onAdLoaded(container, ad);
        }

        @Override
        public void onFeedAdLoad(List ads) {
            // Only the first ad in the list is wrapped and reported, and any others are dropped.
            loaded(new JuheFeedAd((XMFeedAd) ads.get(0)));
        }

        @Override
        public void onInterstitialLoad(XMInterstitialAd ad) {
            loaded(new JuheInterstitialAd(ad));
        }

        @Override
        public void onRewardVideoAdLoad(XMRewardVideoAd ad) {
            loaded(new JuheRewardVideoAd(ad));
        }

        /**
         * Caching is not reported. The ad counts as loaded once onRewardVideoAdLoad has fired.
         */
        @Override
        public void onRewardVideoCached() {
        }

        @Override
        public void onError(int code, String msg) {
            listener.onError(code, msg);
        }

        @Override
        public void onTimeout() {
            onError(-3, "timeout");
        }
    }
}
