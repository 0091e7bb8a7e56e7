/*
 * Stand-in for the ad networks behind the mediation SDK (outside ad services): each ad is a plain
 * placeholder. A banner puts a coloured label into its container; an interstitial and a reward video
 * show a placeholder dialog, and closing it ends the ad (a reward video then reports onComplete).
 */
package com.xyz.sdk.e.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xyz.sdk.e.mediation.api.IInterstitialListener;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.api.IRewardVideoListener;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.RewardVideoResult;

class PlaceholderNetwork {

    static TextView label(Context context, String text, int background) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(160);
        return view;
    }

    /** Shows a placeholder dialog; closing it records closeEvent and runs onClose. */
    static void dialog(Activity activity, String text, int background, final String kind,
                         View.OnClickListener onClick, String closeEvent, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        TextView view = label(activity, text, background);
        view.setOnClickListener(onClick);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            MediationManager.record(closeEvent);
            onClose.run();
        });
        dialog.show();
        MediationManager.record(kind + " show");
    }

    static class Banner implements IBannerMaterial {
        private final String sdk;

        Banner(String sdk) {
            this.sdk = sdk;
        }

        @Override
        public void show(ViewGroup container, final IMaterialInteractionListener listener) {
            TextView view = label(container.getContext(), "Ad (" + sdk + ")", Color.rgb(0x15, 0x65, 0xC0));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediationManager.record("banner click");
                    listener.onAdClick();
                }
            });
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            MediationManager.record("banner show");
            listener.onAdShow();
        }
    }

    static class Interstitial implements IInterstitialMaterial {
        private final String sdk;

        Interstitial(String sdk) {
            this.sdk = sdk;
        }

        @Override
        public void show(Activity activity, final IInterstitialListener listener) {
            dialog(activity, "Interstitial ad (" + sdk + ")", Color.rgb(0x6A, 0x1B, 0x9A), "interstitial",
                    v -> {
                        MediationManager.record("interstitial click");
                        listener.onAdClick();
                    },
                    "interstitial close", listener::onAdClose);
            listener.onAdShow();
        }
    }

    static class RewardVideo implements IRewardVideoMaterial {
        private final String sdk;

        RewardVideo(String sdk) {
            this.sdk = sdk;
        }

        @Override
        public void show(Activity activity, final IRewardVideoListener listener) {
            dialog(activity, "Reward video (" + sdk + ")", Color.rgb(0xC6, 0x28, 0x28), "reward",
                    null, "reward complete", () -> listener.onComplete(new RewardVideoResult()));
        }
    }
}
