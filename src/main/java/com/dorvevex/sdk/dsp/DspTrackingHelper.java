/*
 * Shared helpers for DSP tracking. They send fire-and-forget http(s) tracking requests with the
 * preset user agent. They also turn a mediation tracking deeplink into a queued
 * DspFormTrackingTask, and add the app-type suffix to URLs. The static IStringUtils, IPresetParams
 * and IFullCustomParams fields are resolved once through CM, and DspFormTrackingTask and
 * UserAgentStringRequest reuse them.
 */
package com.dorvevex.sdk.dsp;

import android.text.TextUtils;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMConstants;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.util.ImageLoader;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.utils.IStringUtils;

import java.net.URLDecoder;

public class DspTrackingHelper {
    static IStringUtils stringUtils = CM.use(IStringUtils.class);
    private static ITaskQueue taskQueue = CM.use(ITaskQueue.class);
    static IPresetParams presetParams = CM.use(IPresetParams.class);
    static IFullCustomParams fullCustomParams = CM.use(IFullCustomParams.class);

    public static void sendTrackingRequest(String url) {
        // Only URLs that isHttpUrl accepts are sent. Others, including null, end the call quietly.
        if (!stringUtils.isHttpUrl(url)) {
            return;
        }
        try {
            // The no-op callback ignores the outcome, and any exception while building or
            // enqueuing the request is swallowed.
            UserAgentStringRequest userAgentStringRequest = new UserAgentStringRequest(0, url, new NoopResponseCallback());
            RequestQueue.getInstance(XMFacade.getInstance().getContext()).enqueue(userAgentStringRequest);
        } catch (Exception e) {
        }
    }

    private static void enqueueTracking(String type, String trackingParams, DspAdvEntity ad) {
        // Only the "tracking" type is handled. An ad without a web callback URL queues nothing.
        if ("tracking".equals(type)) {
            String webcallback = ad.getWebCallbackUrl();
            if (!TextUtils.isEmpty(webcallback)) {
                XMAdSlot adSlot = ad.getXMAdSlot();
                String requestId = ad.getRequestId();
                String source = ad.getSource();
                long clickTime = ad.getClickTime();
                String webCallbackParams = ad.getWebCallbackParams();
                // The ad must carry an XMAdSlot here, because its page type, app id and tag id are
                // read without a null check.
                String pgtype = adSlot.getPgtype();
                String appId = adSlot.getAppId();
                String tagId = adSlot.getTagId();
                DspFormTrackingTask dspFormTrackingTask = new DspFormTrackingTask(webcallback, trackingParams, requestId, source, clickTime, webCallbackParams, pgtype, appId, tagId);
                taskQueue.enqueue(dspFormTrackingTask);
            }
        }
    }

    public static boolean handleTrackingDeeplink(String url, DspAdvEntity ad) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The URL must start with the tracking scheme prefix, and a non-null ad is required,
        // before the deeplink is consumed.
        boolean isTrackingLink = url.startsWith("xinmeng://mediation/tracking");
        if (!isTrackingLink) {
            return false;
        }

        if (ad == null) {
            return false;
        }

        // The prefix is removed along with its trailing slash, and any later occurrence is removed
        // too. Example: ".../tracking/%7B%22a%22%3A1%7D" decodes to {"a":1}.
        String encodedParams = url.replace("xinmeng://mediation/tracking/", "");
        // A "%" that starts no escape stands for itself.
        String trackingParams = URLDecoder.decode(encodedParams.replaceAll("%(?![0-9a-fA-F]{2})", "%25"));
        enqueueTracking("tracking", trackingParams, ad);
        // The method returns true once the link is recognised, even when no task was queued
        // because the web callback URL was empty.
        return true;
    }

    public static String appendAppTypeSuffix(String url) {
        // A blank app type id falls back to XMConstants.DEFAULT_APP_TYPE_ID. With the id "12",
        // "abc" becomes "abc_XYZ_12".
        String appTypeId = fullCustomParams.appTypeId();
        if (ImageLoader.isBlank(appTypeId)) {
            appTypeId = XMConstants.DEFAULT_APP_TYPE_ID;
        }
        String suffix = "_XYZ_" + appTypeId;

        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // A URL that already ends with the suffix is returned unchanged. An empty or null URL is
        // also returned unchanged.
        if (url.endsWith(suffix)) {
            return url;
        }
        return url + suffix;
    }
}
