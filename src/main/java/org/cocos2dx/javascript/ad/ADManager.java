/*
 * Singleton facade between the game activity and the ad helpers. init stores the activity, creates
 * the rewarded and interstitial helpers and, when asked, a banner. The helpers call back through
 * it to the activity. Show and loaded queries answer with fixed values, except the no-argument
 * rewarded call, which forwards to DFADManager.
 */
package org.cocos2dx.javascript.ad;

import com.csppl.songwo.shtf.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.DfttAd.DFADManager;

public class ADManager {
    public static ADManager instance = new ADManager();

    private AppActivity _client;
    private String ironAppKey = "";

    private final String FALLBACK_USER_ID = "userId";
    private boolean _containBanner = false;

    private Rewarded rewarded;

    private Interstitial interstitial;

    private Banner banner;

    private ADManager() {
    }

    private void initIronSource() {
        rewarded.initAD();
        interstitial.initAD();
        if (_containBanner) {
            banner = new Banner();
            banner.initAD();
        }
        if (_containBanner) {
            banner.load();
        }
    }

    private void startIronSourceInitTask() {
    }

    public AppActivity getClient() {
        return _client;
    }

    public void getReward() {
        _client.getRewarded();
    }

    /**
     * Must run before any other instance method, since _client, rewarded and interstitial are null
     * until here; loadBanner also needs containBanner to have been true, or banner stays null.
     */
    public void init(AppActivity client, boolean containBanner) {
        _client = client;
        _containBanner = containBanner;
        ironAppKey = client.getString(R.string.iron_app_key);
        rewarded = new Rewarded();
        interstitial = new Interstitial();
        initIronSource();
    }

    public void interstitialClosed(boolean isNew) {
        _client.interstitialClosed(isNew);
    }

    public boolean isRewardClosing() {
        return rewarded.vedioToClose;
    }

    public void loadBanner() {
        banner.load();
    }

    public void rewardedLoaded() {
        _client.rewardedLoaded();
    }

    public void displayBannerAD(boolean show) {
        // Covers the case where init was called with containBanner false.
        if (banner == null) return;
        banner.displayBannerAD(show);
    }

    public void bannerLoaded() {
        _client.bannerLoaded();
    }

    public boolean showInterstitial() {
        return showInterstitial(null);
    }

    public boolean showInterstitial(String placement) {
        return false;
    }

    public static boolean isInterstitialLoaded() {
        return true;
    }

    public boolean showRewardVedio() {
        DFADManager.instance.showRewardAd();
        // Returns true whatever showRewardAd does.
        return true;
    }


    public boolean showRewardVedio(String placement) {
        rewarded.rewarded = false;
        return false;
    }

    public static boolean isRewardVedioLoaded() {
        return true;
    }
}
