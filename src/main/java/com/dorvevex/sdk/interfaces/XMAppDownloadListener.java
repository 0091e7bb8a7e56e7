/*
 * Callback set for a download ad; only the active, paused and failed states carry a percent.
 */
package com.dorvevex.sdk.interfaces;

/**
 * Download and install progress of a download ad, as the app sees it.
 */
public interface XMAppDownloadListener {
    void onDownloadActive(int percent);

    void onDownloadPaused(int percent);

    void onDownloadFailed(int percent);

    void onDownloadFinished();

    void onIdle();

    void onInstalled();
}
