/*
 * VideoPlayer implementation built on VideoView. It registers itself with the superclass for
 * prepared, completion, error and info events and passes each one to the listener the app set
 * through the VideoPlayer setters, which sit beside VideoView's own setters of the same names. The
 * state code follows a cycle: setDataSource moves it to preparing, onPrepared to prepared or
 * playing, start and pause switch between playing and paused, completion and error end it, and
 * release returns it to idle. startWanted remembers a start that came before preparation; volume
 * remembers a level set before a MediaPlayer exists.
 */
package com.dorvevex.sdk.newvideo.nativevideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.dorvevex.sdk.MediaCompletionListener;
import com.dorvevex.sdk.MediaErrorListener;
import com.dorvevex.sdk.MediaInfoListener;
import com.dorvevex.sdk.MediaPreparedListener;
import com.dorvevex.sdk.VideoPlayer;
import com.dorvevex.sdk.newvideo.cache.manager.VideoCacheManager;

import java.io.File;

/**
 * The Android-player backend of VideoPlayer: a VideoView that keeps its own state code (VideoView
 * keeps its own private), sets the volume through the MediaPlayer it is prepared with, and plays a
 * video that VideoCacheManager has already saved from the file.
 */
public class NativeVideoView extends VideoView implements VideoPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private static final String CACHE_PREFIX = "cache:";
    private MediaPreparedListener preparedListener;
    private MediaCompletionListener completionListener;
    private MediaErrorListener errorListener;
    private MediaInfoListener infoListener;
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private boolean startWanted;
    private float[] volume;

    public NativeVideoView(Context context) {
        super(context);
        // These are VideoView's own setters; the methods of the same names below take the SDK
        // listener types and only store them.
        super.setOnPreparedListener(this);
        super.setOnCompletionListener(this);
        super.setOnErrorListener(this);
        super.setOnInfoListener(this);
    }

    @Override
    public void setDataSource(Uri uri) {
        // A URI made of "cache:" followed by a URL is cut down to that URL before the cache
        // lookup.
        String url = uri.toString();
        // "cache:" is the ijk player's cache protocol; this player reads the cache itself.
        if (url.startsWith(CACHE_PREFIX)) {
            url = url.substring(CACHE_PREFIX.length());
        }
        // A saved file is used when there is one; otherwise the network URL plays directly, and no
        // download starts here.
        File cached = VideoCacheManager.get(getContext()).getCachedFile(url);
        setVideoURI(cached != null ? Uri.fromFile(cached) : Uri.parse(url));
        // Setting a new source while playing resets the cycle to preparing.
        state = STATE_PREPARING;
    }

    @Override
    public void start() {
        super.start();
        // Set even before preparation, so onPrepared can report playing.
        startWanted = true;
        // Only states whose code is at least STATE_PREPARED move to playing; the others wait for
        // onPrepared.
        if (state >= STATE_PREPARED) {
            state = STATE_PLAYING;
        }
    }

    @Override
    public void pause() {
        super.pause();
        startWanted = false;
        // A pause from any other state keeps that state but still clears startWanted, so a later
        // onPrepared reports prepared.
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    @Override
    public void release() {
        // stopPlayback releases VideoView's player, so the kept reference is dropped and later
        // setVolume calls only store the level.
        stopPlayback();
        mediaPlayer = null;
        startWanted = false;
        state = STATE_IDLE;
    }

    @Override
    public void setVolume(float left, float right) {
        // Stored even when a player exists, so a later prepare, for example after a new
        // setDataSource, applies it again.
        volume = new float[]{left, right};
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnPreparedListener(MediaPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnErrorListener(MediaErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnInfoListener(MediaInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnCompletionListener(MediaCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Kept for setVolume; VideoView gives no other access to its MediaPlayer.
        mediaPlayer = mp;
        if (mp != null && volume != null) {
            mp.setVolume(volume[0], volume[1]);
        }
        // VideoView starts by itself once prepared when start() came first.
        state = startWanted ? STATE_PLAYING : STATE_PREPARED;
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing startWanted means a replay needs a new start call.
        state = STATE_COMPLETED;
        startWanted = false;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = STATE_ERROR;
        startWanted = false;
        // true marks the error as handled; with no listener set it always counts as handled, which
        // keeps VideoView from showing its own error dialog.
        return errorListener == null || errorListener.onError(what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returns false when no listener is set.
        return infoListener != null && infoListener.onInfo(what, extra);
    }
}
