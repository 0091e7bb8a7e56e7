/*
 * Delivers interstitial results to the loader's listener: failures pass straight through, and a
 * successful parse wraps the first ad, tagged with the loader's slot, as one interstitial ad. Any
 * further ads in the list are not used.
 */
package com.dorvevex.sdk.request;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.impl.XMInterstitialAdImpl;

import java.util.List;

class InterstitialAdParsedCallback extends ApiResponseCallback {

    final InterstitialAdLoader loader;

    InterstitialAdParsedCallback(InterstitialAdLoader interstitialAdLoader) {
        this.loader = interstitialAdLoader;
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
                // Saved before the list is checked, so even a reply without ads updates the
                // passback that AdRequestParams echoes next time.
                XMFacade.getInstance().getGlobalInfo().put("callback_params_cache", adResponse.getPassback());
                List adEntities = adResponse.getAdList();
                // An empty or missing list breaks out of the loop to the onError(-1, "unknown")
                // call below.
                if (adEntities != null && !adEntities.isEmpty()) {
                } else {
                    errorType = true;
                    break;
                }
                if (adEntities.isEmpty()) {
                    errorType = false;
                    loader.listener.onError(-1, "unknown");
                    return;
                }
                // Only the first ad is used; it gets the loader's slot before being wrapped.
                AbsAdvEntity adEntity = (AbsAdvEntity) adEntities.get(0);
                adEntity.setXMAdSlot(loader.adSlot);
                XMInterstitialAdImpl interstitialAd = new XMInterstitialAdImpl(adEntity);
                loader.listener.onInterstitialLoad(interstitialAd);
                return;
            }
        }
        while (false);

        if (errorType) {
            loader.listener.onError(-1, "unknown");
        }
    }

}
