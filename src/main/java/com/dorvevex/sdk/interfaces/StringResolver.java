/*
 * Offers the mapping twice, once with a Context for implementations that need one.
 */
package com.dorvevex.sdk.interfaces;

import android.content.Context;

/**
 * Turns one string into another, for example a download URL into its file name or path.
 */
public interface StringResolver {
    String resolveWithContext(Context context, String in);

    String resolve(String in);
}
