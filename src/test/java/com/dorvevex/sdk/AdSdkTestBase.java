/*
 * Shared setup for the ad SDK tests. Before each test it writes files into a temporary folder,
 * starts an AdServer on a free port to serve them, puts the server's URL in the xyz.ad.server
 * system property and clears the XMAdManager singleton. Tests write the ad reply with reply or
 * replyAd, create the SDK with initSdk and load ads with load, which blocks until a listener
 * result arrives. They then inspect the requests the server logged, through calls. waitFor and
 * idleFor drive the Robolectric main looper, where posted callbacks and timers run.
 */
package com.dorvevex.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.components.CM;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import adserver.AdServer;

/**
 * Ad SDK tests against the stand-in ad server: each test gets a server on a free port serving an ad file it writes
 * (reply), a picture, a clip and an APK, and a fresh SDK (initSdk).
 */
public abstract class AdSdkTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected Application app;
    protected AdServer server;
    protected File adFile;
    protected File apk; // served as /app.apk, empty until a test writes it

    /** Takes whatever a load hands its listener. */
    static class Result implements XMNative.XMFeedAdListener, XMNative.XMSplashAdListener,
            XMNative.XMInterstitialAdListener, XMNative.XMRewardVideoAdListener {
        /**
         * load stops waiting as soon as either field is set. ad then holds the feed list, or the
         * splash, interstitial or reward object.
         */
        Object ad;
        String error;

        /**
         * Errors become "code message", for example "40001 no fill", so that tests compare a
         * single string.
         */
        public void onError(int code, String msg) { error = code + " " + msg; }
        public void onTimeout() { error = "timeout"; }
        public void onFeedAdLoad(List ads) { ad = ads; }
        public void onSplashAdLoad(XMSplashAd splash) { ad = splash; }
        public void onInterstitialLoad(XMInterstitialAd interstitial) { ad = interstitial; }
        public void onRewardVideoAdLoad(XMRewardVideoAd reward) { ad = reward; }
        /**
         * Caching is not treated as a result, so load goes on waiting for the load callback
         * itself.
         */
        public void onRewardVideoCached() { }
    }

    /** Takes, in order, what a shown ad's listener hears. */
    public static class Heard extends ArrayList<String> implements XMSplashAd.AdInteractionListener,
            XMFeedAd.AdInteractionListener, XMInterstitialAd.InterstitialListener {
        /**
         * Each listener interface has its own overloads, and they all record the same words, so
         * sequences compare alike whatever the ad kind.
         */
        public void onAdShow(View view) { add("show"); }
        public void onAdShow(XMFeedAd ad) { add("show"); }
        public void onAdShow() { add("show"); }
        public void onAdClicked(View view) { add("click"); }
        public void onAdClicked(View view, XMFeedAd ad) { add("click"); }
        public void onAdCreativeClick(View view, XMFeedAd ad) { add("creative click"); }
        public void onAdClicked() { add("click"); }
        public void onAdSkip() { add("skip"); }
        public void onAdTimeOver() { add("time over"); }
        public void onAdClose() { add("close"); }
        public void onError() { add("error"); }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CM.init(app); // the host's start does this before any activity
        adFile = tmp.newFile("ad.json");
        File image = tmp.newFile("pic.png");
        // A real 4x4 PNG, so the picture the SDK downloads can be decoded into a drawable.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        apk = tmp.newFile("app.apk");
        // Port 0 lets the system pick a free port; server.url() then gives the resulting address,
        // used both in ad JSON and in the property.
        server = AdServer.start(0, adFile, image, tmp.newFile("clip.mp4"), apk);
        // Set before any SDK object exists in the test, and cleared in tearDown so the value never
        // outlives this server.
        System.setProperty("xyz.ad.server", server.url());
        Field manager = XMAdManager.class.getDeclaredField("instance"); // one per process: a fresh one per test
        manager.setAccessible(true);
        // Nulling the static field makes the next getInstance build a new manager, so init runs
        // again in every test.
        manager.set(null, null);
    }

    @After
    public void tearDown() {
        // The server is stopped after every test, because each setUp starts another one on a new
        // port.
        server.stop();
        System.clearProperty("xyz.ad.server");
    }

    protected XMNative initSdk() {
        // Every IFullCustomParams method returns its own name, so a request field filled from one
        // of them shows which method supplied it, as with apptypeid equal to "appTypeId" in
        // XMAdManagerTest.
        IFullCustomParams params = (IFullCustomParams) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IFullCustomParams.class}, (proxy, method, args) -> method.getName());
        XMAdManager manager = XMAdManager.getInstance(app);
        manager.init(new XMConfig.Builder().setCustomParams(params).build());
        return manager.createXMNative();
    }

    protected void reply(String json) throws Exception {
        // Overwrites the whole file. A later reply changes what the next load receives, and
        // deleting the file makes the ad request fail.
        Files.write(adFile.toPath(), json.getBytes("UTF-8"));
    }

    /** One ad with a picture, show and click report URLs, a landing page and the given fields. */
    protected void replyAd(String fields) throws Exception {
        String u = server.url();
        // fields is spliced in just before the ad's closing brace, so it must be empty or start
        // with a comma.
        reply("{\"code\":0,\"data\":[{\"title\":\"Title\",\"description\":\"Desc\",\"landpageurl\":\"" + u + "/page\","
                + "\"imagesinfo\":[{\"url\":\"" + u + "/pic.png\",\"width\":640,\"height\":360}],"
                + "\"showrep\":[\"" + u + "/show\"],\"clickrep\":[\"" + u + "/click\"]" + fields + "}]}");
    }

    protected List<AdServer.Call> calls(String path) {
        // Matches the path exactly, so /video/14 and /video/19 are counted separately.
        return server.calls().stream().filter(c -> c.path.equals(path)).collect(Collectors.toList());
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 3000 rounds with a 10 ms sleep each, about 30 s plus idling. The main looper
        // runs every round, so callbacks posted by background threads can fire.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more, so a condition met during the last round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper's work due in the next ms milliseconds. */
    protected static void idleFor(long ms) {
        // Advances the paused looper's clock, so timed posts such as countdown ticks run
        // immediately instead of in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static Object load(XMNative xmNative, String kind, XMAdSlot slot) throws InterruptedException {
        Result result = new Result();
        switch (kind) {
            case "feed": xmNative.loadFeedAd(slot, result); break;
            case "splash": xmNative.loadSplashAd(slot, result); break;
            case "interstitial": xmNative.loadInterstitialAd(slot, result); break;
            // Any other kind, such as "reward", loads a reward video.
            default: xmNative.loadRewardVideoAd(slot, result);
        }
        waitFor(() -> result.ad != null || result.error != null);
        // Returns the ad on success and the error string otherwise; callers cast or compare the
        // result accordingly.
        return result.ad != null ? result.ad : result.error;
    }

    protected static XMAdSlot slot(String pgtype) {
        // Every request carries these values, and XMAdManagerTest reads them back as "app7 tag7
        // feed 2 640 360 did7 pid7".
        return new XMAdSlot.Builder().setAppId("app7").setTagId("tag7").setPgtype(pgtype).setAdCount(2)
                .setSlotWidth(640).setSlotHeight(360).setDid("did7").setPid("pid7").build();
    }

}
