/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): its ad
 * manager. A load asks the config's slot provider for the scene's page type and takes the first
 * slot; a page type with no slots ends in onError. The networks behind the slots are stand-ins too
 * (PlaceholderNetwork). Answers come on the main thread; each load and ad event is logged and kept.
 */
package com.xyz.sdk.e.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xyz.sdk.e.XYZAdConfig;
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

public class MediationManager implements IMediationManager {

    /** Loads and ad events, oldest first, such as "load rewardvideo" or "interstitial close". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private final XYZAdConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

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
        deliver(sceneInfo, listener, slot == null ? null : new PlaceholderNetwork.Banner(slot[0]));
    }

    @Override
    public void loadInterstitialFullVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener) {
        String[] slot = firstSlot(sceneInfo, "interstitial_full_video");
        deliver(sceneInfo, listener, slot == null ? null : new PlaceholderNetwork.Interstitial(slot[0]));
    }

    @Override
    public void loadRewardVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IRewardVideoMaterial> listener) {
        String[] slot = firstSlot(sceneInfo, "reward_video");
        deliver(sceneInfo, listener, slot == null ? null : new PlaceholderNetwork.RewardVideo(slot[0]));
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
