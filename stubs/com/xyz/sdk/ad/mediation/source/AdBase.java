/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project), adapter side: one loaded ad:
 * its material, how it shows, and the download listener the mediation registers on it.
 */
package com.xyz.sdk.ad.mediation.source;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.mediation.api.AdMaterial;
import com.xyz.sdk.ad.mediation.api.DownloadListener2;

public abstract class AdBase {
    private final AdMaterial adMaterial;
    private DownloadListener2 downloadListener;

    public AdBase(AdMaterial adMaterial) {
        this.adMaterial = adMaterial;
    }

    public abstract void show(Activity activity, ViewGroup container, AdListener listener);

    public AdMaterial getAdMaterial() {
        return adMaterial;
    }

    public String getECPMLevel() {
        return adMaterial.getEcpmLevel();
    }

    /** True when the ad downloads an app. */
    public boolean isDownload() {
        return !TextUtils.isEmpty(adMaterial.getDownloadUrl());
    }

    public void registerDownloadListener(DownloadListener2 listener) {
        this.downloadListener = listener;
    }

    public DownloadListener2 getDownloadListener() {
        return downloadListener;
    }
}
