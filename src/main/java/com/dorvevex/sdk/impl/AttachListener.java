/*
 * Watch-view listener for a feed ad. On attach it tells the client the ad is shown and posts an
 * ExposureRunnable to the container.
 */
package com.dorvevex.sdk.impl;

import android.view.ViewGroup;

import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.view.WindowStateListener;

class AttachListener implements WindowStateListener {
    final XMFeedAdImpl feedAd;
    final XMFeedAd.AdInteractionListener listener;
    final ViewGroup container;

    AttachListener(XMFeedAdImpl feedAd, XMFeedAd.AdInteractionListener listener, ViewGroup container) {
        this.feedAd = feedAd;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onAttachedToWindow() {
        if (listener != null) {
            listener.onAdShow(feedAd);
        }

        // The post lets the show report read the container's size on a later main-thread pass, not
        // during the attach callback.
        container.post(new ExposureRunnable(this));
    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

    }

}
