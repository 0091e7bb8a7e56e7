package com.dorvevex.sdk.dialog;

/**
 * Receives a button's state code, its progress value and a View visibility constant.
 */
public interface ButtonStateListener {


    public void setState(int state);

    public void setProgress(int progress);


    public void setVisibility(int visibility);
}
