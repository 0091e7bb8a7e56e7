/*
 * Delivers reward video results to the loader's listener. For a parsed response it records the
 * passback, notes whether a download ad's file already exists, starts video pre-caching when
 * PlayerUtils.isIjkPlayerPresent is false, then converts the ads with the slot and hands over the
 * first one. An empty or missing ad list ends in onError(-1, "unknown").
 */
package com.dorvevex.sdk.request;

import com.dorvevex.sdk.XMRewardVideoAd;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.impl.XMRewardVideoAdImpl;
import com.dorvevex.sdk.init.AppContextInitializer;
import com.dorvevex.sdk.newvideo.cache.manager.VideoCacheManager;
import com.dorvevex.sdk.utils.PlayerUtils;

import java.io.File;
import java.util.List;

class RewardVideoParsedCallback extends ApiResponseCallback {

    final RewardVideoAdLoader loader;

    RewardVideoParsedCallback(RewardVideoAdLoader rewardVideoAdLoader) {
        this.loader = rewardVideoAdLoader;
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
                XMFacade.getInstance().getGlobalInfo().put("callback_params_cache", adResponse.getPassback());
                List<DspAdvEntity> adEntities = adResponse.getAdList();
                // The empty if-branch lets a non-empty list fall through; otherwise break jumps to
                // the error call after the loop.
                if (adEntities != null && !adEntities.isEmpty()) {
                } else {
                    errorType = true;
                    break;
                }
                DspAdvEntity adEntity = adEntities.get(0);
                // Only download ads are checked, recording whether a file already exists at the
                // ad's download path at load time.
                if (adEntity.isDownload()) {
                    String downloadPath = adEntity.getDownloadPath();
                    File file = new File(downloadPath);
                    adEntity.setApkExistOnLoad(file.exists());
                }
                // Pre-caching of the first ad's video runs only in this case; any exception from
                // the cache manager is swallowed so loading still completes.
                if (!PlayerUtils.isIjkPlayerPresent()) {
                    // pre-cache the video
                    try {
                        VideoCacheManager.get(AppContextInitializer.getContext()).preload(adEntity.getVideoUrl());
                    } catch (Exception e) {
                    }
                }

                // Cleared before conversion, so if convert or the listener throws, the exception
                // goes to ApiResponseCallback, which swallows it without calling onError.
                errorType = false;
                List rewardVideoAds = XMRewardVideoAdImpl.convert(adEntities, loader.adSlot);
                // Only the first converted ad reaches the listener; remove(0) needs convert to
                // return a mutable, non-empty list.
                XMRewardVideoAd rewardVideoAd = (XMRewardVideoAd) rewardVideoAds.remove(0);
                loader.listener.onRewardVideoAdLoad(rewardVideoAd);
                break;
            }
        }
        while (false);

        if (errorType) {
            loader.listener.onError(-1, "unknown");
        }
    }
}
