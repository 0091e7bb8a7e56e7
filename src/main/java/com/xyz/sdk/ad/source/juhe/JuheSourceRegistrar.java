/*
 * Registers the juhe ad sources with a mediation manager under keys built by SourceKeys.key. Each
 * call creates one instance of each source type. The reward-video source is registered under two
 * keys, reward_video and reward_video2, which therefore map to the same object. Splash is handled
 * differently: a table creator is registered under the bare "juhesdk" name instead of a native
 * source. Calling this again creates new instances for the same keys.
 */
package com.xyz.sdk.ad.source.juhe;

import com.xyz.sdk.ad.source.juhe.banner.JuheBannerSource;
import com.xyz.sdk.ad.source.juhe.draw.JuheDrawVideoSource;
import com.xyz.sdk.ad.source.juhe.feed.JuheFeedSource;
import com.xyz.sdk.ad.source.juhe.interstitial.JuheInterstitialSource;
import com.xyz.sdk.ad.source.juhe.reward.JuheRewardVideoSource;
import com.xyz.sdk.ad.source.juhe.splash.JuheSplashTableCreator;
import com.xyz.sdk.ad.utils.SourceKeys;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

public class JuheSourceRegistrar {

    public static void registerSources(IMediationManager mediationManager) {
        JuheFeedSource feedSource = new JuheFeedSource();
        mediationManager.putNativeSource(SourceKeys.key("juhesdk", "feed", "feed"), feedSource);

        JuheRewardVideoSource rewardVideoSource = new JuheRewardVideoSource();
        mediationManager.putNativeSource(SourceKeys.key("juhesdk", "reward_video", "reward_video"), rewardVideoSource);
        // Same instance as the line above, so any state it holds is shared by both keys.
        mediationManager.putNativeSource(SourceKeys.key("juhesdk", "reward_video", "reward_video2"), rewardVideoSource);

        JuheDrawVideoSource drawVideoSource = new JuheDrawVideoSource();
        mediationManager.putNativeSource(SourceKeys.key("juhesdk", "draw_video_feed", "draw_video_feed"), drawVideoSource);

        JuheBannerSource bannerSource = new JuheBannerSource();
        mediationManager.putNativeSource(SourceKeys.key("juhesdk", "banner", "banner"), bannerSource);

        JuheInterstitialSource interstitialSource = new JuheInterstitialSource();
        mediationManager.putNativeSource(SourceKeys.key("juhesdk", "interstitial", "interstitial"), interstitialSource);

        JuheSplashTableCreator juheSplashTableCreator = new JuheSplashTableCreator();
        // Splash uses putSplashTableCreator with only the network name as key, not a three-part
        // SourceKeys key.
        mediationManager.putSplashTableCreator("juhesdk", juheSplashTableCreator);
    }
}
