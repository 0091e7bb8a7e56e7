/*
 * Callback that receives download progress as one int percent value.
 */
package com.dorvevex.sdk;

public interface DownloadProgressListener {
    void onProgress(int percent);
}
