/*
 * A task wrapper at normal priority whose run gives all its work to
 * DspReportCache.resumePendingReports; name and priority only describe it to the thread layer.
 */
package com.dorvevex.sdk.dsp;

import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.Priority;

/**
 * Queued at start: the unexposed-ad reports left by the last run are moved to the finished list
 * and sent later by DeferredInitTask.
 */
class UnShowTask implements ITask {

    @Override
    public String name() {
        return "UnShowTask";
    }

    @Override
    public Priority priority() {
        return Priority.NORMAL;
    }

    @Override
    public void run() {
        DspReportCache.resumePendingReports();
    }
}
