/*
 * Loads each ad kind from the server set up in AdSdkTestBase and shows it in a Robolectric
 * activity. Each test then checks the views, the report requests logged by the server, the order
 * of listener callbacks recorded in heard, and the landing activity started by a click. Countdowns
 * are driven with idleFor and network work is awaited with waitFor, so each test decides exactly
 * when timers and downloads complete.
 */
package com.dorvevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevex.sdk.activity.XMLandingActivity;
import com.dorvevex.sdk.view.HZDrawVideoPlayView;
import com.dorvevex.sdk.view.XMContainer;
import com.ijk.ijkplayer.IjkVideoView;
import com.xyz.sdk.e.hezan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Splash, feed (and its draw video view), interstitial: shown from ads of the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest extends AdSdkTestBase {

    /**
     * A new list for each test, since JUnit creates a fresh instance per test method.
     */
    private final Heard heard = new Heard();

    private static Activity activity() {
        // setup runs create, start and resume, so a view set as content is attached to a visible
        // window.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A click must report to /click and start XMLandingActivity. getNextStartedActivity consumes
     * that intent, so each call checks the next click.
     */
    private void assertClickOpensThePage() throws InterruptedException {
        waitFor(() -> calls("/click").size() == 1);
        assertEquals(XMLandingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashShowsPictureMarkAndCountdownFromTheClampedShowTimeThenTimesOver() throws Exception {
        // showtime is 9 but the countdown below starts at 5, so the splash caps its showtime at 5
        // seconds. The corner mark comes from its own URL.
        replyAd(",\"adstyle\":4,\"showtime\":9,\"cornermark\":\"" + server.url() + "/mark.png\"");
        XMSplashAd splash = (XMSplashAd) load(initSdk(), "splash", slot("splash"));
        // The picture is fetched once during load, before the view is requested.
        assertEquals(1, calls("/pic.png").size());
        ViewGroup view = (ViewGroup) splash.getSplashView();
        assertNotNull(((ImageView) view.getChildAt(0)).getDrawable());
        // Child 0 is the picture, child 2 the skip label with its count in parentheses, and child
        // 3 the corner mark.
        TextView skip = (TextView) view.getChildAt(2);
        assertEquals("跳过广告(5)", skip.getText().toString());
        splash.setSplashInteractionListener(heard);
        activity().setContentView(view);
        // Attaching the view to the activity is followed by the show report and the mark download,
        // which are awaited together.
        waitFor(() -> calls("/show").size() == 1 && calls("/mark.png").size() == 1);
        assertEquals(View.VISIBLE, view.getChildAt(3).getVisibility());
        // 4.5 s of looper time takes the count from 5 to 1. One more second, 5.5 s in, adds time
        // over and no second show.
        idleFor(4500);
        assertEquals("跳过广告(1)", skip.getText().toString());
        assertEquals(Collections.singletonList("show"), heard);
        idleFor(1000);
        assertEquals(Arrays.asList("show", "time over"), heard);
    }

    @Test
    public void splashSkipStopsTheCountAClickIsRoutedAndAnAdWithoutPictureIsAnError() throws Exception {
        // showtime 2 would end within the 5 s idled below, so the absence of time over in heard
        // shows that skip stopped the count.
        replyAd(",\"adstyle\":4,\"showtime\":2");
        XMNative xmNative = initSdk();
        XMSplashAd splash = (XMSplashAd) load(xmNative, "splash", slot("splash"));
        splash.setSplashInteractionListener(heard);
        ViewGroup view = (ViewGroup) splash.getSplashView();
        activity().setContentView(view);
        view.getChildAt(2).performClick();
        idleFor(5000);
        view.performClick();
        assertEquals(Arrays.asList("show", "skip", "click"), heard);
        assertClickOpensThePage();
        // An ad without images is refused at load with code -1 and message unknown.
        reply("{\"code\":0,\"data\":[{\"adstyle\":4,\"title\":\"no picture\"}]}");
        assertEquals("-1 unknown", load(xmNative, "splash", slot("splash")));
    }

    @Test
    public void feedReportsTheShowOnceRecordsTheTouchAndRoutesClicksOfBothLists() throws Exception {
        // An empty fields string gives the plain picture ad.
        replyAd("");
        XMFeedAd ad = (XMFeedAd) ((List<?>) load(initSdk(), "feed", slot("feed"))).get(0);
        Activity activity = activity();
        XMContainer container = new XMContainer(activity);
        View title = new TextView(activity);
        View picture = new ImageView(activity);
        container.addView(title);
        container.addView(picture);
        // bindView returns the container it was given. title and picture go in the two separate
        // click-view lists.
        assertEquals(container, ad.bindView(container, Collections.singletonList(title),
                Collections.singletonList(picture), heard));
        activity.setContentView(container);
        // The ACTION_DOWN at (12, 34) becomes the click info's down coordinates.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0));
        assertEquals(12, ad.getXMClickInfo().getDownX());
        assertEquals(34, ad.getXMClickInfo().getDownY());
        title.performClick();
        assertClickOpensThePage();
        // The second click comes from the other list.
        picture.performClick();
        // Detaching and reattaching the container fires the show callback again, but the /show
        // report stays at one.
        activity.setContentView(new View(activity));
        activity.setContentView(container);
        waitFor(() -> calls("/click").size() == 2 && calls("/show").size() == 1);
        assertEquals(Arrays.asList("show", "click", "click", "show"), heard);
        assertEquals(1, calls("/show").size());
        View video = ad.getView(activity); // the ad has no video: its view gets no player
        activity.setContentView(video);
        // Window focus reaches a view that has no player, and the test passes as long as nothing
        // throws.
        video.dispatchWindowFocusChanged(true);
    }

    @Test
    public void drawVideoPlaysWhenAttachedLoopsAtTheEndAndPausesOnPause() throws Exception {
        String u = server.url();
        // adstyle 11 with a video URL makes getView return a draw video view. __VIDEOACT__ in the
        // report URL is replaced by a number for each event, seen below as /video/14 and
        // /video/19.
        replyAd(",\"adstyle\":11,\"videoinfo\":{\"videourl\":\"" + u + "/clip.mp4\",\"videorep\":[\"" + u + "/video/__VIDEOACT__\"]}");
        XMNative xmNative = initSdk();
        XMFeedAd ad = (XMFeedAd) ((List<?>) load(xmNative, "feed", slot("feed"))).get(0);
        Activity activity = activity();
        View view = ad.getView(activity);
        assertTrue(view instanceof HZDrawVideoPlayView);
        activity.setContentView(view);
        // The player is the first child of the video container layout.
        IjkVideoView player = (IjkVideoView) ((ViewGroup) view.findViewById(R.id.layout_video_container)).getChildAt(0);
        assertEquals(u + "/clip.mp4", shadowOf(player).getVideoURIString());
        // Attaching the view is enough to start playback.
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
        // The shadow player never prepares or completes by itself, so the test fires both
        // listeners directly.
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertEquals(3, player.getCurrentStatue()); // playing again
        idleFor(1000);
        assertEquals(1000, ((HZDrawVideoPlayView) view).getPlayTime()); // the loop keeps its ticks
        ad.pause();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(player).getCurrentVideoState());
        // The reports are sent off the main thread, so they are awaited after the player checks.
        waitFor(() -> calls("/show").size() == 1 && calls("/video/14").size() == 1 && calls("/video/19").size() == 1);

        // A second ad's draw video view is shown in another activity and prepared by hand.
        HZDrawVideoPlayView other = (HZDrawVideoPlayView) ((XMFeedAd) ((List<?>) load(xmNative, "feed", slot("feed"))).get(0)).getView(activity());
        ((Activity) other.getContext()).setContentView(other);
        other.onPrepared();
        // resume acts on the first ad while the other view plays, and the check below shows the
        // other view's ticks are not reset.
        ad.resume();
        idleFor(1000);
        assertEquals(1000, other.getPlayTime()); // another video on screen keeps its ticks
    }

    @Test
    public void interstitialShowsItsCardReportsShowAndClickAndClosesOnTheButton() throws Exception {
        // An icon URL and a rating in videoinfo make the card show the rating view and the first
        // description layout.
        replyAd(",\"videoinfo\":{\"iconurl\":\"" + server.url() + "/icon.png\",\"rating\":3.8}");
        XMInterstitialAd ad = (XMInterstitialAd) load(initSdk(), "interstitial", slot("inter"));
        Activity activity = activity();
        ad.show(activity, heard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> calls("/icon.png").size() == 1 && calls("/pic.png").size() == 1);
        assertTrue(dialog.isShowing());
        // The dialog is five sixths of the screen width, using integer division: a 320 px screen
        // gives 5 * 320 / 6 = 266.
        assertEquals(5 * activity.getResources().getDisplayMetrics().widthPixels / 6, dialog.getWindow().getAttributes().width);
        View card = dialog.findViewById(R.id.xm_container);
        assertEquals("Title", text(card, R.id.adv_title_view));
        assertEquals("Desc", text(card, R.id.adv_desc_view));
        // The ad JSON has no action text, so this label is the SDK's own default.
        assertEquals("查看详情", text(card, R.id.adv_action_view));
        assertEquals(View.VISIBLE, card.findViewById(R.id.rating_view).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.layout_desc2).getVisibility());
        card.findViewById(R.id.adv_action_view).performClick();
        assertClickOpensThePage();
        // The close button dismisses the dialog and reports close to the listener.
        card.findViewById(R.id.xm_iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("show", "click", "close"), heard);
    }

    @Test
    public void interstitialWithoutIconShowsTheSecondDescriptionAndAFinishedActivityGetsAnError() throws Exception {
        // Without an icon, the first description layout is hidden and the description appears in
        // adv_desc_view2.
        replyAd("");
        XMInterstitialAd ad = (XMInterstitialAd) load(initSdk(), "interstitial", slot("inter"));
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        ad.show(activity.get(), heard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_desc).getVisibility());
        assertEquals("Desc", text(dialog.findViewById(R.id.xm_container), R.id.adv_desc_view2));
        // Lets posted main-looper work run, so the show callback is recorded before the dismiss.
        idleFor(0);
        ad.dismiss();
        activity.get().finish();
        // Showing on a finished activity reports error and opens no new dialog, so the latest
        // dialog is still the first one, now dismissed.
        ad.show(activity.get(), heard);
        waitFor(() -> heard.contains("error"));
        assertEquals(Arrays.asList("show", "error"), heard);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }
}
