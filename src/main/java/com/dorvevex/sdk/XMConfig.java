/*
 * Carries the settings that XMAdManager.init reads: optional preset and custom parameter objects
 * and a debug flag. The Builder keeps its own copies of the three values and, on build, writes
 * them into one XMConfig created when the builder was constructed.
 */
package com.dorvevex.sdk;

import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.params.IPresetParams;

/**
 * Outside code can get one only through XMConfig.Builder, because the constructor is
 * package-private.
 */
public class XMConfig {
    /**
     * May be null; init registers it with CM only when it is set.
     */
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

    public static class Builder {
        private IPresetParams mPresetParams;
        private IFullCustomParams mCustomParams;
        private boolean mDebug;
        /**
         * Created once per builder, so every build call returns this same object with its fields
         * overwritten.
         */
        private final XMConfig config;

        public Builder() {
            config = new XMConfig();
        }

        public XMConfig build() {
            config.mPresetParams = mPresetParams;
            config.mCustomParams = mCustomParams;
            config.mDebug = mDebug;
            return config;
        }

        public Builder setCustomParams(IFullCustomParams customParams) {
            this.mCustomParams = customParams;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.mDebug = debug;
            return this;
        }

        public Builder setPresetParams(IPresetParams presetParams) {
            this.mPresetParams = presetParams;
            return this;
        }
    }
}
