/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the ad server's endpoints.
 */
package com.xyz.sdk.e.biz.config;

import android.content.Context;

public interface ILinksProvider {
    String hzRequestUrl(Context context);

    String hbaseLinkUrl(Context context);
}
