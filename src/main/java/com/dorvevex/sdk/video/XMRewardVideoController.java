/*
 * Runs one rewarded video ad screen. It lays out the ad style, builds and rebuilds the player, and
 * turns player callbacks into tracking events sent to the RewardVideoSession. A main-looper
 * handler runs ProgressTickTask every second for the countdown and milestones. A second handler
 * shows the spinner and, after a 3 or 5 second stall, runs PauseTailTask. Completion leads
 * straight to showTailView, and a stall or error leads there once its delay passes without being
 * cancelled. The helper classes share package-private fields such as videoStatus, currentPosition
 * and isVoiceOn, so every event reflects the same state.
 */
package com.dorvevex.sdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvevex.sdk.MediaCompletionListener;
import com.dorvevex.sdk.MediaErrorListener;
import com.dorvevex.sdk.MediaInfoListener;
import com.dorvevex.sdk.MediaPreparedListener;
import com.dorvevex.sdk.VideoPlayer;
import com.dorvevex.sdk.activity.XMLandingActivity;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.AdDispatcher;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.dialog.RewardCloseDialog;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.dorvevex.sdk.utils.PlayerUtils;
import com.dorvevex.sdk.view.ad.AdActionListener;
import com.dorvevex.sdk.view.ad.AdRenderer;
import com.dorvevex.sdk.view.ad.AdStyleRegistry;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.INetworkUtils;
import com.xyz.sdk.e.utils.IUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class XMRewardVideoController implements MediaCompletionListener, MediaErrorListener, MediaInfoListener, MediaPreparedListener {

    static final int STATUS_PAUSED = 4, STATUS_COMPLETED = 6;

    public static final int CLOSE_TYPE_NORMAL = 0;
    /**
     * Skip and normal closes share the value 0, so closeType alone does not tell them apart.
     */
    public static final int CLOSE_TYPE_SKIP = CLOSE_TYPE_NORMAL;
    public static final int CLOSE_TYPE_ERR = 1;

    AdRenderer mRewardStyle;
    VideoPlayer xmVideoView;
    private FrameLayout mVideoContainer;
    private FrameLayout mTailViewContainer;
    ProgressBar mProgressBar;
    private PlayCallback playCallback;

    /**
     * Remaining seconds. While it is 0, onPrepared fills it from the full duration; a positive
     * value after a restart makes onPrepared seek back instead.
     */
    int mRemainTime = 0;
    private int mErrorRetryCount = 0;

    RewardCloseDialog mCloseDialog;

    /**
     * Shared playback state read by every event builder. videoStatus starts at 1 and is later set
     * to 3, 4, 5 or 6.
     */
    int videoStatus = 1, videoDuration, currentPosition;
    boolean isVoiceOn;
    /**
     * Next milestone for ProgressTickTask, from 0 to 4; only that task advances it.
     */
    int index;

    /**
     * Only showTailView sets this, and nothing in this class clears it.
     */
    private AtomicBoolean showTailDialog = new AtomicBoolean(false);
    Handler mProgressHandler = new Handler(Looper.getMainLooper());

    /**
     * Stops a second pauseTailTask from being queued while one is already pending.
     */
    private AtomicBoolean tailViewScheduled = new AtomicBoolean(false);

    /**
     * 内部handler，用于切换到主线程并控制弹层展示
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 缓冲时间埋点
     */
    long bufferStartTime = 0;

    /**
     * The network check decides whether a stall waits 3 or 5 seconds before the tail view.
     */
    private INetworkUtils mNetworkUtils = CM.use(INetworkUtils.class);

    /**
     * A single shared instance, so removeCallbacks in cancelScheduledTailView can find the task
     * that was posted.
     */
    private Runnable pauseTailTask = new PauseTailTask(this);

    private AdActionListener mFloatCoverClickListener = new FloatCoverListener(this);
    private VideoReportInfo videoReportInfo;

    View mView;
    Activity mActivity;
    RewardVideoSession mRewardVideoSession;
    private AbsAdvEntity mAbsAdvEntity;

    /**
     * Without a session nothing is set up: no views, player or download listener. Order matters:
     * initView builds mRewardStyle and the containers that start and registerDownloadListener use.
     */
    public XMRewardVideoController(Activity activity, View videoView, RewardVideoSession session) {
        mView = videoView;
        mActivity = activity;
        mRewardVideoSession = session;
        if (session != null) {
            mAbsAdvEntity = mRewardVideoSession.getAbsAdvEntity();
            initView();
            start();
            registerDownloadListener();
        }
    }

    final void cancelUpdateEffectiveTimer() {
        // Clears every callback and message on mProgressHandler; the tick chain is the only thing
        // posted to it in this class.
        mProgressHandler.removeCallbacksAndMessages(null);
    }

    final void clickCloseBtn(int closeType) {
        // The close event is reported before finish, using the last recorded position and status.
        VideoEvent action = new VideoEvent(RewardVideoSession.TRACKING_CLOSE, videoDuration, currentPosition, videoStatus, isVoiceOn);
        action.closeType = closeType;
        mRewardVideoSession.onEvent(action);
        if (this.mActivity != null && (!mActivity.isFinishing())) {
            mActivity.finish();
        }
    }

    final int getCurrentPosition() {
        // Returns 0 without a player; ProgressTickTask treats 0 as an unknown position.
        return this.xmVideoView != null ? this.xmVideoView.getCurrentPosition() : 0;
    }

    final int getDuration() {
        return this.xmVideoView != null ? this.xmVideoView.getDuration() : 0;
    }

    private void initView() {
        RelativeLayout mContainer = mView.findViewById(R.id.xm_rl_container);
        // The entity's orientation picks the horizontal or vertical style for its video template.
        mRewardStyle = mAbsAdvEntity.isHorizontalScreen()
                ? AdStyleRegistry.getHorizontalStyle(mAbsAdvEntity.getVideoTemplate())
                : AdStyleRegistry.getVerticalStyle(mAbsAdvEntity.getVideoTemplate());
        mRewardStyle.showAd(mActivity, mContainer, mAbsAdvEntity, mFloatCoverClickListener);
        mVideoContainer = mView.findViewById(R.id.xm_video_container);
        mTailViewContainer = mView.findViewById(R.id.xm_tail_view_container);
        mProgressBar = mView.findViewById(R.id.xm_loading_progressbar);
        mRewardStyle.attachToFrame(mVideoContainer);
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Sound starts on only if the music stream is above 0; isVoiceOn stays false when no
            // AudioManager is available.
            isVoiceOn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
        }
        // Create-view and then insert events go out before any playback, so both carry duration 0,
        // position 0 and status 1.
        mRewardVideoSession.onEvent(new VideoEvent(RewardVideoSession.TRACKING_CREATE_VIEW, videoDuration, currentPosition, videoStatus, isVoiceOn));
        mRewardVideoSession.onEvent(new VideoEvent(RewardVideoSession.TRACKING_INSERT, videoDuration, currentPosition, videoStatus, isVoiceOn));
        videoReportInfo = new VideoReportInfo();
        // Only a DspAdvEntity receives the report info; onInfo fills it with buffer counts and
        // times in every case.
        if (mAbsAdvEntity instanceof DspAdvEntity) {
            ((DspAdvEntity) mAbsAdvEntity).setVideoReportInfo(videoReportInfo);
        }
    }

    /**
     * Runs when buffering ends. It hides the spinner and cancels the pending tail task so playback
     * goes on. Clearing tailViewScheduled lets a later stall schedule the task again.
     */
    private void cancelScheduledTailView() {
        /*播放恢复后隐藏进度条**/
        mHandler.post(new HideProgressTask(this));
        if (tailViewScheduled.get()) {
            mHandler.removeCallbacks(pauseTailTask);
        }
        tailViewScheduled.set(false);
    }

    final void showTailView() {
        // Set first, so isShowTailDialog returns true even when the method returns early below.
        showTailDialog.set(true);
        //将视频位置移动
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = 0;
        mVideoContainer.setLayoutParams(layoutParams);
        //隐藏视频窗口
        if (mRewardStyle.hidesVideoAtEnd()) {
            mVideoContainer.setVisibility(View.GONE);
        }
        mProgressBar.setVisibility(View.INVISIBLE);
        // A non-download ad that asks for a landing page opens that page instead of the tail view.
        // LandingCallback then finishes this activity when the landing page closes.
        if (!mAbsAdvEntity.isDownload() && mAbsAdvEntity.jumpLandingPage()) {
            AdDispatcher.startLandingActivity(this.mActivity, this.mAbsAdvEntity);
            XMLandingActivity.setCloseListener(new LandingCallback(this));
        } else {
            // If the activity is no longer alive the tail view is skipped, but the layout changes
            // above have already been applied.
            if (!CM.use(IUtils.class).isActivityAlive(this.mActivity)) {
                return;
            }
            if (this.mRewardStyle != null) {
                mTailViewContainer.setVisibility(View.VISIBLE);
                mRewardStyle.bindAd(mTailViewContainer, this.mAbsAdvEntity, new TailViewCallback(this));
            }
        }
    }

    private void scheduleTailView(boolean isNeedPlay) {
        // Once the activity is gone or finishing nothing is scheduled, not even the spinner.
        if (this.mActivity == null || this.mActivity.isFinishing()) {
            return;
        }
        mHandler.post(new ShowProgressTask(this));
        // While a task is pending, further stalls only show the spinner. Offline, the tail view
        // follows after 3 s with no restart. Online, it follows after 5 s; onError passes true and
        // rebuilds the player through start, while onInfo passes false and leaves the current
        // player buffering.
        if (!tailViewScheduled.get()) {
            // 没网的情况下 弹窗在3s后弹出
            if (!mNetworkUtils.available(mActivity.getApplicationContext())) {
                mHandler.postDelayed(pauseTailTask, 3000L);
                tailViewScheduled.set(true);
            }
            // 有网的情况下 弹窗在5s后弹出
            else {
                mHandler.postDelayed(pauseTailTask, 5000L);
                tailViewScheduled.set(true);
                if (isNeedPlay) {
                    start();
                }
            }
        }
    }

    private void registerDownloadListener() {
        String str = mAbsAdvEntity.getActionViewName();
        // An empty action name falls back to a download label or a details label, depending on
        // whether the ad is a download.
        if (TextUtils.isEmpty(str)) {
            if (mAbsAdvEntity.isDownload()) {
                str = "立即下载";
            } else {
                str = "查看详情";
            }
        }
        // Download ads get a listener that drives the label from then on; other ads have their
        // label set once here.
        if (mAbsAdvEntity.isDownload()) {
            mXMAppDownloadListener = new DownloadProgressListener(this, str);
            mAbsAdvEntity.setInnerAppDownloadListener(mXMAppDownloadListener);
        } else {
            if (mRewardStyle != null) {
                mRewardStyle.setActionText(str);
            }
        }
    }

    private XMAppDownloadListener mXMAppDownloadListener;

    private void setKeepScreenOnWhenPlay(boolean isKeepScreenOn) {
        if (xmVideoView != null) {
            xmVideoView.setKeepScreenOn(isKeepScreenOn);
        }
    }

    private void startUpdateEffectiveTimer() {
        // Cancelling first keeps a single tick chain running; the first tick comes one second
        // later.
        cancelUpdateEffectiveTimer();
        mProgressHandler.postDelayed(new ProgressTickTask(this), 1000);
    }

    /**
     * This and the other state checks below all return false when no player exists.
     */
    public boolean isIDLE() {
        return xmVideoView != null && xmVideoView.getState() == VideoPlayer.STATE_IDLE;
    }

    public boolean isOnError() {
        return xmVideoView != null && xmVideoView.getState() == VideoPlayer.STATE_ERROR;
    }

    public boolean isPause() {
        return xmVideoView != null && xmVideoView.getState() == VideoPlayer.STATE_PAUSED;
    }

    public boolean isPlay() {
        return xmVideoView != null && xmVideoView.isPlaying();
    }

    public boolean isPrepared() {
        return xmVideoView != null && xmVideoView.getState() == VideoPlayer.STATE_PREPARED;
    }

    public boolean isPreparing() {
        return xmVideoView != null && xmVideoView.getState() == VideoPlayer.STATE_PREPARING;
    }

    public boolean isShowCloseDialog() {
        // Returns false until the first close dialog has been built.
        if (this.mCloseDialog != null) {
            return this.mCloseDialog.isShowing();
        }
        return false;
    }

    public boolean isShowTailDialog() {
        return showTailDialog.get();
    }

    @Override
    public void onCompletion() {
        // Releasing first stops the tick chain and keep-screen-on before the completion event and
        // the tail view.
        releasePlay();
        videoStatus = STATUS_COMPLETED;
        VideoEvent action = new VideoEvent(RewardVideoSession.TRACKING_COMPLETE, videoDuration, currentPosition, STATUS_COMPLETED, isVoiceOn);
        mRewardVideoSession.onEvent(action);
        showTailView();
    }

    @Override
    public boolean onError(int what, int extra) {
        // An error does not end playback at once: the tail view is scheduled with a player
        // restart, and every error returns true.
        scheduleTailView(true);
        return true;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Buffering start records the time, counts the stall, freezes the tick so the
            // countdown stops, and queues the tail view without a restart.
            bufferStartTime = System.currentTimeMillis();
            videoReportInfo.increaseBufferCount();
            cancelUpdateEffectiveTimer();
            scheduleTailView(false);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            startUpdateEffectiveTimer();
            // Example: buffering that starts at 1000 ms and ends at 3500 ms records 2500 ms.
            long bufferCost = System.currentTimeMillis() - bufferStartTime;
            videoReportInfo.setBufferTime(bufferCost);
            cancelScheduledTailView();
        }
        // Returns false in every case.
        return false;
    }

    @Override
    public void onPrepared() {
        // The external callback runs before any of the controller's own setup.
        if (playCallback != null) {
            playCallback.onPrepared();
        }
        videoDuration = getDuration();
        // After a restart mRemainTime is positive, and the new player seeks so the same number of
        // seconds remain: duration 30000 with 12 left seeks to 18000. On first prepare it becomes
        // the duration in whole seconds, so 30500 ms gives 30. The countdown then gets the total
        // and the remaining seconds.
        if (mRemainTime > 0) {
            if (xmVideoView != null) {
                xmVideoView.seekTo(getDuration() - mRemainTime * 1000);
            }
        } else {
            mRemainTime = getDuration() / 1000;
        }
        if (mRewardStyle != null) {
            mRewardStyle.setCountdown(getDuration() / 1000, mRemainTime);
        }
        startUpdateEffectiveTimer();
        mProgressBar.setVisibility(View.INVISIBLE);
        videoStatus = 3;
        // currentPosition is 0 only until the first tick, so this initial tick event goes out on
        // the first prepare and is not resent by a restart after ticks have run.
        if (currentPosition == 0) {
            VideoEvent action = new VideoEvent(RewardVideoSession.TRACKING_TICK, videoDuration, currentPosition, 3, isVoiceOn);
            mRewardVideoSession.onEvent(action);
        }
        mView.post(new ViewSizeReportTask(this));
    }

    public void pausePlay() {
        if (xmVideoView != null) {
            xmVideoView.pause();
            // The tick and keep-screen-on stop only when a player exists, but the style still
            // pauses and the status still becomes STATUS_PAUSED without one.
            cancelUpdateEffectiveTimer();
            setKeepScreenOnWhenPlay(false);
        }
        if (mRewardStyle != null) {
            mRewardStyle.pause();
        }
        videoStatus = STATUS_PAUSED;
    }

    public void releasePlay() {
        if (xmVideoView != null) {
            xmVideoView.release();
            cancelUpdateEffectiveTimer();
            setKeepScreenOnWhenPlay(false);
        }
    }

    public void resumePlay() {
        if (xmVideoView != null) {
            // As with pausePlay, the style resumes and the status becomes 3 even when there is no
            // player.
            xmVideoView.start();
            startUpdateEffectiveTimer();
            setKeepScreenOnWhenPlay(true);
        }
        if (mRewardStyle != null) {
            mRewardStyle.resume();
        }
        videoStatus = 3;
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * An empty link finishes the activity. Each call releases the old player, drops its view and
     * builds a new player. Listeners are attached before setDataSource so that no callback is
     * missed.
     */
    public void start() {
        String videoUrl = mRewardVideoSession.getVideoLink();
        if (TextUtils.isEmpty(videoUrl)) {
            mActivity.finish();
            return;
        }
        if (xmVideoView != null) {
            // The old player is released before its view is removed and replaced.
            xmVideoView.release();
        }
        this.mVideoContainer.removeAllViews();
        xmVideoView = PlayerUtils.createVideoView(mActivity);
        xmVideoView.setOnPreparedListener(this);
        xmVideoView.setOnCompletionListener(this);
        xmVideoView.setOnErrorListener(this);
        xmVideoView.setOnInfoListener(this);
        this.mVideoContainer.addView(xmVideoView.getView());
        Uri uri = Uri.parse(videoUrl);
        xmVideoView.setDataSource(uri);
        // Playback is requested right after setDataSource; onPrepared then arrives through the
        // listener set above.
        xmVideoView.start();
        setKeepScreenOnWhenPlay(true);
    }

}
