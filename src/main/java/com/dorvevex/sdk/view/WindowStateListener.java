/*
 * AttachWatchView passes all three events on from its own view callbacks.
 */
package com.dorvevex.sdk.view;

/**
 * Hears a view reach and leave its window, and its window gain or lose focus.
 */
public interface WindowStateListener extends WindowAttachListener {
    void onWindowFocusChanged(boolean hasWindowFocus);
}
