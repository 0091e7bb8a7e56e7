/*
 * Mirrors download state onto a button's text. Progress shows as "downloading N%", and every other
 * state sets a fixed label: download now, install app, open app or continue download. The TextView
 * is held weakly, so each callback returns silently once that view has been collected.
 */
package com.dorvevex.sdk.dialog;

import android.widget.TextView;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;

import java.lang.ref.WeakReference;

class DownloadTextListener implements XMAppDownloadListener {
  private WeakReference<TextView> textRef;
  private long lastUpdateTime;
  private int progress;

  public DownloadTextListener(TextView textView) {
    textRef = new WeakReference<>(textView);
  }

  @Override public void onDownloadActive(int percent) {
    if (textRef == null) return;
    TextView textView = textRef.get();
    if (textView == null) return;

    long currentTimes = System.currentTimeMillis();
    // Throttles redraws: a new percent is shown only if it differs from the last one and more than
    // 100 ms have passed, but 100 always shows. For example, 41% arriving 50 ms after 40% is
    // skipped, and 100% shows at once.
    if (percent == 100 || (percent != progress && (currentTimes - lastUpdateTime) > 100)) {
      lastUpdateTime = currentTimes;
      progress = percent;

      String content = "下载中" + progress + "%";
      textView.setText(content);
    }
  }

  @Override public void onIdle() {
    if (textRef == null) return;
    TextView textView = textRef.get();
    if (textView == null) return;
    textView.setText("立即下载");
  }

  @Override public void onDownloadFailed(int percent) {
    if (textRef == null) return;
    TextView textView = textRef.get();
    if (textView == null) return;
    textView.setText("立即下载");
  }

  @Override public void onDownloadFinished() {
    if (textRef == null) return;
    TextView textView = textRef.get();
    if (textView == null) return;
    textView.setText("安装应用");
  }

  @Override public void onInstalled() {
    if (textRef == null) return;
    TextView textView = textRef.get();
    if (textView == null) return;
    textView.setText("打开应用");
  }

  @Override public void onDownloadPaused(int percent) {
    if (textRef == null) return;
    TextView textView = textRef.get();
    if (textView == null) return;
    textView.setText("继续下载");
  }
}
