/*
 * Delivers feed ad results to the loader's listener: failures pass straight through, and parsed
 * ads are converted with the loader's slot and handed over together as one list.
 */
package com.dorvevex.sdk.request;

import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.impl.XMFeedAdImpl;

import java.util.List;

class FeedAdParsedCallback extends ApiResponseCallback {

    final FeedAdLoader loader;

    FeedAdParsedCallback(FeedAdLoader feedAdLoader) {
        this.loader = feedAdLoader;
    }

    @Override
    void onFailure(int errCode, String errMsg) {
        loader.listener.onError(errCode, errMsg);
    }

    @Override
    void onParsed(AdResponse adResponse) {
        boolean errorType = true;
        if (adResponse != null) {
            // Stores the passback under the key AdRequestParams echoes on the next request; a
            // reply without passback stores null.
            XMFacade.getInstance().getGlobalInfo().put("callback_params_cache", adResponse.getPassback());
            List<DspAdvEntity> adEntities = adResponse.getAdList();
            if (adEntities != null && !adEntities.isEmpty()) {
                errorType = false;
                List feedAds = XMFeedAdImpl.convert(adEntities, loader.adSlot);
                loader.listener.onFeedAdLoad(feedAds);
            }
        }
        // Reached only for a null response or empty list; ApiResponseCallback calls onParsed only
        // when ads are present.
        if (errorType) {
            loader.listener.onError(-1, "unknown");
        }
    }
}
