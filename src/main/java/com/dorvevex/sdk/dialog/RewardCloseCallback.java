/*
 * Receives the user's choice to give up the reward or to continue watching.
 */
package com.dorvevex.sdk.dialog;

public interface RewardCloseCallback {

    public void onGiveUp();

    public void onContinue();
}
