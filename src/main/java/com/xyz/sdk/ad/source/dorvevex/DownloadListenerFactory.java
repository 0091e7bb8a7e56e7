/*
 * Wraps an AdBase in an XMAppDownloadListener that forwards each of the six download events to
 * whatever DownloadListener2 the ad holds at that moment. The listener is looked up again on every
 * event. A listener registered or replaced after the bridge was created therefore still gets later
 * events, and when none is registered the event is dropped.
 */
package com.xyz.sdk.ad.source.dorvevex;

import com.dorvevex.sdk.interfaces.XMAppDownloadListener;
import com.xyz.sdk.ad.mediation.api.DownloadListener2;
import com.xyz.sdk.ad.mediation.source.AdBase;

/**
 * Bridges the ad SDK's download events to the download listener the mediation registered on the ad.
 */
public class DownloadListenerFactory {

    /**
     * The returned bridge keeps a reference to adBase for as long as the SDK ad holds the bridge.
     */
    public static XMAppDownloadListener create(final AdBase adBase) {
        return new XMAppDownloadListener() {
            @Override
            public void onDownloadActive(int percent) {
                DownloadListener2 listener = adBase.getDownloadListener();
                if (listener != null) {
                    listener.onDownloadActive(percent);
                }
            }

            @Override
            public void onDownloadPaused(int percent) {
                DownloadListener2 listener = adBase.getDownloadListener();
                if (listener != null) {
                    listener.onDownloadPaused(percent);
                }
            }

            @Override
            public void onDownloadFailed(int percent) {
                DownloadListener2 listener = adBase.getDownloadListener();
                if (listener != null) {
                    listener.onDownloadFailed(percent);
                }
            }

            @Override
            public void onDownloadFinished() {
                DownloadListener2 listener = adBase.getDownloadListener();
                if (listener != null) {
                    listener.onDownloadFinished();
                }
            }

            @Override
            public void onIdle() {
                DownloadListener2 listener = adBase.getDownloadListener();
                if (listener != null) {
                    listener.onIdle();
                }
            }

            @Override
            public void onInstalled() {
                DownloadListener2 listener = adBase.getDownloadListener();
                if (listener != null) {
                    listener.onInstalled();
                }
            }
        };
    }
}
