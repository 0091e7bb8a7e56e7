/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project), adapter side: the key a
 * source is registered under.
 */
package com.xyz.sdk.ad.utils;

public class SourceKeys {
    /** For example "juhesdk/reward_video/reward_video". */
    public static String key(String sdk, String adType, String slotType) {
        return sdk + "/" + adType + "/" + slotType;
    }
}
