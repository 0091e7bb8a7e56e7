/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project), adapter side: hears a source's
 * load end and the shown ad's events.
 */
package com.xyz.sdk.ad.mediation.api;

import android.view.ViewGroup;

import com.xyz.sdk.ad.mediation.source.AdBase;

public interface AdListener {
    void onAdLoaded(ViewGroup container, AdBase ad);

    void onError(int code, String message);

    void onAdShow(ViewGroup container, AdBase ad);

    void onAdClicked();

    void onAdSkip();

    void onAdTimeOver();
}
