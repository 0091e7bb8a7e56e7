/*
 * Plugs the interstitial format into the shared JuheSource load path: the XMNative instance loads
 * an interstitial ad with the given slot and listener.
 */
package com.xyz.sdk.ad.source.juhe.interstitial;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMNative;
import com.xyz.sdk.ad.source.juhe.JuheSource;

/**
 * The juhesdk interstitial source: loads an interstitial ad of the own ad SDK.
 */
public class JuheInterstitialSource extends JuheSource {

    @Override
    protected void load(XMNative xmNative, XMAdSlot adSlot, Listener listener) {
        xmNative.loadInterstitialAd(adSlot, listener);
    }
}
