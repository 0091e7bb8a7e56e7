/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): the SDK's settings.
 */
package com.xyz.sdk.e;

import com.xyz.sdk.e.mediation.api.IDefaultSlotConfigProvider;

public class XYZAdConfig {

    private IDefaultSlotConfigProvider defaultConfigProvider;

    public IDefaultSlotConfigProvider getDefaultConfigProvider() {
        return defaultConfigProvider;
    }

    public static class Builder {
        private final XYZAdConfig config = new XYZAdConfig();

        public Builder setDefaultConfigProvider(IDefaultSlotConfigProvider provider) {
            config.defaultConfigProvider = provider;
            return this;
        }

        public Builder setCustomParams(ICustomParams customParams) {
            return this;
        }

        public Builder setTestServer(boolean testServer) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public XYZAdConfig build() {
            return config;
        }
    }
}
