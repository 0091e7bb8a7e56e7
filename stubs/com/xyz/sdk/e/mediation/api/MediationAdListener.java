/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): hears the end of a load.
 */
package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.source.LoadMaterialError;

public interface MediationAdListener<T> {
    boolean onLoad(T material);

    void onError(LoadMaterialError error);
}
