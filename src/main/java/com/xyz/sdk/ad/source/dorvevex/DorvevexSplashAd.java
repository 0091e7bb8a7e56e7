/*
 * Wraps a loaded Dorvevex splash ad as a mediation AdBase so the mediation layer can show it and
 * receive its events. show binds the container to this wrapper. It then sets an interaction
 * listener that forwards click, show, skip and time-over events to the caller's AdListener, and
 * only after that adds the SDK's splash view to the container. Download callbacks are wired
 * through registerDownloadListener. The eCPM level is read straight from the SDK ad, not from the
 * material.
 */
package com.xyz.sdk.ad.source.dorvevex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevex.sdk.XMSplashAd;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.mediation.api.AdMaterial;
import com.xyz.sdk.ad.mediation.api.DownloadListener2;
import com.xyz.sdk.ad.mediation.source.AdBase;
import com.xyz.sdk.ad.utils.AdViewUtils;

public class DorvevexSplashAd extends AdBase {
    XMSplashAd splashAd;

    public DorvevexSplashAd(XMSplashAd splashAd, AdMaterial adMaterial) {
        super(adMaterial);
        this.splashAd = splashAd;
    }

    @Override
    public void show(Activity context, final ViewGroup container, final AdListener listener) {
        AdViewUtils.bindAdView(container, this);
        // The interaction listener is set before the view is attached below. Each callback skips
        // forwarding when the caller passed a null listener.
        splashAd.setSplashInteractionListener(new XMSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view) {
                if (listener != null) {
                    // onAdShow passes the container and this wrapper rather than the SDK's view,
                    // so the listener gets the same pair that DorvevexSplashSource hands to
                    // onAdLoaded.
                    listener.onAdShow(container, DorvevexSplashAd.this);
                }
            }

            @Override
            public void onAdSkip() {
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }
        });
        container.addView(splashAd.getSplashView());
    }

    @Override
    public String getECPMLevel() {
        return splashAd.getECPMLevel();
    }

    /**
     * Stays null until a listener is first bound; once it is set, bindDownloadListener returns
     * early.
     */
    private XMAppDownloadListener downloadListener;

    @Override
    public void registerDownloadListener(DownloadListener2 downloadListener2) {
        // The superclass registration runs first. Binding on the SDK ad then happens only when
        // isDownload holds.
        super.registerDownloadListener(downloadListener2);
        bindDownloadListener(splashAd, this);
    }

    // Only download ads get a listener, and only once.
    private void bindDownloadListener(XMSplashAd xmSplashAd, AdBase adBase) {
        if (!adBase.isDownload()) {
            return;
        }
        if (downloadListener != null) {
            return;
        }
        xmSplashAd.setDownloadListener(downloadListener = DownloadListenerFactory.create(adBase));
    }
}
