package com.dorvevex.sdk.utils;

/**
 * Codec of the landing-page form tracking payload (DspFormTrackingTask). The server's scheme is
 * not known here, so the text is passed on as it is.
 */
public class StringCodec {

    public static String encode(String text, int flags) {
        return text;
    }
}
