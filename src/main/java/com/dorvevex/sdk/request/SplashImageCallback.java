/*
 * Finishes a splash load once the image loader reports back: a ready image is attached to a splash
 * ad built from the ad entity and the loader's slot, and a failure becomes onError(-1, "unknown").
 * Both paths skip the listener call when it is null.
 */
package com.dorvevex.sdk.request;

import android.graphics.drawable.Drawable;

import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.impl.XMSplashAdImpl;
import com.xyz.sdk.e.common.IImageLoader;

class SplashImageCallback implements IImageLoader.Callback {

    final SplashAdParsedCallback owner;
    final DspAdvEntity entity;

    SplashImageCallback(SplashAdParsedCallback owner, DspAdvEntity dspAdvEntity) {
        this.owner = owner;
        this.entity = dspAdvEntity;
    }

    @Override
    public void onException(Exception e) {
        if (owner.loader.listener != null) {
            owner.loader.listener.onError(-1, "unknown");
        }
    }

    @Override
    public void onResourceReady(Drawable drawable) {
        // The ad is built only after the image arrives, so the listener receives a splash ad that
        // already holds its drawable.
        XMSplashAdImpl splashAd = XMSplashAdImpl.convert(XMFacade.getInstance().getContext(), entity, owner.loader.adSlot);
        splashAd.setMaterialDrawable(drawable);
        if (owner.loader.listener != null) {
            owner.loader.listener.onSplashAdLoad(splashAd);
        }
    }
}
