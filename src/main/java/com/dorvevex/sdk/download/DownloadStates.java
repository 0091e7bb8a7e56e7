/*
 * Integer download state codes: none is 0, active is 1.
 */
package com.dorvevex.sdk.download;

public interface DownloadStates {
  int STATUS_NONE = 0;
  int STATUS_ACTIVE = 1;
}
