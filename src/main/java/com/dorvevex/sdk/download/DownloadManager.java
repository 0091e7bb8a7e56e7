/*
 * Coordinates APK downloads keyed by raw download URL, shared through a single instance. The tasks
 * map holds each URL's controller, entitiesByUrl holds every ad entity that asked for that URL,
 * and downloadPaths collects target file paths. The download, downloadInBackground and
 * downloadWithCallback entry points either act on an existing controller or build a DownloadInfo
 * and a DownloadTask, register it and run start() on a new Thread. Entries leave the tables only
 * through removeTask, so until that runs a URL keeps reusing its controller.
 */
package com.dorvevex.sdk.download;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.callback.ProgressCallback;
import com.dorvevex.sdk.util.ImageLoader;
import com.xyz.sdk.e.common.HashWeakReference;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IAppUtils;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IStringUtils;
import com.xyz.sdk.e.utils.IToastUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    /**
     * A URL's presence here is what isDownloading reports, and it makes download reuse or pause a
     * task, downloadInBackground skip, and downloadWithCallback report 8880.
     */
    public final Map tasks;
    /**
     * Each value is a HashSet created on the first request for its URL; its entities become weak
     * receivers when a dispatcher is built.
     */
    public final Map entitiesByUrl;
    public final Set downloadPaths;
    private IToastUtils toastUtils;
    private IStringUtils stringUtils;
    private IAppUtils appUtils;
    private IHandlerUtils handlerUtils;
    private Context context;
    private final XMFacade xmFacade;

    /**
     * Only DownloadManagerHolder calls this; the utilities and the context are looked up once, so
     * they reflect the state at the first getInstance().
     */
    DownloadManager() {
        tasks = new ConcurrentHashMap();
        entitiesByUrl = new ConcurrentHashMap();
        downloadPaths = new HashSet();

        this.toastUtils = CM.use(IToastUtils.class);
        this.stringUtils = CM.use(IStringUtils.class);
        this.appUtils = CM.use(IAppUtils.class);
        this.handlerUtils = CM.use(IHandlerUtils.class);
        this.context = XMFacade.getInstance().getContext();
        this.xmFacade = XMFacade.getInstance();
    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.instance;
    }

    /**
     * Quits if the URL was never registered, and hands off to DownloadConfirmManager when the
     * entity asks for confirmation. Otherwise it wraps every registered entity as a weak receiver.
     * It then reuses the controller already in tasks, which leaves the new receivers unused, or
     * builds a DownloadTask around them. Finally it shows the start toast and runs start() on a
     * new thread.
     */
    private void startTask(AbsAdvEntity entity) {
        String url = entity.getRawDownloadUrl();
        Set entities = (Set) entitiesByUrl.get(url);
        if (entities == null) {
            return;
        }
        if (entity.isDownloadConfirm()) {
            DownloadConfirmManager.getInstance().show(entity);
            return;
        }
        HashSet receivers = new HashSet();
        Iterator it = entities.iterator();

        while (it.hasNext()) {
            AbsAdvEntity _entity = (AbsAdvEntity) it.next();
            receivers.add(new HashWeakReference(_entity));
        }

        DownloadController controller;
        if (tasks.containsKey(url)) {
            controller = (DownloadController) tasks.get(url);
        } else {
            DownloadEventDispatcher dispatcher = new DownloadEventDispatcher(receivers);
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setTitle(url);
            downloadInfo.setClickInfo(entity.getXMClickInfo());
            downloadInfo.setFilePath(entity.getDownloadPath());
            downloadInfo.setAppName(entity.getTitle());
            controller = new DownloadTask(context, downloadInfo, dispatcher);
            tasks.put(url, controller);
        }
        toastUtils.showToast(context, R.string.xm_start_download, Toast.LENGTH_SHORT);
        new Thread(new ControllerStartRunnable(this, controller)).start();
    }

    /**
     * Handles a download click. After the empty-URL check it registers the entity and its path,
     * then tries in order: resumeIfPaused, openInstalledApp, pause a running task, else startTask.
     * Trace: a task is running and the entity is in mode 0, so resumeIfPaused shows the wait toast
     * and returns false. The app is not installed, so the pause toast follows and the task pauses.
     */
    public void download(Context context, AbsAdvEntity entity) {
        String rawDownloadUrl = entity.getRawDownloadUrl();
        if (TextUtils.isEmpty(rawDownloadUrl)) {
            return;
        }
        Set entities = (Set) entitiesByUrl.get(rawDownloadUrl);
        if (entities == null) {
            entities = new HashSet();
            entitiesByUrl.put(rawDownloadUrl, entities);
        }

        entities.add(entity);
        downloadPaths.add(entity.getDownloadPath());

        if (resumeIfPaused(context, entity)) {
            return;
        } else if (openInstalledApp(context, entity)) {
            return;
        } else {
            // The cast holds because every controller this class puts into tasks is a
            // DownloadTask, and only that type exposes the running flag.
            DownloadTask controller = (DownloadTask) tasks.get(rawDownloadUrl);

            // a click on a running download pauses it
            if (controller != null && controller.running.get()) {
                toastUtils.showToast(context, R.string.xm_start_pause, Toast.LENGTH_SHORT);
                pause(rawDownloadUrl);
            } else {
                // Reached when there is no task or its running flag is false; startTask reuses the
                // existing controller or creates one.
                startTask(entity);
            }
        }
    }

    /**
     * Only forwards to cancel(); the entry stays in tasks until removeTask runs.
     */
    public void cancel(String url) {
        DownloadController task = (DownloadController) tasks.get(url);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Every outcome except a new download is posted to the main handler: an empty URL gives error
     * 8879, a URL already in tasks gives 8880, and a file already at the generated path gives
     * onSuccess with that path. Otherwise the callback is wrapped in a DownloadListenerImpl, and
     * the new task is registered and started on a new thread.
     */
    public void downloadWithCallback(String rawDownloadUrl, String packageName, ProgressCallback callback) {
        if (stringUtils.isEmpty(rawDownloadUrl)) {
            handlerUtils.mainHandler().post(new EmptyUrlCallbackRunnable(this, callback));
        } else {
            DownloadController controller = (DownloadController) tasks.get(rawDownloadUrl);
            if (controller != null) {
                handlerUtils.mainHandler().post(new DownloadingCallbackRunnable(this, callback));
            } else {
                // The path comes from the facade's generator, the same one getDownloadedFilePath
                // and removeTask use, not from an entity.
                String filePath = XMFacade.getInstance().generateDownloadFilePath(xmFacade.getContext(), rawDownloadUrl);
                File file = new File(filePath);
                if (file.exists()) {
                    handlerUtils.mainHandler().post(new DownloadPathCallbackRunnable(this, callback, filePath));
                } else {
                    DownloadInfo info = new DownloadInfo();
                    info.setTitle(rawDownloadUrl);
                    info.setFilePath(filePath);
                    info.setPackageName(packageName);

                    DownloadListenerImpl holder = new DownloadListenerImpl(callback);
                    controller = new DownloadTask(context, info, holder);
                    tasks.put(rawDownloadUrl, controller);
                    new Thread(new StartDownloadRunnable(this, controller)).start();
                }
            }
        }
    }

    /**
     * A silent variant of download. It registers the entity, stops if a controller already exists,
     * and otherwise sets the entity to mode 1, which lets a later download() click switch it to
     * visible through resumeIfPaused. It then starts a silent task on a new thread with no start
     * toast.
     */
    public void downloadInBackground(Context context, AbsAdvEntity entity) {
        String rawDownloadUrl = entity.getRawDownloadUrl();
        if (TextUtils.isEmpty(rawDownloadUrl)) {
            return;
        }

        Set entities = (Set) entitiesByUrl.get(rawDownloadUrl);
        if (entities == null) {
            entities = new HashSet();
            entitiesByUrl.put(rawDownloadUrl, entities);
        }

        entities.add(entity);
        downloadPaths.add(entity.getDownloadPath());

        DownloadController controller = (DownloadController) tasks.get(rawDownloadUrl);
        if (controller != null) {
            return;
        }
        entity.downloadMode(1);
        // The set was stored above, so this check can fail only if removeTask ran for this URL in
        // between.
        entities = (Set) entitiesByUrl.get(rawDownloadUrl);
        if (entities == null) {
            return;
        }

        HashSet receivers = new HashSet();
        Iterator it = entities.iterator();

        while (it.hasNext()) {
            AbsAdvEntity _entity = (AbsAdvEntity) it.next();
            receivers.add(new HashWeakReference(_entity));
        }

        DownloadEventDispatcher dispatcher = new DownloadEventDispatcher(receivers);
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setTitle(rawDownloadUrl);
        downloadInfo.setClickInfo(entity.getXMClickInfo());
        downloadInfo.setFilePath(entity.getDownloadPath());
        downloadInfo.setAppName(entity.getTitle());
        downloadInfo.setSilent(true);
        controller = new DownloadTask(context, downloadInfo, dispatcher);
        tasks.put(rawDownloadUrl, controller);
        new Thread(new BackgroundDownloadRunnable(this, controller)).start();
    }

    /**
     * True for any registered controller, even a paused or cancelled one, because pause and cancel
     * leave the entry in tasks.
     */
    public boolean isDownloading(String url) {
        return tasks.get(url) != null;
    }

    /**
     * Removes the facade-generated path for the URL; an entity path stored under a different
     * string stays in downloadPaths.
     */
    public void removeTask(String url) {
        tasks.remove(url);
        entitiesByUrl.remove(url);
        String filePath = XMFacade.getInstance().generateDownloadFilePath(xmFacade.getContext(), url);
        downloadPaths.remove(filePath);
    }

    /**
     * Returns false with no side effects when the file is missing. Otherwise it copies a readable
     * package name onto the entity, launches the installer, calls onStartInstallApk and returns
     * true, whatever the install outcome.
     */
    public boolean installIfDownloaded(Context context, AbsAdvEntity entity) {
        String downloadPath = entity.getDownloadPath();
        File file = new File(downloadPath);
        boolean result = false;
        if (file.exists()) {
            String packageName = ImageLoader.getApkPackageName(context, downloadPath);
            if (!TextUtils.isEmpty(packageName)) {
                entity.setPackageName(packageName);
            }
            appUtils.installApk(context, downloadPath);
            entity.onStartInstallApk();
            result = true;
        }
        return result;
    }

    /**
     * Unknown URLs are ignored. The controller stays registered, so the next download() click
     * reaches startTask, which reuses it.
     */
    public void pause(String url) {
        DownloadController controller = (DownloadController) tasks.get(url);
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * If the package is installed it fills in a missing app name first so the toast can name the
     * app, falling back to a generic label, then launches the app, calls onActiveApp and returns
     * true.
     */
    public boolean openInstalledApp(Context context, AbsAdvEntity entity) {
        String appPackageName = entity.getPackageName();
        String appName = entity.getAppName();
        boolean result;
        if (ImageLoader.isAppInstalled(context, appPackageName)) {
            result = true;
            if (TextUtils.isEmpty(appName)) {
                appName = ImageLoader.getAppName(context, appPackageName);
                entity.setAppName(appName);
            }
            toastUtils.showToast(context, (TextUtils.isEmpty(appName) ? "该软件" : appName) + "已经安装，正在跳转到 APP...", Toast.LENGTH_SHORT);
            appUtils.startApk(context, appPackageName);
            entity.onActiveApp();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Restarts only an existing controller, on a new thread; it never creates a task for an
     * unknown URL.
     */
    public void retry(String url) {
        DownloadController task = (DownloadController) tasks.get(url);
        if (task != null) {
            new Thread(new RetryDownloadRunnable(this, task)).start();
        }
    }

    /**
     * Returns true only when a task exists and the entity is in background mode 1. The entity then
     * switches to mode 0 and the task to mode 0. Otherwise a wait toast is shown and it returns
     * false.
     */
    public boolean resumeIfPaused(Context context, AbsAdvEntity entity) {
        String rawDownloadUrl = entity.getRawDownloadUrl();
        DownloadTask task = (DownloadTask) tasks.get(rawDownloadUrl);
        if (task != null) {
            // a background download switches to the visible mode
            if (entity.downloadMode() == 1) {
                entity.downloadMode(0);
                toastUtils.showToast(context, R.string.xm_start_download, Toast.LENGTH_SHORT);
                task.setDownloadMode(0);

                return true;
            } else {
                // Returning false here lets download() go on to check for an installed app and
                // then pause or restart the task.
                toastUtils.showToast(context, R.string.xm_app_downloading_please_wait, Toast.LENGTH_SHORT);
            }
        }

        return false;
    }

    /**
     * Only existence is checked, not size or completeness; it returns null otherwise.
     */
    public String getDownloadedFilePath(String url) {
        String filePath = XMFacade.getInstance().generateDownloadFilePath(xmFacade.getContext(), url);
        File file = new File(filePath);
        if (file.exists()) {
            return filePath;
        } else {
            return null;
        }
    }
}
