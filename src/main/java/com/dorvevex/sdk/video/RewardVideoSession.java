/*
 * Routes playback events of one reward-video ad to two listeners: an optional Callback for the
 * host app and the AbsAdvEntity that does the ad's own reporting. onEvent chooses a branch by the
 * event's string code. Show, complete, error, click, close and skip reach both listeners. Start,
 * tick, pause and resume reach only the entity, and any other code goes to the entity's generic
 * tracking hook. Every branch uses the entity without a null check, so it must be non-null.
 */
package com.dorvevex.sdk.video;

import android.text.TextUtils;

import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.core.AbsAdvEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RewardVideoSession {


    /**
     * Codes are compared by equals against VideoEvent.code. Most are numeric strings, not in
     * declaration order ("30" is declared before "29"), and two are words: "landing_page_close"
     * and "tick".
     */
    public static final String TRACKING_GDT_PLAY_INFO = "0";
    public static final String TRACKING_VIDEO_SHOW = "1";
    public static final String TRACKING_CREATE_VIEW = "2";
    public static final String TRACKING_START_PLAY = "3";
    public static final String TRACKING_FIRST_QUARTILE = "4";
    public static final String TRACKING_MID_POINT = "5";
    public static final String TRACKING_THIRD_QUARTILE = "6";
    public static final String TRACKING_COMPLETE = "7";
    public static final String TRACKING_PAUSE = "8";
    public static final String TRACKING_RESUME = "9";
    public static final String TRACKING_SKIP = "10";
    public static final String TRACKING_REPLAY = "11";
    public static final String TRACKING_CLOSE = "12";
    public static final String TRACKING_CLOSE_VOLUME = "30";
    public static final String TRACKING_CLOSE_IN_MIDDLE = "29";
    public static final String TRACKING_OPEN_VOLUME = "31";
    public static final String TRACKING_INSERT = "32";
    public static final String TRACKING_FULLSCREEN = "13";
    public static final String TRACKING_EXITFULLSCREEN = "14";
    public static final String TRACKING_UPSCROLL = "15";
    public static final String TRACKING_DOWNSCROLL = "16";
    public static final String TRACKING_VIDEOCLICK = "17";
    public static final String TRACKING_VIDEOSTATICSHOW = "18";
    public static final String TRACKING_VIDEOSTATICCLICK = "19";
    public static final String TRACKING_DETAIL_OPEN = "20";
    public static final String TRACKING_DETAIL_CLICK = "21";
    public static final String TRACKING_DETAIL_CLOSE = "22";
    public static final String TRACKING_DETAIL_REPLAY = "23";
    public static final String TRACKING_DOWNLOAD_START = "24";
    public static final String TRACKING_DOWNLOAD_COMPLETE = "25";
    public static final String TRACKING_INSTALL_START = "26";
    public static final String TRACKING_INSTALL_COMPLETE = "27";
    public static final String TRACKING_DOWNLOAD_WHILE_PLAYING = "28";
    public static final String TRACKING_APP_ACTIVE = "35";
    public static final String TRACKING_ERROR = "33";
    public static final String TRACKING_LANDING_PAGE_CLOSE = "landing_page_close";
    public static final String TRACKING_DEEPLINK = "34";
    public static final String TRACKING_TICK = "tick";



    /**
     * Public, non-final, raw-typed set of the eleven codes marked as one-shot, filled once in the
     * static block below and shared by every session.
     */
    public static Set REPORT_ONCE;

    static {
        REPORT_ONCE = new HashSet();
        REPORT_ONCE.add(TRACKING_VIDEO_SHOW);
        REPORT_ONCE.add(TRACKING_CREATE_VIEW);
        REPORT_ONCE.add(TRACKING_START_PLAY);
        REPORT_ONCE.add(TRACKING_FIRST_QUARTILE);
        REPORT_ONCE.add(TRACKING_MID_POINT);
        REPORT_ONCE.add(TRACKING_THIRD_QUARTILE);
        REPORT_ONCE.add(TRACKING_COMPLETE);
        REPORT_ONCE.add(TRACKING_CLOSE);
        REPORT_ONCE.add(TRACKING_INSERT);
        REPORT_ONCE.add(TRACKING_ERROR);
        REPORT_ONCE.add(TRACKING_LANDING_PAGE_CLOSE);
    }

    private final Map reportStateMap = new HashMap();
    private AbsAdvEntity absAdvEntity;
    private Callback callback;

    /**
     * callback may be null, because each dispatch checks it; absAdvEntity is dereferenced in every
     * branch without a check.
     */
    public RewardVideoSession(AbsAdvEntity absAdvEntity, Callback callback) {
        this.absAdvEntity = absAdvEntity;
        this.callback = callback;
    }


    public AbsAdvEntity getAbsAdvEntity() {
        return absAdvEntity;
    }

    public String getDesc() {
        return absAdvEntity.getDesc();
    }

    public String getTitle() {
        return absAdvEntity.getTitle();
    }

    public String getVideoLink() {
        return absAdvEntity.getVideoUrl();
    }

    public void onEvent(VideoEvent videoEvent) {
        // An event that is null, or whose code is null or empty, is dropped with no effect on
        // either listener.
        if (videoEvent == null) {
            return;
        }
        String eventType = videoEvent.code;
        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        // Within each branch the host callback runs before the entity, so the app is notified even
        // if the entity's reporting then throws.
        if (TRACKING_VIDEO_SHOW.equals(eventType)) {
            if (callback != null) {
                callback.onAdShow();
            }
            XMClickInfo xmClickInfo = videoEvent.clickInfo;
            // A show event must carry clickInfo, because its width and height go to the entity's
            // show report and a null clickInfo would throw here.
            absAdvEntity.onShow(xmClickInfo.getWidth(), xmClickInfo.getHeight());
        } else if (TRACKING_COMPLETE.equals(eventType)) {
            if (callback != null) {
                callback.onVideoComplete();
            }
            absAdvEntity.onVideoComplete(videoEvent.stats);
        } else if (TRACKING_ERROR.equals(eventType)) {
            if (callback != null) {
                callback.onVideoError();
            }
            absAdvEntity.onVideoError(videoEvent.stats);
        } else if (TRACKING_VIDEOCLICK.equals(eventType)) {
            if (callback != null) {
                callback.onAdClick();
            }
            XMClickInfo xmClickInfo = videoEvent.clickInfo;
            // The click info is stored on the entity before onClick(true) runs, so it is in place
            // for that call.
            absAdvEntity.setXMClickInfo(xmClickInfo);
            absAdvEntity.onClick(true);
        } else if (TRACKING_CLOSE.equals(eventType)) {
            if (callback != null) {
                // The callback receives the event's closeType, while the entity receives only its
                // stats.
                callback.onAdClose(videoEvent.closeType);
            }
            absAdvEntity.onVideoClose(videoEvent.stats);
        } else if (TRACKING_SKIP.equals(eventType)) {
            if (callback != null) {
                callback.onSkip();
            }
            absAdvEntity.onVideoSkip(videoEvent.stats);
        } else if (TRACKING_START_PLAY.equals(eventType)) {
            // From this branch on, events reach only the entity. For example, code "3" calls
            // onVideoStart without touching the callback.
            absAdvEntity.onVideoStart(videoEvent.stats);
        } else if (TRACKING_TICK.equals(eventType)) {
            absAdvEntity.onVideoTick(videoEvent.stats);
        } else if (TRACKING_PAUSE.equals(eventType)) {
            absAdvEntity.onVideoPause(videoEvent.stats);
        } else if (TRACKING_RESUME.equals(eventType)) {
            absAdvEntity.onVideoResume(videoEvent.stats);
        } else {
            // Any unlisted code, such as "4" (first quartile) or "29", is passed as the whole
            // event to the entity's generic hook.
            absAdvEntity.onOtherTrackingEvent(videoEvent);
        }
    }

    /**
     * Host-app listener. Each method is called synchronously inside onEvent, on whatever thread
     * delivered the event.
     */
    public interface Callback {

        void onAdShow();

        void onVideoComplete();

        void onAdClick();

        void onVideoError();

        void onAdClose(int type);

        void onSkip();

    }

}
