/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): debug log.
 */
package com.xyz.sdk.e.utils;

public interface ILogUtils {
    void d(String tag, String msg);
}
