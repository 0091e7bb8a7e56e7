package com.xyz.sdk.ad.source.juhe;

import android.app.Activity;
import android.view.ViewGroup;

import com.xyz.sdk.ad.mediation.api.AdListener;
import com.xyz.sdk.ad.mediation.api.AdSource;
import com.xyz.sdk.ad.mediation.source.RequestContext;

/**
 * Plain stand-in for a juhesdk ad source: the juhe network's SDK is not in this build, so every
 * load ends at once in a JuheLoadError.
 */
public abstract class JuheSource implements AdSource {

    @Override
    public void load(Activity activity, RequestContext requestContext, ViewGroup container, AdListener listener) {
        JuheLoadError error = new JuheLoadError(-1, "juhesdk not available");
        if (listener != null) {
            listener.onError(error.code, error.message);
        }
    }

    @Override
    public void release() {
    }
}
