/*
 * Contract that each reward-video style implements: the cover shown while the video plays, and the
 * end card bound into the frame afterwards. It also carries the pause, resume, countdown and
 * action-text calls the controller forwards. AdStyleRegistry chooses an implementation for each
 * template.
 */
package com.dorvevex.sdk.view.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.view.ad.model.TailDialogListener;

/**
 * One reward-video style as the controller drives it: the cover during play, the end card after.
 */
public interface AdRenderer {

    void showAd(Activity activity, ViewGroup container, AbsAdvEntity advEntity, AdActionListener actionListener);

    void attachToFrame(FrameLayout frame);

    void bindAd(FrameLayout frame, AbsAdvEntity advEntity, TailDialogListener tailDialogListener);

    /**
     * True when the video frame is hidden once the end card shows.
     */
    boolean hidesVideoAtEnd();

    void pause();

    void resume();

    void updateCountdown(int remainSeconds);

    void setCountdown(int durationSeconds, int remainSeconds);

    void setActionText(String text);
}
