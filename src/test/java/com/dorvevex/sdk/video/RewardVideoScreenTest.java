/*
 * Opens reward video ads through showRewardVideoAd and drives the resulting XMRewardVideoActivity
 * by hand. open queues an ad reply, loads it, builds the screen from the intent the host started
 * and fakes a prepared 20 s player. The callback records every event in heard so tests can compare
 * the full order, and the videorep URL /v__VIDEOACT__ lets calls("/v<n>") count reports per action
 * code. Tests then seek, complete, fail, pause or click through the screen's views and check the
 * end card, the dialogs, finishing and the reports.
 */
package com.dorvevex.sdk.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorvevex.sdk.AdSdkTestBase;
import com.dorvevex.sdk.XMNative;
import com.dorvevex.sdk.XMRewardVideoAd;
import com.dorvevex.sdk.activity.XMLandingActivity;
import com.dorvevex.sdk.activity.XMRewardVideoActivity;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.download.DownloadInfo;
import com.xyz.sdk.e.hezan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The reward video screen from XMRewardVideoAd.showRewardVideoAd, against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoScreenTest extends AdSdkTestBase {

    private final List<String> heard = new ArrayList<>();
    private final RewardVideoSession.Callback callback = new RewardVideoSession.Callback() {
        public void onAdShow() { heard.add("show"); }
        public void onVideoComplete() { heard.add("complete"); }
        public void onAdClick() { heard.add("click"); }
        public void onVideoError() { heard.add("error"); }
        // The close type is appended, so closing after completion reads close0 and closing after
        // an error reads close1.
        public void onAdClose(int type) { heard.add("close" + type); }
        public void onSkip() { heard.add("skip"); }
    };
    private XMNative xmNative;
    private ActivityController<XMRewardVideoActivity> screen;
    private VideoView video;

    /** Loads a reward ad with the given videoinfo keys (and ad keys) and opens its screen. */
    private XMRewardVideoAd open(String videoInfo, String more) throws Exception {
        // videoInfo and more are pasted into the videoinfo object and into the ad object, so each
        // must be empty or start with a comma.
        reply("{\"code\":0,\"data\":[{\"title\":\"Game\",\"description\":\"Play it\",\"videoinfo\":{\"videourl\":\""
                + server.url() + "/clip.mp4\",\"iconurl\":\"" + server.url() + "/pic.png\",\"videorep\":[\""
                + server.url() + "/v__VIDEOACT__\"],\"behaviorContent\":\"Get it\"" + videoInfo + "}" + more + "}]}");
        // The SDK is initialised once per test and reused when a test opens several screens.
        xmNative = xmNative == null ? initSdk() : xmNative;
        XMRewardVideoAd ad = (XMRewardVideoAd) load(xmNative, "reward", slot("reward"));
        Activity host = Robolectric.setupActivity(Activity.class);
        ad.showRewardVideoAd(host, callback);
        // The screen is built from the intent the host activity started, so it receives what
        // showRewardVideoAd put in it.
        screen = Robolectric.buildActivity(XMRewardVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The player is the first child of the video container; an error replaces it with a new
        // one.
        video = (VideoView) ((ViewGroup) view(R.id.xm_video_container)).getChildAt(0);
        shadowOf(video).setDuration(20000);
        // Firing the prepared listener starts playback, and idleFor(0) runs what that posted.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        idleFor(0);
        return ad;
    }

    private View view(int id) {
        return screen.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private XMRewardVideoController controller() throws Exception {
        // Reads the activity's private controller field so the template test can check which style
        // controller it chose.
        Field field = XMRewardVideoActivity.class.getDeclaredField("controller");
        field.setAccessible(true);
        return (XMRewardVideoController) field.get(screen.get());
    }

    @Test
    public void playsToTheEndShowsTheEndCardAndClosesOnItsCloseButton() throws Exception {
        open("", "");
        assertEquals(server.url() + "/clip.mp4", shadowOf(video).getVideoURIString());
        assertEquals(view(R.id.xm_rl_container).getHeight(), view(R.id.xm_rl_bottom).getBottom()); // the cover fills it
        // Twenty one-second steps move playback to the full 20000 ms duration, with matching
        // clock, before completion fires.
        for (int s = 1; s <= 20; s++) {
            video.seekTo(s * 1000);
            idleFor(1000);
        }
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        View tail = view(R.id.xm_tail_view_container);
        assertEquals(View.VISIBLE, tail.getVisibility());
        assertEquals("Game Play it Get it", ((TextView) tail.findViewById(R.id.xm_tv_title)).getText() + " "
                + ((TextView) tail.findViewById(R.id.xm_tv_desc)).getText() + " "
                + ((TextView) tail.findViewById(R.id.xm_tv_operation)).getText());
        // Three seconds pass on the end card before its close is pressed.
        idleFor(3000);
        tail.findViewById(R.id.xm_iv_close).performClick();
        assertTrue(screen.get().isFinishing());
        // Closing after completion passes type 0.
        assertEquals("[show, complete, close0]", heard.toString());
        waitFor(() -> calls("/v16").size() == 1 && calls("/pic.png").size() == 2); // cover icon, end-card icon
        assertEquals(1, calls("/v12").size()); // start
        assertEquals(9, calls("/v13").size()); // every tenth
        assertEquals(1, calls("/v14").size()); // complete
    }

    @Test
    public void closeAsksGiveUpOrContinue() throws Exception {
        open(",\"template\":\"12\"", "");
        View close = view(R.id.xm_rl_container).findViewById(R.id.xm_iv_close);
        idleFor(5000);
        // At 5 s the close button is still hidden.
        assertEquals(View.GONE, close.getVisibility());
        idleFor(1000); // the close shows after the ad's playing-close delay (6 s by default)
        assertEquals(View.VISIBLE, close.getVisibility());
        screen.pause();
        assertFalse(video.isPlaying());
        screen.resume();
        assertTrue(video.isPlaying());
        // Close pauses the video and opens a dialog; continue resumes playback.
        close.performClick();
        assertFalse(video.isPlaying());
        ShadowDialog.getLatestDialog().findViewById(R.id.xm_tv_continue).performClick();
        assertTrue(video.isPlaying());
        close.performClick();
        // Give up finishes the screen after a skip event and a type-0 close.
        ShadowDialog.getLatestDialog().findViewById(R.id.xm_tv_give_up).performClick();
        assertTrue(screen.get().isFinishing());
        assertEquals("[show, skip, close0]", heard.toString());
        waitFor(() -> calls("/v19").size() == 2 && calls("/v20").size() == 1 && calls("/v17").size() == 1
                && calls("/v16").size() == 1); // pause, resume, skip, close
    }

    @Test
    public void aPlayerErrorRetriesThenEndsOnTheEndCardAndItsCloseReportsTheError() throws Exception {
        open("", "");
        // The player error makes the screen swap in a new player rather than end straight away.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertNotSame(video, ((ViewGroup) view(R.id.xm_video_container)).getChildAt(0)); // a new player
        idleFor(5000); // online: the end card after 5 s
        View tail = view(R.id.xm_tail_view_container);
        assertEquals(View.VISIBLE, tail.getVisibility());
        idleFor(3000);
        tail.findViewById(R.id.xm_iv_close).performClick();
        // Closing after an error passes type 1.
        assertEquals("[show, error, close1]", heard.toString());
        waitFor(() -> calls("/v15").size() == 1 && calls("/v16").size() == 1);
    }

    @Test
    public void aLandingPageAdOpensItsPageAtTheEndAndItsCloseClosesTheScreen() throws Exception {
        // With golandingpage "1", completion opens the landing page instead of showing the end
        // card.
        open(",\"golandingpage\":\"1\"", ",\"landpageurl\":\"" + server.url() + "/page\"");
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, view(R.id.xm_tail_view_container).getVisibility());
        ActivityController<XMLandingActivity> page = Robolectric.buildActivity(XMLandingActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup();
        assertFalse(page.get().isFinishing());
        page.pause().stop().destroy();
        // Destroying the landing page also finishes the video screen.
        assertTrue(screen.get().isFinishing());
        assertEquals("[show, complete, close0]", heard.toString());
    }

    @Test
    public void everyTemplateOpensItsStyleAndEndsOnItsEndCard() throws Exception {
        // Twenty-two cases: indices 0 to 15 use portrait templates 1 to 16 and 17 to 20 landscape
        // templates 1 to 4. Indices 16 and 21 use the unknown template "x", which expects the same
        // style as template 1 of that orientation (FullCover portrait, Glow landscape).
        String[] styles = ("FullCover Shake Tilt Fade Roll Pulse Spin Wave Shine Bottom Cover Popup Slide Flip Zoom "
                + "Banner FullCover Glow Drift Swipe Stack Glow").split(" ");
        for (int i = 0; i < styles.length; i++) {
            boolean horizontal = i > 16;
            String template = i == 16 || i == 21 ? "x" : String.valueOf(horizontal ? i - 16 : i + 1);
            open(",\"template\":\"" + template + "\",\"tempType\":\"" + (horizontal ? 2 : 1) + "\"", "");
            // The template is the assertion message, so a failure names the case.
            assertEquals(template, styles[i] + "StyleController", controller().mRewardStyle.getClass().getSimpleName());
            assertEquals(horizontal ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                    screen.get().getRequestedOrientation());
            assertEquals("Game", text(R.id.xm_tv_name));
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            idleFor(3000);
            assertEquals(template, "Game Get it", text(R.id.xm_tv_title) + " "
                    + ((TextView) view(R.id.xm_tail_view_container).findViewById(R.id.xm_tv_operation)).getText());
            // Each screen is torn down before the next case opens a new one in the same test.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void downloadAdsActionTextFollowsTheDownload() throws Exception {
        XMRewardVideoAd ad = open("", ",\"downloadinfo\":{\"downloadurl\":\"" + server.url() + "/app.apk\"}");
        AbsAdvEntity entity = ad.getAbsAdvEntity();
        waitFor(() -> text(R.id.xm_tv_operation).equals("Get it")); // idle: nothing downloaded yet
        DownloadInfo info = new DownloadInfo();
        info.setTotalBytes(200);
        info.setCurrentBytes(80);
        entity.onDownloadProgressChanged(info);
        // 80 of 200 bytes shows as 40%.
        waitFor(() -> text(R.id.xm_tv_operation).equals("下载中40%"));
        entity.onDownloadPause(info);
        waitFor(() -> text(R.id.xm_tv_operation).equals("继续下载"));
        // Each later entity notice (paused, file present, installed) changes the action text
        // again.
        entity.notifyApkExist(info);
        waitFor(() -> text(R.id.xm_tv_operation).equals("安装应用"));
        entity.notifyApkInstalled();
        waitFor(() -> text(R.id.xm_tv_operation).equals("打开应用"));
    }
}
