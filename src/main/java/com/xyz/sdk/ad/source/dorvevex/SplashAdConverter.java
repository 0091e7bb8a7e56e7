/*
 * Copies a Dorvevex splash ad into a new JuheAdMaterial through the AbsAdvEntity of its
 * XMSplashAdImpl. The image mode is fixed at 1, images come from the entity as a JSON array
 * string, and no video URL is set. DorvevexSplashSource calls this right after a load to give the
 * wrapped ad its material. An exception ends the mapping and yields the partly filled material.
 */
package com.xyz.sdk.ad.source.dorvevex;

import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.XMSplashAd;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.impl.XMSplashAdImpl;
import com.xyz.sdk.ad.mediation.api.AdMaterial;
import com.xyz.sdk.ad.source.juhe.JuheAdMaterial;

import java.util.List;

import org.json.JSONArray;

/**
 * Maps a Dorvevex splash ad onto a JuheAdMaterial.
 */
public class SplashAdConverter {

    public static AdMaterial convert(XMSplashAd input) {
        AdMaterial output = new JuheAdMaterial();
        try {
            XMSplashAdImpl xmSplashAd = (XMSplashAdImpl) input;
            AbsAdvEntity advEntity = xmSplashAd.getAdvEntity();
            // Set to 1 without checking the entity's own image mode.
            output.setImageMode(1);
            output.setTitle(advEntity.getTitle());
            output.setDesc(advEntity.getDesc());
            List<XMImage> imageList = advEntity.getImageList();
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
            // Download URL only for download ads, and null otherwise, as in the other converters.
            output.setDownloadUrl(advEntity.isDownload() ? advEntity.getRawDownloadUrl() : null);
            output.setAppName(advEntity.getAppName());
            output.setPackageName(advEntity.getPackageName());
        } catch (Exception e) {
        }
        return output;
    }
}
