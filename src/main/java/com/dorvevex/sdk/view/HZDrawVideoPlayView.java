/*
 * A looping video view that plays one cached video for a reward session while it is attached to a
 * window. Attaching calls startPlayback, which drops any old player, creates a new one through
 * PlayerUtils, adds its view to the container and starts it. Detaching releases the player, and
 * losing or regaining window focus pauses or resumes it. The player reports back to this view,
 * which forwards events to the optional outer listeners, sends VideoEvents to the
 * RewardVideoSession and schedules a ProgressTicker one second ahead on a shared main-thread
 * Handler. setVideoPath must supply both the path and the session before the view is attached.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevex.sdk.MediaCompletionListener;
import com.dorvevex.sdk.MediaErrorListener;
import com.dorvevex.sdk.MediaInfoListener;
import com.dorvevex.sdk.MediaPreparedListener;
import com.dorvevex.sdk.VideoPlayer;
import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.utils.PlayerUtils;
import com.dorvevex.sdk.video.PlaybackStats;
import com.dorvevex.sdk.video.RewardVideoSession;
import com.dorvevex.sdk.video.VideoEvent;
import com.xyz.sdk.e.hezan.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 抖音播放器
 */
public class HZDrawVideoPlayView extends LinearLayout implements MediaCompletionListener, MediaErrorListener, MediaInfoListener, MediaPreparedListener {
    /**
     * Prefixed to the video path when startPlayback builds the player's Uri, so path a.mp4 becomes
     * cache:a.mp4.
     */
    private static final String CACHE_PREFIX="cache:";
    private static final int MAX_PLAY_TIME=40*60*1000;
    private FrameLayout videoContainer;
    private ImageView startButton;
    /**
     * Replaced by a new instance on every startPlayback and null before the first one, which is
     * why the public getters check it.
     */
    VideoPlayer player;//视频组件
    private String videoPath;
    private Context context;
    RewardVideoSession session;
    int startPosition;
    long playTime=0;
    private MediaInfoListener infoListener;
    private MediaErrorListener errorListener;
    private MediaPreparedListener preparedListener;
    /**
     * Read once from the music stream volume in initView and passed into every VideoEvent. It is
     * not updated if the volume changes later, and it stays false when no AudioManager is
     * returned.
     */
    boolean soundOn;
    /**
     * Starts at 1 for the first play. replay adds one per loop, and resetPlayState sets it back to
     * 1.
     */
    private int playCount=1;
    int counter=0;
    private static long lastTime;


    public HZDrawVideoPlayView(Context context) {
        super(context);
        initView(context);
    }

    public HZDrawVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HZDrawVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context=context;
        // The inflated layout must contain layout_video_container and iv_start, because later
        // calls use both without null checks.
        inflate(context, R.layout.xm_douyin_videoplayview,this);
        videoContainer=findViewById(R.id.layout_video_container);
        startButton=findViewById(R.id.iv_start);

        final AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            //读取媒体音量
            int volume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Any nonzero volume counts as sound on, and zero counts as muted.
            if(volume>0)
                soundOn=true;
            else
                soundOn=false;
        }
    }

    private void applyKeepScreenOn(boolean screenKeep){
        if(player!=null){
            player.setKeepScreenOn(screenKeep);
        }
    }

    /**
     * Static and bound to the main Looper, so every instance posts its ticker to the same Handler
     * whichever thread it is called from.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressTicker ticker;

    private void removeCallbacks(){
        // Only this view's ticker is removed; other instances keep theirs.
        mainHandler.removeCallbacks(ticker);
    }

    /**
     * 渐进更新播放进度
     */
    private void scheduleProgressUpdate() {
        // Removing the pending ticker first keeps at most one of this view's tickers queued.
        // Otherwise, a buffering end or a resume would leave the earlier ticker posted after its
        // reference was lost.
        removeCallbacks();
        ticker=new ProgressTicker(this);
        mainHandler.postDelayed(ticker,1000);
    }

    private  void resetState(){
    }


    /**
     * Counts another loop, restarts the player and its ticker and reports event "11".
     */
    private void replay(){
        playCount++;
        player.start();
        scheduleProgressUpdate();
        applyKeepScreenOn(true);
        VideoEvent videoEvent=new VideoEvent(RewardVideoSession.TRACKING_REPLAY,player.getDuration(),0,3,soundOn);
        videoEvent.stats.repeatCount=0;
        videoEvent.stats.skipCount=1;
        videoEvent.stats.rate=3;
        session.onEvent(videoEvent);

    }

    public int getStartPosition() {
        return startPosition;
    }

    /**
     * 设置错误监听
     * @param errorListener
     */
    public void setErrorListener(MediaErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 设置信息监听
     * @param infoListener
     */
    public void setInfoListener(MediaInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * 设置准备播放监听
     * @param preparedListener
     */
    public void setPreparedListener(MediaPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * 设置视频播放参数
     * @param videoUrl
     * @param s
     */
    public void setVideoPath(String videoUrl,  RewardVideoSession s) {
        // Only stores the values. Playback begins when the view is attached, so a new path set on
        // a view that is already attached takes effect only when startPlayback runs again.
        this.videoPath=videoUrl;
        this.session=s;
    }

    /**
     * 是否播放完成
     * @return
     */
    public boolean isCompleted(){
        if(player!=null){
            int status=player.getState();
            // State code 5 is completed.
            return status==VideoPlayer.STATE_COMPLETED;
        }
        return false;
    }

    /**
     * 是否播放出错
     * @return
     */
    public boolean isError(){
        if(player!=null){
            int status=player.getState();
            return status==VideoPlayer.STATE_ERROR;
        }
        return false;
    }

    public void resetPlayState(){
        // Resets the counters only and leaves the player and its state unchanged.
        playTime=0;
        playCount=1;
    }

    /**
     * 开始播放
     */
    public void startPlayback(){
        // Without a path, no player is created and no event is sent.
        if(TextUtils.isEmpty(videoPath))return;
        // The old player's view is removed and the player released before a new one replaces it,
        // so repeated attaches do not leave two players in the container.
        videoContainer.removeAllViews();
        if(player!=null){
            player.release();
        }
        player= PlayerUtils.createVideoView(context);
        // This view registers itself for all four callbacks and passes them on to its own
        // listeners and to the session.
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        videoContainer.addView(player.getView(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        Uri uri=Uri.parse(CACHE_PREFIX+videoPath);
        player.setDataSource(uri);
        player.start();
        resetState();
        applyKeepScreenOn(true);
        // The ticker is not started here; onPrepared schedules it once the player is ready.
        VideoEvent videoEvent=new VideoEvent(RewardVideoSession.TRACKING_TICK,player.getDuration(),0,3,soundOn);
        session.onEvent(videoEvent);
    }

    /**
     * 暂停播放
     */
    public void pausePlayback(){
        if(player!=null){
            // The start button is shown while playback is paused, and resume or stop hides it
            // again.
            startButton.setVisibility(VISIBLE);
            player.pause();
            removeCallbacks();
            applyKeepScreenOn(false);
            int duration = getDuration();
            // Each pause sends two events: the pause event, then a play-info event whose stats are
            // filled in by hand.
            VideoEvent videoEvent = new VideoEvent(RewardVideoSession.TRACKING_PAUSE,duration,startPosition,4,soundOn);
            this.session.onEvent(videoEvent);
            VideoEvent playInfoEvent = new VideoEvent(RewardVideoSession.TRACKING_GDT_PLAY_INFO,duration,startPosition,4,soundOn);
            PlaybackStats stats = playInfoEvent.stats;
            stats.skipCount=1;
            stats.errorCount=0;
            stats.rate=1;
            session.onEvent(playInfoEvent);
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback(){
        if(player!=null){
            // The player is released, but the field keeps the reference until startPlayback
            // replaces it.
            player.release();
            startButton.setVisibility(GONE);
            removeCallbacks();
            applyKeepScreenOn(false);
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlayback(){
        if(player!=null){
            player.start();
            startButton.setVisibility(GONE);
            // Restarts the ticker that pausePlayback removed.
            scheduleProgressUpdate();
            applyKeepScreenOn(true);
        }
    }

    /**
     * 获取视频时长
     * @return
     */
    public int getDuration() {
        if(player!=null){
            return player.getDuration();
        }
        return 0;
    }

    /**
     * 是否正在播放
     * @return
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getPlayCount() {
        return playCount;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a fresh player through startPlayback.
        startPlayback();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases the player and cancels this view's ticker.
        stopPlayback();
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus returning resumes only when there is a player in state code 4 (paused); losing
        // focus always pauses and reports the pause events.
        if(hasWindowFocus && player!=null && player.getState()== VideoPlayer.STATE_PAUSED){
            resumePlayback();
        }else if(!hasWindowFocus){
            pausePlayback();
        }
    }

    @Override
    public void onCompletion() {
        // The ticker stops at completion, events "7" and "0" are reported, then playback loops
        // through replay, which starts the ticker again.
        removeCallbacks();
        VideoEvent videoEvent = new VideoEvent(RewardVideoSession.TRACKING_COMPLETE, player.getDuration(),startPosition, 6,soundOn);
        this.session.onEvent(videoEvent);
        VideoEvent playInfoEvent = new VideoEvent(RewardVideoSession.TRACKING_GDT_PLAY_INFO, player.getDuration(),startPosition, 6,soundOn);
        PlaybackStats stats = playInfoEvent.stats;
        stats.skipCount=1;
        stats.errorCount=1;
        stats.rate=1;
        session.onEvent(playInfoEvent);
        replay();
    }

    @Override
    public boolean onError(int what, int extra) {
        // The ticker is cancelled. The outer listener's return value is ignored, and false is
        // returned in every case.
        removeCallbacks();
        if(errorListener!=null){
            errorListener.onError(what,extra);
        }
        VideoEvent videoEvent=new VideoEvent(RewardVideoSession.TRACKING_ERROR,player.getDuration(),startPosition,5,soundOn);
        session.onEvent(videoEvent);
        return false;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        // Buffering start stops the ticker and buffering end schedules a new one, so no ticks run
        // while the video stalls.
        if(what== IMediaPlayer.MEDIA_INFO_BUFFERING_START){
            removeCallbacks();
        } else if(what== IMediaPlayer.MEDIA_INFO_BUFFERING_END){
            scheduleProgressUpdate();
        }
        if(infoListener!=null){
            infoListener.onInfo(what,extra);
        }
        return false;
    }

    @Override
    public void onPrepared() {
        // The first ticker of a playback is scheduled here, once the player is prepared.
        scheduleProgressUpdate();
        if(this.preparedListener!=null){
            this.preparedListener.onPrepared();
        }
        VideoEvent videoEvent=new VideoEvent(RewardVideoSession.TRACKING_VIDEO_SHOW,player.getDuration(),0,2,soundOn);
        // The show event carries this view's current width and height as its click info.
        videoEvent.clickInfo=new XMClickInfo();
        videoEvent.clickInfo.setWidth(getWidth());
        videoEvent.clickInfo.setHeight(getHeight());
        session.onEvent(videoEvent);
    }
}
