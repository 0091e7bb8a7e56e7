/*
 * Drives ad display for the Cocos activity through the XYZ mediation SDK. init must run first: it
 * builds the SDK config from ClientCustomParams and ClientDefaultConfigProvider, starts the SDK,
 * keeps its mediation manager, registers the JuheSourceRegistrar sources and starts XMAdManager
 * with the same params. initBanner then adds a bottom banner container to the activity window,
 * which showBannerAd and hideBanner toggle through a Handler. Each show method requests material
 * by scene pgtype and shows it in the load callback; a separate AtomicBoolean per ad type keeps
 * one request of each type in flight at a time.
 */
package org.cocos2dx.javascript.DfttAd;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.csppl.songwo.shtf.R;
import com.dorvevex.sdk.XMAdManager;
import com.dorvevex.sdk.XMConfig;
import com.xyz.sdk.e.XYZAdConfig;
import com.xyz.sdk.e.XYZAdSdk;
import com.xyz.sdk.ad.source.juhe.JuheSourceRegistrar;
import com.xyz.sdk.e.mediation.api.IInterstitialListener;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.api.IRewardVideoListener;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RewardVideoError;
import com.xyz.sdk.e.mediation.source.RewardVideoResult;
import com.xyz.sdk.e.mediation.source.SceneInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.DfttAd.utils.Utils;

/**
 * Callers use the static instance; mBannerMaterial is static, so it is shared even if more
 * instances are built.
 */
public class DFADManager {

    /**
     * Set only after a banner is shown and never set back to null here, so once one banner has
     * shown, later showBannerAd calls only make the container visible again.
     */
    private static IBannerMaterial mBannerMaterial;
    public static DFADManager instance = new DFADManager();
    private Application application;
    private FrameLayout mFrameLayout;
    private LayoutInflater inflater;
    private FrameLayout bannerContainer;
    FrameLayout.LayoutParams layoutParams;
    public IMediationManager mediationManager;
    /**
     * Each flag is set with compareAndSet before a request and cleared in onError or at the start
     * of the load callback, so a repeat call while that type is pending does nothing.
     */
    private AtomicBoolean isRequestingRewardVideoAd = new AtomicBoolean(false);
    private AtomicBoolean isRequestingBannerAd = new AtomicBoolean(false);
    private AtomicBoolean isRequestingInterstitialAd = new AtomicBoolean(false);

    public DFADManager() {
    }


    public void init(Application application){
        this.application = application;

        // 自定义参数
        ClientCustomParams customParams = new ClientCustomParams();
        // 自定义默认广告位配置提供类
        ClientDefaultConfigProvider defaultConfigProvider = new ClientDefaultConfigProvider();
        XYZAdConfig config = new XYZAdConfig.Builder()
                .setDefaultConfigProvider(defaultConfigProvider)
                .setCustomParams(customParams) // 外部自定义的参数
                .setTestServer(false) // 是否使用预发环境中的广告
                .setDebug(false) // 是否开启Debug日志
                .build();

        /*
         * XYZ SDK 初始化
         * */
        XYZAdSdk.init(this.application, config);
        // showBannerAd and showRewardAd read this field, so they depend on init having run first.
        mediationManager = XYZAdSdk.getAdManager();
        // Registration needs the manager returned by XYZAdSdk.getAdManager, so it has to come
        // after XYZAdSdk.init.
        JuheSourceRegistrar.registerSources(mediationManager);
        // The own ad SDK, which the adapters' sources load through.
        XMAdManager.getInstance(this.application).init(new XMConfig.Builder().setCustomParams(customParams).build());

    }

    /**
     * Must run before any banner call, because bannerContainer stays null until the end of this
     * method. The outer FrameLayout is built on AppActivity.appActivity, while the inflater and
     * the window come from the activity argument.
     */
    public void initBanner(AppActivity activity){

        /*整个广告视图*/
        mFrameLayout = new FrameLayout(AppActivity.appActivity);
        // LayoutParams sizes are in pixels, so this is a full-width strip 160 px high, pinned to
        // the bottom by the gravity set below.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 160);
        layoutParams.gravity = Gravity.BOTTOM;

        inflater = LayoutInflater.from(activity);

        //对Banner布局特殊处理：
        View layout = inflater.inflate(R.layout.activity_banner, null);
        mFrameLayout.addView(layout);
        ((FrameLayout)activity.getWindow().getDecorView()).addView(mFrameLayout, layoutParams);

        //广告容器
        bannerContainer = (FrameLayout) layout.findViewById(R.id.banner_container);
        // The container reuses the same params object, so it also gets full width, 160 px height
        // and bottom gravity.
        bannerContainer.setLayoutParams(layoutParams);
    }

    /**
     * 显示广告
     */
    public void showBannerAd() {

        //已有广告缓存
        if (mBannerMaterial != null) {
            //显示广告
            bannerHandler.sendEmptyMessage(1);
            // Returns without a new request: a kept banner is only made visible again, and its
            // show is not called a second time.
            return;
        }

        //广告发起请求前，是否有正在进行的广告请求
        if (isRequestingBannerAd.compareAndSet(false, true)) {

            // 场景信息
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setPgtype(DFConst.BANNER);
            // onLoad returns true to the SDK only when the material was shown, and false when the
            // activity is gone or the material is null.
            mediationManager.loadBannerMaterial(sceneInfo, new MediationAdListener<IBannerMaterial>() {

                @Override
                public boolean onLoad(IBannerMaterial material) {
                    return showBannerMaterial(material);
                }

                @Override
                public void onError(LoadMaterialError error) {
                    isRequestingBannerAd.set(false);
                }

                // The flag is cleared before the checks, so a rejected material still lets the
                // next call start a fresh request.
                private boolean showBannerMaterial(IBannerMaterial material) {
                    // 请求结束，清除正在请求广告的标志位
                    isRequestingBannerAd.set(false);

                    // 检查 activity
                    if (!Utils.isActivityAlive(AppActivity.appActivity)) {
                        return false;
                    }

                    if (material == null) {
                        return false;
                    }
                    // Kept only when it is shown now; otherwise the next call requests again.
                    mBannerMaterial = material;

                    // 显示 bannerMaterial
                    material.show(bannerContainer, new IMaterialInteractionListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClick() {
                        }

                        @Override
                        public void onCreativeButtonClick() {
                        }

                        @Override
                        public void onAdvClose() {
                        }
                    });
                    return true;
                }
            });
        }
    }

    /**
     * Uses the looper of the thread that constructs the manager. A message with what 0 hides the
     * container and any other value shows it, so calls from other threads move the visibility
     * change onto that looper.
     */
    private Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                bannerContainer.setVisibility(View.GONE);
            } else {
                bannerContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 隐藏广告
     */
    public void hideBanner(){

        // Does nothing until a banner material has been kept, even while a banner request is in
        // flight.
        if (mBannerMaterial != null) {

            /*隐藏*/
            bannerHandler.sendEmptyMessage(0);
        }

    }

    /**
     * Keeps nothing between calls: each call that wins the flag loads new material and shows it as
     * soon as it arrives.
     */
    public void showInterstitialAd(){
        if (isRequestingInterstitialAd.compareAndSet(false, true)) {
            // This local variable shadows the field and fetches the manager again, so this path
            // does not read the field set in init.
            IMediationManager mediationManager = XYZAdSdk.getAdManager();
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setPgtype(DFConst.INTERSTITIA_VIDEO);
            mediationManager.loadInterstitialFullVideoMaterial(sceneInfo, new MediationAdListener<IInterstitialMaterial>() {
                @Override
                public boolean onLoad(IInterstitialMaterial material) {
                    return showInterstitialMaterial(material);
                }

                @Override
                public void onError(LoadMaterialError error) {
                    isRequestingInterstitialAd.set(false);
                }

                private boolean showInterstitialMaterial(IInterstitialMaterial material) {
                    isRequestingInterstitialAd.set(false);

                    // 检测 activity
                    if (!Utils.isActivityAlive(AppActivity.appActivity)) {
                        return false;
                    }

                    if (material == null) {
                        return false;
                    }

                    // 显示 interstitialMaterial
                    material.show(AppActivity.appActivity, new IInterstitialListener() {
                        @Override
                        public void onAdClick() {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClose() {
                        }
                    });
                    return true;
                }
            });
        }
    }

    /**
     * Like the interstitial path, each call that wins the flag starts a fresh load; the game gets
     * its reward only from onComplete, not from a failed load or a playback error.
     */
    public void showRewardAd() {
        if (isRequestingRewardVideoAd.compareAndSet(false, true)) {

            /*场景拼接对象*/
            SceneInfo sceneInfo = new SceneInfo();
            sceneInfo.setPgtype(DFConst.REWARD_VIDEO);
            mediationManager.loadRewardVideoMaterial(sceneInfo, new MediationAdListener<IRewardVideoMaterial>() {
                @Override
                public boolean onLoad(IRewardVideoMaterial material) {
                    return showRewardMaterial(material);
                }

                @Override
                public void onError(LoadMaterialError error) {
                    isRequestingRewardVideoAd.set(false);
                }

                private boolean showRewardMaterial(IRewardVideoMaterial material) {
                    isRequestingRewardVideoAd.set(false);

                    // 检测 activity
                    if (!Utils.isActivityAlive(AppActivity.appActivity)) {
                        return false;
                    }

                    if (material == null) {
                        return false;
                    }

                    // 显示rewardVideMaterial
                    material.show(AppActivity.appActivity, new IRewardVideoListener() {

                        @Override
                        public void onComplete(RewardVideoResult result) {

                            // The one place in the class that hands a reward back to the game
                            // through AppActivity.
                            AppActivity.appActivity.getRewarded();
                        }

                        @Override
                        public void onError(RewardVideoError error) {
                        }
                    });
                    return true;
                }
            });
        }
    }
}
