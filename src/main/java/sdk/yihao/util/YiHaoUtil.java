/*
 * Debounces clicks with one process-wide timestamp that every caller shares.
 */
package sdk.yihao.util;

import android.os.SystemClock;

public class YiHaoUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True for a click less than MIN_CLICK_INTERVAL ms after the last one that counted. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only counted clicks move the mark, so taps at 0, 300 and 600 ms count at 0 and 600.
        lastClickTime = now;
        return false;
    }
}
