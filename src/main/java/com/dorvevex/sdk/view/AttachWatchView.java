/*
 * Window events reach the listener after the superclass has handled them, and nothing is passed on
 * while no listener is set. setViews fills the click-view list and clearClickListeners empties it.
 * The list is a copy, so later changes to the caller's list do not show here.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A zero-size child added to an ad's view: it tells its listener when the ad view reaches or
 * leaves a window and when that window's focus changes. It also keeps the ad's click views so a
 * new bind can take the old ones' click listeners off.
 */
public class AttachWatchView extends View {
    private WindowStateListener windowStateListener;
    private final List<View> clickViews = new ArrayList<>();

    /**
     * @param target the ad view this one is added to
     */
    public AttachWatchView(Context context, View target) {
        // target is not stored; this view keeps no reference to the ad view.
        super(context);
    }

    public void setWindowStateListener(WindowStateListener listener) {
        this.windowStateListener = listener;
    }

    public void setViews(List<View> views) {
        // Replaces the list rather than adding to it: earlier views are dropped with their
        // listeners left in place.
        clickViews.clear();
        if (views != null) {
            clickViews.addAll(views);
        }
    }

    public void clearClickListeners() {
        for (View view : clickViews) {
            // Removes every click listener on these views, whoever set it.
            view.setOnClickListener(null);
        }
        clickViews.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures 0 x 0, whatever the parent offers, so adding this view changes no
        // layout.
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (windowStateListener != null) {
            windowStateListener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (windowStateListener != null) {
            windowStateListener.onDetachedFromWindow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (windowStateListener != null) {
            windowStateListener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
