/*
 * Maps an ad event code to a report task and submits it through XMFacade; each task fills in and
 * sends the ad's URL list for that event. Load, show and click share DspLoadReportTask with the
 * click size and the download flags. Video codes send playback stats, and every code not listed
 * falls to the download report.
 */
package com.dorvevex.sdk.dsp;

import android.content.Context;

import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.video.PlaybackStats;
import com.dorvevex.sdk.video.VideoReportInfo;
import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.thread.ITask;

/**
 * Turns an ad event code into the report task that sends the ad's URLs for it. Codes: 21 load,
 * 1/2 show, 3 click, 9 deeplink opened, 12-17/19/20 video, and the download codes (4-8, 10, 11,
 * 18, 25-27), sent with the code in __STATUS__. Only DSP ads carry report URLs; codes with no
 * URL list in the ad (22-24) send nothing.
 */
public class ReportSender {

    public static void reportDspEntity(int code, AbsAdvEntity entity) {
        if (!(entity instanceof DspAdvEntity)) {
            return;
        }
        DspAdvEntity ad = (DspAdvEntity) entity;
        XMClickInfo clickInfo = ad.getXMClickInfo();
        // Without click info the reported size is 0 by 0.
        int width = clickInfo == null ? 0 : clickInfo.getWidth();
        int height = clickInfo == null ? 0 : clickInfo.getHeight();
        // The same silent flag and apk check go to the load, show, click and download reports
        // alike.
        boolean silent = ad.downloadMode() == 1;
        ITask task;
        switch (code) {
            case 21:
                task = new DspLoadReportTask(ad.getLoadReportUrls(), width, height, silent, ad.isApkExist());
                break;
            case 1:
            case 2:
                task = new DspLoadReportTask(ad.getShowReportUrls(), width, height, silent, ad.isApkExist());
                break;
            case 3:
                task = new DspLoadReportTask(ad.getClickReportUrls(), width, height, silent, ad.isApkExist());
                break;
            case 9:
                task = new DspDeeplinkReportTask(ad.getDeeplinkReportUrls());
                break;
            case 22:
            case 23:
            case 24:
                return;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
                // Video reports need playback stats; without them the event is dropped.
                PlaybackStats stats = ad.getPlayInfo();
                if (stats == null) {
                    return;
                }
                VideoReportInfo info = ad.getVideoReportInfo();
                // A missing VideoReportInfo reports player type 0; otherwise the player type text
                // is parsed as an int.
                int type = info == null ? 0 : Integer.parseInt(info.getPlayerType());
                // The event code itself is passed as the video event, and the muted flag is the
                // inverse of voiceOn.
                task = new DspVideoReportTask(ad.getVideoReportUrls(), stats.duration, code, stats.position, !stats.voiceOn, type);
                break;
            default:
                // The default covers every code not listed above, so an unknown code is still sent
                // as a download report with that code as its status.
                task = new DspDownloadReportTask(ad.getDownloadReportUrls(), code, ad.getDownloadProgress(), silent, ad.isApkExist());
        }
        XMFacade.getInstance().submit(task);
    }

    /**
     * An app event for the event log (e.g. 10006, a package installed). The tree has no address
     * for that log, so it is written to the debug log only.
     */
    public static void sendCommonReport(Context context, String type, String content, int eventType, String... extras) {
        // Nothing is sent in a release build, and context and extras are not used.
        if (CM.use(IBuildConfig.class).isDebug()) {
            DspReportLog.logUtils.d("CommonReport", eventType + " " + type + " " + content);
        }
    }
}
