/*
 * The view field is the only state, and every bind first calls release to clear the previous
 * view's animation, so one tracker never pulses two views.
 */
package com.dorvevex.sdk.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Draws the eye to an ad's action button with a gentle, endless pulse while it is bound; one view
 * at a time. attach, bindDownloadView and bindView are the same call, as are release and unbind.
 */
public class AdActionTracker {
    private View view;

    public void attach(View v) {
        release();
        // A null view only clears the old one and leaves nothing bound.
        if (v == null) {
            return;
        }
        view = v;
        // Scales to 108% around the view's centre; with REVERSE and INFINITE, 600 ms out and 600
        // ms back make a 1.2 s cycle that lasts until clearAnimation.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        v.startAnimation(pulse);
    }

    public void bindDownloadView(View v) {
        attach(v);
    }

    public void bindView(View v) {
        attach(v);
    }

    /**
     * Binds the view and pulses it when active is true; otherwise stops any pulse.
     */
    public void attachWithState(View v, boolean active) {
        if (active) {
            attach(v);
        } else {
            release();
        }
    }

    public void release() {
        // Does nothing when no view is bound, so it may be called repeatedly.
        if (view != null) {
            view.clearAnimation();
            view = null;
        }
    }

    public void unbind() {
        release();
    }
}
