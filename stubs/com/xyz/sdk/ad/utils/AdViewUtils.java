/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project), adapter side: ties a
 * container to the ad shown in it.
 */
package com.xyz.sdk.ad.utils;

import android.view.ViewGroup;

import com.xyz.sdk.ad.mediation.source.AdBase;

public class AdViewUtils {
    /** Remembers the ad as the container's tag, so the host can tell which ad a container shows. */
    public static void bindAdView(ViewGroup container, AdBase ad) {
        container.setTag(ad);
    }
}
