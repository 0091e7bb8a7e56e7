/*
 * Copies the text, image, link and app fields of a Dorvevex feed ad into a new JuheAdMaterial. The
 * SDK ad is cast to its implementation class to reach its AbsAdvEntity. Video mode maps to image
 * mode 2 and any other mode to 1, and image URLs are packed into a JSON array string. If any step
 * throws, mapping stops there and the material is returned with only the fields set so far.
 */
package com.xyz.sdk.ad.source.dorvevex;

import com.dorvevex.sdk.XMConstants;
import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.impl.XMFeedAdImpl;
import com.xyz.sdk.ad.mediation.api.AdMaterial;
import com.xyz.sdk.ad.source.juhe.JuheAdMaterial;

import java.util.List;

import org.json.JSONArray;

/**
 * Maps a Dorvevex feed ad onto a JuheAdMaterial.
 */
public class FeedAdConverter {

    public static AdMaterial convert(XMFeedAd input) {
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
            // Images come from the feed ad itself, not from the entity. For example, two images
            // with URLs a and b become the string ["a","b"]. A null or empty list leaves
            // imageListJson null.
            List<XMImage> imageList = input.getImageList();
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
            // The download URL is set only for download ads; otherwise it is set to null even if
            // the entity holds one.
            output.setDownloadUrl(advEntity.isDownload() ? advEntity.getRawDownloadUrl() : null);
            output.setAppName(advEntity.getAppName());
            output.setPackageName(advEntity.getPackageName());
        } catch (Exception e) {
        }
        return output;
    }
}
