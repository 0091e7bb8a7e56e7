/*
 * Contract for a loaded splash ad: getSplashView supplies the View to show, and the interaction
 * listener reports click, show, skip and time-over events, with an optional download listener.
 */
package com.dorvevex.sdk;

import android.view.View;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

public interface XMSplashAd {

    String getECPMLevel();

    void setSplashInteractionListener(XMSplashAd.AdInteractionListener adInteractionListener);

    void setDownloadListener(XMAppDownloadListener xmAppDownloadListener);

    View getSplashView();

    int getInteractionType();

    public interface AdInteractionListener {

        void onAdClicked(View view);

        void onAdShow(View view);

        void onAdSkip();

        void onAdTimeOver();
    }
}
