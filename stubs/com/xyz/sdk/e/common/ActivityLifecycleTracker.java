/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): tracks foreground and
 * background and the top activity from the application's activity callbacks.
 */
package com.xyz.sdk.e.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ActivityLifecycleTracker implements IActivityLifecycleObservable, Application.ActivityLifecycleCallbacks {

    private final Set<AppStateCallback> callbacks = new CopyOnWriteArraySet<>();
    private Application application;
    private WeakReference<Activity> top = new WeakReference<>(null);
    private int started;
    private long foregroundTs;

    /** Follows this application's activities from now on, with no callbacks yet. */
    public synchronized void attach(Application app) {
        if (app == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        started = 0;
        top = new WeakReference<>(null);
        callbacks.clear();
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public synchronized boolean isAppForeground() {
        return started > 0;
    }

    @Override
    public synchronized long appForegroundTs() {
        return foregroundTs;
    }

    @Override
    public void addAppStateCallback(AppStateCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public Activity topActivity() {
        return top.get();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        top = new WeakReference<>(activity);
        synchronized (this) {
            if (started++ > 0) {
                return;
            }
            foregroundTs = SystemClock.elapsedRealtime();
        }
        for (AppStateCallback callback : callbacks) {
            callback.onAppForeground(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            if (started == 0 || --started > 0) {
                return;
            }
        }
        for (AppStateCallback callback : callbacks) {
            callback.onAppBackground(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
