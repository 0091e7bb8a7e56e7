/*
 * Provides splash ads for juhe by returning the dorvevex splash source; no juhe-specific splash
 * code is involved.
 */
package com.xyz.sdk.ad.source.juhe.splash;

import com.xyz.sdk.ad.mediation.api.AdSource;
import com.xyz.sdk.ad.mediation.api.SplashTableCreator;
import com.xyz.sdk.ad.source.dorvevex.DorvevexSplashSource;

/**
 * The juhesdk splash provider: splash ads load through the own ad SDK's splash source.
 */
public class JuheSplashTableCreator implements SplashTableCreator {

    /**
     * Returns a new source on every call, so no state is shared between splash requests.
     */
    @Override
    public AdSource create() {
        return new DorvevexSplashSource();
    }
}
