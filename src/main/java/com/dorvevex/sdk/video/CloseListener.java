package com.dorvevex.sdk.video;

public interface CloseListener {

    /**
     * LandingCallback implements this and is registered with the landing activity.
     */
    public void onClose();
}
