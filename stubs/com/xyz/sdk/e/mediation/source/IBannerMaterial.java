/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): a loaded ad that can be shown.
 */
package com.xyz.sdk.e.mediation.source;

import android.view.ViewGroup;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;

public interface IBannerMaterial {
    void show(ViewGroup container, IMaterialInteractionListener listener);
}
