/*
 * Base class for loaded juhe ads. The first time a listener is registered, and only for download
 * ads, it installs a download bridge on the underlying SDK ad. Subclasses decide how the bridge is
 * handed over.
 */
package com.xyz.sdk.ad.source.juhe;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.xyz.sdk.ad.mediation.api.AdMaterial;
import com.xyz.sdk.ad.mediation.api.DownloadListener2;
import com.xyz.sdk.ad.mediation.source.AdBase;
import com.xyz.sdk.ad.source.dorvevex.DownloadListenerFactory;

/**
 * One loaded ad of the own ad SDK. A download ad bridges its download events to the listener the
 * mediation registers, once, as DorvevexSplashAd does.
 */
public abstract class JuheAd extends AdBase {
    /**
     * Kept so that later registrations do not create a second bridge. The bridge reads the current
     * listener on every event, so re-registering needs no new one.
     */
    private XMAppDownloadListener downloadListener;

    protected JuheAd(AdMaterial adMaterial) {
        super(adMaterial);
    }

    @Override
    public void registerDownloadListener(DownloadListener2 downloadListener2) {
        super.registerDownloadListener(downloadListener2);
        if (isDownload() && downloadListener == null) {
            setDownloadListener(downloadListener = DownloadListenerFactory.create(this));
        }
    }

    /**
     * Hands the bridge to the own SDK's ad.
     */
    protected abstract void setDownloadListener(XMAppDownloadListener listener);
}
