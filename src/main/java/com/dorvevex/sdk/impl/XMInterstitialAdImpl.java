/*
 * Interstitial form of the feed ad. show opens an InterstitialDialog over a live activity and
 * keeps it only through a weak reference, and dismiss closes that dialog if it is still showing. A
 * dead activity gets onError instead of a dialog.
 */
package com.dorvevex.sdk.impl;

import android.app.Activity;
import android.app.Dialog;

import com.dorvevex.sdk.XMInterstitialAd;
import com.dorvevex.sdk.core.AbsAdvEntity;
import com.dorvevex.sdk.dialog.InterstitialDialog;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IUtils;

import java.lang.ref.WeakReference;

public class XMInterstitialAdImpl extends XMFeedAdImpl implements XMInterstitialAd {
    private IHandlerUtils handlerUtils = CM.use(IHandlerUtils.class);
    private WeakReference dialogRef;

    public XMInterstitialAdImpl(AbsAdvEntity adv) {
        super(adv);
    }

    @Override
    public void dismiss() {
        if (dialogRef != null) {
            InterstitialDialog dialog = (InterstitialDialog) dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the reference makes a second dismiss do nothing.
            dialogRef = null;
        }
    }

    @Override
    public void show(Activity activity, XMInterstitialAd.InterstitialListener listener) {
        IUtils utils = CM.use(IUtils.class);
        if (!utils.isActivityAlive(activity)) {
            // The error is posted rather than called directly, so onError runs on the main thread
            // after show has returned.
            handlerUtils.mainHandler().post(new InterstitialErrorRunnable(this, listener));
            return;
        }

        Dialog dialog = new InterstitialDialog(activity, this, listener);
        dialogRef = new WeakReference(dialog);
        dialog.show();
    }

}
