/*
 * Holds the reward flags that ADManager reads or resets; initAD does nothing.
 */
package org.cocos2dx.javascript.ad;

public class Rewarded {
    public boolean rewarded = false;
    public boolean vedioToClose = false;

    public void initAD() {
    }
}
