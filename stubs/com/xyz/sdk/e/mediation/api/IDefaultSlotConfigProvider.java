/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): gives the default slots of a page type.
 */
package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.config.CustomSlotConfig;

public interface IDefaultSlotConfigProvider {
    CustomSlotConfig provide(String pageId, String adType);
}
