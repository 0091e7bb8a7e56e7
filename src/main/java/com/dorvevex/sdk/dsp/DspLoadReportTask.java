/*
 * Sends the load report for an ad by filling the size, timestamp and silent-download macros into
 * each report URL and enqueuing one request per URL. All requests share the user-agent header and
 * get a DspLoadReportCallback that only logs in debug builds.
 */
package com.dorvevex.sdk.dsp;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.network.request.SimpleRequest;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class DspLoadReportTask implements ITask {
    final List urls;
    final int width;
    final int height;
    /**
     * silent fills __DOWNSILE__ and apkExists fills __SILPKGEXIST__, each as "1" when true and "0"
     * when false.
     */
    final boolean silent;
    final boolean apkExists;

    DspLoadReportTask(List reportUrls, int adWidth, int adHeight,
                      boolean isSilent, boolean fileExists) {
        urls = reportUrls;
        width = adWidth;
        height = adHeight;
        silent = isSilent;
        apkExists = fileExists;
    }

    @Override
    public String name() {
        return "DspLoadReportTask";
    }

    @Override
    public Priority priority() {
        return Priority.NORMAL;
    }

    @Override
    public void run() {
        List localUrls = urls;
        if (localUrls == null) {
            return;
        }
        if (localUrls.isEmpty()) {
            return;
        }
        // The time is read once, so every URL in the batch gets the same __TS__ value.
        long timestamp = System.currentTimeMillis();

        HashMap headers = new HashMap();
        headers.put("User-Agent", CM.use(IPresetParams.class).ua());

        Iterator iterator = localUrls.iterator();
        while (iterator.hasNext()) {
            String url = (String) iterator.next();
            // For example, the query "w=__WIDTH__&ts=__TS__&s=__DOWNSILE__" with width 640,
            // timestamp 1700 and silent true becomes "w=640&ts=1700&s=1". Macros absent from a URL
            // are left alone.
            url = url.replace("__WIDTH__", width + "")
                .replace("__HEIGHT__", height + "")
                .replace("__TS__", timestamp + "")
                .replace("__DOWNSILE__", silent ? "1" : "0")
                .replace("__SILPKGEXIST__", apkExists ? "1" : "0");

            // Method code 0, an empty parameter map and the shared headers are used for every URL.
            SimpleRequest request = new SimpleRequest(
                0,
                url,
                Collections.EMPTY_MAP,
                headers,
                new DspLoadReportCallback(this)
            );

            RequestQueue.getInstance(XMFacade.getInstance().getContext()).enqueue(request);
        }
    }
}
