/*
 * Sends one report for every URL of an ad, after filling in the reason code and the send time. run
 * does all the work: it builds one header map with the preset user agent, stamps every URL with
 * the same time and puts each request on the app-wide request queue.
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

/**
 * Sends the unexposed-ad URLs of one ad with the reason code ("1001-", "1002-" or "1003-" and the
 * trigger part) in __REASON__ and the time in __TS__.
 */
final class TimeoutReportTask implements ITask {
    final List urls;
    final String reportCode;

    TimeoutReportTask(List reportUrls, String code) {
        urls = reportUrls;
        reportCode = code;
    }

    @Override
    public String name() {
        return "TimeoutReportTask";
    }

    @Override
    public Priority priority() {
        return Priority.NORMAL;
    }

    @Override
    public void run() {
        // A null or empty list sends nothing and skips the user-agent lookup.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        HashMap headers = new HashMap();
        headers.put("User-Agent", CM.use(IPresetParams.class).ua());
        // Read once before the loop, so every URL of one report carries the same __TS__ value.
        long timestamp = System.currentTimeMillis();
        Iterator iterator = urls.iterator();
        while (iterator.hasNext()) {
            // Items must be Strings. replace changes every occurrence, and a URL without the
            // placeholders is sent unchanged.
            String url = ((String) iterator.next())
                .replace("__REASON__", reportCode)
                .replace("__TS__", timestamp + "");
            SimpleRequest request = new SimpleRequest(0, url, Collections.EMPTY_MAP, headers, new NoopResponseCallback());
            RequestQueue.getInstance(XMFacade.getInstance().getContext()).enqueue(request);
        }
    }
}
