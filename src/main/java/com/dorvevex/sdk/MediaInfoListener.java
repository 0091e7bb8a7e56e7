/*
 * Info callback for VideoPlayer.setOnInfoListener; it gets two int codes and returns a boolean.
 */
package com.dorvevex.sdk;

public interface MediaInfoListener {
    boolean onInfo(int what, int extra);
}
