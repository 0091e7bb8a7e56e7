/*
 * Called by AttachWatchView through the WindowStateListener the splash implements.
 */
package com.dorvevex.sdk.view;

/**
 * Hears a view reach and leave its window.
 */
public interface WindowAttachListener {
    void onAttachedToWindow();

    void onDetachedFromWindow();
}
