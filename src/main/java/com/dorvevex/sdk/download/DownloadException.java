package com.dorvevex.sdk.download;

/**
 * Checked exception carrying a message, passed to onDownloadError along with the failing download.
 */
public class DownloadException extends Exception {
  public DownloadException(String msg) {
    super(msg);
  }
}
