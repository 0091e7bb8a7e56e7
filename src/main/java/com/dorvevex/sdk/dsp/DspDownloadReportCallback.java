/*
 * Response callback for the download report requests. In debug builds it logs the body of both
 * successful and failed responses under the tag "DspDownloadReport". In any other build it returns
 * at once and does nothing.
 */
package com.dorvevex.sdk.dsp;

import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.Response;

class DspDownloadReportCallback implements Response.Callback {
    final DspDownloadReportTask owner;
    DspDownloadReportCallback(DspDownloadReportTask owner) { this.owner = owner; }

    @Override
    public void onErrorResponse(Response response) {
        IBuildConfig buildConfig = CM.use(IBuildConfig.class);
        if (!buildConfig.isDebug()) {
            return;
        }
        // A null body logs as "null", because the cast value is joined onto an empty string.
        String message = "" + (String) response.body;

        DspReportLog.logUtils.d("DspDownloadReport", message);
    }

    @Override
    public void onResponse(Response response) {
        IBuildConfig buildConfig = CM.use(IBuildConfig.class);
        // The response is dropped silently outside debug builds, so nothing is logged in release.
        if (!buildConfig.isDebug()) {
            return;
        }
        String message = "" + (String) response.body;

        DspReportLog.logUtils.d("DspDownloadReport", message);
    }
}
