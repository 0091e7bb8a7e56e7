/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): activity helpers.
 */
package com.xyz.sdk.e.utils;

import android.app.Activity;

public interface IUtils {
    boolean isActivityAlive(Activity activity);
}
