/*
 * Exercises APK downloads started by ad clicks and by DownloadHelper against the server's
 * /app.apk. startSdk gives each test a fresh SDK and DownloadManager, writes the served file and
 * registers free space for the download directory. It also makes the package manager read the
 * downloaded file as package org.example.app. ad queues a feed reply whose download reports go to
 * /dl/<status> through the __STATUS__ macro, and reports counts them. press works a notification
 * action as the system would, and Heard turns callbacks into an ordered string that tests compare
 * or match.
 */
package com.dorvevex.sdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.dorvevex.sdk.AdSdkTestBase;
import com.dorvevex.sdk.DownloadHelper;
import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.XMNative;
import com.dorvevex.sdk.callback.ProgressCallback;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.download.service.AppDownloadHandlerService;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.dorvevex.sdk.view.XMContainer;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IFileUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** An ad's APK download and the public download helper, against the stand-in ad server's /app.apk. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest extends AdSdkTestBase {

    private static final String PKG = "org.example.app";
    private XMNative xmNative;

    /** What an ad's download listener or a helper callback hears, in order (all on the main thread). */
    static class Heard implements XMAppDownloadListener, ProgressCallback {
        final List<String> events = new ArrayList<>();

        public void onDownloadActive(int percent) { events.add("active " + percent); }
        public void onDownloadPaused(int percent) { events.add("paused " + percent); }
        public void onDownloadFailed(int percent) { events.add("failed " + percent); }
        public void onDownloadFinished() { events.add("finished"); }
        public void onIdle() { }
        public void onInstalled() { events.add("installed"); }
        public void onStart() { events.add("start"); }
        public void onProgress(int progress) { events.add("progress " + progress); }
        public void onSuccess(String filePath) { events.add("success " + filePath); }
        public void onError(int code, String message) { events.add("error " + code); }
        public void onFinish() { events.add("finish"); }
        @Override public String toString() { return String.join(",", events); }
    }

    @Before
    public void startSdk() throws Exception {
        xmNative = initSdk();
        DownloadManagerHolder.instance = new DownloadManager(); // one per process: a fresh one on this test's SDK
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // a download tells its progress at most every 500 ms
        // 64 KiB of zeros served as the APK; the resume test overwrites it with random bytes.
        Files.write(apk.toPath(), new byte[64 * 1024]);
        // Gives the download directory's parent 100 total, free and available blocks, so the SDK's
        // space check reads registered stats.
        ShadowStatFs.registerStats(new File(path()).getParent(), 100, 100, 100);
        PackageInfo archive = new PackageInfo();
        archive.packageName = PKG;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path(), archive); // the APK check accepts it
    }

    private String url() {
        return server.url() + "/app.apk";
    }

    private String path() {
        // The facade derives the file path from the URL, so the tests and the SDK agree on where
        // the finished file lands; the partial file is this path plus ".download".
        return XMFacade.getInstance().generateDownloadFilePath(app, url());
    }

    private int reports(String code) {
        // ad() points downloadrep at /dl/__STATUS__, so each report arrives on a path ending in
        // its status code.
        return calls("/dl/" + code).size();
    }

    private XMFeedAd ad(String flags) throws Exception {
        // flags is pasted directly before "downloadrep", so it must be empty or end with a comma.
        reply("{\"code\":0,\"data\":[{\"title\":\"Game\",\"downloadinfo\":{\"downloadurl\":\"" + url() + "\"," + flags
                + "\"downloadrep\":[\"" + server.url() + "/dl/__STATUS__\"]}}]}");
        return (XMFeedAd) ((List<?>) load(xmNative, "feed", slot("feed"))).get(0);
    }

    private void click(XMFeedAd ad) {
        View button = new View(app);
        ad.bindView(new XMContainer(app), Collections.singletonList(button), null, null);
        button.performClick();
    }

    private Notification notification() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Null unless exactly one notification is posted, so press keeps waiting while none or
        // several show.
        return all.size() == 1 ? all.get(0) : null;
    }

    /** Presses the download notification's action once it shows; the system starts the service it names. */
    private void press(String title) throws Exception {
        // Matching the first action's title makes press wait until the notification has switched
        // to that action, such as from the pause action to the continue one.
        waitFor(() -> notification() != null && notification().actions != null
                && title.contentEquals(notification().actions[0].title));
        // Sending the PendingIntent only records the started service; the test then builds that
        // service from the recorded intent and runs one start command itself.
        notification().actions[0].actionIntent.send();
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(AppDownloadHandlerService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void adDownloadPausesAndContinuesFromItsNotificationThenInstallsAndReportsTheInstall() throws Exception {
        IFileUtils files = CM.use(IFileUtils.class);
        CountDownLatch paused = new CountDownLatch(1); // the space check waits until pause was pressed
        CM.register(IFileUtils.class, (IFileUtils) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IFileUtils.class}, (proxy, method, args) -> {
                    // Blocks the space check, for up to 10 s, until pause has been pressed. This
                    // holds the download before any byte is fetched, so the first event is "paused
                    // 0".
                    if (method.getName().equals("hasEnoughSpace")) paused.await(10, TimeUnit.SECONDS);
                    return method.invoke(files, args);
                }));
        Heard heard = new Heard();
        try {
            XMFeedAd ad = ad("\"ispull\":\"1\",");
            ad.setDownloadListener(heard);
            click(ad);
            press("暂停");
            paused.countDown();
            waitFor(() -> heard.toString().equals("paused 0"));
            // Paused before any data arrived, the partial file exists but the final file does not.
            assertTrue(new File(path() + ".download").exists() && !new File(path()).exists());
            press("继续");
            waitFor(() -> heard.toString().endsWith("finished") && reports("5") == 1);
        } finally {
            // Restored in finally because CM registrations are shared by the rest of the process.
            CM.register(IFileUtils.class, files);
        }
        assertTrue(heard.toString(), heard.toString().matches("paused 0,active \\d+,finished"));
        // The continued download is the second request and asks for Range bytes=0-, because the
        // partial file held nothing when paused.
        assertEquals("bytes=0-", calls("/app.apk").get(1).headers.getFirst("Range"));
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(Paths.get(path())));
        assertFalse(new File(path() + ".download").exists());
        assertEquals("下载完成", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // On finishing, the SDK starts an activity for the file with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

        // the ad had no package name: the APK's own one lets the install be matched to it
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        // The package-added broadcast makes the SDK send reports 7 and 8 once each and call
        // onInstalled after finished.
        waitFor(() -> reports("7") == 1 && reports("8") == 1);
        assertTrue(heard.toString().endsWith("finished,installed"));
    }

    @Test
    public void aDownloadStoppedPartWayResumesWithARangeFromItsStoredRecord() throws Exception {
        byte[] bytes = new byte[64 * 1024];
        // A fixed seed gives random bytes that differ at almost every offset, so a wrong resume
        // offset would show in the final byte comparison; the partial file holds the first 1000
        // bytes.
        new Random(7).nextBytes(bytes);
        Files.write(apk.toPath(), bytes);
        Files.write(Paths.get(path() + ".download"), Arrays.copyOf(bytes, 1000));
        DownloadRecord record = new DownloadRecord();
        record.setRawUrl(url());
        record.setPath(path());
        record.setTotalBytes(bytes.length);
        DownloadRecordStore.putRecord(record);
        // Nulling the static cache forces the store to read its saved records back instead of
        // using the record just put.
        Field records = DownloadRecordStore.class.getDeclaredField("records"); // a new process reads them again
        records.setAccessible(true);
        records.set(null, null);

        Heard heard = new Heard();
        DownloadHelper.downloadInBackground(url(), PKG, heard);
        waitFor(() -> heard.toString().endsWith("success " + path()));
        assertEquals(1, calls("/app.apk").size());
        // A single request starting at byte 1000, the partial file's length, yields the full file
        // byte for byte.
        assertEquals("bytes=1000-", calls("/app.apk").get(0).headers.getFirst("Range"));
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(path())));
    }

    @Test
    public void confirmDialogOnTheTopActivityStartsTheDownloadOnConfirmOnly() throws Exception {
        // The activity set up here is the top activity that the confirm dialog must attach to.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        XMFeedAd ad = ad("\"isdownloadcfm\":\"1\",");
        click(ad);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadConfirmDialog && dialog.isShowing());
        assertSame(top, ((ContextThemeWrapper) dialog.getContext()).getBaseContext());
        dialog.findViewById(R.id.tv_download_cancel).performClick();
        // Cancel leaves no download running for the URL.
        assertFalse(DownloadManager.getInstance().isDownloading(url()));

        click(ad);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_download_confirm).performClick();
        // Over both clicks, code 25 arrives twice (once per click) and codes 27, 26 and 5 once
        // each. With one fetch of the APK, only the confirmed click downloaded.
        waitFor(() -> reports("25") == 2 && reports("27") == 1 && reports("26") == 1 && reports("5") == 1);
        assertEquals(1, calls("/app.apk").size());
    }

    @Test
    public void aNewDownloadDeletesTheOldestFilesPastEightButKeepsTheAdsOwn() throws Exception {
        File dir = new File(path()).getParentFile();
        // Empties the directory so the file count below is exact.
        for (File file : dir.listFiles()) file.delete();
        // Nine files whose modified times rise with the index, old0 the oldest; with the ad's own
        // file that makes ten.
        for (int i = 0; i < 9; i++) {
            new File(dir, "old" + i).createNewFile();
            new File(dir, "old" + i).setLastModified(1_000_000L * (i + 1));
        }
        new File(path()).createNewFile(); // this ad's earlier download, the newest file
        click(ad(""));
        waitFor(() -> reports("5") == 1);
        // Ten files trimmed to eight drops the two oldest: old0 and old1 are gone while old2, old8
        // and the ad's own file remain.
        assertEquals(Arrays.asList(false, false, true, true), Arrays.asList(new File(dir, "old0").exists(),
                new File(dir, "old1").exists(), new File(dir, "old2").exists(), new File(dir, "old8").exists()));
    }

    @Test
    public void installTrackerDropsTheOldestWhenMoreThanElevenAdsWait() throws Exception {
        // Twelve waiting ads, p0 through p11, each with its own report path; p0 was added first.
        for (int i = 0; i < 12; i++) {
            XMFacade.getInstance().getPackageInspector().addEntity(DspAdvEntity.fromJO(new JSONObject(
                    "{\"downloadinfo\":{\"apkname\":\"p" + i + "\",\"downloadrep\":[\"" + server.url() + "/p" + i
                            + "/__STATUS__\"]}}")));
        }
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:p0")));
        // p0's broadcast is sent first, so once p10's report has arrived, p0's broadcast has been
        // handled too.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:p10")));
        waitFor(() -> calls("/p10/7").size() == 1);
        // p0, the oldest of twelve, was dropped from the tracker, so its install reports nothing.
        assertTrue(calls("/p0/7").isEmpty());
    }

    @Test
    public void downloadHelperReportsStartProgressAndPathAndItsErrors() throws Exception {
        Heard heard = new Heard(), again = new Heard(), empty = new Heard(), failing = new Heard();
        // No path before any download of the URL.
        assertNull(DownloadHelper.getApkPath(url()));
        DownloadHelper.downloadInBackground(url(), PKG, heard);
        // The same URL while the first download runs gets only error 8880, with no start.
        DownloadHelper.downloadInBackground(url(), PKG, again);
        // An empty URL fails at once with 8879, also with no start.
        DownloadHelper.downloadInBackground("", PKG, empty);
        DownloadHelper.downloadInBackground(server.url() + "/none.apk", PKG, failing); // answered with no APK
        waitFor(() -> heard.toString().contains("success") && failing.toString().contains("error"));
        // Exactly one progress entry appears between start and success.
        assertTrue(heard.toString(), heard.toString().matches("start,progress \\d+,success " + path()));
        assertEquals("error 8880", again.toString());
        assertEquals("error 8879", empty.toString());
        assertEquals("start,error 8887", failing.toString());
        // After success the helper returns the derived path for the URL.
        assertEquals(path(), DownloadHelper.getApkPath(url()));
    }
}
