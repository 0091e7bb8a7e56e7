/*
 * Holds the shared AdClickLimiter, which is built when this class is first initialized through
 * getInstance.
 */
package com.dorvevex.sdk.impl;

class SingletonHolder {
    static AdClickLimiter INSTANCE = new AdClickLimiter();

    private SingletonHolder() {
    }
}
