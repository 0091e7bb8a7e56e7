/*
 * Names the scene page types that DFADManager requests; the values match the PGTYPE strings in
 * Constants.
 */
package org.cocos2dx.javascript.DfttAd;

public class DFConst {

    /*激励视频*/
    public static final String REWARD_VIDEO = "rewardvideo";

    /*插屏*/
    public static final String INTERSTITIA_VIDEO = "interstitial";

    /*Banner图*/
    public static final String BANNER = "banner";
}
