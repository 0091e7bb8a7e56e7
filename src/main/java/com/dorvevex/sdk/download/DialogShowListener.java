/*
 * Show listener for the confirm dialog that turns off its window animations once it appears; any
 * error, such as a missing window, is caught and ignored.
 */
package com.dorvevex.sdk.download;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
  final DownloadConfirmDialog dialog;

  DialogShowListener(DownloadConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onShow(DialogInterface dialogInterface) {
    try {
      dialog.getWindow().setWindowAnimations(0);
    } catch (Throwable ignored) {
    }
  }
}
