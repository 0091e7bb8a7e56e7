/*
 * Checks SDK init and each ad load against the server set up in AdSdkTestBase. It covers the hbase
 * request, the package receiver and app list started by init, the slot fields posted with a feed
 * load, the object each kind of load returns, and the error strings for an empty reply and a
 * failing one.
 */
package com.dorvevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dorvevex.sdk.applist.AppListManager;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.thread.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/** Init and the ad loads, against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class XMAdManagerTest extends AdSdkTestBase {

    private static String appList() {
        // zipAppList returns base64 text of gzip data, which the MIME decoder accepts even with
        // line breaks. Any failure, such as no list existing yet, yields an empty string, so
        // waitFor simply retries.
        String zipped = AppListManager.getInstance().zipAppList();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(zipped)))) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void initSendsTheDaysHbaseLinkOnceRegistersThePackageReceiverAndStartsTheAppList() throws Exception {
        PackageInfo game = new PackageInfo();
        // An installed package that the app list must come to include.
        game.packageName = "org.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        XMNative xmNative = initSdk();
        // Both are produced in the background after init, so each one is polled.
        waitFor(() -> appList().contains("org.example.game"));
        waitFor(() -> XMFacade.getInstance().getGlobalInfo().getHbaseJson() != null);
        Map<String, String> link = calls("/hbase").get(0).form();
        assertEquals("android", link.get("os"));
        // The custom-params proxy answers each method with its own name, so this field came from a
        // method named appTypeId.
        assertEquals("appTypeId", link.get("apptypeid"));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)));

        // A second foreground on the same day must not send /hbase again, as checked below.
        activity.pause().stop();
        activity.start(); // a second foreground the same day
        CountDownLatch drained = new CountDownLatch(1);
        // Waits until a low-priority task on the SDK's queue has run, which gives work queued by
        // the foreground time to finish before the count.
        CM.use(ITaskQueue.class).enqueue(new ITask() {
            public String name() { return "drain"; }
            public Priority priority() { return Priority.LOW; }
            public void run() { drained.countDown(); }
        });
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        reply("{\"code\":0,\"data\":[{\"title\":\"One\"}]}");
        load(xmNative, "feed", slot("feed"));
        // /hbase is still called only once, and the later ad request includes the hbasejson
        // obtained during init.
        assertEquals(1, calls("/hbase").size());
        assertEquals("{\"link\":1}", calls("/ad").get(0).form().get("hbasejson"));
    }

    @Test
    public void feedLoadPostsTheSlotAndGivesEveryAdOfTheReply() throws Exception {
        XMNative xmNative = initSdk();
        // Two ads in data, and load hands both back in reply order.
        reply("{\"code\":0,\"data\":[{\"adv_id\":\"a1\",\"title\":\"One\"},{\"adv_id\":\"a2\",\"title\":\"Two\"}]}");
        List<?> ads = (List<?>) load(xmNative, "feed", slot("feed"));
        assertEquals(2, ads.size());
        assertEquals("Two", ((XMFeedAd) ads.get(1)).getTitle());
        Map<String, String> form = calls("/ad").get(0).form();
        // The slot is sent as a POST form with one field per builder setter.
        assertEquals("POST", calls("/ad").get(0).method);
        assertEquals("app7 tag7 feed 2 640 360 did7 pid7", String.join(" ", form.get("appid"), form.get("tagid"),
                form.get("pgtype"), form.get("adcount"), form.get("slotwidth"), form.get("slotheight"),
                form.get("did"), form.get("pid")));
    }

    @Test
    public void rewardSplashAndInterstitialLoadsGiveTheirAd() throws Exception {
        XMNative xmNative = initSdk();
        // Each ad kind reads pricetag into getECPMLevel.
        reply("{\"code\":0,\"data\":[{\"adstyle\":11,\"pricetag\":\"12\",\"videoinfo\":{\"videourl\":\""
                + server.url() + "/clip.mp4\"}}]}");
        assertEquals("12", ((XMRewardVideoAd) load(xmNative, "reward", slot("reward"))).getECPMLevel());
        reply("{\"code\":0,\"data\":[{\"adstyle\":4,\"showtime\":3,\"pricetag\":\"13\",\"imagesinfo\":[{\"url\":\""
                + server.url() + "/pic.png\"}]}]}");
        XMSplashAd splash = (XMSplashAd) load(xmNative, "splash", slot("splash"));
        assertEquals("13", splash.getECPMLevel());
        assertNotNull(splash.getSplashView());
        reply("{\"code\":0,\"data\":[{\"title\":\"Inter\",\"pricetag\":\"14\"}]}");
        assertEquals("14", ((XMInterstitialAd) load(xmNative, "interstitial", slot("inter"))).getECPMLevel());
        // A single /pic.png fetch, from the splash load, since the interstitial reply has no
        // picture.
        assertEquals(1, calls("/pic.png").size());
    }

    @Test
    public void noAdsGiveTheReplysCodeAndAServerErrorGivesMinusOne() throws Exception {
        XMNative xmNative = initSdk();
        reply("{\"code\":40001,\"msg\":\"no fill\",\"data\":[]}");
        // A non-zero code with empty data is passed on as the code and msg.
        assertEquals("40001 no fill", load(xmNative, "feed", slot("feed")));
        // With the file gone the ad request fails, and the SDK reports -1 followed by the HTTP 500
        // status text.
        adFile.delete();
        assertTrue(((String) load(xmNative, "interstitial", slot("inter"))).startsWith("-1 HTTP 500"));
    }
}
