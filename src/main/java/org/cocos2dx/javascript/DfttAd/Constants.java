/*
 * Holds the string keys for the ad setup: the three page types that ClientDefaultConfigProvider
 * matches, the app type id returned by ClientCustomParams, and the app and slot ids used for the
 * CSJ and GDT entries.
 */
package org.cocos2dx.javascript.DfttAd;

public class Constants {
    /**
     * These three values equal the ones in DFConst, which DFADManager sets as the scene pgtype, so
     * a change must be made in both classes.
     */
    public static final String PGTYPE_REWARD_VIDEO = "rewardvideo";
    public static final String PGTYPE_INTERSTITIAL = "interstitial";
    public static final String PGTYPE_BANNER = "banner";

    public static final String APP_TYPE_ID = "YOUR_APP_TYPE_ID";

    public static final String AD_SDK_APP_ID = "YOUR_AD_SDK_APP_ID";
    public static final String AD_SDK_REWARD_ID = "YOUR_AD_SDK_REWARD_ID";

    public static final String CSJ_AD_SDK_APP_ID = "YOUR_CSJ_APP_ID";
    public static final String CSJ_AD_SDK_REWARD_ID = "YOUR_CSJ_REWARD_SLOT_ID";
    public static final String CSJ_AD_SDK_INTERSTITAL_ID = "YOUR_CSJ_INTERSTITIAL_SLOT_ID";
    public static final String CSJ_AD_SDK_BANNER_ID = "YOUR_CSJ_BANNER_SLOT_ID";

    public static final String GDT_AD_SDK_APP_ID ="YOUR_GDT_APP_ID";
    public static final String GDT_AD_SDK_REWARD_ID = "YOUR_GDT_REWARD_SLOT_ID";
    public static final String GDT_AD_SDK_INTERSTITAL_ID = "YOUR_GDT_INTERSTITIAL_SLOT_ID";
    public static final String GDT_AD_SDK_BANNER_ID = "YOUR_GDT_BANNER_SLOT_ID";


}
