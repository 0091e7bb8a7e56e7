/*
 * Reports whether an activity can still be used: it must be non-null, not finishing, and not
 * destroyed.
 */
package org.cocos2dx.javascript.DfttAd.utils;

import android.app.Activity;

public class Utils {

    /**
     * An activity is alive when it exists and is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
