/*
 * Drives feed-ad clicks from start to finish. Each test queues a server reply of feed ads, loads
 * them through the SDK, binds one ad to a container and performs a click. It then checks which
 * activity was started, which report URLs the server received, or which toast showed. feed builds
 * the reply so every ad reports its clicks to /click, and click drains the main looper so work
 * posted by the click is done before the assertions. Static SDK hooks and shared preferences
 * changed by a test are set before its clicks, and the lifecycle hook is put back afterwards.
 */
package com.dorvevex.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvevex.sdk.AdSdkTestBase;
import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.XMNative;
import com.dorvevex.sdk.activity.XMLandingActivity;
import com.dorvevex.sdk.download.DownloadManager;
import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Click routing: clicks on feed ads of the stand-in ad server go where the ad says. */
@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest extends AdSdkTestBase {

    /**
     * Listener passed to every bindView; the cap test compares how many clicks it heard with how
     * many were made.
     */
    private final Heard heard = new Heard();

    /** The ads of a reply whose ads (JSON objects without braces) all carry a click report URL. */
    private List<?> feed(String... ads) throws Exception {
        StringBuilder data = new StringBuilder();
        for (String ad : ads) {
            // Puts a comma before every ad but the first and wraps each in braces after the shared
            // clickrep member. The caller's text must therefore be JSON members without a trailing
            // comma: feed("\"a\":1", "\"b\":2") gives data
            // [{"clickrep":[...],"a":1},{"clickrep":[...],"b":2}].
            data.append(data.length() == 0 ? "" : ",").append("{\"clickrep\":[\"").append(server.url()).append("/click\"],").append(ad).append('}');
        }
        reply("{\"code\":0,\"data\":[" + data + "]}");
        XMNative xmNative = initSdk();
        // The result is cast to a list whose order the tests take as reply order, so get(0) is the
        // first ad string passed in.
        return (List<?>) load(xmNative, "feed", slot("feed"));
    }

    private void click(Object ad) {
        XMContainer container = new XMContainer(app);
        View view = new View(app);
        container.addView(view);
        ((XMFeedAd) ad).bindView(container, Collections.singletonList(view), null, heard);
        view.performClick();
        // Runs what the click posted to the main thread; without this the started activity, toast
        // and listener call could still be pending when the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDeeplinkThatOpensIsReportedAndCheckedFiveSecondsLater() throws Exception {
        Object ad = feed("\"deeplink\":\"xmtest://open\",\"dptrackingrep\":[\"" + server.url() + "/deeplink\"],"
                + "\"landpageurl\":\"" + server.url() + "/page\"").get(0);
        // The real observable is kept so the proxy below can delegate every call to it, recording
        // only the method names; the dispatcher still gets real answers.
        IActivityLifecycleObservable observable = AdDispatcher.lifecycleObservable;
        List<String> asked = new ArrayList<>();
        AdDispatcher.lifecycleObservable = (IActivityLifecycleObservable) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityLifecycleObservable.class}, (proxy, method, args) -> {
                    asked.add(method.getName());
                    return method.invoke(observable, args);
                });
        try {
            click(ad);
            assertEquals("xmtest://open", shadowOf(app).getNextStartedActivity().getDataString());
            // Nothing was started after the deeplink, so a deeplink that opens does not also open
            // the landing page.
            assertNull(shadowOf(app).getNextStartedActivity());
            waitFor(() -> calls("/click").size() == 1 && calls("/deeplink").size() == 1);
            // No query at 4.9 s but one by 5.1 s brackets the foreground check at about five
            // seconds after the click.
            idleFor(4900);
            assertTrue(asked.isEmpty());
            idleFor(200);
            assertTrue(asked.contains("isAppForeground"));
        } finally {
            // Restored in finally because the field is static and later tests would otherwise call
            // through this proxy.
            AdDispatcher.lifecycleObservable = observable;
        }
    }

    @Test
    public void aDeeplinkThatFailsOpensTheLandingPageWhichReportsBackWhenClosed() throws Exception {
        shadowOf(app).checkActivities(true);
        click(feed("\"deeplink\":\"xmtest://none\",\"landpageurl\":\"" + server.url() + "/page\"").get(0));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(XMLandingActivity.class.getName(), intent.getComponent().getClassName());
        boolean[] closed = {false};
        // The close listener is static, so it must be set before the page is destroyed to observe
        // that call.
        XMLandingActivity.setCloseListener(() -> closed[0] = true);
        ActivityController<XMLandingActivity> page = Robolectric.buildActivity(XMLandingActivity.class, intent).setup();
        WebView web = (WebView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.url() + "/page", shadowOf(web).getLastLoadedUrl());
        assertFalse(closed[0]);
        // Only destroying the page fires the listener, as the false check before it shows.
        page.pause().stop().destroy();
        assertTrue(closed[0]);
    }

    @Test
    public void aDownloadAdStartsTheDownloadOpensTheAppOnceInstalledOrGoesToTheMarket() throws Exception {
        String apk = server.url() + "/clip.mp4";
        List<?> ads = feed("\"downloadinfo\":{\"downloadurl\":\"" + apk + "\",\"apkname\":\"org.example.app\"}",
                "\"downloadinfo\":{\"downloadurl\":\"" + server.url() + "/m.apk\",\"apkname\":\"org.example.m\",\"isfrommarket\":\"1\"}");
        click(ads.get(0));
        // The first click starts a download keyed by its URL.
        assertTrue(DownloadManager.getInstance().isDownloading(apk));
        waitFor(() -> calls("/clip.mp4").size() == 1);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.example.app";
        // Registering the apkname as installed makes the next click on the same ad open the app,
        // shown by the toast that names the package, instead of downloading again.
        shadowOf(app.getPackageManager()).installPackage(installed);
        click(ads.get(0));
        assertEquals("org.example.app已经安装，正在跳转到 APP...", ShadowToast.getTextOfLatestToast());
        click(ads.get(1));
        // The second ad has isfrommarket "1": its click opens a market URI built from its apkname
        // and starts no download.
        assertEquals("market://details?id=org.example.m", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(DownloadManager.getInstance().isDownloading(server.url() + "/m.apk"));
    }

    @Test
    public void pastTheDaysClickCapAClickOnlyShowsTheCapToast() throws Exception {
        // the cap the host keeps in its store (no code of the tree writes it); the count goes on all day
        app.getSharedPreferences("xyz_sdk_prefs", 0).edit().putInt("key_dsp_click_limit", 15).commit();
        Object ad = feed("\"landpageurl\":\"" + server.url() + "/page\"").get(0);
        int clicks = 0;
        // Clicks until a toast appears, at most 16 times. With the stored cap of 15 and no earlier
        // clicks, the 16th click shows the toast and the short-circuit leaves clicks at 16. If no
        // toast ever came, clicks would end at 17 and the toast assertion fails.
        while (ShadowToast.getTextOfLatestToast() == null && clicks++ < 16) {
            click(ad);
        }
        assertEquals("你今天已经看了太多这类广告啦，请明天再来吧。", ShadowToast.getTextOfLatestToast());
        // Only the refused click went unheard, so heard holds one fewer than clicks (15 here).
        assertEquals(clicks - 1, heard.size());
        // Every heard click also sent its click report.
        waitFor(() -> calls("/click").size() == heard.size());
    }
}
