/*
 * Handles the interstitial close button: it calls the listener's onAdClose, if a listener is set,
 * and then dismisses the dialog.
 */
package com.dorvevex.sdk.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final InterstitialDialog dialog;

  CloseClickListener(InterstitialDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {

    if (dialog.interstitialListener != null) {
      dialog.interstitialListener.onAdClose();
    }

    dialog.dismiss();
  }
}
