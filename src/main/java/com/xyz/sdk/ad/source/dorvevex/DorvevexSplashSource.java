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
import com.xyz.sdk.ad.source.juhe.JuheSource;

/**
 * Splash source backed by the Dorvevex SDK. Each load builds its own XMNative and asks for exactly
 * one ad.
 */
public class DorvevexSplashSource implements AdSource {
    @Override
    public void load(Activity context, RequestContext requestContext, final ViewGroup container, final AdListener listener) {
        XMNative xmNative = XMAdManager.getInstance(context.getApplicationContext()).createXMNative();
        XMAdSlot adSlot = JuheSource.slot(requestContext);

        // Every callback checks the listener for null, so loading with a null listener still runs
        // but reports nothing.
        xmNative.loadSplashAd(adSlot, new XMNative.XMSplashAdListener() {
            @Override
            public void onSplashAdLoad(XMSplashAd xmSplashAd) {
                if (listener != null) {
                    DorvevexSplashAd splashAd = new DorvevexSplashAd(xmSplashAd, SplashAdConverter.convert(xmSplashAd));
                    listener.onAdLoaded(container, splashAd);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    listener.onError(i, s);
                }
            }

            @Override
            public void onTimeout() {
                // A timeout is reported through onError with code -3 and message "timeout", so
                // callers handle it as an ordinary failure.
                if (listener != null) {
                    listener.onError(-3, "timeout");
                }
            }
        });
    }

    /**
     * Nothing to release here, because the XMNative is local to each load call.
     */
    @Override
    public void release() {

    }
}
