/*
 * Relays feed-ad interaction events to the owning InterstitialDialog's interstitial listener and
 * drops them when that listener is null.
 */
package com.dorvevex.sdk.dialog;

import android.view.View;

import com.dorvevex.sdk.XMFeedAd;

class AdInteractionAdapter implements XMFeedAd.AdInteractionListener {
  final InterstitialDialog dialog;

  AdInteractionAdapter(InterstitialDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Creative clicks and plain clicks both map to the same onAdClicked callback.
   */
  @Override public void onAdCreativeClick(View view, XMFeedAd ad) {
    if (dialog.interstitialListener != null) {
      dialog.interstitialListener.onAdClicked();
    }
  }

  @Override public void onAdShow(XMFeedAd ad) {
    if (dialog.interstitialListener != null) {
      dialog.interstitialListener.onAdShow();
    }
  }

  @Override public void onAdClicked(View view, XMFeedAd ad) {
    if (dialog.interstitialListener != null) {
      dialog.interstitialListener.onAdClicked();
    }
  }
}
