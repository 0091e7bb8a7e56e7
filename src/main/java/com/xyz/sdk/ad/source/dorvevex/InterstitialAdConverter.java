/*
 * Copies a Dorvevex interstitial ad into a new JuheAdMaterial along the same path as the feed
 * converter. The input is cast to XMFeedAdImpl to read its AbsAdvEntity. The image mode becomes 2
 * for video and 1 otherwise, image URLs are joined into a JSON array string, and the link and app
 * fields are copied. If the cast or any getter throws, mapping stops and the partly filled
 * material is returned instead of an error.
 */
package com.xyz.sdk.ad.source.dorvevex;

import com.dorvevex.sdk.XMConstants;
import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.XMInterstitialAd;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.impl.XMFeedAdImpl;
import com.xyz.sdk.ad.mediation.api.AdMaterial;
import com.xyz.sdk.ad.source.juhe.JuheAdMaterial;

import java.util.List;

import org.json.JSONArray;

/**
 * Maps a Dorvevex interstitial ad onto a JuheAdMaterial.
 */
public class InterstitialAdConverter {

    public static AdMaterial convert(XMInterstitialAd input) {
        AdMaterial output = new JuheAdMaterial();
        try {
            XMFeedAdImpl xmFeedAd = (XMFeedAdImpl) input;
            AbsAdvEntity advEntity = xmFeedAd.getAdvEntity();
            if (advEntity.getImageMode() == XMConstants.IMAGE_MODE_VIDEO) {
                output.setImageMode(2);
            } else {
                output.setImageMode(1);
            }
            output.setTitle(advEntity.getTitle());
            output.setDesc(advEntity.getDesc());
            // Images are read through the cast ad, not the entity. A null or empty list leaves
            // imageListJson null.
            List<XMImage> imageList = xmFeedAd.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                JSONArray urlList = new JSONArray();
                for (XMImage xmImage : imageList) {
                    urlList.put(xmImage.getUrl());
                }
                output.setImageListJson(urlList.toString());
            }
            output.setIconUrl(advEntity.getIconUrl());
            output.setLandingPageUrl(advEntity.getLandingPageUrl());
            output.setId(advEntity.getId());
            // Non-download ads get a null download URL, even if the entity carries a raw one.
            output.setDownloadUrl(advEntity.isDownload() ? advEntity.getRawDownloadUrl() : null);
            output.setAppName(advEntity.getAppName());
            output.setPackageName(advEntity.getPackageName());
        } catch (Exception e) {
        }
        return output;
    }
}
