/*
 * Opens an ad's landing page in a full-screen WebView. A caller sets the ad and the close listener
 * through the static setters right before starting the activity. onCreate takes both and clears
 * the statics, so each pair serves one launch. Back walks the page history before closing, and
 * onDestroy releases the WebView and fires the close listener once.
 */
package com.dorvevex.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.dsp.DspTrackingHelper;
import com.dorvevex.sdk.video.CloseListener;

/**
 * Shows an ad's landing page in a WebView. The ad and the close callback are handed over through
 * the static setters; the callback hears onClose when the page closes.
 */
public class XMLandingActivity extends Activity {
    private static AbsAdvEntity pendingEntity;
    private static CloseListener pendingCallback;
    private CloseListener closeListener;
    private WebView webView;

    public static void setAdsEntity(AbsAdvEntity entity) {
        pendingEntity = entity;
    }

    public static void setCloseListener(CloseListener listener) {
        pendingCallback = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbsAdvEntity entity = pendingEntity;
        closeListener = pendingCallback;
        // The statics are cleared at once so a later launch cannot reuse this ad or listener; a
        // recreated instance finds them null and finishes.
        pendingEntity = null;
        pendingCallback = null;
        String url = entity == null ? null : entity.getLandingPageUrl();
        if (TextUtils.isEmpty(url)) {
            // closeListener is already taken at this point, so an ad without a landing URL still
            // gets onClose from onDestroy.
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page, not in a browser; the page's tracking links go to the ad's form tracking.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load the link itself; true means
                // DspTrackingHelper took it.
                return entity instanceof DspAdvEntity
                        && DspTrackingHelper.handleTrackingDeeplink(link, (DspAdvEntity) entity);
            }
        });
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (closeListener != null) {
            // It is cleared after the call so that the listener is told only once.
            closeListener.onClose();
            closeListener = null;
        }
    }
}
