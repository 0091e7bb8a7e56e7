/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): loads a material for a scene.
 */
package com.xyz.sdk.e.mediation.interfaces;

import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.SceneInfo;

public interface IMediationManager {
    void loadBannerMaterial(SceneInfo sceneInfo, MediationAdListener<IBannerMaterial> listener);

    void loadInterstitialFullVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener);

    void loadRewardVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IRewardVideoMaterial> listener);
}
