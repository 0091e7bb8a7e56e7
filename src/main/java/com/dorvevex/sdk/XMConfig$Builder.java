package com.dorvevex.sdk;

import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.params.IPresetParams;

public class XMConfig$Builder {
    private IPresetParams mPresetParams;
    private IFullCustomParams mCustomParams;
    private boolean mDebug;
    /**
     * A builder holds a single XMConfig. Every build() writes into that object and returns it, so
     * a second build() also changes the config returned by the first.
     */
    private final XMConfig config;

    public XMConfig$Builder() {
        config = new XMConfig();
    }

    public XMConfig build() {
        config.mPresetParams = mPresetParams;
        config.mCustomParams = mCustomParams;
        config.mDebug = mDebug;
        return config;
    }

    public XMConfig$Builder setCustomParams(IFullCustomParams customParams) {
        this.mCustomParams = customParams;
        return this;
    }

    public XMConfig$Builder setDebug(boolean debug) {
        this.mDebug = debug;
        return this;
    }

    public XMConfig$Builder setPresetParams(IPresetParams presetParams) {
        this.mPresetParams = presetParams;
        return this;
    }
}
