/*
 * Event hooks for a download started without an ad, covering its start, percent progress, success
 * with a file path, errors with a numeric code, and cancellation.
 */
package com.dorvevex.sdk.callback;

/**
 * Callback of a download started without an ad (DownloadHelper.downloadInBackground). Every
 * method is called on the main thread.
 */
public interface ProgressCallback {
    void onStart();

    /**
     * Percent of the file written, 0 to 100.
     */
    void onProgress(int progress);

    void onSuccess(String filePath);

    /**
     * 8879 empty url, 8880 already downloading, 8887 the download failed.
     */
    void onError(int code, String message);

    /**
     * The download was cancelled.
     */
    void onFinish();
}
