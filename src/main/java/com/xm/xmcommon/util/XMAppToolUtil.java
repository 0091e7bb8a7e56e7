/*
 * Reports device and app permission states by querying Android system services, with branches
 * chosen by API level. Each method catches every exception and falls back to a default ("-1" for
 * unknown, or false) instead of throwing. Notification status is a three-valued string code, and
 * isNotificationEnabledStatus reduces it to a boolean in which unknown counts as disabled.
 */
package com.xm.xmcommon.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * app开启情况判断
 */

public class XMAppToolUtil {
    /**
     * String codes returned by getNotificationEnabledStatus.
     */
    private static final String NOTIFICATION_OPEN = "1";
    private static final String NOTIFICATION_CLOSE = "0";
    private static final String NOTIFICATION_UNKNOWN = "-1";

    //通知状态getNotificationEnabledStatus:（"-1"：未知，"0"：关闭，"1"：开启 ）
    public static String getNotificationEnabledStatus(Context context) {

        // Stays "-1" below API 19, or when the lookup in either branch throws.
        String result = NOTIFICATION_UNKNOWN;
        try {
            // From API 24, areNotificationsEnabled gives the answer directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                boolean notificationsEnabled = manager.areNotificationsEnabled();
                result = notificationsEnabled ? NOTIFICATION_OPEN : NOTIFICATION_CLOSE;

            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                try {
                    AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    String pkg = context.getApplicationContext().getPackageName();
                    int uid = appInfo.uid;

                    // On API 19–23, the notification app op is reached through reflection: the
                    // checkOpNoThrow(int, int, String) method and the OP_POST_NOTIFICATION
                    // constant are looked up on AppOpsManager.
                    Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);

                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                    // For a static field, Field.get ignores its argument, so Integer.class only
                    // fills the parameter.
                    int value = (Integer) opPostNotificationValue.get(Integer.class);
                    Object invoke = checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                    // Only MODE_ALLOWED maps to open; any other mode maps to closed.
                    result = (Integer) invoke == AppOpsManager.MODE_ALLOWED ? NOTIFICATION_OPEN : NOTIFICATION_CLOSE;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //判断app是否开启通知
    public static boolean isNotificationEnabledStatus(Context context) {
        return NOTIFICATION_OPEN.equals(getNotificationEnabledStatus(context));
    }

    //判断应用使用情况
    public static boolean isAppUsageAccess(Context context) {
        // Remains false below API 19 or when the check throws.
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int checkOp = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
                // Only MODE_ALLOWED counts as granted; MODE_DEFAULT or MODE_IGNORED both give
                // false.
                result = checkOp == AppOpsManager.MODE_ALLOWED;
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //app是否加入白名单（不被省电模式禁止后台进程）
    public static boolean ignoreBatteryOptimization(Context context) {
        boolean result = false;
        try {
            // Battery-optimization exemption exists only from API 23; below that the result stays
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                result = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //手机位置开关
    public static boolean isLocationEnabled(Context context) {

        boolean result = false;
        try {
            // API 28+ asks LocationManager; API 19–27 reads the LOCATION_MODE setting; older
            // versions read the allowed-providers list, where any non-empty string means on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                return lm.isLocationEnabled();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // getInt without a default throws SettingNotFoundException when the setting is
                // missing; the catch then returns false.
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } else {
                String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !TextUtils.isEmpty(locationProviders);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
