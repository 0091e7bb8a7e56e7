/*
 * Turns a URL into an APK file name, the ImageLoader hash key plus ".apk". resolve returns the
 * bare name, and resolveWithContext puts the same name inside the download directory.
 */
package com.dorvevex.sdk.impl;

import android.content.Context;

import com.dorvevex.sdk.util.ImageLoader;
import com.dorvevex.sdk.interfaces.StringResolver;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IFileUtils;

public class ApkPathResolver implements StringResolver {
    private IFileUtils apkFileUtils = CM.use(IFileUtils.class);

    @Override
    public String resolveWithContext(Context context, String in) {
        String name = ImageLoader.hashKey(in);
        name = name + ".apk";

        String downloadDir = apkFileUtils.getDownloadDir(context);
        return downloadDir + "/" + name;
    }

    @Override
    public String resolve(String in) {
        return ImageLoader.hashKey(in) + ".apk";
    }

}
