/*
 * Adapts an IjkVideoView to the SDK's VideoPlayer interface. The constructor registers this object
 * as the Ijk player's prepared, completion, error and info listener. Each of those callbacks is
 * passed on to the matching SDK listener stored through the setters, when one has been set. The
 * playback calls delegate straight to the wrapped view, and getView hands that view out so callers
 * can place it in a layout.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.dorvevex.sdk.MediaCompletionListener;
import com.dorvevex.sdk.MediaErrorListener;
import com.dorvevex.sdk.MediaInfoListener;
import com.dorvevex.sdk.MediaPreparedListener;
import com.dorvevex.sdk.VideoPlayer;
import com.ijk.ijkplayer.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ClientXMVideoView implements VideoPlayer, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    private IjkVideoView player;
    /**
     * Each of these four may stay null. The callbacks below check for null before forwarding, and
     * calling a setter again replaces the earlier listener.
     */
    private MediaPreparedListener preparedListener;
    private MediaInfoListener infoListener;
    private MediaErrorListener errorListener;
    private MediaCompletionListener completionListener;

    public ClientXMVideoView(Context context) {
        player = new IjkVideoView(context);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void seekTo(int timeMs) {
        player.seekTo(timeMs);
    }

    @Override
    public void setDataSource(Uri uri) {
        player.setVideoURI(uri);
    }

    @Override
    public void setOnCompletionListener(MediaCompletionListener l) {
        this.completionListener = l;
    }

    @Override
    public void setOnErrorListener(MediaErrorListener l) {
        this.errorListener = l;
    }

    @Override
    public void setOnInfoListener(MediaInfoListener l) {
        this.infoListener = l;
    }

    @Override
    public void setOnPreparedListener(MediaPreparedListener l) {
        this.preparedListener = l;
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    /**
     * Returns the wrapped IjkVideoView itself, so adding it to a layout shows the video surface
     * this wrapper controls.
     */
    @Override
    public View getView() {
        return player;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Release maps to stopPlayback on the wrapped view.
     */
    @Override
    public void release() {
        player.stopPlayback();
    }

    @Override
    public int getState() {
        // The player's state code; callers check 4 (paused) and -1 (error).
        return player.getCurrentStatue();
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if(completionListener!=null){
            completionListener.onCompletion();
        }
    }

    /**
     * With no error listener the error is reported back to the Ijk player as handled (true).
     * Otherwise the listener's own return value is passed back.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        boolean result=true;
        if(errorListener!=null){
            result = errorListener.onError(what, extra);
        }
        return result;
    }

    /**
     * Always returns false, whatever the info listener does with the event.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        if(infoListener!=null){
            infoListener.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
        player.setKeepScreenOn(screenOn);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if(preparedListener!=null){
            preparedListener.onPrepared();
        }
    }
}
