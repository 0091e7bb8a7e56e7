/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the default helpers,
 * on plain Android and JDK calls.
 */
package com.xyz.sdk.e.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Utils implements IStringUtils, IHandlerUtils, IDensityUtils, IAppUtils, IDeviceUtils, IFileUtils,
        IIOUtils, ILogUtils, INetworkUtils, IToastUtils, IUtils, IAppMarketUtils, IDeeplinkUtils {

    @Override
    public boolean isHttpUrl(String url) {
        return url != null && (url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8));
    }

    @Override
    public String notNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public String string(Object value) {
        return String.valueOf(value);
    }

    @Override
    public boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    @Override
    public String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(notNull(s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int intValue(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(ApkFileProvider.uriFor(context, apkPath), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    @Override
    public void startApk(Context context, String packageName) {
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(context, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public String oaid(Context context) {
        // No OAID provider on this device.
        return null;
    }

    @Override
    public String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    @Override
    public boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    @Override
    public String getPackageName(Context context, String apkPath) {
        PackageInfo info = apkPath == null ? null : context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    @Override
    public boolean hasEnoughSpace(Context context, long bytes) {
        return bytes < 0 || new StatFs(getDownloadDir(context)).getAvailableBytes() > bytes;
    }

    @Override
    public void closeSafely(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public boolean available(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void showToast(Context context, int resId, int duration) {
        showToast(context, context.getText(resId), duration);
    }

    @Override
    public void showToast(final Context context, final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            mainHandler().post(() -> Toast.makeText(context, text, duration).show());
        }
    }

    @Override
    public boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void gotoAppMarket(Context context, String packageName) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public boolean handle(Context context, String deeplink) {
        if (isEmpty(deeplink)) {
            return false;
        }
        try {
            return start(context, Intent.parseUri(deeplink, Intent.URI_INTENT_SCHEME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the activity; false when nothing on the device handles the intent. */
    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
