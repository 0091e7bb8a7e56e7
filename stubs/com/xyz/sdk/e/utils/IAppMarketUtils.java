/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): opens the app market.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

public interface IAppMarketUtils {
    void gotoAppMarket(Context context, String packageName);
}
