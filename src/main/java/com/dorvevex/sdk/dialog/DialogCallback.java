/*
 * Notified when a dialog is shown and when it is dismissed.
 */
package com.dorvevex.sdk.dialog;

public interface DialogCallback {

    public void onShow();

    public void onDismiss();
}
