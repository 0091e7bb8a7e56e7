/*
 * Mutable holder for one ad's display fields, implementing AdMaterial with a getter and a setter
 * for each field and no validation. The Dorvevex converters create and fill it, and
 * DorvevexSplashAd receives it through its AdBase constructor. Every String field starts null and
 * stays null unless its setter runs, so readers must treat null as absent. Of all the fields,
 * ecpmLevel is the only one none of the converters here ever sets.
 */
package com.xyz.sdk.ad.source.juhe;

import com.xyz.sdk.ad.mediation.api.AdMaterial;

public class JuheAdMaterial implements AdMaterial {
    /**
     * Stays 0 until set, and 0 is a value the Dorvevex converters never assign, since they use only 1
     * and 2.
     */
    private int imageMode;
    private String desc;
    /**
     * Holds a JSON array string of image URLs, such as ["a","b"], as built by the converters; it
     * is never parsed in this class.
     */
    private String imageListJson;
    /**
     * Among the converters here, only the reward-video converter sets this field.
     */
    private String videoUrl;
    private String iconUrl;
    private String title;
    private String id;
    /**
     * Separate from DorvevexSplashAd.getECPMLevel, which reads the level from the SDK ad rather
     * than from this field.
     */
    private String ecpmLevel;
    private String landingPageUrl;

    private String appName;
    private String packageName;
    /**
     * Null for non-download ads, because the converters pass null when the entity is not a
     * download ad.
     */
    private String downloadUrl;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getImageMode() {
        return imageMode;
    }

    @Override
    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getImageListJson() {
        return imageListJson;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String getEcpmLevel() {
        return ecpmLevel;
    }

    @Override
    public void setEcpmLevel(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void setImageListJson(String imageList) {
        this.imageListJson = imageList;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }


}
