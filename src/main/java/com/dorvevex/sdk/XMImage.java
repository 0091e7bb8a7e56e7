/*
 * Holds one image description read from JSON; only the from factory sets the fields, and there are
 * no setters.
 */
package com.dorvevex.sdk;

import org.json.JSONObject;

/**
 * One element of an ad's "imagesinfo": {"url", "width", "height"}. A missing element gives an
 * image with no url and size 0.
 */
public class XMImage {
    private String url;
    private int width;
    private int height;

    public static XMImage from(JSONObject jo) {
        XMImage image = new XMImage();
        if (jo != null) {
            // The explicit null default keeps url null, not empty, when the key is absent; optInt
            // gives 0 for a missing or non-numeric size.
            image.url = jo.optString("url", null);
            image.width = jo.optInt("width");
            image.height = jo.optInt("height");
        }
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
