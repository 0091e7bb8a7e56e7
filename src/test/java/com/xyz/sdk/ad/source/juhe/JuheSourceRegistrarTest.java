package com.xyz.sdk.ad.source.juhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xyz.sdk.ad.source.juhe.splash.JuheSplashTableCreator;
import com.xyz.sdk.e.XYZAdConfig;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.config.CustomSlotConfig;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.SceneInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/** A9: the juhe sources go to the mediation under their keys, and a load for one of them reaches its source. */
@RunWith(RobolectricTestRunner.class)
public class JuheSourceRegistrarTest {

    @Test
    public void registersTheJuheKeysAndALoadForOneReachesItsSource() {
        Map<Object, Object> registered = new LinkedHashMap<>();
        JuheSourceRegistrar.registerSources((IMediationManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMediationManager.class}, (proxy, method, args) -> registered.put(args[0], args[1])));
        assertEquals("[juhesdk/feed/feed, juhesdk/reward_video/reward_video, juhesdk/reward_video/reward_video2, "
                + "juhesdk/draw_video_feed/draw_video_feed, juhesdk/banner/banner, juhesdk/interstitial/interstitial, "
                + "juhesdk]", registered.keySet().toString());
        assertSame(registered.get("juhesdk/reward_video/reward_video"), registered.get("juhesdk/reward_video/reward_video2"));
        assertTrue(registered.get("juhesdk") instanceof JuheSplashTableCreator);

        MediationManager manager = new MediationManager(new XYZAdConfig.Builder().setDefaultConfigProvider((page, type) ->
                new CustomSlotConfig().add("juhesdk", type, "reward_video2", "app", "slot", 1, 10000)).build());
        JuheSourceRegistrar.registerSources(manager);
        SceneInfo scene = new SceneInfo();
        scene.setPgtype("reward");
        String[] error = new String[1];
        manager.loadRewardVideoMaterial(scene, new MediationAdListener<IRewardVideoMaterial>() {
            public boolean onLoad(IRewardVideoMaterial material) { return false; }
            public void onError(LoadMaterialError e) { error[0] = e.toString(); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-1 juhesdk not available", error[0]);
        assertTrue(MediationManager.events.contains("source juhesdk/reward_video/reward_video2"));
    }
}
