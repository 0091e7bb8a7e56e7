/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): told when the app comes to the foreground or goes to the background.
 */
package com.xyz.sdk.e.common;

import android.app.Activity;

public interface AppStateCallback {
    void onAppForeground(Activity activity);

    void onAppBackground(Activity activity);
}
