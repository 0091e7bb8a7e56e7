/*
 * Builds the fallback slot configuration that the ad SDK asks for per page, choosing by pageId
 * alone. Reward video, interstitial and banner pages each get two source entries, and any other
 * pageId gets CustomSlotConfig.NONE. DFADManager.init registers an instance through
 * XYZAdConfig.Builder.setDefaultConfigProvider.
 */
package org.cocos2dx.javascript.DfttAd;

import com.xyz.sdk.e.mediation.api.IDefaultSlotConfigProvider;
import com.xyz.sdk.e.mediation.config.CustomSlotConfig;

import org.cocos2dx.javascript.util.LogUtils;

public class ClientDefaultConfigProvider implements IDefaultSlotConfigProvider {

    /**
     * adType is never read. pageId is checked with equals called on the constant, so a null pageId
     * falls through to NONE instead of throwing, and matching is case-sensitive.
     */
    @Override
    public CustomSlotConfig provide(String pageId, String adType) {
        LogUtils.Log("adlog----CustomSlotConfig = " + pageId);
        CustomSlotConfig customSlotConfig;

        if (Constants.PGTYPE_REWARD_VIDEO.equals(pageId)) {
            LogUtils.Log("adlog----pgtype = " + pageId);
            customSlotConfig = new CustomSlotConfig();
            // Each add takes a source key, two slot type strings, an app id and a slot id from
            // Constants, then 1 and 10000, which are the same for every entry; only this page
            // lists gdtsdk before toutiaosdk.
            customSlotConfig.add("gdtsdk", "reward_video", "reward_video", Constants.GDT_AD_SDK_APP_ID, Constants.GDT_AD_SDK_REWARD_ID, 1, 10000);
            customSlotConfig.add("toutiaosdk", "reward_video", "reward_video", Constants.CSJ_AD_SDK_APP_ID, Constants.CSJ_AD_SDK_REWARD_ID, 1, 10000);
        } else if (Constants.PGTYPE_INTERSTITIAL.equals(pageId)) {
            customSlotConfig = new CustomSlotConfig();
            // For interstitials the two type strings differ, interstitial_full_video then
            // interstitial_fullscreen_video, while the reward and banner entries repeat one
            // string.
            customSlotConfig.add("toutiaosdk", "interstitial_full_video", "interstitial_fullscreen_video", Constants.CSJ_AD_SDK_APP_ID, Constants.CSJ_AD_SDK_INTERSTITAL_ID, 1, 10000);
            customSlotConfig.add("gdtsdk", "interstitial_full_video", "interstitial_fullscreen_video", Constants.GDT_AD_SDK_APP_ID, Constants.GDT_AD_SDK_INTERSTITAL_ID, 1, 10000);
        } else if (Constants.PGTYPE_BANNER.equals(pageId)) {
            customSlotConfig = new CustomSlotConfig();
            customSlotConfig.add("toutiaosdk", "banner", "banner", Constants.CSJ_AD_SDK_APP_ID, Constants.CSJ_AD_SDK_BANNER_ID, 1, 10000);
            customSlotConfig.add("gdtsdk", "banner", "banner", Constants.GDT_AD_SDK_APP_ID, Constants.GDT_AD_SDK_BANNER_ID, 1, 10000);
        } else {
            // Unknown pages get the static NONE value rather than a newly built, empty config.
            customSlotConfig = CustomSlotConfig.NONE;
        }
        return customSlotConfig;
    }
}
