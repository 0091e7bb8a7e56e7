/*
 * Plugs the feed format into the shared JuheSource load path: the XMNative instance is asked for a
 * feed ad, and the slot and listener are passed on unchanged.
 */
package com.xyz.sdk.ad.source.juhe.feed;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMNative;
import com.xyz.sdk.ad.source.juhe.JuheSource;

/**
 * The juhesdk feed source: loads a feed ad of the own ad SDK.
 */
public class JuheFeedSource extends JuheSource {

    @Override
    protected void load(XMNative xmNative, XMAdSlot adSlot, Listener listener) {
        xmNative.loadFeedAd(adSlot, listener);
    }
}
