/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): toasts.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

public interface IToastUtils {
    void showToast(Context context, int resId, int duration);

    void showToast(Context context, CharSequence text, int duration);
}
