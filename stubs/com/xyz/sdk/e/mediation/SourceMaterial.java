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

class SourceMaterial implements IBannerMaterial, IInterstitialMaterial, IRewardVideoMaterial {
    private final AdBase ad;

    SourceMaterial(AdBase ad) {
        this.ad = ad;
    }

    @Override
    public void show(ViewGroup container, final IMaterialInteractionListener listener) {
        Context context = container.getContext();
        ad.show(context instanceof Activity ? (Activity) context : null, container, new Events("banner", null) {
            @Override
            void shown() {
                listener.onAdShow();
            }

            @Override
            void clicked() {
                listener.onAdClick();
            }

            @Override
            void ended(boolean completed) {
                listener.onAdvClose();
            }
        });
    }

    @Override
    public void show(Activity activity, final IInterstitialListener listener) {
        ViewGroup layer = layer(activity);
        ad.show(activity, layer, new Events("interstitial", layer) {
            @Override
            void shown() {
                listener.onAdShow();
            }

            @Override
            void clicked() {
                listener.onAdClick();
            }

            @Override
            void ended(boolean completed) {
                listener.onAdClose();
            }
        });
    }

    @Override
    public void show(Activity activity, final IRewardVideoListener listener) {
        ViewGroup layer = layer(activity);
        ad.show(activity, layer, new Events("reward", layer) {
            @Override
            void ended(boolean completed) {
                if (completed) {
                    listener.onComplete(new RewardVideoResult());
                } else {
                    listener.onError(new RewardVideoError());
                }
            }
        });
    }

    private static ViewGroup layer(Activity activity) {
        FrameLayout layer = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    /** The shown ad's events, logged; the layer (if any) is removed when the ad ends. */
    private abstract static class Events implements AdListener {
        private final String kind;
        private final ViewGroup layer;

        Events(String kind, ViewGroup layer) {
            this.kind = kind;
            this.layer = layer;
        }

        void shown() {
        }

        void clicked() {
        }

        abstract void ended(boolean completed);

        private void end(boolean completed) {
            MediationManager.record(kind + (completed ? " time over" : " skip"));
            if (layer != null && layer.getParent() != null) {
                ((ViewGroup) layer.getParent()).removeView(layer);
            }
            ended(completed);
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
            shown();
        }

        @Override
        public void onAdClicked() {
            MediationManager.record(kind + " click");
            clicked();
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
