/*
 * Static entry points that pass APK path lookups and background download requests to the XMFacade
 * singleton, adding no logic of their own.
 */
package com.dorvevex.sdk;

import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.callback.ProgressCallback;

public class DownloadHelper {

    /**
     * 获取apk下载后保存的地址
     *
     * @param downloadUrl app下载地址
     * @return 下载后保存的地址
     */
    public static String getApkPath(final String downloadUrl) {
        // The returned path comes entirely from XMFacade.tryGetApkPath for this URL.
        return XMFacade.getInstance().tryGetApkPath(downloadUrl);
    }

    /**
     * app下载 / 静默下载
     */
    public static void downloadInBackground(final String downloadUrl, final String packageName, final ProgressCallback callback) {
        // The callback is handed to XMFacade unchanged.
        XMFacade.getInstance().startDownloadBackground(downloadUrl, packageName, callback);

    }
}
