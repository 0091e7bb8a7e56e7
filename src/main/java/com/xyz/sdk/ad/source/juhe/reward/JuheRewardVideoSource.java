/*
 * Plugs the reward video format into the shared JuheSource load path: the XMNative instance loads
 * a reward video ad with the given slot and listener.
 */
package com.xyz.sdk.ad.source.juhe.reward;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMNative;
import com.xyz.sdk.ad.source.juhe.JuheSource;

/**
 * The juhesdk reward video source: loads a reward video ad of the own ad SDK.
 */
public class JuheRewardVideoSource extends JuheSource {

    @Override
    protected void load(XMNative xmNative, XMAdSlot adSlot, Listener listener) {
        xmNative.loadRewardVideoAd(adSlot, listener);
    }
}
