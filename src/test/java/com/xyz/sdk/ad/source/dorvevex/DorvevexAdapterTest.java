/*
 * Loads a splash ad through DorvevexSplashSource against the test server and checks the request
 * form, the AdMaterial built from the reply, the splash view that is shown and the order of
 * listener events. A second test sends an error code, and a third runs the feed, interstitial and
 * reward converters on the same ad JSON. Every listener callback is appended to heard as it
 * arrives, and load waits for the first one, so results are read only after the source has
 * answered. fields joins every material getter in one fixed order, so a single string comparison
 * covers the whole conversion.
 */
package com.xyz.sdk.ad.source.dorvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvevex.sdk.AdSdkTestBase;
import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.XMInterstitialAd;
import com.dorvevex.sdk.XMNative;
import com.dorvevex.sdk.XMRewardVideoAd;
import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.mediation.api.AdMaterial;
import com.xyz.sdk.ad.mediation.api.DownloadListener2;
import com.xyz.sdk.ad.mediation.source.AdBase;
import com.xyz.sdk.ad.mediation.source.RequestContext;

import org.cocos2dx.javascript.DfttAd.DFADManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;

/** The splash source and the material converters, with ads from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DorvevexAdapterTest extends AdSdkTestBase {

    /**
     * Callbacks may arrive off the test thread, so a copy-on-write list is used that waitFor can
     * poll safely.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Set by onAdLoaded, so the test can inspect and show the ad that the source handed back.
     */
    private AdBase loaded;

    private final AdListener listener = new AdListener() {
        public void onAdLoaded(ViewGroup container, AdBase ad) { loaded = ad; heard.add("loaded"); }
        public void onError(int code, String message) { heard.add("error " + code); }
        public void onAdShow(ViewGroup container, AdBase ad) { heard.add("show"); }
        public void onAdClicked() { heard.add("click"); }
        public void onAdSkip() { heard.add("skip"); }
        public void onAdTimeOver() { heard.add("time over"); }
    };

    /**
     * Builds one ad object for a reply, with style as its adstyle; the image and download URLs
     * point at the test server, so their fetches show up in calls.
     */
    private String ad(int style) {
        return "{\"adv_id\":\"s1\",\"adstyle\":" + style + ",\"showtime\":2,\"title\":\"T\",\"description\":\"D\","
                + "\"landpageurl\":\"http://land\",\"imagesinfo\":[{\"url\":\"" + server.url() + "/pic.png\"}],"
                + "\"videoinfo\":{\"iconurl\":\"http://icon\",\"videourl\":\"http://clip\"},"
                + "\"downloadinfo\":{\"apkname\":\"org.example.app\",\"downloadurl\":\"" + server.url() + "/app.apk\"}}";
    }

    /**
     * String.join writes a null field as "null", which is how the expected strings show a missing
     * video URL.
     */
    private static String fields(AdMaterial m) {
        return String.join(" ", m.getId(), m.getTitle(), m.getDesc(), String.valueOf(m.getImageMode()),
                m.getImageListJson(), m.getIconUrl(), m.getLandingPageUrl(), m.getDownloadUrl(), m.getPackageName(),
                m.getVideoUrl());
    }

    /**
     * Each request field gets a distinct value, so the form check can tell which parameter each
     * one went into.
     */
    private void load(Activity activity, FrameLayout container) throws Exception {
        RequestContext request = new RequestContext();
        request.appId = "app9";
        request.tagId = "tag9";
        request.pgType = "splash";
        request.did = "did9";
        request.pid = "pid9";
        request.slotWidth = 720;
        request.slotHeight = 1280;
        new DorvevexSplashSource().load(activity, request, container, listener);
        // The wait ends on the first callback of any kind, so both the loaded path and the error
        // path stop it.
        waitFor(() -> !heard.isEmpty());
    }

    @Test
    public void splashSourceLoadsTheAdsMaterialAndTheShownAdTellsItsEvents() throws Exception {
        DFADManager.instance.init(app); // the game's start starts the ad SDK
        reply("{\"code\":0,\"data\":[" + ad(4) + "]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        load(activity, container);

        Map<String, String> form = calls("/ad").get(0).form();
        // adcount is 1 for a splash; it is the only form field not copied from the RequestContext.
        assertEquals("app9 tag9 splash 1 720 1280 did9 pid9", String.join(" ", form.get("appid"), form.get("tagid"),
                form.get("pgtype"), form.get("adcount"), form.get("slotwidth"), form.get("slotheight"),
                form.get("did"), form.get("pid")));
        // The image list comes back as JSON with escaped slashes, so the expected URL is escaped
        // the same way.
        String pic = server.url().replace("/", "\\/") + "\\/pic.png";
        // Style 4 becomes image mode 1, and the splash material carries no video URL, hence the
        // trailing null.
        assertEquals("s1 T D 1 [\"" + pic + "\"] http://icon http://land " + server.url() + "/app.apk org.example.app null",
                fields(loaded.getAdMaterial()));

        // A dynamic proxy records the name of each DownloadListener2 method called, so no method
        // needs its own override.
        loaded.registerDownloadListener((DownloadListener2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DownloadListener2.class}, (proxy, method, args) -> { heard.add(method.getName()); return null; }));
        waitFor(() -> heard.contains("onIdle")); // the ad's download state, through DownloadListenerFactory
        loaded.show(activity, container, listener);
        // show tags the container with the ad object itself.
        assertSame(loaded, container.getTag());
        ViewGroup splash = (ViewGroup) container.getChildAt(0);
        // Two one-second ticks match the ad's showtime of 2, so the countdown runs out and "time
        // over" is heard before the skip.
        for (int second = 0; second < 2; second++) { // the countdown ticks once a second
            idleFor(1000);
        }
        // Child 2 of the splash view is the skip button; clicking it and then the splash itself
        // gives skip followed by click.
        splash.getChildAt(2).performClick(); // the skip button
        splash.performClick();
        // Only the first six events are compared, because download callbacks from the click may
        // still be arriving.
        assertEquals("[loaded, onIdle, show, time over, skip, click]", heard.subList(0, 6).toString());
        waitFor(() -> heard.stream().anyMatch(e -> e.startsWith("onDownload"))); // the click's download, told on
        // The click starts exactly one fetch of the APK from the ad's download URL.
        assertEquals(1, calls("/app.apk").size());
    }

    @Test
    public void aFailedSplashLoadReachesOnError() throws Exception {
        // initSdk starts the SDK directly, without going through DFADManager.
        initSdk();
        reply("{\"code\":40002,\"msg\":\"no fill\",\"data\":[]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(activity, new FrameLayout(activity));
        // A non-zero reply code reaches onError with that code, and no other callback is heard.
        assertEquals("[error 40002]", heard.toString());
    }

    @Test
    public void feedInterstitialAndRewardConvertersFillTheMaterialAlike() throws Exception {
        XMNative xmNative = initSdk();
        // The second ad has only an id and style 1, to show how the converters fill fields that
        // are absent.
        reply("{\"code\":0,\"data\":[" + ad(11) + ",{\"adv_id\":\"s2\",\"adstyle\":1}]}");
        List<?> feed = (List<?>) load(xmNative, "feed", slot("feed"));
        // The video-style feed ad, adstyle 11, gets image mode 2 instead of 1 but still no video
        // URL.
        String video = fields(FeedAdConverter.convert((XMFeedAd) feed.get(0)));
        String pic = server.url().replace("/", "\\/") + "\\/pic.png";
        assertEquals("s1 T D 2 [\"" + pic + "\"] http://icon http://land " + server.url() + "/app.apk org.example.app null",
                video);
        // For the bare ad, the title, description and landing page come out empty, the other URLs
        // and the package come out null, and the image mode is 1.
        assertEquals("s2   1 null null  null null null", fields(FeedAdConverter.convert((XMFeedAd) feed.get(1))));
        // The interstitial converter yields exactly the same fields as the feed converter for the
        // same ad.
        assertEquals(video, fields(InterstitialAdConverter.convert((XMInterstitialAd) load(xmNative, "interstitial", slot("inter")))));
        // The reward converter differs only in filling the video URL from videoinfo.
        assertEquals(video.replace(" null", " http://clip"),
                fields(RewardVideoAdConverter.convert((XMRewardVideoAd) load(xmNative, "reward", slot("reward")))));
    }
}
