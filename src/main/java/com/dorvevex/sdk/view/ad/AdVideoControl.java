/*
 * Contract for a cover laid over the playing video: play and pause it, show the countdown and
 * action text, attach it to a container, and react when the video completes.
 */
package com.dorvevex.sdk.view.ad;

import android.view.ViewGroup;

/**
 * A cover over the playing video, driven by its style controller.
 */
public interface AdVideoControl {

    void play();

    void pause();

    /**
     * Seconds left in the video.
     */
    void updateCountdown(int remainSeconds);

    void setCountdown(int durationSeconds, int remainSeconds);

    /**
     * The action button's text.
     */
    void setActionText(String actionText);

    void attachTo(ViewGroup container);

    void onCompletion();
}
