/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): network state.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

public interface INetworkUtils {
    boolean available(Context context);
}
