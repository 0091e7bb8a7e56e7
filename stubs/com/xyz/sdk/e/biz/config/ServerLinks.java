/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the ad server's endpoints under the address in the system property
 * "xyz.ad.server" (default http://127.0.0.1:8080, this machine).
 */
package com.xyz.sdk.e.biz.config;

import android.content.Context;

public class ServerLinks implements ILinksProvider {

    private static String server() {
        return System.getProperty("xyz.ad.server", "http://127.0.0.1:8080");
    }

    @Override
    public String hzRequestUrl(Context context) {
        return server() + "/ad";
    }

    @Override
    public String hbaseLinkUrl(Context context) {
        return server() + "/hbase";
    }
}
