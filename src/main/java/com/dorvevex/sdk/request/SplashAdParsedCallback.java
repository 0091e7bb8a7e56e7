/*
 * Delivers splash results in two steps: after parsing it picks the first ad's first image and asks
 * the facade to load it, and SplashImageCallback finishes once the image is ready. A response
 * without ads, or a first ad without images, ends in onError(-1, "unknown").
 */
package com.dorvevex.sdk.request;

import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;

import java.util.List;

class SplashAdParsedCallback extends ApiResponseCallback {

    final SplashAdLoader loader;

    SplashAdParsedCallback(SplashAdLoader splashAdLoader) {
        this.loader = splashAdLoader;
    }

    @Override
    void onFailure(int errCode, String errMsg) {
        loader.listener.onError(errCode, errMsg);
    }

    @Override
    void onParsed(AdResponse adResponse) {
        boolean errorType = true;
        do {
            if (adResponse != null) {
                // Stored under a different key from the one AdRequestParams sends as passback, so
                // splash passbacks are not echoed on later requests.
                XMFacade.getInstance().getGlobalInfo().put("callback_params_rt_union", adResponse.getPassback());
                List<DspAdvEntity> adEntities = adResponse.getAdList();
                if (adEntities != null && !adEntities.isEmpty()) {
                } else {
                    errorType = true;
                    break;
                }
                DspAdvEntity entity = adEntities.get(0);
                List<XMImage> images = entity.getImageList();
                if (images == null || images.isEmpty()) {
                    if (loader.listener != null) {
                        loader.listener.onError(-1, "unknown");
                    }
                    return;
                }
                XMImage xmImage = images.get(0);
                // Returns without calling the listener; the result arrives later through
                // SplashImageCallback, which carries this callback and the chosen ad.
                XMFacade.getInstance().loadImage(XMFacade.getInstance().getContext(), xmImage.getUrl(), new SplashImageCallback(this, entity));
                return;
            }
        }
        while (false);

        if (errorType) {
            loader.listener.onError(-1, "unknown");
        }
    }

}
