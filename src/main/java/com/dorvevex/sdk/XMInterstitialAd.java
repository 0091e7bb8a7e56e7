/*
 * Contract for a loaded interstitial ad: show it in an Activity with a listener for show, close,
 * click and error events, dismiss it, and report use through onPicked or onAbandon.
 */
package com.dorvevex.sdk;

import android.app.Activity;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

public interface XMInterstitialAd {
    String getECPMLevel();

    void show(Activity activity, XMInterstitialAd.InterstitialListener listener);

    void setDownloadListener(XMAppDownloadListener listener);

    void onAbandon(int reason);

    void dismiss();

    void onPicked();

    public interface InterstitialListener {
        void onAdShow();
        void onAdClose();

        void onAdClicked();

        void onError();
    }
}
