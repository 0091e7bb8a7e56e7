/*
 * Mutable description of one download: URL, target file, title, app and package names, click data,
 * byte counts, state and a silent flag. Instances travel through the dispatcher and tasks to
 * listeners and notifications. copy() makes a field-by-field snapshot that shares the same click
 * info object.
 */
package com.dorvevex.sdk.download;

import com.dorvevex.sdk.XMClickInfo;

public class DownloadInfo {

  public String getClickId() {
    return clickId;
  }

  public DownloadInfo setCurrentBytes(long currentBytes) {
    this.currentBytes = currentBytes;
    return this;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setClickInfo(XMClickInfo clickInfo) {
    this.clickInfo = clickInfo;
  }

  public void setClickId(String clickId) {
    this.clickId = clickId;
  }

  public void setSilent(boolean silent) {
    this.silent = silent;
  }

  public XMClickInfo getClickInfo() {
    return clickInfo;
  }

  private XMClickInfo clickInfo;
  private String clickId;

  public void setTotalBytes(long totalBytes) {
    this.totalBytes = totalBytes;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return this.url;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getFilePath() {
    return filePath;
  }

  private String title;
  private String filePath;
  private String url;
  private long totalBytes;
  private long currentBytes;

  private String packageName;

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  /**
   * The copy doesn't carry cachedProgress, so it computes its own percentage on first use.
   */
  public DownloadInfo copy() {
    DownloadInfo info = new DownloadInfo();
    info.title = title;
    info.clickInfo = clickInfo;
    info.filePath = filePath;
    info.url = url;
    info.totalBytes = totalBytes;
    info.currentBytes = currentBytes;
    info.clickId = clickId;
    info.packageName = packageName;
    info.appName = appName;
    info.state = state;
    info.silent = silent;
    return info;
  }

  /**
   * -1 marks that getProgress has not computed a value yet.
   */
  private int cachedProgress = -1;

  public void setTitle(String title) {
    this.title = title;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setAppName(String name) {
    this.appName = name;
  }

  private String appName;

  public int getProgress() {
    if (cachedProgress == -1) {
      // Integer percentage, 0 when totalBytes is 0. Example: 512 of 2048 bytes gives 51200 / 2048
      // = 25; multiplying before dividing keeps whole-percent precision. Once computed, the value
      // is returned on later calls without recomputing.
      cachedProgress = totalBytes == 0 ? 0 : (int) (currentBytes * 100 / totalBytes);
    }
    return cachedProgress;
  }

  public String getTitle() {
    return title;
  }

  public boolean isSilent() {
    return silent;
  }

  public int getState() {
    return state;
  }

  public String getAppName() {
    return appName;
  }

  private boolean silent;

  private int state = 3;
}
