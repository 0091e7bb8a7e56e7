/*
 * Keeps a per-day count of clicks on non-download DSP ads, stored in shared preferences as a date
 * and a count joined by a comma, and reports when the count exceeds a daily limit. The stored
 * value is read once, when the singleton is built. The count is reset when the calendar date
 * differs from the stored one and written back after every counted click.
 */
package com.dorvevex.sdk.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dorvevex.sdk.XMConstants;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.Calendar;

public class AdClickLimiter {
    private static IStringUtils stringUtils = CM.use(IStringUtils.class);
    private ISPUtils spUtils = CM.use(ISPUtils.class);
    /**
     * These stay null and 0 when the stored value is missing or malformed, so the first counted
     * click sets the date and resets the count.
     */
    private String clickDate;
    private int clickCount;

    public AdClickLimiter() {
        Context context = XMFacade.getInstance().getContext();
        String clickDateAndCount = spUtils.getString(context, XMConstants.KEY_DSP_CLICK_TIME, null);
        if (TextUtils.isEmpty(clickDateAndCount)) {
            return;
        }
        String[] segments = clickDateAndCount.split(",");
        // Any value without exactly one comma is ignored and leaves the defaults.
        if (segments.length != 2) {
            return;
        }
        clickDate = segments[0];
        // A count that is not a number falls back to 0.
        clickCount = stringUtils.intValue(segments[1], 0);
    }

    // 日期变化时重置点击计数
    private void rollDateIfNeeded() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1, and the fields are not zero-padded.
        String currDate = calendar.get(Calendar.YEAR) + "-"
                + (1 + calendar.get(Calendar.MONTH)) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);

        if (!currDate.equals(clickDate)) {
            clickDate = currDate;
            clickCount = 0;
        }
    }

    public static AdClickLimiter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 记录点击并检查有没有超过限制
    public boolean recordClickAndCheckLimit(AbsAdvEntity entity) {
        // Only DspAdvEntity clicks are counted; other entities, and download ads below, are never
        // counted or limited.
        if (!(entity instanceof DspAdvEntity)) {
            return false;
        }

        if (entity.isDownload()) {
            return false;
        }

        rollDateIfNeeded();
        // The count goes up before the comparison, so the click that crosses the limit is both
        // stored and reported as limited.
        clickCount++;
        Context context = XMFacade.getInstance().getContext();
        int limitCount = spUtils.getInt(context, XMConstants.KEY_DSP_CLICK_LIMIT, Integer.MAX_VALUE);
        // With no stored limit the cap is Integer.MAX_VALUE, and a stored limit below 15 is raised
        // to 15. For example, a stored 10 gives a limit of 15, so the 16th click of the day
        // returns true.
        limitCount = Math.max(limitCount, 15);
        spUtils.putString(context, XMConstants.KEY_DSP_CLICK_TIME, clickDate + "," + clickCount);
        return clickCount > limitCount;
    }

}
