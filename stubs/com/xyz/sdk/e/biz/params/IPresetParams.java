/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the device and app fields of requests and reports.
 */
package com.xyz.sdk.e.biz.params;

public interface IPresetParams {
    String ua();

    String imei();

    String androidId();

    String hispidc();

    String hiscidc();

    String srcplat();

    String srcqid();

    String ver();

    String appVer();

    String osVer();

    String model();

    String brand();

    String network();

    String baseStation();

    String imsi();

    String installTime();

    String mac();

    String packageName();

    String province();

    String city();

    long coordTime();

    double lat();

    double lng();

    int operatorType();

    int deviceHeight();

    int deviceWidth();
}
