/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): hears a banner's events.
 */
package com.xyz.sdk.e.mediation.api;

public interface IMaterialInteractionListener {
    void onAdShow();

    void onAdClick();

    void onCreativeButtonClick();

    void onAdvClose();
}
