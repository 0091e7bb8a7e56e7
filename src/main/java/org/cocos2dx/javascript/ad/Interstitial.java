/*
 * Interstitial helper; its constructor and initAD, which ADManager.init calls, have empty bodies.
 */
package org.cocos2dx.javascript.ad;

public class Interstitial {
    public Interstitial() {
    }

    public void initAD() {
    }
}
