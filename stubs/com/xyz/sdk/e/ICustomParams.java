/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): the app's custom parameters the SDK asks for.
 */
package com.xyz.sdk.e;

public interface ICustomParams {
    float lat();
    float lng();
    String oaid();
    String softName();
    String softType();
    String userinfo();
    String appTypeId();
    String userflag();
    String aaid();
    String appSmallVer();
    String appSmallVerInt();
    String accId();
    boolean lowGps();
    String isTourist();
    boolean canUseMacAddress();
    long lbsTime();
    boolean useClientLocation();
    boolean isUseCacheFirst(String pageId, String adType);
    long cacheTimeForSafeExposure(String pageId);
    String muid();
    String appQid();
    String cleanAppQid();
}
