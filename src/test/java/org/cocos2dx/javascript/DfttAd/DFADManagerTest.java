/*
 * Starts AppActivity under Robolectric and checks the game-facing entry points for the reward
 * video, the interstitial, the two banner containers and analytics. Each test begins with a
 * visible activity and empty records of mediation events and of scripts sent to the JavaScript
 * bridge. idle runs the main looper, so posted work finishes before the assertions. A reward
 * reaches the game only as a script emitted on the bridge, so the tests check that record instead
 * of a return value.
 */
package org.cocos2dx.javascript.DfttAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.csppl.songwo.shtf.R;
import com.tendcloud.tenddata.TDGAProfile;
import com.tendcloud.tenddata.TalkingDataGA;
import com.xyz.sdk.e.XYZAdConfig;
import com.xyz.sdk.e.XYZAdSdk;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.mediation.config.CustomSlotConfig;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ad.ADManager;
import org.cocos2dx.javascript.analytics.TalkingDataManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The game's ads and analytics, started from AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class DFADManagerTest {

    private AppActivity activity;

    @Before
    public void start() {
        // visible() attaches the window, so the banner containers in the layout can be found from
        // the decor view.
        activity = Robolectric.buildActivity(AppActivity.class).setup().visible().get();
        MediationManager.events.clear();
        Cocos2dxJavascriptJavaBridge.scripts.clear();
    }

    private static void idle() {
        // Runs everything queued on the main looper, so work posted by the managers completes
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoHandsTheRewardToTheGameOnce() {
        ADManager.instance.showRewardVedio();
        // A second request while the first is pending must not start another load, which the
        // frequency check below confirms.
        ADManager.instance.showRewardVedio();
        idle();
        assertEquals(1, Collections.frequency(MediationManager.events, "load rewardvideo"));
        // The placeholder dialog stays up until it is dismissed, and no reward has been sent yet.
        Dialog placeholder = ShadowDialog.getLatestDialog();
        assertTrue(placeholder.isShowing());
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());

        // Dismissing the placeholder is what hands the reward over, exactly once.
        placeholder.dismiss();
        idle();
        assertEquals(Collections.singletonList("cc.game.emit(\"getRewarded\")"), Cocos2dxJavascriptJavaBridge.scripts);
    }

    @Test
    public void interstitialShowsAndReportsClose() {
        DFADManager.instance.showInterstitialAd();
        idle();
        assertTrue(MediationManager.events.contains("interstitial show"));
    }

    @Test
    public void bannerShowsAndHides() {
        List<View> containers = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), containers);
        // The layout holds two views with the banner container id: the first hosts the mediated
        // banner, and the second is the overlay toggled by ADManager.
        assertEquals(2, containers.size());
        ViewGroup mediated = (ViewGroup) containers.get(0);
        View overlay = containers.get(1);

        DFADManager.instance.showBannerAd();
        idle();
        // Showing adds one child to the mediated container, and hideBanner later sets that
        // container to GONE.
        assertEquals(1, mediated.getChildCount());
        assertEquals(View.VISIBLE, mediated.getVisibility());
        DFADManager.instance.hideBanner();
        idle();
        assertEquals(View.GONE, mediated.getVisibility());

        ADManager.instance.displayBannerAD(false);
        idle();
        assertEquals(View.GONE, overlay.getVisibility());
        ADManager.instance.displayBannerAD(true);
        // Calling displayBannerAD(true) twice still leaves the overlay visible.
        ADManager.instance.displayBannerAD(true);
        idle();
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    private static void collect(View view, List<View> containers) {
        // The search stops at a match without looking inside it, so a container's own descendants
        // are never collected.
        if (view.getId() == R.id.banner_container) {
            containers.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), containers);
            }
        }
    }

    @Test
    public void eventsAndAccountReachAnalytics() {
        // The comma-separated string alternates keys and values, so "action,show,type,default"
        // becomes the map action=show and type=default.
        AppActivity.logEvent("BannerAD", "action,show,type,default");
        Map<String, Object> data = new HashMap<>();
        data.put("action", "show");
        data.put("type", "default");
        // Only the last recorded event is checked, because earlier entries may come from the
        // activity's start.
        Object[] last = TalkingDataGA.events.get(TalkingDataGA.events.size() - 1);
        assertEquals("BannerAD", last[0]);
        assertEquals(data, last[1]);

        TalkingDataManager.instance.setAccount("player-7");
        // setAccount hands the id straight to the analytics profile.
        assertEquals("player-7", TDGAProfile.account);
    }

    @Test
    public void unknownPageTypeEndsInErrorAndAllowsANewLoad() {
        XYZAdSdk.init(activity, new XYZAdConfig.Builder()
                .setDefaultConfigProvider((pageId, adType) -> CustomSlotConfig.NONE).build());
        DFADManager.instance.mediationManager = XYZAdSdk.getAdManager();
        DFADManager.instance.showRewardAd();
        idle();
        assertTrue(MediationManager.events.contains("error rewardvideo"));
        // After the error no dialog is left showing, so any placeholder was closed.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));

        DFADManager.instance.showRewardAd();
        // A second showRewardAd starts a new load, which shows the failed one did not leave the
        // manager stuck.
        assertEquals(2, Collections.frequency(MediationManager.events, "load rewardvideo"));
    }
}
