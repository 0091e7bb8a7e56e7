/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): screen size and density.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

public interface IDensityUtils {
    int screenWidth(Context context);

    int dp2px(Context context, float dp);
}
