/*
 * No-argument callback that VideoPlayer accepts through setOnPreparedListener.
 */
package com.dorvevex.sdk;

public interface MediaPreparedListener {
    void onPrepared();
}
