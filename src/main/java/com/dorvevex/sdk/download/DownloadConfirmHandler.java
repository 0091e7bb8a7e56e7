/*
 * Shared callback behind every confirm dialog. Each event is first reported through ReportSender
 * with the pending entity, then forwarded to the entity's own confirm callback if it has one.
 * Confirm also starts the download through XMFacade. Confirm and cancel both clear the manager's
 * pending entity, while show leaves it set.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.core.XMFacade;
import com.dorvevex.sdk.dsp.ReportSender;

class DownloadConfirmHandler implements DownloadConfirmCallback {
  final DownloadConfirmManager manager;

  /**
   * DownloadConfirmManager.show must set entry before any event arrives, because every method
   * dereferences it.
   */
  DownloadConfirmHandler(DownloadConfirmManager manager) {
    this.manager = manager;
  }

  @Override public void onConfirm() {
    ReportSender.reportDspEntity(
        26,
        manager.entry
    );
    DownloadConfirmCallback cb = manager.entry.getDownloadConfirmCallback();
    if (cb != null) {
      cb.onConfirm();
    }
    // Cleared before startDownload runs, so that call sees the entity as no longer awaiting
    // confirmation.
    manager.entry.setDownloadConfirm(false);
    XMFacade.getInstance().startDownload(manager.entry);
    manager.entry = null;
  }

  @Override public void onShow() {
    ReportSender.reportDspEntity(
        25,
        manager.entry
    );
    DownloadConfirmCallback cb = manager.entry.getDownloadConfirmCallback();
    if (cb != null) {
      cb.onShow();
    }
  }

  @Override public void onCancel() {
    ReportSender.reportDspEntity(
        27,
        manager.entry
    );
    DownloadConfirmCallback cb = manager.entry.getDownloadConfirmCallback();
    if (cb != null) {
      cb.onCancel();
    }
    manager.entry = null;
  }
}
