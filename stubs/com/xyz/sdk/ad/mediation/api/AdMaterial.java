/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project), adapter side: what an adapter
 * tells the mediation about one loaded ad.
 */
package com.xyz.sdk.ad.mediation.api;

public interface AdMaterial {
    String getId();

    void setId(String id);

    int getImageMode();

    void setImageMode(int imageMode);

    String getDesc();

    void setDesc(String desc);

    /** A JSON array of image URLs. */
    String getImageListJson();

    void setImageListJson(String imageListJson);

    String getVideoUrl();

    void setVideoUrl(String videoUrl);

    String getLandingPageUrl();

    void setLandingPageUrl(String landingPageUrl);

    String getIconUrl();

    void setIconUrl(String iconUrl);

    String getEcpmLevel();

    void setEcpmLevel(String ecpmLevel);

    String getTitle();

    void setTitle(String title);

    String getAppName();

    void setAppName(String appName);

    String getPackageName();

    void setPackageName(String packageName);

    String getDownloadUrl();

    void setDownloadUrl(String downloadUrl);
}
