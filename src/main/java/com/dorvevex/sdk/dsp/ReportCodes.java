/*
 * A single-method interface for events that supply their own code string.
 */
package com.dorvevex.sdk.dsp;

/**
 * An event that carries its own report code.
 */
public interface ReportCodes {
    String getCode();
}
