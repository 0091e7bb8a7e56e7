/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the device, app
 * and location fields, read from the device through the application given to attach. Fields that need a
 * permission the app does not ask for (IMEI, IMSI, MAC, location, base station) stay blank.
 */
package com.xyz.sdk.e.biz.params;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class DeviceParams implements IPresetParams, ICommonParams, ILocationInfoProvider {

    private volatile Context context;

    public void attach(Context application) {
        context = application;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String ua() {
        return System.getProperty("http.agent", "");
    }

    @Override
    public String imei() {
        return "";
    }

    @Override
    public String androidId() {
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String hispidc() {
        return "";
    }

    @Override
    public String hiscidc() {
        return "";
    }

    @Override
    public String srcplat() {
        return "";
    }

    @Override
    public String srcqid() {
        return "";
    }

    @Override
    public String ver() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    @Override
    public String appVer() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    @Override
    public String osVer() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String model() {
        return Build.MODEL;
    }

    @Override
    public String brand() {
        return Build.BRAND;
    }

    @Override
    public String network() {
        NetworkInfo info = context == null ? null
                : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected() || info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
    }

    @Override
    public String baseStation() {
        return "";
    }

    @Override
    public String imsi() {
        return "";
    }

    @Override
    public String installTime() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.firstInstallTime);
    }

    @Override
    public String mac() {
        return "";
    }

    @Override
    public String packageName() {
        return context == null ? "" : context.getPackageName();
    }

    @Override
    public String province() {
        return "";
    }

    @Override
    public String city() {
        return "";
    }

    @Override
    public long coordTime() {
        return 0;
    }

    @Override
    public double lat() {
        return 0;
    }

    @Override
    public double lng() {
        return 0;
    }

    @Override
    public int operatorType() {
        return 0;
    }

    @Override
    public int deviceHeight() {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int deviceWidth() {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Map commonParamMap() {
        return new HashMap();
    }

    @Override
    public String countryName(Context context) {
        return "";
    }

    @Override
    public String provinceName(Context context) {
        return "";
    }

    @Override
    public String cityName(Context context) {
        return "";
    }

    @Override
    public String positionName(Context context) {
        return "";
    }

    @Override
    public String hispidc(Context context) {
        return "";
    }

    @Override
    public String hiscidc(Context context) {
        return "";
    }

    @Override
    public String clientstation(Context context) {
        return "";
    }
}
