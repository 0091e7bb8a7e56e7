package com.dorvevex.sdk;

import android.view.View;

/**
 * Each callback receives the feed ad it concerns.
 */
public interface XMFeedAd$AdInteractionListener {

        void onAdClicked(View view, XMFeedAd ad);

        void onAdCreativeClick(View view, XMFeedAd ad);

        void onAdShow(XMFeedAd ad);
    }
