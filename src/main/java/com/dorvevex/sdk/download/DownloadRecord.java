/*
 * Persisted resume data for one download, keyed by raw URL: file path, bytes written, total bytes
 * and a last-update timestamp; natural ordering puts the newest first.
 */
package com.dorvevex.sdk.download;

public class DownloadRecord implements Comparable {
    private String rawUrl;
    private String path;
    public long timestamp;
    private long currentBytes;
    private long totalBytes;

    public int compareTimestamp(DownloadRecord downloadRecord) {
        if (this.timestamp == downloadRecord.timestamp) {
            return 0;
        }
        // Descending order: a record with timestamp 200 compared with one at 100 returns -1, so
        // the record at 200 sorts first.
        return this.timestamp > downloadRecord.timestamp ? -1 : 1;
    }

    public long getCurrentBytes() {
        return this.currentBytes;
    }

    public void setCurrentBytes(long value) {
        this.currentBytes = value;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public String getPath() {
        return path;
    }

    public void setRawUrl(String value) {
        this.rawUrl = value;
    }

    public void setTotalBytes(long value) {
        this.totalBytes = value;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    @Override public int compareTo(Object o) {
        // Throws ClassCastException for anything that is not a DownloadRecord.
        return compareTimestamp((DownloadRecord) o);
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
