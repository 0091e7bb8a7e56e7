/*
 * Output is ASCII Base64 text whose line breaks and padding follow the flags; a null text throws.
 */
package com.dorvevex.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Codec of the landing-page form tracking payload (DspFormTrackingTask): the Base64 text of its
 * UTF-8 bytes, with the caller's Base64 flags.
 */
public class StringCodec {

    public static String encode(String text, int flags) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }
}
