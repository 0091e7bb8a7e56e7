/*
 * Checks that JuheSourceRegistrar registers the juhe ad sources under their mediation keys. It
 * then starts the game with a mediation config that routes every page type to juhesdk and drives
 * reward, interstitial, banner, feed and draw-video ads end to end against the test server. The
 * listener is a dynamic proxy that records each callback name with its first argument and
 * remembers any AdBase passed second. DFADManager and its static banner material outlive a single
 * test, so they are reset before and after each one. The game helper also clears the mediation
 * event log, so each test sees only its own events.
 */
package com.xyz.sdk.ad.source.juhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorvevex.sdk.AdSdkTestBase;
import com.dorvevex.sdk.activity.XMRewardVideoActivity;
import com.dorvevex.sdk.view.HZDrawVideoPlayView;
import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.mediation.api.AdSource;
import com.xyz.sdk.ad.mediation.source.AdBase;
import com.xyz.sdk.ad.mediation.source.RequestContext;
import com.xyz.sdk.ad.source.dorvevex.DorvevexSplashSource;
import com.xyz.sdk.ad.source.juhe.draw.JuheDrawVideoSource;
import com.xyz.sdk.ad.source.juhe.feed.JuheFeedSource;
import com.xyz.sdk.ad.source.juhe.splash.JuheSplashTableCreator;
import com.xyz.sdk.e.XYZAdConfig;
import com.xyz.sdk.e.XYZAdSdk;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.mediation.config.CustomSlotConfig;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.DfttAd.DFADManager;
import org.cocos2dx.javascript.Game;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The juhe sources go to the mediation under their keys, and the game's ads load and show through them. */
@RunWith(RobolectricTestRunner.class)
public class JuheSourceRegistrarTest extends AdSdkTestBase {

    private final List<String> heard = new CopyOnWriteArrayList<>();
    private AdBase loaded;
    /**
     * Every AdListener method lands in this one handler, so a new callback needs no change to the
     * test.
     */
    private final AdListener listener = (AdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AdListener.class}, (proxy, method, args) -> {
                // Only a callback whose second argument is an AdBase replaces the remembered ad;
                // every other callback keeps the previous one.
                loaded = args != null && args[1] instanceof AdBase ? (AdBase) args[1] : loaded;
                // Each entry is the method name plus its first argument, for example "onError
                // 40002", and callbacks without arguments record the bare name.
                return heard.add(method.getName() + (args == null ? "" : " " + args[0]));
            });

    /** The game's ad manager and its banner live as long as the process: fresh ones around each test. */
    @Before
    @After
    public void freshGameAds() throws Exception {
        DFADManager.instance = new DFADManager();
        // mBannerMaterial is private and static, so it is cleared through reflection by setting it
        // to null on the class.
        Field banner = DFADManager.class.getDeclaredField("mBannerMaterial");
        banner.setAccessible(true);
        banner.set(null, null);
    }

    @Test
    public void registersTheJuheKeys() {
        Map<Object, Object> registered = new LinkedHashMap<>();
        // The proxy stores each registration call's key and source in call order, which the
        // LinkedHashMap keeps for the key-list comparison.
        JuheSourceRegistrar.registerSources((IMediationManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMediationManager.class}, (proxy, method, args) -> registered.put(args[0], args[1])));
        assertEquals("[juhesdk/feed/feed, juhesdk/reward_video/reward_video, juhesdk/reward_video/reward_video2, "
                + "juhesdk/draw_video_feed/draw_video_feed, juhesdk/banner/banner, juhesdk/interstitial/interstitial, "
                + "juhesdk]", registered.keySet().toString());
        // Both reward video keys share one source instance.
        assertSame(registered.get("juhesdk/reward_video/reward_video"), registered.get("juhesdk/reward_video/reward_video2"));
        // The bare juhesdk key holds a splash table creator, and what it creates is a
        // DorvevexSplashSource.
        assertTrue(((JuheSplashTableCreator) registered.get("juhesdk")).create() instanceof DorvevexSplashSource);
    }

    /** Starts the game with the mediation naming juhesdk for each page type; the ad server serves the given ad. */
    private AppActivity game(String adFields) throws Exception {
        AppActivity game = Game.start().visible().get();
        // Every page maps to a juhesdk slot; "rewardvideo" is rewritten to "reward_video" so it
        // matches the juhe reward key, and other page names pass through unchanged.
        XYZAdSdk.init(game, new XYZAdConfig.Builder().setDefaultConfigProvider((page, type) -> new CustomSlotConfig()
                .add("juhesdk", page.replace("rewardvideo", "reward_video"), page.replace("rewardvideo", "reward_video"),
                        "app", "slot", 1, 10000)).build());
        // The game's manager is pointed at the freshly configured mediation before the sources are
        // registered on it.
        DFADManager.instance.mediationManager = XYZAdSdk.getAdManager();
        JuheSourceRegistrar.registerSources(DFADManager.instance.mediationManager);
        // Cleared after start-up, so events from the game's own launch are not counted.
        MediationManager.events.clear();
        replyAd(adFields);
        return game;
    }

    /**
     * Shows a reward ad through the game, builds the reward activity that the game asked to start
     * and makes its player ready with a 20-second duration, after checking that it plays the
     * served video URL.
     */
    private VideoView showReward(AppActivity game) throws Exception {
        DFADManager.instance.showRewardAd();
        // The reward activity is started asynchronously, so the test polls until the intent
        // appears.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Activity screen = Robolectric.buildActivity(XMRewardVideoActivity.class, shadowOf(game).getNextStartedActivity())
                .setup().get();
        VideoView video = (VideoView) ((ViewGroup) screen.findViewById(R.id.xm_video_container)).getChildAt(0);
        assertEquals(server.url() + "/clip.mp4", shadowOf(video).getVideoURIString());
        shadowOf(video).setDuration(20000);
        // The prepared listener is fired by hand, so the screen starts its playback logic with the
        // duration set just above.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        return video;
    }

    @Test
    public void rewardVideoPlayedToItsEndRewardsTheGameAndClosedEarlyNot() throws Exception {
        AppActivity game = game(",\"videoinfo\":{\"videourl\":\"" + server.url() + "/clip.mp4\",\"template\":\"12\"}");
        VideoView video = showReward(game);
        // Completing the video and then closing from the tail view is the path that grants the
        // reward.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        idleFor(3000);
        video.getRootView().findViewById(R.id.xm_tail_view_container).findViewById(R.id.xm_iv_close).performClick();
        idleFor(0);
        // The game hears the reward as exactly one emitted script.
        assertEquals("[cc.game.emit(\"getRewarded\")]", Cocos2dxJavascriptJavaBridge.scripts.toString());

        video = showReward(game);
        // Six seconds in, the 20-second video is far from its end.
        idleFor(6000);
        video.getRootView().findViewById(R.id.xm_rl_container).findViewById(R.id.xm_iv_close).performClick();
        // Closing early brings up a dialog, and choosing give up ends the ad.
        ShadowDialog.getLatestDialog().findViewById(R.id.xm_tv_give_up).performClick();
        idleFor(0);
        // There is still only the first run's script, so the early close granted nothing, and the
        // mediation logged a reward skip instead.
        assertEquals(1, Cocos2dxJavascriptJavaBridge.scripts.size());
        assertTrue(MediationManager.events.contains("reward skip"));
    }

    @Test
    public void interstitialShowsTheServedAdAndItsCloseReachesTheMediation() throws Exception {
        game("");
        DFADManager.instance.showInterstitialAd();
        // The show is reported asynchronously, so the dialog is read only after the mediation has
        // logged it.
        waitFor(() -> MediationManager.events.contains("interstitial show"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title comes from the default ad that replyAd serves.
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.adv_title_view)).getText().toString());
        dialog.findViewById(R.id.xm_iv_close).performClick();
        assertTrue(MediationManager.events.contains("interstitial skip"));
    }

    @Test
    public void bannerPutsTheServedAdsViewInTheContainerAndReportsItsShow() throws Exception {
        AppActivity game = game("");
        DFADManager.instance.showBannerAd();
        // The banner counts as shown once the server receives exactly one request on its show
        // path.
        waitFor(() -> calls("/show").size() == 1);
        ViewGroup container = game.getWindow().getDecorView().findViewById(com.csppl.songwo.shtf.R.id.banner_container);
        // The banner sits in the layout's banner container, wrapped in an XMContainer whose first
        // child is the picture.
        ImageView picture = (ImageView) ((XMContainer) container.getChildAt(0)).getChildAt(0);
        // The picture loads asynchronously, so the test waits for a drawable instead of checking
        // it at once.
        waitFor(() -> picture.getDrawable() != null);
    }

    /**
     * Loads one ad from a source with a minimal feed request and returns whatever AdBase the
     * listener last received.
     */
    private AdBase load(AdSource source, Activity activity) throws Exception {
        RequestContext request = new RequestContext();
        request.appId = "app";
        request.tagId = "slot";
        request.pgType = "feed";
        // Clearing heard before each load makes the wait and later assertions see only this load's
        // callbacks.
        heard.clear();
        // A null container is passed here, because showing is done separately by the caller.
        source.load(activity, request, null, listener);
        waitFor(() -> !heard.isEmpty());
        // On an error no AdBase arrives, so the returned value is left over from an earlier load.
        return loaded;
    }

    @Test
    public void feedAndDrawVideoSourcesHandTheServedAdAndShowItsViewAndAnEmptyReplyIsAnError() throws Exception {
        initSdk();
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        replyAd("");
        AdBase feed = load(new JuheFeedSource(), activity);
        String pic = server.url().replace("/", "\\/") + "\\/pic.png";
        // The slashes in the image list JSON come back escaped, as in the splash test.
        assertEquals("Title [\"" + pic + "\"] " + server.url() + "/page", feed.getAdMaterial().getTitle() + " "
                + feed.getAdMaterial().getImageListJson() + " " + feed.getAdMaterial().getLandingPageUrl());
        feed.show(activity, container, listener);
        // A plain-image feed ad shows as an ImageView inside an XMContainer.
        assertTrue(((XMContainer) container.getChildAt(0)).getChildAt(0) instanceof ImageView);

        // adstyle 11 with a video URL makes the draw-video source show a player view.
        replyAd(",\"adstyle\":11,\"videoinfo\":{\"videourl\":\"" + server.url() + "/clip.mp4\"}");
        load(new JuheDrawVideoSource(), activity).show(activity, container, listener);
        // The second show is added after the first, so the draw ad's container is child 1.
        assertTrue(((XMContainer) container.getChildAt(1)).getChildAt(0) instanceof HZDrawVideoPlayView);

        reply("{\"code\":40002,\"msg\":\"no fill\",\"data\":[]}");
        load(new JuheFeedSource(), activity);
        // A non-zero code with empty data reaches onError, and heard holds nothing else.
        assertEquals("[onError 40002]", heard.toString());
    }
}
