/*
 * Sends one download-status report per URL. Each URL has its macros filled with the status, the
 * progress, a shared timestamp and two 0/1 flags, then goes out as a SimpleRequest with the preset
 * User-Agent through the shared RequestQueue. ReportSender builds this task for download codes and
 * submits it through XMFacade.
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

final class DspDownloadReportTask implements ITask {
    final List urls;
    final int status;
    final int progress;
    final boolean silent;
    final boolean apkExists;

    DspDownloadReportTask(List reportUrls, int downloadStatus, int downloadProgress,
                          boolean isSilent, boolean fileExists) {
        urls = reportUrls;
        status = downloadStatus;
        progress = downloadProgress;
        silent = isSilent;
        apkExists = fileExists;
    }

    @Override
    public String name() {
        return "DspShowReportTask";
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
        // A null or empty list ends the task before any header work.
        if (localUrls.isEmpty()) {
            return;
        }

        HashMap headers = new HashMap();
        headers.put("User-Agent", CM.use(IPresetParams.class).ua());

        // One timestamp covers the whole batch, so every URL of this event carries the same __TS__
        // value.
        long timestamp = System.currentTimeMillis();

        Iterator iterator = localUrls.iterator();
        while (iterator.hasNext()) {
            String url = (String) iterator.next();

            // Each macro is a literal replace of every occurrence, and a URL without macros passes
            // through unchanged. Example: status 5 with silent true turns
            // ?st=__STATUS__&s=__DOWNSILE__ into ?st=5&s=1.
            url = url.replace("__STATUS__", status + "")
                .replace("__PROGRESS__", progress + "")
                .replace("__TS__", timestamp + "")
                .replace("__DOWNSILE__", silent ? "1" : "0")
                .replace("__SILPKGEXIST__", apkExists ? "1" : "0");

            SimpleRequest request = new SimpleRequest(
                0,
                url,
                Collections.EMPTY_MAP,
                headers,
                new DspDownloadReportCallback(this)
            );

            RequestQueue.getInstance(XMFacade.getInstance().getContext()).enqueue(request);
        }
    }
}
