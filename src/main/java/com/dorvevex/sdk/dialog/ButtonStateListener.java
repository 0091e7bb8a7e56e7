package com.dorvevex.sdk.dialog;

/**
 * Receives a countdown's maximum, its progress value and a View visibility constant.
 */
public interface ButtonStateListener {


    public void setMax(int max);

    public void setProgress(int progress);


    public void setVisibility(int visibility);
}
