/*
 * Keeps, per ad UUID, the report URLs of ads that were loaded but not shown, and sends them later
 * with a reason code. cacheTimeoutUrls packs each ad's URLs into a string "url1#url2@!suffix".
 * reportTimeoutUrl sends an entry with code 1001 or 1003 and removes it. dropTimeoutUrl removes an
 * entry without sending it. markUrlsByKey rewrites the suffix to 1006. Both collections are saved
 * to preferences as their toString() text after each change. On restart, resumePendingReports
 * moves any leftover entries into the finished list and schedules a deferred task after
 * CACHE_TIMEOUT_MS. retryFinishedReports sends every finished entry with the prefix 1002 and
 * clears the list.
 */
package com.dorvevex.sdk.dsp;

import android.text.TextUtils;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMFeedAd;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.utils.PrefsHelper;
import com.xyz.sdk.e.biz.common.RequestLifecycleObserver;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.ILogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DspReportCache {
    /**
     * Delay of 120000 ms, which is two minutes, before the deferred task is posted on the main
     * handler in resumePendingReports.
     */
    private static final long CACHE_TIMEOUT_MS = 120000L;
    private static final String URL_SEPARATOR = "#";
    private static final String TRIGGER_SEPARATOR = "@!";
    private static final String TYPE_SEPARATOR = "-";
    private static final String CODE_1001 = "1001";
    private static final String CODE_1002 = "1002";
    private static final String CODE_1003 = "1003";
    private static final String CODE_1004 = "1004";
    private static final String CODE_1005 = "1005";
    private static final String CODE_1006 = "1006";

    /**
     * Packed report strings that are waiting for the deferred send. They are saved under
     * "dsp_porcess_over_urls".
     */
    private static ArrayList finishedUrls = new ArrayList();

    /**
     * Maps an ad UUID to its packed report string. It is saved under "dsp_time_out_urls".
     */
    private static HashMap timeoutUrls = new HashMap();

    private static ITaskQueue taskQueue = CM.use(ITaskQueue.class);

    static ILogUtils logger = CM.use(ILogUtils.class);

    // Joins the report urls with "#", then appends "@!" and the trigger suffix.
    private static String buildReportUrls(DspAdvEntity ad) {
        String result = "";

        // Width, height and silent are always filled as 0, __SILPKGEXIST__ comes from the ad, and
        // __TS__ is left in place. Example: ["a?w=__WIDTH__", "b"] for a non-preload slot with
        // trigger id 7 packs to "a?w=0#b@!1004-7". URLs must not contain "#" or "@!", because
        // those are later read as separators.
        int width = 0;
        int height = 0;
        int silent = 0;
        boolean apkExist = ad.isApkExistOnLoad();
        List reportUrls = ad.getUnexposedReportUrls();
        if (reportUrls == null || reportUrls.isEmpty()) {
            // Returns an empty string when there are no unexposed URLs, and cacheTimeoutUrls then
            // skips the ad.
            return "";
        }

        StringBuilder sb = new StringBuilder();
        Iterator iterator = reportUrls.iterator();
        while (iterator.hasNext()) {
            String url = (String) iterator.next();
            url = url
                .replace("__WIDTH__", width + "")
                .replace("__HEIGHT__", height + "")
                .replace("__DOWNSILE__", silent + "")
                .replace("__SILPKGEXIST__", apkExist ? "1" : "0");
            url = url + URL_SEPARATOR;
            sb.append(url);
        }
        result = sb.toString();

        // Drops the trailing "#". The list is known to be non-empty, so there is at least one
        // character to remove.
        result = result.substring(0, result.length() - 1);
        result = result + TRIGGER_SEPARATOR + buildTriggerSuffix(ad);

        return result;
    }

    public static void dropTimeoutUrl(String uuid) {
        removeTimeoutUrl(uuid);
    }

    public static void reportTimeoutUrl(String uuid, int type) {
        sendTimeoutReport(uuid, type);
    }

    /**
     * A repeated UUID overwrites the earlier entry. Preferences are written once after the loop,
     * even when nothing was added.
     */
    public static void cacheTimeoutUrls(List ads) {
        Iterator iterator = ads.iterator();
        while (iterator.hasNext()) {
            DspAdvEntity ad = (DspAdvEntity) iterator.next();
            String reportData = buildReportUrls(ad);
            if (TextUtils.isEmpty(reportData)) {
                continue;
            }
            String uuid = ad.getUUID();
            timeoutUrls.put(uuid, reportData);
        }
        saveTimeoutUrls();
    }

    /**
     * The suffix is "1005" for a preload slot and "1004-" plus the trigger id otherwise. Without a
     * slot it is the literal text "null".
     */
    private static String buildTriggerSuffix(DspAdvEntity ad) {
        XMAdSlot adSlot = ad.getXMAdSlot();
        if (adSlot == null) {
            return "null";
        }

        if (adSlot.isPreload()) {
            return CODE_1005;
        }
        return CODE_1004 + TYPE_SEPARATOR + adSlot.getTriggerId();
    }

    private static void submitUrls(List urls, String report) {
        TimeoutReportTask task = new TimeoutReportTask(urls, report);
        XMFacade.getInstance().submit(task);
    }

    private static void reportFinishedUrls(String data) {
        // split takes a regex, but "@!" and "#" have no special meaning in one. Only the first two
        // parts are used. Example: "a#b@!1004-7" sends "a" and "b" with the report "1002-1004-7".
        String[] split = data.split(TRIGGER_SEPARATOR);
        if (split.length < 2) {
            return;
        }
        String[] urls = null;
        String urlPart = split[0];
        if (urlPart != null) {
            urls = urlPart.split(URL_SEPARATOR);
        }
        if (urls == null) {
            return;
        }
        String report = CODE_1002 + TYPE_SEPARATOR + split[1];
        submitUrls(Arrays.asList(urls), report);
    }

    private static void sendTimeoutReport(String uuid, int type) {
        String data = (String) timeoutUrls.get(uuid);
        if (data == null) {
            return;
        }
        String[] split = data.split(TRIGGER_SEPARATOR);
        if (split.length < 2) {
            return;
        }
        String[] urls = null;
        String urlPart = split[0];
        if (urlPart != null) {
            urls = urlPart.split(URL_SEPARATOR);
        }
        if (urls == null) {
            return;
        }
        String triggerId = split[1];
        // The cache-full abandon reason gives "1003-" plus the stored suffix, and any other type
        // gives "1001-". For example, "1001-1005".
        String reportCode = type == XMFeedAd.ABANDON_REASON_CACHE_FULL ? (CODE_1003 + TYPE_SEPARATOR + triggerId) : (CODE_1001 + TYPE_SEPARATOR + triggerId);
        submitUrls(Arrays.asList(urls), reportCode);
        // Each entry is reported at most once through this path, because it is removed right after
        // it is submitted.
        removeTimeoutUrl(uuid);
    }

    private static void removeTimeoutUrl(String uuid) {
        timeoutUrls.remove(uuid);
        saveTimeoutUrls();
    }

    public static void init() {
        CM.register(RequestLifecycleObserver.class, new RequestStartObserver());
        taskQueue.enqueue(new UnShowTask());
    }

    public static void markUrlsByKey(String uuid) {
        // The keySet is a live view of the map, and put only replaces the values of existing keys
        // inside the loop, so the iteration is not invalidated.
        Set keys = timeoutUrls.keySet();
        if (keys == null || keys.isEmpty()) {
            return;
        }
        boolean saved = false;
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String url = (String) timeoutUrls.get(key);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // The match is a substring search in the packed string, not a comparison with the key.
            // Any entry whose URLs contain uuid is rewritten.
            if (!url.contains(uuid)) {
                continue;
            }
            int index = url.indexOf(TRIGGER_SEPARATOR);
            // Example: "a#b@!1004-7" becomes "a#b@!1006", which keeps the URLs and replaces the
            // whole suffix.
            String newUrl = url.substring(0, index) + TRIGGER_SEPARATOR + CODE_1006;
            timeoutUrls.put(key, newUrl);
            saved = true;
        }
        if (saved) {
            saveTimeoutUrls();
        }
    }

    static void resumePendingReports() {
        loadTimeoutUrls();
        loadFinishedUrls();
        // Entries left over from the last session keep their own suffix when moved, so they are
        // later sent as "1002-" followed by that suffix.
        if (!timeoutUrls.isEmpty()) {
            Iterator iterator = timeoutUrls.values().iterator();
            while (iterator.hasNext()) {
                String url = (String) iterator.next();
                finishedUrls.add(url);
            }
            timeoutUrls.clear();
        }
        if (finishedUrls.isEmpty()) {
            return;
        }
        // Both stores are rewritten now, so the cleared timeout map and the merged finished list
        // survive another restart before the delayed send.
        saveTimeoutUrls();
        saveFinishedUrls();
        IHandlerUtils handlerUtils = CM.use(IHandlerUtils.class);
        handlerUtils.mainHandler().postDelayed(new DeferredInitTask(), CACHE_TIMEOUT_MS);
    }

    static void retryFinishedReports() {
        Iterator iterator = finishedUrls.iterator();
        while (iterator.hasNext()) {
            String url = (String) iterator.next();
            reportFinishedUrls(url);
        }
        // The list is cleared after submission, whatever happens to the queued requests.
        finishedUrls.clear();
        saveFinishedUrls();
    }

    private static void saveTimeoutUrls() {
        // HashMap.toString gives "{k1=v1, k2=v2}", the form that loadTimeoutUrls parses.
        String data = timeoutUrls.toString();
        PrefsHelper.putString(XMFacade.getInstance().getContext(), "dsp_time_out_urls", data);
    }

    private static void saveFinishedUrls() {
        String data = finishedUrls.toString();
        PrefsHelper.putString(XMFacade.getInstance().getContext(), "dsp_porcess_over_urls", data);
    }

    // Parses the "{key=value, ...}" form written by saveTimeoutUrls().
    private static void loadTimeoutUrls() {
        String data = PrefsHelper.getString(XMFacade.getInstance().getContext(), "dsp_time_out_urls", "");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if ((TextUtils.isEmpty(data)) || (!data.startsWith("{")) || (!data.endsWith("}"))) {
            return;
        }
        data = data.substring(1, data.length() - 1);
        // The split is on ", ", so a packed value containing ", " would break into separate
        // entries.
        String[] arr = data.split(", ");
        int i = 0;
        while (i < arr.length) {
            String entry = arr[i];
            if (!TextUtils.isEmpty(entry)) {
                entry = entry.trim();
                // The first "=" ends the key, so the value may itself contain "=". Example:
                // "u1=a?x=1@!1005" gives the key "u1" and the value "a?x=1@!1005". Entries with no
                // key before "=" are skipped.
                int pos = entry.indexOf("=");
                if (pos > 0 && pos < entry.length()) {
                    String key = entry.substring(0, pos);
                    String value = entry.substring(pos + 1);
                    timeoutUrls.put(key, value);
                }
            }
            i = i + 1;
        }
    }

    // Parses the "[a, b, ...]" form written by saveFinishedUrls().
    private static void loadFinishedUrls() {
        String data = PrefsHelper.getString(XMFacade.getInstance().getContext(), "dsp_porcess_over_urls", "");
        if ((TextUtils.isEmpty(data)) || (!data.startsWith("[")) || (!data.endsWith("]"))) {
            return;
        }
        data = data.substring(1, data.length() - 1);
        String[] arr = data.split(", ");
        int i = 0;
        while (i < arr.length) {
            String entry = arr[i];
            if (!TextUtils.isEmpty(entry)) {
                entry = entry.trim();
                // Loaded entries are appended to what is already in memory, not replacing it.
                finishedUrls.add(entry);
            }
            i = i + 1;
        }
    }
}
