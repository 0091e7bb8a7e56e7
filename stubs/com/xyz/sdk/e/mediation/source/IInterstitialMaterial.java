/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): a loaded ad that can be shown.
 */
package com.xyz.sdk.e.mediation.source;

import android.app.Activity;
import com.xyz.sdk.e.mediation.api.IInterstitialListener;

public interface IInterstitialMaterial {
    void show(Activity activity, IInterstitialListener listener);
}
