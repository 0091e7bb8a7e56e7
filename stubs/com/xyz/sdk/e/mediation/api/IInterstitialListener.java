/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): hears an interstitial's events.
 */
package com.xyz.sdk.e.mediation.api;

public interface IInterstitialListener {
    void onAdClick();

    void onAdShow();

    void onAdClose();
}
