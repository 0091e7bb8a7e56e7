/*
 * Callbacks reporting that an ad was shown and that it was clicked, with click details.
 */
package com.dorvevex.sdk.dialog;

import com.dorvevex.sdk.XMClickInfo;

public interface ClickCallback {

    public void onAdShow();

    public void onAdClick(XMClickInfo clickInfo);
}
