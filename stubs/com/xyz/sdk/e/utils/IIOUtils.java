/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): stream helpers.
 */
package com.xyz.sdk.e.utils;

import java.io.Closeable;

public interface IIOUtils {
    void closeSafely(Closeable closeable);
}
