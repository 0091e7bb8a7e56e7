/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): device ids.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

public interface IDeviceUtils {
    String oaid(Context context);
}
