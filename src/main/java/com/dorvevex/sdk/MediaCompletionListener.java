/*
 * Single no-argument callback a VideoPlayer takes through setOnCompletionListener.
 */
package com.dorvevex.sdk;

public interface MediaCompletionListener {
    void onCompletion();
}
