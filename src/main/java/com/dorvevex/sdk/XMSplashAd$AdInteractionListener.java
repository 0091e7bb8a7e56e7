package com.dorvevex.sdk;

import android.view.View;

/**
 * onAdSkip and onAdTimeOver are two separate ways a splash can end.
 */
public interface XMSplashAd$AdInteractionListener {

        void onAdClicked(View view);

        void onAdShow(View view);

        void onAdSkip();

        void onAdTimeOver();
    }
