/*
 * Loads a Dorvevex splash ad for a request and reports the result to the mediation AdListener.
 * load builds a slot from the RequestContext and asks the SDK for a splash ad. On success it wraps
 * the SDK ad, together with its converted material, in a DorvevexSplashAd. SDK errors pass through
 * with their own code and message. A timeout is reported as error -3 with the message "timeout".
 * release has no body, and load keeps no state in fields.
 */
package com.xyz.sdk.ad.source.dorvevex;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvevex.sdk.XMAdManager;
import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMNative;
import com.dorvevex.sdk.XMSplashAd;
import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.mediation.api.AdSource;
import com.xyz.sdk.ad.mediation.source.RequestContext;

/**
 * Splash source backed by the Dorvevex SDK. Each load builds its own XMNative and asks for exactly
 * one ad.
 */
public class DorvevexSplashSource implements AdSource {
    @Override
    public void load(Activity context, RequestContext requestContext, final ViewGroup container, final AdListener listener) {
        // The application context, not the Activity, is handed to the SDK manager.
        XMNative xmNative = XMAdManager.getInstance(context.getApplicationContext()).createXMNative();
        XMAdSlot adSlot = slot(requestContext);

        xmNative.loadSplashAd(adSlot, new XMNative.XMSplashAdListener() {
            @Override
            public void onSplashAdLoad(XMSplashAd xmSplashAd) {
                if (listener != null) {
                    // Material is converted and the wrapper built only when a listener exists;
                    // with a null listener the loaded ad is dropped.
                    DorvevexSplashAd splashAd = new DorvevexSplashAd(xmSplashAd, SplashAdConverter.convert(xmSplashAd));
                    listener.onAdLoaded(container, splashAd);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onTimeout() {
                if (listener != null) {
                    // A timeout carries no SDK code, so it goes through the same onError path with
                    // the fixed code -3.
                    listener.onError(-3, "timeout");
                }
            }
        });
    }

    /**
     * The slot of one ad for the request; the juhe sources ask for their ads with it too.
     */
    public static XMAdSlot slot(RequestContext requestContext) {
        // Every field except the count is copied from the RequestContext as it is; only the ad
        // count is fixed, at 1.
        return new XMAdSlot.Builder()
                .setAdCount(1)
                .setAppId(requestContext.appId)
                .setTriggerId(requestContext.triggerId)
                .setTagId(requestContext.tagId)
                .setPgtype(requestContext.pgType)
                .setGametype(requestContext.gameType)
                .setExcept(requestContext.except)
                .setSlotWidth(requestContext.slotWidth)
                .setSlotHeight(requestContext.slotHeight)
                .setDid(requestContext.did)
                .setPid(requestContext.pid)
                .build();
    }

    @Override
    public void release() {

    }
}
