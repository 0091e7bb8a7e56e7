/*
 * Declares a no-argument, no-result callback run through invoke().
 */
package com.dorvevex.sdk;

public interface ActionCallback {
    void invoke();
}
