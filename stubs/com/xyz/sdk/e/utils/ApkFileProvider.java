/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): shares downloaded APKs
 * with the package installer as content:// URIs (file:// URIs may not leave the app from API 24).
 */
package com.xyz.sdk.e.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.xyz.sdk.e.components.CM;

import java.io.File;
import java.io.FileNotFoundException;

public class ApkFileProvider extends ContentProvider {

    static Uri uriFor(Context context, String apkPath) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".xyzapk")
                .path(new File(apkPath).getName()).build();
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        File file = new File(CM.use(IFileUtils.class).getDownloadDir(getContext()), new File(uri.getPath()).getName());
        if (!file.isFile()) {
            throw new FileNotFoundException(uri.toString());
        }
        return file;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
