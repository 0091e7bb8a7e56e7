/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the app's foreground state and top activity.
 */
package com.xyz.sdk.e.common;

import android.app.Activity;

public interface IActivityLifecycleObservable {
    boolean isAppForeground();

    /** SystemClock.elapsedRealtime() of the last change to the foreground. */
    long appForegroundTs();

    void addAppStateCallback(AppStateCallback callback);

    Activity topActivity();
}
