/*
 * On each move to the foreground, submits the hbase link task, which requests at most once a day,
 * and lets AppListReporter report the app list when due; going to the background does nothing.
 */
package com.dorvevex.sdk.request;

import android.app.Activity;

import com.dorvevex.sdk.applist.AppListReporter;
import com.xyz.sdk.e.common.AppStateCallback;

final class AppStateListener implements AppStateCallback {

    @Override
    public void onAppForeground(Activity activity) {
        HbaseLinkTask.submit();
        AppListReporter.reportAppListIfDue();
    }

    @Override
    public void onAppBackground(Activity activity) {

    }
}
