/*
 * Low-priority ITask that works out an ad entity's download state and reports it to the entity. It
 * checks in order whether the app's package is installed, then whether a file exists at the
 * entity's download path, and otherwise reports idle. Any exception is swallowed, so a failing
 * check leaves the entity with no report from this run.
 */
package com.dorvevex.sdk.download;

import android.content.Context;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.util.ImageLoader;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

import java.io.File;

public class SyncDownloadStatusTask implements ITask {

    private Context context;
    private AbsAdvEntity entity;

    public SyncDownloadStatusTask(Context context, AbsAdvEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public String name() {
        return "sync_download_status";
    }

    @Override
    public Priority priority() {
        return Priority.LOW;
    }

    @Override
    public void run() {
        // A null entity makes the task a quiet no-op.
        if (entity == null) {
            return;
        }
        try {
            String packageName = entity.getPackageName();
            // An installed package wins even when a downloaded file is also present.
            if (ImageLoader.isAppInstalled(context, packageName)) {
                entity.notifyApkInstalled();
            } else {
                String filePath = entity.getDownloadPath();
                File file = new File(filePath);
                if (file.exists()) {
                    DownloadInfo info = new DownloadInfo();
                    // The info sent for an existing file carries only state 2 and the path.
                    info.setState(2);
                    info.setFilePath(filePath);
                    entity.notifyApkExist(info);
                } else {
                    entity.onIdle();
                }
            }
        } catch (Exception e) {
        }
    }
}
