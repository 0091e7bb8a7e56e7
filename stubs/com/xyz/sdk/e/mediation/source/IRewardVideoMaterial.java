/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): a loaded ad that can be shown.
 */
package com.xyz.sdk.e.mediation.source;

import android.app.Activity;
import com.xyz.sdk.e.mediation.api.IRewardVideoListener;

public interface IRewardVideoMaterial {
    void show(Activity activity, IRewardVideoListener listener);
}
