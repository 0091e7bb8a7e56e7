/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): hears how a reward video ended.
 */
package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.source.RewardVideoError;
import com.xyz.sdk.e.mediation.source.RewardVideoResult;

public interface IRewardVideoListener {
    void onComplete(RewardVideoResult result);

    void onError(RewardVideoError error);
}
