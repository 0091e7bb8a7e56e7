/*
 * Sends a one-off GET-style report to every URL in a list when the task queue runs it. Each URL is
 * sent exactly as given, with no macro substitution. Every request carries the preset user agent
 * and an empty parameter map. Each request gets its own DspDeeplinkReportCallback, which only logs
 * in debug builds.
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

final class DspDeeplinkReportTask implements ITask {
    /**
     * Report URLs given by the caller and read only in run().
     */
    final List urls;

    DspDeeplinkReportTask(List urlList) {
        urls = urlList;
    }

    @Override
    public String name() {
        return "DspDeeplinkReportTask";
    }

    @Override
    public Priority priority() {
        return Priority.NORMAL;
    }

    @Override
    public void run() {
        List localUrls = urls;
        // A null or empty list ends the run before the user agent is fetched or any request is
        // built.
        if (localUrls == null) {
            return;
        }
        if (localUrls.isEmpty()) {
            return;
        }

        // One header map is built per run and shared by every request in the loop.
        HashMap headers = new HashMap();
        headers.put("User-Agent", CM.use(IPresetParams.class).ua());

        Iterator iterator = localUrls.iterator();
        while (iterator.hasNext()) {
            String url = (String) iterator.next();

            // Every request uses method code 0, no body parameters and the shared user-agent
            // header.
            SimpleRequest request = new SimpleRequest(
                0,
                url,
                Collections.EMPTY_MAP,
                headers,
                new DspDeeplinkReportCallback(this)
            );

            // Requests are only enqueued here, and completion is reported to the callback.
            RequestQueue.getInstance(XMFacade.getInstance().getContext()).enqueue(request);
        }
    }
}
