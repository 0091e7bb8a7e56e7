/*
 * Drives XMAppToolUtil's device-status queries through the Robolectric shadows of the
 * notification, app-ops, power and location services. Each check flips a setting and confirms that
 * the utility's answer follows it. The state is set on the system services of the same application
 * object that is then passed to the utility.
 */
package com.xm.xmcommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.location.LocationManager;
import android.os.PowerManager;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XMAppToolUtilTest {

    @Test
    public void queriesAnswerFromTheDeviceState() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // With notifications off, the string form answers "0" and the boolean form answers false.
        assertEquals("0", XMAppToolUtil.getNotificationEnabledStatus(app));
        assertFalse(XMAppToolUtil.isNotificationEnabledStatus(app));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        assertTrue(XMAppToolUtil.isNotificationEnabledStatus(app));

        // Both a denying mode and the allowed mode are tried, so isAppUsageAccess must be true
        // only for MODE_ALLOWED on the usage-stats op for this app's uid and package.
        for (int mode : new int[]{AppOpsManager.MODE_IGNORED, AppOpsManager.MODE_ALLOWED}) {
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), app.getPackageName(), mode);
            assertEquals(mode == AppOpsManager.MODE_ALLOWED, XMAppToolUtil.isAppUsageAccess(app));
        }

        // Only the ignoring case of battery optimization is set and checked here.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertTrue(XMAppToolUtil.ignoreBatteryOptimization(app));

        // Location is switched off and then on, so the result is shown to track the setting rather
        // than a fixed default.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        assertFalse(XMAppToolUtil.isLocationEnabled(app));
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        assertTrue(XMAppToolUtil.isLocationEnabled(app));
    }
}
