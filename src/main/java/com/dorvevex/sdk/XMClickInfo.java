/*
 * A plain mutable holder with no checks: the setters store any int, negatives included, and
 * nothing ties the down, up and size values together.
 */
package com.dorvevex.sdk;

/**
 * Where an ad was pressed and released, and the size of the view pressed, for click reports and
 * the URL macros. Every value is 0 until set.
 */
public class XMClickInfo {
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    /**
     * ReportSender reads width and height from here and reports 0 for both when an ad has no click
     * info.
     */
    private int width;
    private int height;

    public int getDownX() {
        return downX;
    }

    public void setDownX(int downX) {
        this.downX = downX;
    }

    public int getDownY() {
        return downY;
    }

    public void setDownY(int downY) {
        this.downY = downY;
    }

    public int getUpX() {
        return upX;
    }

    public void setUpX(int upX) {
        this.upX = upX;
    }

    public int getUpY() {
        return upY;
    }

    public void setUpY(int upY) {
        this.upY = upY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
