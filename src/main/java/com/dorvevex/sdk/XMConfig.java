package com.dorvevex.sdk;

import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.params.IPresetParams;

/**
 * Outside code can get one only through XMConfig$Builder, because the constructor is
 * package-private.
 */
public class XMConfig {
    IPresetParams mPresetParams;
    IFullCustomParams mCustomParams;
    boolean mDebug;

    XMConfig() {
    }

    public IFullCustomParams getCustomParams() {
        return mCustomParams;
    }

    public boolean getDebug() {
        return mDebug;
    }

    public IPresetParams getPresetParams() {
        return mPresetParams;
    }
}
