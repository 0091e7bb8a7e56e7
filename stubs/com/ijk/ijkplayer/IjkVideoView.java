/*
 * Stand-in for the ijkplayer video widget com.ijk.ijkplayer.IjkVideoView (not served): a plain
 * android.widget.VideoView that reports through ijk's listener types, keeps ijk's state codes
 * (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed) and plays the
 * address behind ijk's "cache:" protocol prefix directly.
 */
package com.ijk.ijkplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends VideoView implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private static final String CACHE_PREFIX = "cache:";
    /**
     * Listeners get this empty anonymous object, not the player that plays the video, unlike
     * ijkplayer, whose callbacks pass the playing IMediaPlayer.
     */
    private final IMediaPlayer mediaPlayer = new IMediaPlayer() {
    };
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private MediaPlayer player;
    private int state = 0;
    private boolean startWanted;
    private float[] volume;

    public IjkVideoView(Context context) {
        super(context);
        super.setOnPreparedListener(this);
        super.setOnCompletionListener(this);
        super.setOnErrorListener(this);
        super.setOnInfoListener(this);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setVideoURI(Uri uri) {
        String s = uri.toString();
        super.setVideoURI(s.startsWith(CACHE_PREFIX) ? Uri.parse(s.substring(CACHE_PREFIX.length())) : uri);
        state = 1;
    }

    @Override
    public void start() {
        super.start();
        startWanted = true;
        if (state >= 2) {
            state = 3;
        }
    }

    @Override
    public void pause() {
        super.pause();
        startWanted = false;
        if (state == 3) {
            state = 4;
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        player = null;
        startWanted = false;
        state = 0;
    }

    public void setVolume(float left, float right) {
        volume = new float[]{left, right};
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public int getCurrentStatue() {
        return state;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player = mp;
        if (mp != null && volume != null) {
            mp.setVolume(volume[0], volume[1]);
        }
        // VideoView starts by itself once prepared when start() came first.
        state = startWanted ? 3 : 2;
        if (preparedListener != null) {
            preparedListener.onPrepared(mediaPlayer);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = 5;
        startWanted = false;
        if (completionListener != null) {
            completionListener.onCompletion(mediaPlayer);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = -1;
        startWanted = false;
        return errorListener == null || errorListener.onError(mediaPlayer, what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return infoListener != null && infoListener.onInfo(mediaPlayer, what, extra);
    }
}
