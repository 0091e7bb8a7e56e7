/*
 * Shows and updates one system notification per download, with its id taken from the hash of
 * DownloadInfo.getTitle, so each update replaces the same notification. notifyChange maps the
 * download state to text, a progress bar, an icon and a pause or continue button. The buttons are
 * PendingIntents to AppDownloadHandlerService that carry the raw URL, so the service can find the
 * download again.
 */
package com.dorvevex.sdk.download.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.download.DownloadInfo;
import com.dorvevex.sdk.download.service.AppDownloadHandlerService;

/**
 * One notification per download, keyed by the raw URL (DownloadInfo.getTitle). Called on the main
 * thread. States: 3 waiting, 4 downloading, 5 paused, 2 done, 1 failed or cancelled.
 */
public class DownloadNotifier {
    private static final String CHANNEL_ID = "xm_download";
    private static DownloadNotifier instance;

    public static synchronized DownloadNotifier getInstance() {
        if (instance == null) {
            instance = new DownloadNotifier();
        }
        return instance;
    }

    public void notifyStart(DownloadInfo info) {
        notifyChange(info, false);
    }

    public void notifyChange(DownloadInfo info) {
        notifyChange(info, false);
    }

    public void notifyChange(DownloadInfo info, boolean paused) {
        Context context = XMFacade.getInstance().getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same title always gives the same id, which is also the PendingIntent request code in
        // action.
        int id = info.getTitle().hashCode();
        // The paused flag overrides the stored state: a downloading info (4) passed with true is
        // shown as paused (5).
        int state = paused ? 5 : info.getState();
        // A failed or cancelled download has no task left to continue, so its notification goes.
        if (state == 1) {
            manager.cancel(id);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createNotificationChannel with an existing id keeps that channel, so calling it on
            // every update creates it only once.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int progress = info.getProgress();
        builder.setContentTitle(TextUtils.isEmpty(info.getAppName()) ? "应用下载" : info.getAppName())
                .setOnlyAlertOnce(true)
                .setSmallIcon(state == 2 ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download);
        // Done: auto-cancel lets a tap dismiss the notification, and it shows no progress bar or
        // action.
        if (state == 2) {
            builder.setContentText("下载完成").setAutoCancel(true);
        } else if (state == 5) {
            builder.setContentText("已暂停 " + progress + "%").setProgress(100, progress, false)
                    .addAction(android.R.drawable.ic_media_play, "继续", action(context, AppDownloadHandlerService.CONTINUE_ACTION, info, id));
        } else {
            // Waiting (3) and any other state get an indeterminate bar, because setProgress's last
            // argument is true unless the state is 4. Both stay ongoing, so they cannot be swiped
            // away.
            builder.setContentText(state == 4 ? "下载中 " + progress + "%" : "等待下载").setOngoing(true)
                    .setProgress(100, progress, state != 4)
                    .addAction(android.R.drawable.ic_media_pause, "暂停", action(context, AppDownloadHandlerService.PAUSE_ACTION, info, id));
        }
        manager.notify(id, builder.build());
    }

    private static PendingIntent action(Context context, String action, DownloadInfo info, int id) {
        Intent intent = new Intent(context, AppDownloadHandlerService.class).setAction(action)
                .putExtra(AppDownloadHandlerService.EXTRA_RAW_URL, info.getTitle());
        // The per-download request code keeps different downloads' intents apart, and
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        return PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
