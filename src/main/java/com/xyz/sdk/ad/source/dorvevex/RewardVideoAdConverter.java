/*
 * Copies a Dorvevex reward-video ad into a new JuheAdMaterial, reading every field from the
 * AbsAdvEntity behind the XMRewardVideoAdImpl cast. The image mode is fixed at 2, and the video
 * URL is copied as well as the usual text, image, link and app fields. An exception stops the
 * mapping, and the partly filled material is returned.
 */
package com.xyz.sdk.ad.source.dorvevex;

import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.XMRewardVideoAd;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.impl.XMRewardVideoAdImpl;
import com.xyz.sdk.ad.mediation.api.AdMaterial;
import com.xyz.sdk.ad.source.juhe.JuheAdMaterial;

import java.util.List;

import org.json.JSONArray;

/**
 * Maps a Dorvevex reward-video ad onto a JuheAdMaterial.
 */
public class RewardVideoAdConverter {

    public static AdMaterial convert(XMRewardVideoAd input) {
        AdMaterial output = new JuheAdMaterial();
        try {
            AbsAdvEntity advEntity = ((XMRewardVideoAdImpl) input).getAdvEntity();
            // Set to 2 without checking the entity's own image mode.
            output.setImageMode(2);
            output.setTitle(advEntity.getTitle());
            output.setDesc(advEntity.getDesc());
            List<XMImage> imageList = advEntity.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                JSONArray urlArray = new JSONArray();
                for (XMImage xmImage : imageList) {
                    urlArray.put(xmImage.getUrl());
                }
                output.setImageListJson(urlArray.toString());
            }
            output.setIconUrl(advEntity.getIconUrl());
            output.setLandingPageUrl(advEntity.getLandingPageUrl());
            output.setId(advEntity.getId());
            output.setDownloadUrl(advEntity.isDownload() ? advEntity.getRawDownloadUrl() : null);
            output.setAppName(advEntity.getAppName());
            output.setPackageName(advEntity.getPackageName());
            // The video URL is the last field copied, so a failure in any earlier getter leaves it
            // null.
            output.setVideoUrl(advEntity.getVideoUrl());
        } catch (Exception e) {
        }
        return output;
    }

}
