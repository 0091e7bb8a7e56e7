/*
 * Contract for an end card that builds its own view inside a parent and shows an action label.
 */
package com.dorvevex.sdk.view.ad;

import android.view.ViewGroup;

/**
 * An end card: builds its view into the parent and shows the action text.
 */
public interface AdLayoutListener {

    void onContainerReady(ViewGroup parent);

    void setActionText(String text);
}
