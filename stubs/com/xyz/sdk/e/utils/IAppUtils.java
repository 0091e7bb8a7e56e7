/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): installs and starts apps.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

public interface IAppUtils {
    void installApk(Context context, String apkPath);

    void startApk(Context context, String packageName);
}
