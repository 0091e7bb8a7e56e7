/*
 * Stateless static helpers; hashKey, getApkPackageName and setCornermark hand off to CM components
 * or XMFacade, and the rest use only Android APIs. VideoCacheManager names its files with hashKey.
 * Most helpers turn null or blank input into a neutral result (false, 0, null) instead of
 * throwing.
 */
package com.dorvevex.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IFileUtils;
import com.xyz.sdk.e.utils.IStringUtils;

/**
 * The SDK's small static helpers: hash keys, text and number checks, view visibility, the corner
 * mark, density and installed-package lookups.
 */
public class ImageLoader {

    /**
     * MD5 of the text as 32 lowercase hex digits, safe as a file name. Null hashes as "".
     */
    public static String hashKey(String text) {
        return CM.use(IStringUtils.class).md5(text);
    }

    public static boolean isBlank(String text) {
        // Text made only of whitespace counts as blank; trim removes tabs and newlines as well as
        // spaces.
        return text == null || text.trim().length() == 0;
    }

    /**
     * 0 when the text is not a number.
     */
    public static float parseFloat(String text) {
        try {
            // Example: " 2.5 " gives 2.5, while null and "abc" both give 0; "NaN" and "Infinity"
            // parse and are returned as they are.
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not a Context's; adding 0.5 rounds to the nearest
        // value, so 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Shows the ad's corner mark image, or hides the view when the ad has none. The scene form
     * has no artwork of its own in this SDK, so both forms show the ad's mark.
     */
    public static void setCornermark(ImageView view, String cornermarkUrl, boolean isScene) {
        if (view == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a missing mark takes no layout space.
        if (isBlank(cornermarkUrl)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // The image loads through XMFacade with the view's own context.
        XMFacade.getInstance().loadImage(view.getContext(), view, cornermarkUrl);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (isBlank(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra details; a package that is not installed throws and gives
            // false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The package name inside an APK file, or null when the file is not a readable APK.
     */
    public static String getApkPackageName(Context context, String apkPath) {
        return CM.use(IFileUtils.class).getPackageName(context, apkPath);
    }

    public static String getAppName(Context context, String packageName) {
        try {
            // Any failure, including a package that is not installed or a null name, returns null;
            // otherwise the label is turned into a String.
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return null;
        }
    }
}
