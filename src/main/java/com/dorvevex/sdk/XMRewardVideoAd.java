package com.dorvevex.sdk;

import android.app.Activity;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.dorvevex.sdk.video.RewardVideoSession;

/**
 * Showing needs an Activity, and playback is reported through RewardVideoSession.Callback.
 * getAbsAdvEntity exposes the underlying entity.
 */
public interface XMRewardVideoAd {

    void showRewardVideoAd(Activity activity, RewardVideoSession.Callback callback);

    String getECPMLevel();

    boolean isDownload();

    void setDownloadListener(XMAppDownloadListener downloadListener);

    void onPicked();

    void onAbandon(int reason);

    XMClickInfo getXMClickInfo();

    AbsAdvEntity getAbsAdvEntity();
}
