/*
 * Finds the name of the process this code runs in by matching Process.myPid() against the running
 * app processes that ActivityManager reports, and treats that process as the main one when its
 * name equals the package name.
 */
package org.cocos2dx.javascript.DfttAd.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class AppProcessUtil {

        public static String getCurrentProcessName(Context context) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null) {
                        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
                        if (runningApps != null) {
                                for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                                        if (procInfo.pid == Process.myPid()) {
                                                return procInfo.processName;
                                        }
                                }
                        }
                }
                // Reached when the service or list is null or no entry has our pid; returning the
                // package name makes isMainProcess answer true in that case.
                return context.getPackageName();
        }

        public static boolean isMainProcess(Context context) {
                String pname = getCurrentProcessName(context);
                if (pname != null) {
                        return pname.equals(context.getPackageName());
                }
                return false;
        }
}
