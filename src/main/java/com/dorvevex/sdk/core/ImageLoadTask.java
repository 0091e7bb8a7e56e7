/*
 * A Runnable that loads an image from a URL into a callback through the component image loader.
 * XMFacade.loadImage hands it to postMainHandler, so the loader is always called on the main
 * thread.
 */
package com.dorvevex.sdk.core;

import android.content.Context;

import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;

class ImageLoadTask implements Runnable {
    final XMFacade facade;
    final Context context;
    final String url;
    final IImageLoader.Callback callback;

    ImageLoadTask(XMFacade facade, Context context, String url, IImageLoader.Callback callback) {
        this.facade = facade;
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        CM.use(IImageLoader.class).loadImage(this.context, this.url, this.callback);
    }
}
