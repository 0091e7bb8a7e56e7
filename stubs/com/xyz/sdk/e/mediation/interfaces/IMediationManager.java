/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): loads a material for a scene.
 */
package com.xyz.sdk.e.mediation.interfaces;

import com.xyz.sdk.ad.mediation.api.AdSource;
import com.xyz.sdk.ad.mediation.api.SplashTableCreator;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.SceneInfo;

public interface IMediationManager {
    void loadBannerMaterial(SceneInfo sceneInfo, MediationAdListener<IBannerMaterial> listener);

    void loadInterstitialFullVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener);

    void loadRewardVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IRewardVideoMaterial> listener);

    /** Loads for the key (SourceKeys.key of a slot's network, ad type and slot type) go to this source. */
    void putNativeSource(String key, AdSource source);

    void putSplashTableCreator(String sdk, SplashTableCreator creator);
}
