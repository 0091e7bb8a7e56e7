/*
 * Holds download settings parsed from a JSON object: the APK name, the URL, a list of report URLs
 * and several flags, plus a payload that only its setter fills. parse builds the object; the
 * setters let callers override the name, URL, payload and confirm flag afterwards.
 */
package com.dorvevex.sdk.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadConfig {
    private String apkName;
    /**
     * A raw List that parse fills with strings. It stays null when the JSON has no downloadrep
     * array or the array is empty.
     */
    private List downloadReport;
    private boolean downloadConfirm;
    private String downloadUrl;
    private boolean pull;
    private boolean priorDownload;
    private boolean fromMarket;
    private String payload;
    private boolean silentInstall;

    /**
     * Returns null for null input and a config for any other input. If a step throws, the catch
     * drops the exception and the method returns whatever fields were already set.
     */
    public static DownloadConfig parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        DownloadConfig config = new DownloadConfig();

        try {
            config.apkName = json.optString("apkname");
            config.downloadUrl = json.optString("downloadurl");
            // Each flag is true only when its value reads exactly "1". A JSON boolean true reads
            // as "true" and leaves the flag false, and a missing key also leaves it false.
            config.silentInstall = "1".equals(json.optString("silentinstall"));
            config.pull = "1".equals(json.optString("ispull"));
            config.priorDownload = "1".equals(json.optString("isDownLoadPrior"));
            config.downloadConfirm = "1".equals(json.optString("isdownloadcfm"));
            config.fromMarket = "1".equals(json.optString("isfrommarket"));
            JSONArray reportUrls = json.optJSONArray("downloadrep");
            if (reportUrls != null && reportUrls.length() > 0) {
                config.downloadReport = new ArrayList();

                // optString(i) adds an entry for every slot, including non-string ones, so the
                // list has the same length as the array.
                for (int i = 0; i < reportUrls.length(); ++i) {
                    config.downloadReport.add(reportUrls.optString(i));
                }
            }
        } catch (Exception ignored) {
        }

        return config;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setDownloadConfirm(boolean downloadConfirm) {
        this.downloadConfirm = downloadConfirm;
    }

    public boolean isPull() {
        return this.pull;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isPriorDownload() {
        return this.priorDownload;
    }

    public boolean isFromMarket() {
        return this.fromMarket;
    }

    public String getPayload() {
        return this.payload;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getApkName() {
        return this.apkName;
    }

    public List getDownloadReport() {
        return this.downloadReport;
    }

    public boolean isDownloadConfirm() {
        return this.downloadConfirm;
    }

    public boolean isSilentInstall() {
        return this.silentInstall;
    }
}
