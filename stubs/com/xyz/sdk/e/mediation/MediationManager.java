/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): its ad
 * manager. A load asks the config's slot provider for the scene's page type and takes the first
 * slot; a page type with no slots ends in onError. The networks behind the slots are stand-ins too
 * (PlaceholderNetwork), unless an adapter registered a source for the slot's key (putNativeSource):
 * then the load goes to that source (SourceMaterial). Answers come on the main thread; each load and
 * ad event is logged and kept.
 */
package com.xyz.sdk.e.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.mediation.api.AdSource;
import com.xyz.sdk.ad.mediation.api.SplashTableCreator;
import com.xyz.sdk.ad.mediation.source.AdBase;
import com.xyz.sdk.ad.mediation.source.RequestContext;
import com.xyz.sdk.ad.utils.SourceKeys;
import com.xyz.sdk.e.XYZAdConfig;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.config.CustomSlotConfig;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.SceneInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediationManager implements IMediationManager {

    /** Loads and ad events, oldest first, such as "load rewardvideo" or "interstitial close". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private final XYZAdConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AdSource> nativeSources = new ConcurrentHashMap<>();
    /** Kept by network name; no load here asks for a splash. */
    private final Map<String, SplashTableCreator> splashTableCreators = new ConcurrentHashMap<>();

    public MediationManager(XYZAdConfig config) {
        this.config = config;
    }

    static void record(String event) {
        Log.i("Mediation", event);
        events.add(event);
    }

    @Override
    public void loadBannerMaterial(SceneInfo sceneInfo, MediationAdListener<IBannerMaterial> listener) {
        String[] slot = firstSlot(sceneInfo, "banner");
        if (!loadFromSource(sceneInfo, slot, listener)) {
            deliver(sceneInfo, listener, slot == null ? null : new PlaceholderNetwork.Banner(slot[0]));
        }
    }

    @Override
    public void loadInterstitialFullVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener) {
        String[] slot = firstSlot(sceneInfo, "interstitial_full_video");
        if (!loadFromSource(sceneInfo, slot, listener)) {
            deliver(sceneInfo, listener, slot == null ? null : new PlaceholderNetwork.Interstitial(slot[0]));
        }
    }

    @Override
    public void loadRewardVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IRewardVideoMaterial> listener) {
        String[] slot = firstSlot(sceneInfo, "reward_video");
        if (!loadFromSource(sceneInfo, slot, listener)) {
            deliver(sceneInfo, listener, slot == null ? null : new PlaceholderNetwork.RewardVideo(slot[0]));
        }
    }

    @Override
    public void putNativeSource(String key, AdSource source) {
        nativeSources.put(key, source);
    }

    @Override
    public void putSplashTableCreator(String sdk, SplashTableCreator creator) {
        splashTableCreators.put(sdk, creator);
    }

    /** False when no source is registered for the slot's key. */
    @SuppressWarnings("unchecked")
    private <T> boolean loadFromSource(final SceneInfo sceneInfo, String[] slot, final MediationAdListener<T> listener) {
        final String key = slot == null ? null : SourceKeys.key(slot[0], slot[1], slot[2]);
        AdSource source = key == null ? null : nativeSources.get(key);
        if (source == null) {
            return false;
        }
        record("source " + key);
        RequestContext requestContext = new RequestContext();
        requestContext.appId = slot[3];
        requestContext.tagId = slot[4];
        requestContext.pgType = sceneInfo.getPgtype();
        IActivityLifecycleObservable lifecycle = CM.use(IActivityLifecycleObservable.class);
        Activity activity = lifecycle == null ? null : lifecycle.topActivity();
        source.load(activity, requestContext, null, new AdListener() {
            @Override
            public void onAdLoaded(ViewGroup container, final AdBase ad) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoad((T) new SourceMaterial(ad));
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        record("error " + key);
                        listener.onError(new LoadMaterialError(code, message));
                    }
                });
            }

            @Override
            public void onAdShow(ViewGroup container, AdBase ad) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdTimeOver() {
            }
        });
        return true;
    }

    private String[] firstSlot(SceneInfo sceneInfo, String adType) {
        record("load " + sceneInfo.getPgtype());
        CustomSlotConfig slots = config.getDefaultConfigProvider().provide(sceneInfo.getPgtype(), adType);
        return slots == null || slots.slots.isEmpty() ? null : slots.slots.get(0);
    }

    private <T> void deliver(final SceneInfo sceneInfo, final MediationAdListener<T> listener, final T material) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (material == null) {
                    record("error " + sceneInfo.getPgtype());
                    listener.onError(new LoadMaterialError(-1, "no slot for page type " + sceneInfo.getPgtype()));
                } else {
                    listener.onLoad(material);
                }
            }
        });
    }
}
