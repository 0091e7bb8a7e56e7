/*
 * A Runnable that handleAdClick posts five seconds after a deeplink opens. It reads the lifecycle
 * observable that AdDispatcher shares and sends one report for the entity, whose code depends on
 * how long the app has been in the foreground.
 */
package com.dorvevex.sdk.core;

import android.os.SystemClock;

import com.dorvevex.sdk.dsp.ReportSender;

final class DeferredLandingCheck implements Runnable {
    final AbsAdvEntity entity;

    DeferredLandingCheck(AbsAdvEntity entity) {
        this.entity = entity;
    }

    @Override
    public void run() {
        // 24 when the app has been in the foreground for at least 5 s, otherwise 23
        int landingType;
        // The subtraction compares appForegroundTs with elapsedRealtime, so both values have to
        // come from the same clock for the five-second test to hold.
        if (AdDispatcher.lifecycleObservable.isAppForeground() && SystemClock.elapsedRealtime() - AdDispatcher.lifecycleObservable.appForegroundTs() >= 5000L) {
            landingType = 24;
        } else {
            landingType = 23;
        }

        ReportSender.reportDspEntity(landingType, this.entity);
    }
}
