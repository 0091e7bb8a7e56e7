/*
 * Holds one ILogUtils, taken from CM when the class loads and shared by the report code.
 */
package com.dorvevex.sdk.dsp;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.ILogUtils;

/**
 * Debug log of the report replies.
 */
class DspReportLog {
    static ILogUtils logUtils = CM.use(ILogUtils.class);
}
