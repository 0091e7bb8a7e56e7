/*
 * Concrete ad entity built from a server JSON object by fromJO, which copies text, images,
 * tracking-URL lists and nested download and video configs into fields. Most getters read those
 * fields or delegate to DownloadConfig and VideoAdConfig, and return fixed defaults when a config
 * is absent. Show, click and idle callbacks and download-listener callbacks are forwarded to
 * AdDispatcher after recording any state the dispatcher may read back, such as click size,
 * progress or the APK-present flag. Video callbacks store the latest PlaybackStats and send a
 * report through ReportSender with a code fixed for each callback, with progress ticks limited to
 * one report per 10% bucket.
 */
package com.dorvevex.sdk.core;

import android.content.Context;

import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.XMImage;
import com.dorvevex.sdk.download.DownloadInfo;
import com.dorvevex.sdk.dsp.ReportSender;
import com.dorvevex.sdk.video.PlaybackStats;
import com.dorvevex.sdk.video.VideoEvent;
import com.dorvevex.sdk.video.VideoReportInfo;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DspAdvEntity extends AbsAdvEntity {

    private String id;

    private String title;

    private String desc;

    private int imageMode;

    private List imageList;

    private String source;

    private String landingPageUrl;


    private String requestId;

    private String cornermark;

    private int showTime;

    private String deeplink;

    private List deeplinkTrackingRep;

    private int cacheTime;

    private List showRep;

    private List clickRep;

    private List loadrep;

    private List unexposedrep;

    private String webCallbackUrl;
    private String webCallbackParams;
    private String ocpacallback;

    private boolean localSilentInstall;

    private String pricetag;

    private int limitSplashClickArea;

    private DownloadConfig downloadInfo;

    private VideoAdConfig videoInfo;

    private String json;


    private int downloadProgress;

    /**
     * Set when fromJO runs; beforeCacheTime measures the ad's age from this moment.
     */
    private long requestTime;

    private String downloadPath;

    private boolean apkExistOnLoad;

    private boolean isApkExist;

    private final Map mReportStateMap = new HashMap();


    private int downloadMode;

    private PlaybackStats playInfo;

    private VideoReportInfo videoReportInfo;

    private XMClickInfo xmClickInfo;

    /**
     * Bucket 0 starts already set, so ticks below 10% never send a progress report; buckets 1 to 9
     * each report once.
     */
    private boolean[] videoProgressReportStatus = {true, false, false, false, false, false, false, false, false, false};

    private long clickTime;

    /**
     * Returns true only on the first claim of a bucket in 0..9. A tick at 100% gives bucket 10,
     * which is out of range, so full progress is not reported through this path.
     */
    private boolean compareAndSetIsVideoProgressReportStatus(int bucket) {
        if (bucket >= 0 && bucket <= 9) {
            if (videoProgressReportStatus[bucket]) {
                return false;
            }
            videoProgressReportStatus[bucket] = true;
            return true;
        }
        return false;
    }

    /**
     * An exception while reading stops parsing at that step, and the partly filled entity is still
     * returned, never null. optString yields an empty string for missing keys, so most text fields
     * are non-null after a full parse.
     */
    public static DspAdvEntity fromJO(JSONObject jo) {
        final DspAdvEntity ret = new DspAdvEntity();
        try {
            // Stamped before anything else so the cache window counts from this parse.
            ret.requestTime = System.currentTimeMillis();
            ret.json = jo.toString();
            ret.id = jo.optString("adv_id");
            ret.requestId = jo.optString("requestid");
            ret.imageMode = jo.optInt("adstyle");
            ret.parseImageList(jo);
            ret.source = jo.optString("source");
            ret.title = jo.optString("title");
            ret.desc = jo.optString("description");
            ret.landingPageUrl = jo.optString("landpageurl");
            ret.downloadInfo = DownloadConfig.parse(jo.optJSONObject("downloadinfo"));
            ret.videoInfo = VideoAdConfig.fromJson(jo.optJSONObject("videoinfo"));
            ret.deeplink = jo.optString("deeplink");
            ret.ocpacallback = jo.optString("ocpacallback");
            // Kept null rather than an empty string when the key is absent, so callers can tell a
            // missing corner mark from an empty one.
            ret.cornermark = jo.has("cornermark") ? jo.optString("cornermark") : null;
            ret.showTime = jo.optInt("showtime");
            ret.showRep = fromJSONArray(jo.optJSONArray("showrep"));
            ret.clickRep = fromJSONArray(jo.optJSONArray("clickrep"));
            ret.deeplinkTrackingRep = fromJSONArray(jo.optJSONArray("dptrackingrep"));
            ret.cacheTime = jo.optInt("cachetime");
            ret.webCallbackParams = jo.optString("web_callback_params");
            ret.webCallbackUrl = jo.optString("web_callback_url");
            ret.loadrep = fromJSONArray(jo.optJSONArray("loadrep"));
            ret.unexposedrep = fromJSONArray(jo.optJSONArray("unexposedrep"));
            ret.parseTrackingEvent(jo.optJSONObject("tracking_event"));
            ret.pricetag = jo.optString("pricetag");
            ret.limitSplashClickArea = jo.optInt("isclickarea");
        } catch (Exception ignore) {
        }
        return ret;
    }

    /**
     * Converts each element with optString. A missing array gives null rather than an empty list,
     * so callers of the report-URL getters must handle null.
     */
    private static List fromJSONArray(JSONArray jArray) {
        if (jArray == null) {
            return null;
        }
        List ret = new ArrayList(jArray.length());
        for (int i = 0, l = jArray.length(); i < l; i++) {
            ret.add(jArray.optString(i));
        }
        return ret;
    }

    /**
     * imageList stays null when imagesinfo is missing or empty; an exception inside the loop keeps
     * the images added so far.
     */
    private void parseImageList(JSONObject jo) {
        try {
            JSONArray jArray = jo.optJSONArray("imagesinfo");
            if (jArray != null && jArray.length() > 0) {
                imageList = new ArrayList();
                for (int i = 0; i < jArray.length(); i++) {
                    XMImage image = XMImage.from(jArray.optJSONObject(i));
                    imageList.add(image);
                }
            }
        } catch (Exception ignore) {
        }
    }

    public int getClickArea() {
        return videoInfo == null ? 0 : videoInfo.getClickArea();
    }

    public List getClickReportUrls() {
        return clickRep;
    }

    public List getDeeplinkReportUrls() {
        return deeplinkTrackingRep;
    }

    public List getDownloadReportUrls() {
        return downloadInfo == null ? null : downloadInfo.getDownloadReport();
    }

    public long getClickTime() {
        return clickTime;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * True if the APK was found when the ad loaded or a download has since succeeded;
     * onDownloadSuccess sets the second flag.
     */
    public boolean isApkExist() {
        return apkExistOnLoad || isApkExist;
    }

    public void setApkExistOnLoad(boolean apkExistOnLoad) {
        this.apkExistOnLoad = apkExistOnLoad;
    }

    public boolean isApkExistOnLoad() {
        return apkExistOnLoad;
    }

    public List getLoadReportUrls() {
        return loadrep;
    }

    public List getUnexposedReportUrls() {
        return unexposedrep;
    }

    public List getVideoReportUrls() {
        return videoInfo == null ? null : videoInfo.getVideoRep();
    }

    public List getShowReportUrls() {
        return showRep;
    }

    private Map trackingEvent;

    /**
     * The map is created before parsing, so it is empty rather than null when tracking_event is
     * absent, because keys() on a null object throws and the catch swallows it. Keys whose value
     * is not a non-empty array are skipped.
     */
    private void parseTrackingEvent(JSONObject joTrackingEvent) {
        trackingEvent = new HashMap();

        try {

            final Iterator keyIterator = joTrackingEvent.keys();
            while (keyIterator.hasNext()) {
                final String key = (String) keyIterator.next();
                final JSONArray jaTrackingEventValue = joTrackingEvent.optJSONArray(key);
                if (jaTrackingEventValue != null && jaTrackingEventValue.length() > 0) {
                    final List trackingEventValue = new ArrayList();
                    for (int i = 0, len = jaTrackingEventValue.length(); i < len; i++) {
                        trackingEventValue.add(jaTrackingEventValue.optString(i));
                    }
                    trackingEvent.put(key, trackingEventValue);
                }
            }

        } catch (Exception ignore) {
        }
    }

    public Map getTrackingEvent() {
        return trackingEvent;
    }

    public String getWebCallbackUrl() {
        return webCallbackUrl;
    }

    public String getWebCallbackParams() {
        return webCallbackParams;
    }

    public String getOCPACallback() {
        return ocpacallback;
    }

    /**
     * cacheTime is in minutes, and zero or negative means the ad never expires. Example: cacheTime
     * 30 gives 30 * 60 * 1000 = 1,800,000 ms, so the ad stays valid until more than that has
     * passed since requestTime. The 60L literal makes the product a long, so large minute counts
     * do not overflow int.
     */
    public boolean beforeCacheTime() {
        try {
            if (cacheTime <= 0) {
                return true;
            }
            if (System.currentTimeMillis() - requestTime > cacheTime * 60L * 1000L) {
                return false;
            }
            return true;
        } catch (Exception ignore) {

        }
        return true;
    }

    public int downloadMode() {
        return downloadMode;
    }

    @Override
    public void downloadMode(int mode) {
        this.downloadMode = mode;
    }

    @Override
    public void setXMClickInfo(XMClickInfo xmClickInfo) {
        this.xmClickInfo = xmClickInfo;
    }

    @Override
    public boolean useFakeClose() {
        return videoInfo == null ? false : videoInfo.isFClose();
    }

    @Override
    public boolean getLocalSilentInstall() {
        return localSilentInstall;
    }

    @Override
    public void setLocalSilentInstall(boolean localSilentInstall) {
        this.localSilentInstall = localSilentInstall;
    }

    @Override
    public boolean playAnimation() {
        return videoInfo != null && videoInfo.isPlayAnime();
    }

    @Override
    public boolean jumpLandingPage() {
        return videoInfo != null && videoInfo.isGoLandingPage();
    }

    /**
     * Only the value 1 from isclickarea turns the limit on; 0, a missing key or any other number
     * leaves it off.
     */
    @Override
    public boolean limitSplashClickArea() {
        return limitSplashClickArea == 1;
    }

    /**
     * Creates an empty DownloadConfig when needed, so an ad parsed without downloadinfo can still
     * be given a URL; setAppName and setDownloadConfirm do the same.
     */
    @Override
    public void setDownloadUrl(String downloadUrl) {
        if (downloadInfo == null) {
            downloadInfo = new DownloadConfig();
        }
        downloadInfo.setDownloadUrl(downloadUrl);
    }

    @Override
    public boolean activeAfterInstall() {
        return downloadInfo == null ? false : downloadInfo.isPull();
    }

    @Override
    public boolean downloadFromMarket() {
        return downloadInfo == null ? false : downloadInfo.isFromMarket();
    }

    @Override
    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    @Override
    public String getVideoUrl() {
        return videoInfo == null ? null : videoInfo.getVideoUrl();
    }

    /**
     * Computed lazily from the download URL and cached. While downloadInfo is null the result is
     * null and the computation is retried on the next call. Once a path is cached, a later change
     * of the download URL does not change it.
     */
    @Override
    public String getDownloadPath() {
        if (downloadPath == null) {
            Context context = XMFacade.getInstance().getContext();
            downloadPath = downloadInfo == null ? null : XMFacade.getInstance().generateDownloadFilePath(context, downloadInfo.getDownloadUrl());
        }
        return downloadPath;
    }


    @Override
    public String getIconUrl() {
        return videoInfo == null ? null : videoInfo.getIconUrl();
    }

    @Override
    public String getActionViewName() {
        // Returns an empty string instead of the base class's null when there is no video config.
        return videoInfo == null ? "" : videoInfo.getBehaviorContent();
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public int getImageMode() {
        return imageMode;
    }

    @Override
    public List getImageList() {
        return imageList;
    }

    public PlaybackStats getPlayInfo() {
        return playInfo;
    }

    @Override
    public double getRating() {
        return videoInfo == null ? 0.0 : videoInfo.getRating();
    }

    @Override
    public int getCommentCount() {
        return videoInfo == null ? 0 : videoInfo.getComments();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public boolean isVoiceOn() {
        // Voice defaults to on when there is no video config.
        return videoInfo == null ? true : videoInfo.isVoiceOn();
    }

    @Override
    public String getVideoTemplate() {
        // The flag set by markVivoVideoStyle takes precedence over the parsed template. With no
        // video config, the template is "0".
        return isVivoVideoStyle ? "11" : videoInfo == null ? "0" : videoInfo.getTemplate();
    }

    @Override
    public String getAppName() {
        return downloadInfo == null ? null : downloadInfo.getPayload();
    }

    @Override
    public String getPackageName() {
        return downloadInfo == null ? null : downloadInfo.getApkName();
    }

    @Override
    public boolean isDownloadConfirm() {
        return downloadInfo == null ? false : downloadInfo.isDownloadConfirm();
    }

    /**
     * Uses the configured value only within 1000..5000 ms and falls back to 3000 otherwise.
     * Example: 800 gives 3000, 4000 gives 4000, and no config gives 3000.
     */
    @Override
    public long getDelayPlayedClose() {
        return videoInfo == null ? 3000 : videoInfo.getDelayCloseMillis() < 1000 || videoInfo.getDelayCloseMillis() >
                5000 ? 3000 : videoInfo.getDelayCloseMillis();
    }

    /**
     * Same clamping with range 3000..10000 ms and default 6000; for example, 12000 gives 6000 and
     * 8000 stays 8000.
     */
    @Override
    public long getDelayPlayingClose() {
        return videoInfo == null ? 6000 : videoInfo.getCloseIntervalMillis() < 3000 || videoInfo.getCloseIntervalMillis() > 10000 ?
                6000 : videoInfo.getCloseIntervalMillis();
    }

    @Override
    public void setAppName(String appName) {
        if (downloadInfo == null) {
            downloadInfo = new DownloadConfig();
        }
        downloadInfo.setPayload(appName);
    }

    /**
     * Unlike the other download setters, this one does not create a config, so the package name is
     * dropped when none exists yet.
     */
    @Override
    public void setPackageName(String packageName) {
        if (downloadInfo != null) {
            downloadInfo.setApkName(packageName);
        }
    }

    @Override
    public void setDownloadConfirm(boolean downloadConfirm) {
        if (downloadInfo == null) {
            downloadInfo = new DownloadConfig();
        }
        downloadInfo.setDownloadConfirm(downloadConfirm);
    }

    public XMClickInfo getXMClickInfo() {
        return xmClickInfo;
    }

    @Override
    public boolean serverSilentInstall() {
        return downloadInfo == null ? false : downloadInfo.isSilentInstall();
    }

    @Override
    public boolean isHorizontalScreen() {
        return videoInfo != null && videoInfo.isTempTypeTwo();
    }

    /**
     * A download ad needs a config with a non-empty URL, as judged by the string utility resolved
     * through CM.
     */
    @Override
    public boolean isDownload() {
        return downloadInfo != null
                && !CM.use(IStringUtils.class).isEmpty(downloadInfo.getDownloadUrl());
    }

    @Override
    public String getRawDownloadUrl() {
        return downloadInfo == null ? null : downloadInfo.getDownloadUrl();
    }

    /**
     * Expired exactly when beforeCacheTime is false, so an ad with no positive cacheTime never
     * expires.
     */
    @Override
    public boolean isExpired() {
        return !beforeCacheTime();
    }

    public VideoReportInfo getVideoReportInfo() {
        return videoReportInfo;
    }

    public void setVideoReportInfo(VideoReportInfo videoReportInfo) {
        this.videoReportInfo = videoReportInfo;
    }

    @Override
    public String getCornermark() {
        return cornermark;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Dispatches the click before stamping clickTime, so during handleAdClick getClickTime still
     * holds the previous click's time, which is 0 on the first click.
     */
    @Override
    public void onClick(boolean isActClicked) {
        AdDispatcher.handleAdClick(this, isActClicked);
        setDspClickTime();
    }

    /**
     * The view size goes into the click info, created if needed, before the show is dispatched, so
     * the dispatcher can read width and height from this entity.
     */
    @Override
    public void onShow(int width, int height) {
        if (xmClickInfo == null) {
            xmClickInfo = new XMClickInfo();
        }
        xmClickInfo.setWidth(width);
        xmClickInfo.setHeight(height);
        AdDispatcher.reportShowOnce(this);
    }

    @Override
    public int getShowTime() {
        return showTime;
    }

    @Override
    public String getECPMLevel() {
        return pricetag;
    }

    @Override
    public void onIdle() {
        AdDispatcher.notifyIdle(this);
    }

    @Override
    public void onStartInstallApk() {
        AdDispatcher.reportDownloadEvent(this);
    }

    @Override
    public void notifyApkExist(DownloadInfo downloadInfo) {
        AdDispatcher.notifyDownloadFinished(this);
    }

    @Override
    public void onDownloadPause(DownloadInfo downloadInfo) {
        AdDispatcher.notifyDownloadPaused(this, downloadInfo);
    }

    @Override
    public void onDownloadCancel(DownloadInfo downloadInfo) {
        AdDispatcher.notifyDownloadFailed(this, downloadInfo);
    }

    @Override
    public void onDownloadException(DownloadInfo downloadInfo) {
        AdDispatcher.notifyDownloadFailedReported(this, downloadInfo);
    }

    @Override
    public void onDownloadStart(DownloadInfo downloadInfo) {
        AdDispatcher.notifyIdleWithEvent(this, downloadInfo);
    }

    /**
     * Progress is stored first so the dispatcher sees the new value through getDownloadProgress.
     */
    @Override
    public void onDownloadProgressChanged(DownloadInfo downloadInfo) {
        downloadProgress = downloadInfo.getProgress();
        AdDispatcher.notifyDownloadProgress(this, downloadInfo);
    }

    /**
     * The flag is set before installation starts, so isApkExist already returns true inside
     * startInstall.
     */
    @Override
    public void onDownloadSuccess(DownloadInfo downloadInfo) {
        isApkExist = true;
        AdDispatcher.startInstall(this, downloadInfo);

    }

    @Override
    public void onFinishInstallApk() {
        AdDispatcher.notifyInstalledWithEvent(this);
    }

    @Override
    public void notifyApkInstalled() {
        AdDispatcher.notifyInstalled(this);
    }

    @Override
    public void onActiveApp() {
        AdDispatcher.reportClickEvent(this);
    }

    /**
     * Each video callback overwrites playInfo with that event's stats before reporting, so
     * ReportSender reads the current stats; only the numeric code differs between callbacks.
     */
    @Override
    public void onVideoStart(PlaybackStats playerMetrics) {
        this.playInfo = playerMetrics;
        ReportSender.reportDspEntity(12, this);
    }

    @Override
    public void onVideoTick(PlaybackStats playerMetrics) {
        // Example: 37% gives bucket 3 by integer division, and later ticks from 30% to 39% find
        // that bucket set and send nothing.
        this.playInfo = playerMetrics;
        // progress is reported once per 10% step
        if (compareAndSetIsVideoProgressReportStatus(playInfo.getProgressPercent() / 10)) {
            ReportSender.reportDspEntity(13, this);
        }
    }

    @Override
    public void onVideoClose(PlaybackStats playerMetrics) {
        this.playInfo = playerMetrics;
        ReportSender.reportDspEntity(16, this);
    }

    @Override
    public void onVideoError(PlaybackStats playerMetrics) {
        this.playInfo = playerMetrics;
        ReportSender.reportDspEntity(15, this);
    }

    @Override
    public void onVideoComplete(PlaybackStats playerMetrics) {
        this.playInfo = playerMetrics;
        ReportSender.reportDspEntity(14, this);
    }

    @Override
    public void onVideoSkip(PlaybackStats playerMetrics) {
        this.playInfo = playerMetrics;
        ReportSender.reportDspEntity(17, this);
    }

    @Override
    public void onVideoResume(PlaybackStats playerMetrics) {
        this.playInfo = playerMetrics;
        ReportSender.reportDspEntity(20, this);
    }

    @Override
    public void onVideoPause(PlaybackStats playerMetrics) {
        this.playInfo = playerMetrics;
        ReportSender.reportDspEntity(19, this);
    }

    /**
     * No report is sent for other tracking events.
     */
    @Override
    public void onOtherTrackingEvent(VideoEvent videoEvent) {

    }

    /**
     * Called by onClick after dispatch; it records the current wall-clock time in milliseconds.
     */
    public void setDspClickTime() {
        clickTime = System.currentTimeMillis();
    }
}
