/*
 * Sends a video playback report by filling the video macros into each report URL and enqueuing one
 * request per URL. Each request carries the preset user agent and a DspVideoReportCallback that
 * logs only in debug builds. Nothing is sent for a null or empty list.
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

final class DspVideoReportTask implements ITask {
    final List urls;
    final int videoNum;
    final int videoAction;
    final int progress;
    final boolean muted;
    final int videoType;

    /**
     * The arguments are stored positionally: duration fills videoNum, action fills videoAction,
     * playedTime fills progress, and type fills videoType.
     */
    DspVideoReportTask(List reportUrls, int duration, int action, int playedTime,
                       boolean isMuted, int type) {
        urls = reportUrls;
        videoNum = duration;
        videoAction = action;
        progress = playedTime;
        muted = isMuted;
        videoType = type;
    }

    @Override
    public String name() {
        return "DspVideoReportTask";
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

        // The header map is built once and reused for every request in this run.
        HashMap headers = new HashMap();
        headers.put("User-Agent", CM.use(IPresetParams.class).ua());

        Iterator iterator = localUrls.iterator();
        while (iterator.hasNext()) {
            String url = (String) iterator.next();

            // __VOICE__ is "0" when muted and "1" otherwise. __TS__ is read per URL, so the URLs
            // in one run can differ by a few milliseconds. Example: muted true, progress 15 gives
            // "__VOICE__" → "0" and "__PROGRESS__" → "15".
            url = url.replace("__VIDEONUM__", videoNum + "")
                .replace("__VIDEOACT__", videoAction + "")
                .replace("__PROGRESS__", progress + "")
                .replace("__VOICE__", muted ? "0" : "1")
                .replace("__VIDEOTYPE__", videoType + "")
                .replace("__TS__", System.currentTimeMillis() + "");

            // Every request uses method code 0 with an empty parameter map.
            SimpleRequest request = new SimpleRequest(
                0,
                url,
                Collections.EMPTY_MAP,
                headers,
                new DspVideoReportCallback(this)
            );

            RequestQueue.getInstance(XMFacade.getInstance().getContext()).enqueue(request);
        }
    }
}
