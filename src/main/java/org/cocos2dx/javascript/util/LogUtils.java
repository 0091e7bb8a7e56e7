/*
 * Writes debug messages to logcat under the single tag AppLog.
 */
package org.cocos2dx.javascript.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "AppLog";

    public static void Log(String msg) {
        Log.d(TAG, msg);
    }
}
