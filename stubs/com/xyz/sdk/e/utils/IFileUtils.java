/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): file helpers for downloads.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

public interface IFileUtils {
    String getDownloadDir(Context context);

    boolean deleteFile(String path);

    String getPackageName(Context context, String apkPath);

    boolean hasEnoughSpace(Context context, long bytes);
}
