/*
 * Wraps a loaded XMInterstitialAd so the mediation layer can show it and hear its events. The
 * converter turns the wrapped ad into the base JuheAd data. show() marks the ad as picked, then
 * maps the SDK's four interstitial callbacks onto the AdListener. Closing and an error both become
 * onAdSkip, so this format never reports onAdTimeOver.
 */
package com.xyz.sdk.ad.source.juhe.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvevex.sdk.XMInterstitialAd;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.source.dorvevex.InterstitialAdConverter;
import com.xyz.sdk.ad.source.juhe.JuheAd;

/**
 * An interstitial ad of the own ad SDK, shown in its own dialog. It has no end of its own to run to:
 * closed, or failing to show, it ends as a skip.
 */
public class JuheInterstitialAd extends JuheAd {
    /**
     * The SDK ad itself; show() and setDownloadListener() both act on it.
     */
    private final XMInterstitialAd interstitialAd;

    public JuheInterstitialAd(XMInterstitialAd interstitialAd) {
        // The converter's result goes to the base class, and the raw ad is kept for show() and the
        // download listener.
        super(InterstitialAdConverter.convert(interstitialAd));
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void show(Activity activity, final ViewGroup container, final AdListener listener) {
        // onPicked() is always called before show(), on every show.
        interstitialAd.onPicked();
        interstitialAd.show(activity, new XMInterstitialAd.InterstitialListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow(container, JuheInterstitialAd.this);
            }

            @Override
            public void onAdClose() {
                // Closing always counts as a skip, because an interstitial has no playback end to
                // reach.
                listener.onAdSkip();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onError() {
                // A failure to show ends the ad the same way a close does, so the listener always
                // gets exactly one ending event from this ad.
                listener.onAdSkip();
            }
        });
    }

    /**
     * Passes download progress straight to the wrapped ad.
     */
    @Override
    protected void setDownloadListener(XMAppDownloadListener listener) {
        interstitialAd.setDownloadListener(listener);
    }
}
