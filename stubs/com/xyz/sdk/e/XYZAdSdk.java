/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): its entry point; init starts its
 * support library (CM), keeps the settings and makes the one ad manager.
 */
package com.xyz.sdk.e;

import android.app.Application;
import android.content.Context;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

public class XYZAdSdk {

    private static MediationManager manager;

    public static void init(Context context, XYZAdConfig config) {
        CM.init((Application) context.getApplicationContext());
        manager = new MediationManager(config);
    }

    public static IMediationManager getAdManager() {
        return manager;
    }
}
