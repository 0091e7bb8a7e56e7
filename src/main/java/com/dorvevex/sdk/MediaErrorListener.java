/*
 * Error callback for VideoPlayer.setOnErrorListener, taking two int codes and returning a boolean.
 */
package com.dorvevex.sdk;

public interface MediaErrorListener {
    boolean onError(int what, int extra);
}
