package com.dorvevex.sdk.download;

/**
 * Events of the download confirm dialog: shown, confirmed or cancelled.
 */
public interface DownloadConfirmCallback {
    void onShow();

    void onConfirm();

    void onCancel();
}
