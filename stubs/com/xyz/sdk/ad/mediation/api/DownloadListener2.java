/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project), adapter side: hears the
 * download and install progress of a download ad.
 */
package com.xyz.sdk.ad.mediation.api;

public interface DownloadListener2 {
    void onDownloadActive(int percent);

    void onDownloadPaused(int percent);

    void onDownloadFailed(int percent);

    void onDownloadFinished();

    void onIdle();

    void onInstalled();
}
