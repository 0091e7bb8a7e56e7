/*
 * Turns ad-entity events into reports through ReportSender and into callbacks on the entity's two
 * download listeners. It also routes an ad click to a deeplink, an app market, a download or the
 * landing screen. Every notify method looks up the inner listener first and the app listener
 * second, and hands each one a one-shot Runnable through XMFacade.postMainHandler, so both
 * callbacks land on the main thread in that order. Several methods return before any callback when
 * downloadMode() returns 1, and any report or tracking they do happens before that check. The
 * three collaborators are filled once by the static block and shared by all methods.
 */
package com.dorvevex.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevex.sdk.activity.XMLandingActivity;
import com.dorvevex.sdk.download.DownloadInfo;
import com.dorvevex.sdk.download.DownloadManager;
import com.dorvevex.sdk.dsp.ReportSender;
import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IAppMarketUtils;
import com.xyz.sdk.e.utils.IAppUtils;
import com.xyz.sdk.e.utils.IDeeplinkUtils;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IStringUtils;

public class AdDispatcher {
    /**
     * Resolved once in the static block. handleAdClick asks it first whether the deeplink opens,
     * and tries downloads, the market or landing pages only when it returns false.
     */
    private static IDeeplinkUtils deeplinkHandler;
    private static IAppUtils appUtils;
    /**
     * Package-visible so DeferredLandingCheck can read the foreground state and time once its
     * five-second delay has passed.
     */
    static IActivityLifecycleObservable lifecycleObservable;

    /**
     * Opens XMLandingActivity for the entity; any exception while starting it is swallowed and
     * nothing is reported.
     */
    public static void startLandingActivity(Context context, AbsAdvEntity ai) {
        try {
            Intent intent = new Intent(context, XMLandingActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, such as the application context that handleAdClick passes.
            // Without the flag startActivity throws, and the catch below would hide that failure.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            // The entity is handed over only after startActivity returns without throwing; if the
            // start fails, the landing screen receives nothing.
            XMLandingActivity.setAdsEntity(ai);
        } catch (Exception ignored) {
        }

    }

    /**
     * Tells both listeners about an install with no report and no downloadMode check, so listeners
     * hear of it in every mode.
     */
    public static void notifyInstalled(AbsAdvEntity ai) {
        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new InnerInstalledNotifier(listener));
        }

        listener = ai.getAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new AppInstalledNotifier(listener));
        }

    }

    /**
     * Sends the same callbacks as notifyInstalled, then sends code 7 after both posts. On the main
     * thread both callbacks have already run by the time the report goes out.
     */
    public static void notifyInstalledWithEvent(AbsAdvEntity ai) {
        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new InnerInstalledReportNotifier(listener));
        }

        listener = ai.getAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new AppInstalledReportNotifier(listener));
        }

        ReportSender.reportDspEntity(7, ai);
    }

    public static void notifyDownloadFinished(AbsAdvEntity ai) {
        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new InnerFinishedNotifier(listener));
        }

        listener = ai.getAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new AppFinishedNotifier(listener));
        }

    }

    /**
     * Code 11 is sent before the mode check, so the failure is recorded even when downloadMode()
     * is 1 and the listeners are skipped.
     */
    public static void notifyDownloadFailed(AbsAdvEntity ai, DownloadInfo status) {
        ReportSender.reportDspEntity(11, ai);
        if (ai.downloadMode() == 1) {
            return;
        }

        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new DownloadFailedInnerNotifier(listener, status));
        }

        listener = ai.getAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new DownloadFailedAppNotifier(listener, status));
        }

    }

    /**
     * Mirrors notifyDownloadFailed with code 18 in place of 11; the listeners get the same
     * onDownloadFailed call.
     */
    public static void notifyDownloadFailedReported(AbsAdvEntity ai, DownloadInfo status) {
        ReportSender.reportDspEntity(18, ai);
        if (ai.downloadMode() == 1) {
            return;
        }

        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new DownloadFailedInnerReportNotifier(listener, status));
        }

        listener = ai.getAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new DownloadFailedAppReportNotifier(listener, status));
        }

    }

    /**
     * A pause sends no report, and with downloadMode() 1 nothing happens at all.
     */
    public static void notifyDownloadPaused(AbsAdvEntity ai, DownloadInfo status) {
        if (ai.downloadMode() == 1) {
            return;
        }

        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new InnerPausedNotifier(listener, status));
        }

        listener = ai.getAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new AppPausedNotifier(listener, status));
        }

    }

    public static void notifyDownloadProgress(AbsAdvEntity ai, DownloadInfo status) {
        // Passes the progress in tens: 57 and 59 both give 5, and 60 gives 6. Code 10 is sent only
        // when the entity's compare-and-set accepts that value, and this check comes before the
        // mode check, so it applies in every mode.
        if (ai.compareAndSetIsDownloadProgressReported(status.getProgress() / 10)) {
            ReportSender.reportDspEntity(10, ai);
        }

        if (ai.downloadMode() == 1) {
            return;
        }

        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new InnerActiveNotifier(listener, status));
        }

        listener = ai.getAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new AppActiveNotifier(listener, status));
        }

    }

    /**
     * Notifies both listeners of the idle state with no report and no mode check. The early return
     * on a null app listener acts the same as the guarded form used in the other methods.
     */
    public static void notifyIdle(AbsAdvEntity ai) {
        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new InnerIdleNotifier(listener));
        }

        listener = ai.getAppDownloadListener();
        if (listener == null) {
            return;
        }

        XMFacade.getInstance().postMainHandler(new AppIdleNotifier(listener));
    }

    /**
     * Sends code 4 first, then notifies the listeners unless downloadMode() is 1; the status
     * argument is not read.
     */
    public static void notifyIdleWithEvent(AbsAdvEntity ai, DownloadInfo status) {
        ReportSender.reportDspEntity(4, ai);

        if (ai.downloadMode() == 1) {
            return;
        }

        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new InnerIdleReportNotifier(listener));
        }

        listener = ai.getAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new AppIdleReportNotifier(listener));
        }

    }

    /**
     * Code 3 is always sent first, and a deeplink that opens takes priority over every download,
     * market and landing path.
     */
    public static void handleAdClick(AbsAdvEntity ai, boolean startDownloadDirectly) {

        ReportSender.reportDspEntity(3, ai);
        DownloadManager downloadManager = DownloadManager.getInstance();
        Context context = XMFacade.getInstance().getContext();
        String deeplink = ai.getDeeplink();
        // A true result means the deeplink was handled, so code 9 is sent and nothing else is
        // tried.
        if (deeplinkHandler.handle(context, deeplink)) {
            ReportSender.reportDspEntity(9, ai);

            // Uses the component main handler rather than XMFacade's to run DeferredLandingCheck
            // after 5000 ms, the same length as the foreground window that the check tests.
            CM.use(IHandlerUtils.class).mainHandler().postDelayed(new DeferredLandingCheck(ai), 5000L);
        } else {
            ReportSender.reportDspEntity(22, ai);

            boolean dspAd = ai instanceof DspAdvEntity;
            boolean downloadable = ai.isDownload();
            boolean isLandingPageUrlHttp = CM.use(IStringUtils.class).isHttpUrl(ai.getLandingPageUrl());
            // For a downloadable DSP entity, a paused download is resumed first; only if that
            // returns false is an installed app opened, and either call returning true ends the
            // click. For any other entity both clauses are true by short-circuit, so neither
            // manager method is called.
            if ((!dspAd || !downloadable || !downloadManager.resumeIfPaused(context, ai)) && (!dspAd || !downloadable || !downloadManager.openInstalledApp(context, ai))) {
                boolean fromMarket = ai.downloadFromMarket();
                // The market path comes next and applies to any downloadable entity that is
                // flagged for it, whether DSP or not.
                if (downloadable && fromMarket) {
                    CM.use(IAppMarketUtils.class).gotoAppMarket(context, ai.getPackageName());
                } else {
                    // Example: a downloadable DSP entity downloads here when startDownloadDirectly
                    // is true, even with an HTTP landing URL. When it is false, an HTTP landing
                    // URL opens the landing screen below, and any other URL falls through to a
                    // download.
                    if (dspAd && downloadable && startDownloadDirectly) {
                        XMFacade.getInstance().startDownload(ai);
                    } else {
                        if (dspAd && downloadable && isLandingPageUrlHttp) {
                            startLandingActivity(context, ai);
                        } else {
                            // Reached by non-DSP entities and by downloadable DSP entities without
                            // an HTTP landing URL; an entity that is not downloadable ends on the
                            // landing screen.
                            if (downloadable) {
                                XMFacade.getInstance().startDownload(ai);
                            } else {
                                startLandingActivity(context, ai);
                            }

                        }
                    }
                }
            }
        }

    }

    public static void reportClickEvent(AbsAdvEntity ai) {
        ReportSender.reportDspEntity(8, ai);
    }

    public static void reportDownloadEvent(AbsAdvEntity ai) {
        ReportSender.reportDspEntity(6, ai);
    }

    /**
     * The entity's compare-and-set gates the whole method. A non-DSP entity then sends code 1 and
     * then code 2, while a DSP entity sends only code 2.
     */
    public static void reportShowOnce(AbsAdvEntity ai) {
        if (!ai.compareAndSetIsShowReported()) {
            return;
        }
        if (!(ai instanceof DspAdvEntity)) {
            ReportSender.reportDspEntity(1, ai);
        }
        ReportSender.reportDspEntity(2, ai);
    }

    /**
     * Sends code 5 and registers the entity with the install tracker before the mode check, so the
     * tracker receives the entity in every mode.
     */
    public static void startInstall(AbsAdvEntity ai, DownloadInfo status) {
        ReportSender.reportDspEntity(5, ai);

        XMFacade.getInstance().getPackageInspector().addEntity(ai);
        if (ai.downloadMode() == 1) {
            return;
        }

        // The inner listener is notified before installApk, and the app listener only after
        // onStartInstallApk. On the main thread the inner callback therefore runs before the
        // installer is asked to start.
        XMAppDownloadListener listener = ai.getInnerAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new DownloadFinishedInstallNotifier(listener));
        }
        appUtils.installApk(XMFacade.getInstance().getContext(), ai.getDownloadPath());
        ai.onStartInstallApk();

        listener = ai.getAppDownloadListener();
        if (listener != null) {
            XMFacade.getInstance().postMainHandler(new DownloadFinishedAppNotifier(listener));
        }

    }

    static {
        // The static initializer runs once, when the class is first used and before any of its
        // static methods, so these fields are already set when handleAdClick or startInstall reads
        // them.
        AdDispatcher.deeplinkHandler = CM.use(IDeeplinkUtils.class);
        AdDispatcher.appUtils = CM.use(IAppUtils.class);
        AdDispatcher.lifecycleObservable = CM.use(IActivityLifecycleObservable.class);
    }
}
