/*
 * Builds a video ad's display settings from a JSON object and exposes them through getters. Flags
 * arrive as strings, and only the exact value "1" becomes true. Durations arrive as whole seconds,
 * and the two millis getters return them in milliseconds.
 */
package com.dorvevex.sdk.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAdConfig {
  private String videoUrl;
  private String iconUrl;
  private String template;
  private String tempType = "2";
  private String behaviorContent;

  private int comments;
  private double rating;
  private int videoTime;

  private boolean voiceOn;
  private boolean isFClose;

  private int delayClose;
  private int closeInterval;
  private boolean playAnime;
  private boolean goLandingPage;

  private List videoRep;
  private int clickArea;

  public static VideoAdConfig fromJson(JSONObject jsonObject) {

    // Null input yields null rather than an empty config, so callers must check the result.
    if (jsonObject == null) return null;

    VideoAdConfig videoAdConfig = new VideoAdConfig();

    try {

      videoAdConfig.videoUrl = jsonObject.optString("videourl");
      videoAdConfig.iconUrl = jsonObject.optString("iconurl");
      // optString returns an empty string when the key is missing, which replaces the "2" default
      // and makes isTempTypeTwo false.
      videoAdConfig.tempType = jsonObject.optString("tempType");
      videoAdConfig.behaviorContent = jsonObject.optString("behaviorContent");
      videoAdConfig.comments = jsonObject.optInt("comments");
      // When the rating key is missing, optDouble returns NaN, not zero.
      videoAdConfig.rating = jsonObject.optDouble("rating");
      videoAdConfig.videoTime = jsonObject.optInt("videotime");
      videoAdConfig.template = jsonObject.optString("template");
      videoAdConfig.isFClose = "1".equals(jsonObject.optString("isfclose"));
      videoAdConfig.voiceOn = "1".equals(jsonObject.optString("voiceon"));
      videoAdConfig.delayClose = jsonObject.optInt("delayclose");
      videoAdConfig.closeInterval = jsonObject.optInt("closeinterval");
      videoAdConfig.playAnime = "1".equals(jsonObject.optString("playanime"));
      videoAdConfig.goLandingPage = "1".equals(jsonObject.optString("golandingpage"));

      JSONArray videorep = jsonObject.optJSONArray("videorep");

      // When the array is absent or empty, videoRep stays null instead of becoming an empty list;
      // each element is read as a string.
      if (videorep != null && videorep.length() > 0) {
        videoAdConfig.videoRep = new ArrayList();
        for (int index = 0; index < videorep.length(); index++) {
          String id = videorep.optString(index);
          videoAdConfig.videoRep.add(id);
        }
      }

      videoAdConfig.clickArea = jsonObject.optInt("clickarea");

    } catch (Exception e) {

    }

    return videoAdConfig;
  }

  public String getBehaviorContent() {
    return behaviorContent;
  }

  public int getClickArea() {
    return clickArea;
  }

  public int getComments() {
    return comments;
  }

  /**
   * Converts whole seconds to milliseconds; for example, delayclose 3 gives 3000.
   */
  public long getDelayCloseMillis() {
    return delayClose * 1000;
  }

  /**
   * Uses the same seconds-to-milliseconds conversion as getDelayCloseMillis.
   */
  public long getCloseIntervalMillis() {
    return closeInterval * 1000;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public double getRating() {
    return rating;
  }

  public List getVideoRep() {
    return videoRep;
  }

  public String getTemplate() {
    return template;
  }

  public int getVideoTime() {
    return videoTime;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public boolean isGoLandingPage() {
    return goLandingPage;
  }

  /**
   * True only when the parsed tempType is exactly "2".
   */
  public boolean isTempTypeTwo() {
    return "2".equals(tempType);
  }

  public boolean isPlayAnime() {
    return playAnime;
  }

  public boolean isVoiceOn() {
    return voiceOn;
  }

  public boolean isFClose() {
    return isFClose;
  }
}
