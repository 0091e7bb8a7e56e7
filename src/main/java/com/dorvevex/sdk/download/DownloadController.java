/*
 * Control surface for one download: start, pause, cancel and set its mode.
 */
package com.dorvevex.sdk.download;

public interface DownloadController {
  void start();

  void pause();

  void cancel();

  void setDownloadMode(int mode);
}
