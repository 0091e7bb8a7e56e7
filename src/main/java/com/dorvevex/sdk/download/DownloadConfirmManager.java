/*
 * Lazily created singleton that keeps one confirm dialog reference. show records the entity that
 * the shared handler will read, then opens a new dialog on the top activity.
 */
package com.dorvevex.sdk.download;

import android.app.Activity;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;

public class DownloadConfirmManager {
  /**
   * volatile so the double-checked lock below can't hand out a partly built instance.
   */
  private volatile static DownloadConfirmManager instance;

  public static DownloadConfirmManager getInstance() {
    if (instance == null) {
      synchronized (DownloadConfirmManager.class) {
        if (instance == null) {
          instance = new DownloadConfirmManager();
        }
      }
    }
    return instance;
  }

  private DownloadConfirmDialog dialog;

  private final DownloadConfirmCallback callback = new DownloadConfirmHandler(this);

  AbsAdvEntity entry;

  public void show(AbsAdvEntity entry) {
    if (entry == null) {
      return;
    }
    if (dialog != null) {
      // dismiss rather than cancel, so the replaced dialog sends no onCancel and its entity is
      // simply overwritten.
      dialog.dismiss();
    }
    this.entry = entry;
    Activity activity = CM.use(IActivityLifecycleObservable.class).topActivity();
    dialog = new DownloadConfirmDialog(activity, this.entry, callback);
    dialog.show();
  }
}
