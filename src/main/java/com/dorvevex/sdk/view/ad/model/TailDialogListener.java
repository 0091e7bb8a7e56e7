/*
 * Callbacks a tail page makes when its close button or any other handled view is clicked.
 */
package com.dorvevex.sdk.view.ad.model;

import com.dorvevex.sdk.XMClickInfo;

public interface TailDialogListener {

    void onCloseClick();

    /**
     * 点击操作
     */
    void onAdClick(XMClickInfo info);
}
