/*
 * Callbacks that a reward-video cover sends to its controller for ad clicks, the sound toggle and
 * the close button.
 */
package com.dorvevex.sdk.view.ad;

import com.dorvevex.sdk.XMClickInfo;

/**
 * What a cover reports back to the controller.
 */
public interface AdActionListener {

    void onAdClick(XMClickInfo clickInfo);

    void onMuteChanged(boolean voiceOn);

    /**
     * The close button was tapped; true when closing is allowed (the reward is reached).
     */
    void onCloseClick(boolean rewardReached);
}
