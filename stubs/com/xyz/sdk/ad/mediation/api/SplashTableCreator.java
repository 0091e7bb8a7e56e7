/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project), adapter side: a network's
 * splash provider, registered with the mediation manager under the network's name.
 */
package com.xyz.sdk.ad.mediation.api;

public interface SplashTableCreator {
    /** The source that loads this network's splash ads. */
    AdSource create();
}
