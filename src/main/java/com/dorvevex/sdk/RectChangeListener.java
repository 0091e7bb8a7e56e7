/*
 * Callback that receives a rectangle as its left, top, right and bottom int edges.
 */
package com.dorvevex.sdk;

public interface RectChangeListener {
    void onRectChanged(int left, int top, int right, int bottom);
}
