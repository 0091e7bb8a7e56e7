/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): opens deeplinks.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

public interface IDeeplinkUtils {
    boolean handle(Context context, String deeplink);
}
