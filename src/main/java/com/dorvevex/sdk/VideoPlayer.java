/*
 * Defines a video player contract in which callers set a Uri data source and listeners, then
 * control playback and read position, duration and one of the STATE constants through getState.
 * getView supplies the View to place in a layout.
 */
package com.dorvevex.sdk;

import android.net.Uri;
import android.view.View;

public interface VideoPlayer {

    int STATE_NONE = -2;
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_COMPLETED = 5;
    /**
     * The buffering codes stand apart from the 0 to 5 playback sequence.
     */
    int STATE_BUFFERING_START = 701;
    int STATE_BUFFERING_END = 702;

    void start();

    void pause();

    void release();

    boolean isPlaying();

    void setVolume(float left, float right);

    void seekTo(int ms);

    int getCurrentPosition();

    int getDuration();

    int getState();

    void setKeepScreenOn(boolean keepScreenOn);

    View getView();

    void setDataSource(Uri uri);

    void setOnPreparedListener(MediaPreparedListener onPreparedListener);

    void setOnErrorListener(MediaErrorListener onErrorListener);

    void setOnInfoListener(MediaInfoListener onInfoListener);

    void setOnCompletionListener(MediaCompletionListener onCompletionListener);

}
