/*
 * Checks the report requests the SDK sends during an ad's life: load, show and click URLs with
 * their macros filled, download and video status URLs, reports for ads never shown, and the
 * landing page's form callback. Each test queues a reply whose report URLs point at the server and
 * drives the ad through showAndClick or its screen. sent then reads the first received request's
 * query and also asserts that its User-Agent equals the preset params' ua(). The unshown-ad test
 * clears static SDK state by reflection so it behaves like a new process.
 */
package com.dorvevex.sdk.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorvevex.sdk.AdSdkTestBase;
import com.dorvevex.sdk.XMAdManager;
import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.XMNative;
import com.dorvevex.sdk.XMRewardVideoAd;
import com.dorvevex.sdk.activity.XMLandingActivity;
import com.dorvevex.sdk.activity.XMRewardVideoActivity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.utils.PrefsHelper;
import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IDeviceUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adserver.AdServer;

/** Reports and tracking: what the ad SDK sends to the stand-in ad server for an ad's events. */
@RunWith(RobolectricTestRunner.class)
public class ReportSenderTest extends AdSdkTestBase {

    private String ad(String id, String fields) {
        // Builds one ad with adv_id and requestid "r1"; fields is pasted after requestid, so it
        // must start with a comma, as urls() output does.
        return "{\"adv_id\":\"" + id + "\",\"requestid\":\"r1\"" + fields + "}";
    }

    private String urls(String key, String url) {
        return ",\"" + key + "\":[\"" + server.url() + url + "\"]";
    }

    private Map<String, String> sent(String path) throws InterruptedException {
        // Waits for the first request on the path and returns its query parameters; later requests
        // on the same path are ignored.
        waitFor(() -> !calls(path).isEmpty());
        AdServer.Call call = calls(path).get(0);
        assertEquals(CM.use(IPresetParams.class).ua(), call.headers.getFirst("User-Agent"));
        return call.query();
    }

    /** Binds the ad to a 200x100 container in an activity, lets it show, then clicks it. */
    private void showAndClick(XMFeedAd feed) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XMContainer container = new XMContainer(activity);
        TextView title = new TextView(activity);
        container.addView(title);
        feed.bindView(container, Collections.singletonList(title), null, null);
        // The 200x100 layout params give the container the size that the show and click macros
        // report.
        activity.addContentView(container, new ViewGroup.LayoutParams(200, 100));
        // Idling lays out the container and lets the ad register as shown before the click.
        shadowOf(Looper.getMainLooper()).idle();
        title.performClick();
    }

    @Test
    public void loadShowAndClickSendTheirUrlsWithTheMacrosAndTheAppsUserAgent() throws Exception {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // what the device names its agent
        XMNative xmNative = initSdk();
        reply("{\"code\":0,\"data\":[" + ad("a1", urls("loadrep", "/load?w=__WIDTH__&ts=__TS__")
                + urls("showrep", "/show?w=__WIDTH__&h=__HEIGHT__")
                + urls("clickrep", "/click?w=__WIDTH__&d=__DOWNSILE__&p=__SILPKGEXIST__")) + "]}");
        long before = System.currentTimeMillis();
        XMFeedAd feed = (XMFeedAd) ((List<?>) load(xmNative, "feed", slot("feed"))).get(0);
        Map<String, String> load = sent("/load");
        // Nothing is laid out at load time, so __WIDTH__ becomes 0; __TS__ is a millisecond time
        // no earlier than the load started.
        assertEquals("0", load.get("w"));
        assertTrue(Long.parseLong(load.get("ts")) >= before);
        showAndClick(feed);
        assertEquals("200 100", sent("/show").get("w") + " " + sent("/show").get("h"));
        Map<String, String> click = sent("/click");
        // The click carries width 200 from the container and 0 for both __DOWNSILE__ and
        // __SILPKGEXIST__.
        assertEquals("200 0 0", click.get("w") + " " + click.get("d") + " " + click.get("p"));
        System.clearProperty("http.agent");
    }

    @Test
    public void downloadEventsSendTheDownloadUrlsWithTheCodeInStatus() throws Exception {
        XMNative xmNative = initSdk();
        reply("{\"code\":0,\"data\":[" + ad("d1", ",\"downloadinfo\":{\"downloadurl\":\"" + server.url()
                + "/app.apk\",\"isdownloadcfm\":\"1\"" + urls("downloadrep", "/dl?s=__STATUS__&p=__PROGRESS__") + "}")
                + "]}");
        showAndClick((XMFeedAd) ((List<?>) load(xmNative, "feed", slot("feed"))).get(0));
        Map<String, String> confirmShown = sent("/dl");
        // An ad with isdownloadcfm "1" sends status 25 with progress 0 on its click, before any
        // download starts.
        assertEquals("25 0", confirmShown.get("s") + " " + confirmShown.get("p"));
    }

    @Test
    public void videoEventsSendTheVideoUrlsWithDurationActionPlayedTimeAndVoice() throws Exception {
        XMNative xmNative = initSdk();
        reply("{\"code\":0,\"data\":[" + ad("v1", ",\"adstyle\":11,\"videoinfo\":{\"videourl\":\"" + server.url()
                + "/clip.mp4\"" + urls("videorep", "/video?n=__VIDEONUM__&a=__VIDEOACT__&p=__PROGRESS__&v=__VOICE__")
                + "}") + "]}");
        XMRewardVideoAd reward = (XMRewardVideoAd) load(xmNative, "reward", slot("reward"));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        reward.showRewardVideoAd(Robolectric.buildActivity(Activity.class).setup().get(), null);
        Activity screen = Robolectric.buildActivity(XMRewardVideoActivity.class).setup().get();
        VideoView video = find(screen.getWindow().getDecorView());
        // A 30000 ms duration, a prepared player and a seek to 12000 ms, then one second of clock,
        // produce two reports: act 12 and act 13, both with n=30000 and p=12000.
        shadowOf(video).setDuration(30000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        video.seekTo(12000);
        idleFor(1000);
        waitFor(() -> calls("/video").size() == 2);
        assertTrue(calls("/video").stream().anyMatch(c -> c.query.equals("n=30000&a=12&p=12000&v=1")));
        assertTrue(calls("/video").stream().anyMatch(c -> c.query.equals("n=30000&a=13&p=12000&v=1")));
    }

    /**
     * Depth-first search that returns the first VideoView in child order, or null; the loop
     * condition re-checks ViewGroup, so a leaf view ends the loop at once.
     */
    private static VideoView find(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void unseenAdsAreKeptAndReportedWithTheirReasonAShownOneIsNotAndTheListSurvivesARestart() throws Exception {
        XMNative xmNative = initSdk();
        StringBuilder ads = new StringBuilder();
        // Four ads, A to D, each with its own unexposed report path whose __REASON__ and __WIDTH__
        // macros are filled later.
        for (String id : new String[]{"A", "B", "C", "D"}) {
            ads.append(ads.length() > 0 ? "," : "")
                    .append(ad(id, urls("unexposedrep", "/u/" + id + "?r=__REASON__&w=__WIDTH__")));
        }
        reply("{\"code\":0,\"data\":[" + ads + "]}");
        List<?> feeds = (List<?>) load(xmNative, "feed", new XMAdSlot.Builder().setAppId("app7").setTagId("tag7")
                .setPgtype("feed").setAdCount(2).setTriggerId("t9").build()); // not preloaded: its trigger id is sent
        // The unshown ads' URLs are saved in preferences under dsp_time_out_urls with width
        // already 0 and __REASON__ still open.
        waitFor(() -> PrefsHelper.getString(app, "dsp_time_out_urls", "").contains("/u/D?r=__REASON__&w=0"));
        ((XMFeedAd) feeds.get(0)).onPicked();
        ((XMFeedAd) feeds.get(1)).onAbandon(XMFeedAd.ABANDON_REASON_EXPIRED);
        ((XMFeedAd) feeds.get(3)).onAbandon(XMFeedAd.ABANDON_REASON_CACHE_FULL);
        // Abandoned ads report at once, with a reason of the form <code>-1004-<trigger id>: B
        // (expired) gives 1001-1004-t9 and D (cache full) gives 1003-1004-t9; picked A sends
        // nothing.
        assertEquals("1001-1004-t9", sent("/u/B").get("r"));
        assertEquals("1003-1004-t9", sent("/u/D").get("r"));

        reset(DspReportCache.class, "timeoutUrls", new HashMap<>()); // a new process: nothing in memory, no SDK yet
        reset(DspReportCache.class, "finishedUrls", new ArrayList<>());
        // Clearing both singletons makes initSdk build new ones, as in a fresh process.
        reset(XMFacade.class, "instance", null);
        reset(XMAdManager.class, "instance", null);
        initSdk();
        // Each poll advances the clock two minutes until C, neither picked nor abandoned, is sent
        // from the saved list.
        waitFor(() -> {
            idleFor(120000);
            return !calls("/u/C").isEmpty();
        });
        assertEquals("1002-1004-t9", sent("/u/C").get("r"));
        assertEquals(0, calls("/u/A").size());
        // After the restart, A is still never sent and B is not sent a second time.
        assertEquals(1, calls("/u/B").size());
    }

    /**
     * Sets a static field, hence the null target in set.
     */
    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void aTrackingLinkOfTheLandingPageSendsTheSignedFormToTheAdsCallbackUrl() throws Exception {
        XMNative xmNative = initSdk();
        reply("{\"code\":0,\"data\":[" + ad("f1", ",\"landpageurl\":\"" + server.url()
                + "/page\",\"web_callback_url\":\"" + server.url() + "/form\"") + "]}");
        showAndClick((XMFeedAd) ((List<?>) load(xmNative, "feed", slot("feed"))).get(0));
        Activity page = Robolectric.buildActivity(XMLandingActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // An ordinary page URL loads in the page (false); the tracking scheme is intercepted
        // (true).
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/next"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "xinmeng://mediation/tracking/" + URLEncoder.encode("{\"phone\":\"555 01\"}", "UTF-8")));
        // The callback carries the form as Base64 of UTF-8 JSON under the parameter rOSwHu. It
        // holds the page's fields plus req_id from the ad's requestid and pgtype from the slot.
        JSONObject form = new JSONObject(new String(Base64.decode(sent("/form").get("rOSwHu"), 0), "UTF-8"));
        IStringUtils strings = CM.use(IStringUtils.class);
        assertEquals("555 01 r1 feed", form.get("phone") + " " + form.get("req_id") + " " + form.get("pgtype"));
        // sign is md5 of the request id followed by md5 of the device oaid.
        assertEquals(strings.md5("r1" + strings.md5(CM.use(IDeviceUtils.class).oaid(app))), form.get("sign"));
    }
}
