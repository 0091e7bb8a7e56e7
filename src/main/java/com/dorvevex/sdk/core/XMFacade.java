/*
 * A process-wide singleton that holds the application context, a main-thread Handler, an install
 * tracker, shared global info and the APK path resolver. It forwards image loads, downloads and
 * background tasks to their managers. initialize must run before anything calls getInstance,
 * because the instance is created only there and most accessors read their fields through it. The
 * constructor registers a receiver for newly added packages. initialize then starts the report
 * cache, runs foreground work if the app is already in front, and registers HbaseLinkTask's
 * app-state callback.
 */
package com.dorvevex.sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dorvevex.sdk.XMConfig;
import com.dorvevex.sdk.applist.AppListManager;
import com.dorvevex.sdk.applist.AppListReporter;
import com.dorvevex.sdk.callback.ProgressCallback;
import com.dorvevex.sdk.download.DownloadManager;
import com.dorvevex.sdk.download.InstallStatTracker;
import com.dorvevex.sdk.dsp.DspReportCache;
import com.dorvevex.sdk.impl.ApkPathResolver;
import com.dorvevex.sdk.info.GlobalInfo;
import com.dorvevex.sdk.init.AppContextInitializer;
import com.dorvevex.sdk.interfaces.StringResolver;
import com.dorvevex.sdk.request.HbaseLinkTask;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.ITaskQueue;

public class XMFacade {
    /**
     * Null until initialize runs. A second call replaces it with a new facade, and that facade
     * registers another receiver.
     */
    private static XMFacade instance;
    private static IActivityLifecycleObservable sActivityLifecycleObservable;
    InstallStatTracker mXMPackageInspector;
    private Context mContext;
    private GlobalInfo mXMGlobalInfo;
    private Handler mMainHandler;
    /**
     * Field initializers run before the constructor body, so the task queue is set before
     * AppContextInitializer.init is called.
     */
    private ITaskQueue mTaskQueue = CM.use(ITaskQueue.class);
    private StringResolver mDownloadFilePathGenerator;

    static {
        sActivityLifecycleObservable = CM.use(IActivityLifecycleObservable.class);
    }

    private XMFacade(Application application, XMConfig sdkConfig) {
        AppContextInitializer.init(application);
        this.mContext = application;
        this.mXMGlobalInfo = new GlobalInfo();
        // The Handler is bound to the main Looper, so work posted to it runs on the UI thread
        // whichever thread posts it.
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mXMPackageInspector = new InstallStatTracker();
        this.registerPackageInspector(this.mContext);
        this.mDownloadFilePathGenerator = new ApkPathResolver();
    }

    public static XMFacade getInstance() {
        return instance;
    }

    public static void initialize(Application application, XMConfig sdkConfig) {
        // instance is assigned before the report cache starts and the foreground work runs, so code
        // reached from there that calls getInstance sees this facade.
        instance = new XMFacade(application, sdkConfig);
        DspReportCache.init();
        // The foreground work runs at startup only if the app is already in front at that moment.
        if (sActivityLifecycleObservable.isAppForeground()) {
            HbaseLinkTask.submit();
            AppListReporter.reportAppListIfDue();
        }

        AppListManager.getInstance().start();
        // The callback is added last, after the startup foreground check, so later changes in app
        // state reach HbaseLinkTask through it.
        sActivityLifecycleObservable.addAppStateCallback(HbaseLinkTask.appStateCallback);
    }

    private void registerPackageInspector(Context context) {
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED broadcasts carry a package: data URI, so without this data scheme the
        // filter would match none of them.
        actionFilter.addDataScheme("package");

        try {
            // A failed registration is swallowed; the facade then gets no install broadcasts, but
            // startup still completes.
            context.registerReceiver(new PackageAddedReceiver(this), actionFilter);
        } catch (Exception ignored) {
        }

    }

    /**
     * Reads through the static instance rather than this, so it only works once initialize has
     * run.
     */
    public String generateDownloadFileName(String fileName) {
        return instance.mDownloadFilePathGenerator.resolve(fileName);
    }

    public String generateDownloadFilePath(Context context, String fileName) {
        return instance.mDownloadFilePathGenerator.resolveWithContext(context, fileName);
    }

    public Context getContext() {
        return this.mContext;
    }

    public GlobalInfo getGlobalInfo() {
        return instance.mXMGlobalInfo;
    }

    public InstallStatTracker getPackageInspector() {
        return instance.mXMPackageInspector;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        CM.use(IImageLoader.class).loadImage(context, imageView, url, 0, 0, 0);
    }

    /**
     * Goes through postMainHandler, so the load runs inline when called on the main thread and is
     * queued there when called from any other thread.
     */
    public void loadImage(Context context, String url, IImageLoader.Callback resultCallback) {
        this.postMainHandler(new ImageLoadTask(this, context, url, resultCallback));
    }

    public void loadImageRounded(Context context, ImageView imageView, String url, int cornerRadius) {
        CM.use(IImageLoader.class).loadImage(context, imageView, url, 0, 0, cornerRadius);
    }

    /**
     * On the main thread the runnable runs at once, before this method returns; on any other
     * thread it is queued on the main Looper. Either way, two runnables posted one after the other
     * from the same thread run in the order they were posted.
     */
    public void postMainHandler(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            instance.mMainHandler.post(runnable);
        }

    }

    /**
     * Always queues the runnable, even when called on the main thread, so it never runs before
     * this call returns.
     */
    public void postMainHandler(Runnable runnable, long delayMillis) {
        instance.mMainHandler.postDelayed(runnable, delayMillis);
    }

    public void startDownload(AbsAdvEntity ai) {
        DownloadManager.getInstance().download(this.getContext(), ai);
    }

    public void startDownloadBackground(String url, String packageName, ProgressCallback callback) {
        DownloadManager.getInstance().downloadWithCallback(url, packageName, callback);
    }

    /**
     * Tasks go to the component task queue that was fetched when this facade was built.
     */
    public void submit(ITask task) {
        this.mTaskQueue.enqueue(task);
    }

    public String tryGetApkPath(String apkUrl) {
        return DownloadManager.getInstance().getDownloadedFilePath(apkUrl);
    }
}
