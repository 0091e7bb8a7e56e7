/*
 * Static guards that return normally when the check passes.
 */
package com.dorvevex.sdk.newvideo.cache;

/**
 * Argument checks that fail fast with the given message.
 */
public final class Preconditions {

    public static void check(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * A Boolean wrapper argument binds to the Object overload, which only checks for null.
     */
    public static void check(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
