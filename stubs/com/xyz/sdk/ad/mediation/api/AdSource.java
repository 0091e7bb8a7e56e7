/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project), adapter side: one network's
 * loader, registered with the mediation manager under a key.
 */
package com.xyz.sdk.ad.mediation.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.xyz.sdk.ad.mediation.source.RequestContext;

public interface AdSource {
    void load(Activity activity, RequestContext requestContext, ViewGroup container, AdListener listener);

    void release();
}
