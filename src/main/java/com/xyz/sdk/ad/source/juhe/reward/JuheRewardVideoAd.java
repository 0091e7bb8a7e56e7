/*
 * Wraps a loaded XMRewardVideoAd for the mediation layer. show() marks the ad as picked, then
 * opens the SDK's reward video screen with a new callback. That callback records whether the video
 * played to its end. When the screen closes, the callback reports either onAdTimeOver or onAdSkip
 * to the AdListener.
 */
package com.xyz.sdk.ad.source.juhe.reward;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvevex.sdk.XMRewardVideoAd;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.dorvevex.sdk.video.RewardVideoSession;
import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.source.dorvevex.RewardVideoAdConverter;
import com.xyz.sdk.ad.source.juhe.JuheAd;

/**
 * A reward video ad of the own ad SDK, shown on its reward video screen. Closed after the video ran
 * to its end it is over in time; closed before, it is skipped.
 */
public class JuheRewardVideoAd extends JuheAd {
    private final XMRewardVideoAd rewardVideoAd;

    public JuheRewardVideoAd(XMRewardVideoAd rewardVideoAd) {
        super(RewardVideoAdConverter.convert(rewardVideoAd));
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void show(Activity activity, final ViewGroup container, final AdListener listener) {
        rewardVideoAd.onPicked();
        rewardVideoAd.showRewardVideoAd(activity, new RewardVideoSession.Callback() {
            // This flag starts false for each show(), because every show() creates a new callback
            // object.
            private boolean completed;

            @Override
            public void onAdShow() {
                listener.onAdShow(container, JuheRewardVideoAd.this);
            }

            @Override
            public void onVideoComplete() {
                // Only sets the flag; the listener hears nothing until the close.
                completed = true;
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }

            // A playback error reports nothing by itself; the later close reports onAdSkip, since
            // completed is still false.
            @Override
            public void onVideoError() {
            }

            @Override
            public void onAdClose(int type) {
                // The close type is not consulted; only whether onVideoComplete came first. For
                // example, complete then close gives onAdTimeOver, while close with no complete
                // gives onAdSkip.
                if (completed) {
                    listener.onAdTimeOver();
                } else {
                    listener.onAdSkip();
                }
            }

            // A skip also reports nothing here; the close that follows it turns into onAdSkip.
            @Override
            public void onSkip() {
            }
        });
    }

    @Override
    protected void setDownloadListener(XMAppDownloadListener listener) {
        rewardVideoAd.setDownloadListener(listener);
    }
}
