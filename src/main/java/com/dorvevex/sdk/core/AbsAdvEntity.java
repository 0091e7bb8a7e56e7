/*
 * Abstract base for an ad entry that also receives download and video-playback callbacks through
 * the two listener interfaces it implements. Subclasses supply the ad's content and settings
 * through the abstract getters and setters. This class keeps the state every ad shares: weakly
 * held download listeners, a download confirm callback, the ad slot, a random UUID for each
 * instance, and one-shot flags that let callers report a show or a download-progress step only
 * once. Setting either download listener also submits a SyncDownloadStatusTask built from the
 * facade's context and this entity.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.download.DownloadConfirmCallback;
import com.dorvevex.sdk.download.SyncDownloadStatusTask;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public abstract class AbsAdvEntity implements AppDownloadListener, VideoAdListener {

    /**
     * Both listeners are held through weak references, so the getters below return null when none
     * was set and also once the listener has been garbage collected.
     */
    private WeakReference refAppDownloadListener;
    private WeakReference refInnerAppDownloadListener;
    private DownloadConfirmCallback downloadConfirmCallback;
    private XMAdSlot xmAdSlot;

    private boolean isShowReported = false;

    protected boolean isVivoVideoStyle = false;

    /**
     * One flag for each 10% progress bucket, indices 0 to 9; all start unset so each bucket can be
     * claimed once.
     */
    private boolean[] downloadProgressReportStatus = {false, false, false, false, false, false, false, false, false, false};

    /**
     * Returns true only the first time a bucket is claimed; later calls for the same bucket return
     * false, as does any bucket outside 0..9. For example, a caller passing 100 / 10 = 10 never
     * gets true.
     */
    public boolean compareAndSetIsDownloadProgressReported(int bucket) {
        if (bucket >= 0 && bucket <= 9) {
            if (downloadProgressReportStatus[bucket]) {
                return false;
            }
            downloadProgressReportStatus[bucket] = true;
            return true;
        }
        return false;
    }

    /**
     * Same one-shot pattern for the show report: true on the first call, then false for the life
     * of this object.
     */
    public boolean compareAndSetIsShowReported() {
        if (isShowReported) {
            return false;
        }
        isShowReported = true;
        return true;
    }

    public abstract boolean activeAfterInstall();

    public abstract boolean downloadFromMarket();

    /**
     * The default mode is 0 and the setter below ignores its argument; DspAdvEntity overrides both
     * to keep a real value.
     */
    public int downloadMode() {
        return 0;
    }

    public void downloadMode(int mode) {

    }

    public abstract boolean getLocalSilentInstall();


    public abstract String getLandingPageUrl();

    public abstract String getVideoUrl();

    public abstract String getDownloadPath();

    public abstract String getIconUrl();

    public abstract String getSource();

    public abstract int getImageMode();

    public abstract List getImageList();

    public abstract double getRating();

    public abstract int getCommentCount();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract boolean isDownload();

    public abstract String getRawDownloadUrl();

    public abstract boolean isVoiceOn();

    public abstract String getVideoTemplate();

    public abstract XMClickInfo getXMClickInfo();

    public String getActionViewName() {
        return null;
    }

    public String getECPMLevel() {
        return null;
    }

    public abstract boolean jumpLandingPage();

    public abstract boolean playAnimation();

    public abstract boolean useFakeClose();

    public abstract boolean serverSilentInstall();

    public abstract String getAppName();

    public abstract String getPackageName();

    public abstract boolean isDownloadConfirm();

    public abstract boolean isExpired();

    public abstract boolean isHorizontalScreen();

    public abstract String getCornermark();

    public abstract int getShowTime();

    public abstract long getDelayPlayingClose();

    public abstract long getDelayPlayedClose();

    public boolean limitSplashClickArea() {
        return false;
    }

    public abstract void setDownloadUrl(String downloadUrl);

    public abstract void setAppName(String appName);

    public abstract void setPackageName(String packageName);

    public abstract void setDownloadConfirm(boolean downloadConfirm);

    public abstract void setLocalSilentInstall(boolean localSilentInstall);

    /**
     * Only sets the flag; DspAdvEntity reads it in getVideoTemplate, where it overrides the parsed
     * template.
     */
    public void markVivoVideoStyle() {
        isVivoVideoStyle = true;
    }

    public XMAppDownloadListener getInnerAppDownloadListener() {
        return refInnerAppDownloadListener == null ? null : (XMAppDownloadListener) refInnerAppDownloadListener.get();
    }

    public XMAppDownloadListener getAppDownloadListener() {
        return refAppDownloadListener == null ? null : (XMAppDownloadListener) refAppDownloadListener.get();
    }

    public abstract void setXMClickInfo(XMClickInfo xmClickInfo);

    /**
     * Replaces any earlier inner listener, and each call submits a new SyncDownloadStatusTask for
     * this entity through XMFacade.submit.
     */
    public void setInnerAppDownloadListener(XMAppDownloadListener listener) {
        refInnerAppDownloadListener = new WeakReference(listener);
        SyncDownloadStatusTask task = new SyncDownloadStatusTask(XMFacade.getInstance().getContext(), this);
        XMFacade.getInstance().submit(task);
    }

    public void setAppDownloadListener(XMAppDownloadListener listener) {
        refAppDownloadListener = new WeakReference(listener);
        SyncDownloadStatusTask task = new SyncDownloadStatusTask(XMFacade.getInstance().getContext(), this);
        XMFacade.getInstance().submit(task);
    }

    public void setXMAdSlot(XMAdSlot xmAdSlot) {
        this.xmAdSlot = xmAdSlot;
    }

    public XMAdSlot getXMAdSlot() {
        return this.xmAdSlot;
    }

    public void setDownloadConfirmCallback(DownloadConfirmCallback callback) {
        this.downloadConfirmCallback = callback;
    }

    public DownloadConfirmCallback getDownloadConfirmCallback() {
        return downloadConfirmCallback;
    }

    public abstract String getDeeplink();

    /**
     * Generated once when the instance is created, so every entity has its own random identifier,
     * separate from the ad id.
     */
    private String mUUID = UUID.randomUUID().toString();

    public String getUUID() {
        return mUUID;
    }

    public abstract void onIdle();

    public abstract void onClick(boolean isActClicked);

    public abstract void onShow(int width, int height);

    public abstract String getId();


}
