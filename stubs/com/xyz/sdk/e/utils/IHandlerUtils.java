/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the main-thread handler.
 */
package com.xyz.sdk.e.utils;

import android.os.Handler;

public interface IHandlerUtils {
    Handler mainHandler();
}
