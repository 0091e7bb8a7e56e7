/*
 * A Runnable whose run only calls DspReportCache.retryFinishedReports.
 */
package com.dorvevex.sdk.dsp;

/**
 * Posted 120 s after start to send the unexposed-ad reports of the last run.
 */
class DeferredInitTask implements Runnable {

    @Override
    public void run() {
        DspReportCache.retryFinishedReports();
    }
}
