/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): a page type's slots, in order of preference.
 */
package com.xyz.sdk.e.mediation.config;

import java.util.ArrayList;
import java.util.List;

public class CustomSlotConfig {

    /** The answer for a page type with no slots. */
    public static final CustomSlotConfig NONE = new CustomSlotConfig();

    /** Each slot as {source sdk, ad type, slot type, app id, slot id}. */
    public final List<String[]> slots = new ArrayList<>();

    public CustomSlotConfig add(String sourceSdk, String adType, String slotType, String appId, String slotId,
                                int count, int timeoutMs) {
        slots.add(new String[]{sourceSdk, adType, slotType, appId, slotId});
        return this;
    }
}
