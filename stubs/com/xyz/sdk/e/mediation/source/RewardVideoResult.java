/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): a reward video that was watched.
 */
package com.xyz.sdk.e.mediation.source;

public class RewardVideoResult {
}
