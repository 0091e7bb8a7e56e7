/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): how a reward video failed.
 */
package com.xyz.sdk.e.mediation.source;

public class RewardVideoError {
}
