/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): string helpers.
 */
package com.xyz.sdk.e.utils;

public interface IStringUtils {
    boolean isHttpUrl(String url);

    String notNull(String s);

    String string(Object value);

    boolean isEmpty(CharSequence s);

    String md5(String s);

    int intValue(String s, int def);
}
