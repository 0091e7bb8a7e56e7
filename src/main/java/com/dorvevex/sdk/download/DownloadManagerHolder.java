/*
 * Holds the single DownloadManager, built when getInstance first touches this class.
 */
package com.dorvevex.sdk.download;

class DownloadManagerHolder {
    static DownloadManager instance = new DownloadManager();

    private DownloadManagerHolder() {
    }
}
