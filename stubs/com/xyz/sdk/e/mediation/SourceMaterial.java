/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): a material
 * made from an ad that a registered adapter source loaded. Showing it lets the ad show itself; a
 * full-screen ad shows in a layer over the activity's content, which goes when the ad ends (skip or
 * time over). A reward video that runs to its end reports onComplete, a skipped one onError.
 */
package com.xyz.sdk.e.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.mediation.source.AdBase;
import com.xyz.sdk.e.mediation.api.IInterstitialListener;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.api.IRewardVideoListener;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.RewardVideoError;
import com.xyz.sdk.e.mediation.source.RewardVideoResult;

import java.util.function.Consumer;

class SourceMaterial implements IBannerMaterial, IInterstitialMaterial, IRewardVideoMaterial {
    private final AdBase ad;

    SourceMaterial(AdBase ad) {
        this.ad = ad;
    }

    @Override
    public void show(ViewGroup container, IMaterialInteractionListener listener) {
        Context context = container.getContext();
        ad.show(context instanceof Activity ? (Activity) context : null, container, new Events("banner", null,
                listener::onAdShow, listener::onAdClick, completed -> listener.onAdvClose()));
    }

    @Override
    public void show(Activity activity, IInterstitialListener listener) {
        ViewGroup layer = layer(activity);
        ad.show(activity, layer, new Events("interstitial", layer,
                listener::onAdShow, listener::onAdClick, completed -> listener.onAdClose()));
    }

    @Override
    public void show(Activity activity, IRewardVideoListener listener) {
        ViewGroup layer = layer(activity);
        ad.show(activity, layer, new Events("reward", layer, () -> { }, () -> { }, completed -> {
            if (completed) {
                listener.onComplete(new RewardVideoResult());
            } else {
                listener.onError(new RewardVideoError());
            }
        }));
    }

    private static ViewGroup layer(Activity activity) {
        FrameLayout layer = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    /** The shown ad's events, logged; the layer (if any) is removed when the ad ends. */
    private static class Events implements AdListener {
        private final String kind;
        private final ViewGroup layer;
        private final Runnable shown;
        private final Runnable clicked;
        private final Consumer<Boolean> ended;

        Events(String kind, ViewGroup layer, Runnable shown, Runnable clicked, Consumer<Boolean> ended) {
            this.kind = kind;
            this.layer = layer;
            this.shown = shown;
            this.clicked = clicked;
            this.ended = ended;
        }

        private void end(boolean completed) {
            MediationManager.record(kind + (completed ? " time over" : " skip"));
            if (layer != null && layer.getParent() != null) {
                ((ViewGroup) layer.getParent()).removeView(layer);
            }
            ended.accept(completed);
        }

        @Override
        public void onAdLoaded(ViewGroup container, AdBase ad) {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onAdShow(ViewGroup container, AdBase ad) {
            MediationManager.record(kind + " show");
            shown.run();
        }

        @Override
        public void onAdClicked() {
            MediationManager.record(kind + " click");
            clicked.run();
        }

        @Override
        public void onAdSkip() {
            end(false);
        }

        @Override
        public void onAdTimeOver() {
            end(true);
        }
    }
}
