/*
 * Contract for one loaded feed ad. It offers text, images, a video URL and an image mode for
 * display, a way to build or bind a View with click views and an interaction listener, download
 * and pause/resume hooks, and onPicked or onAbandon to report whether the ad was used.
 */
package com.dorvevex.sdk;

import android.content.Context;
import android.view.View;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

import java.util.List;

public interface XMFeedAd {
    int ABANDON_REASON_EXPIRED = 1;  //广告过期
    int ABANDON_REASON_CACHE_FULL = 2; //缓存池满
    String getTitle();

    String getDesc();

    String getSource();

    boolean isDownload();

    boolean isExpired();

    void onPicked();
    void onAbandon(int reason);

    List getImageList();

    String getVideoUrl();

    int getImageMode();

    String getECPMLevel();

    View getView(Context context);

    View bindView(View view, List imageList, List clickViews, XMFeedAd.AdInteractionListener listener);

    void setDownloadListener(XMAppDownloadListener listener);

    String getLabelUrl();

    void pause();

    void resume();

    XMClickInfo getXMClickInfo();

    public interface AdInteractionListener {

        void onAdClicked(View view, XMFeedAd ad);

        void onAdCreativeClick(View view, XMFeedAd ad);

        void onAdShow(XMFeedAd ad);
    }
}
