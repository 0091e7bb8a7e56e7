/*
 * Callback the controller calls from its own onPrepared, before its own setup.
 */
package com.dorvevex.sdk.video;

public interface PlayCallback {

    void onPrepared();
}
