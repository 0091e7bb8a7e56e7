/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): why a load failed.
 */
package com.xyz.sdk.e.mediation.source;

public class LoadMaterialError {

    public final int code;
    public final String message;
    public final Throwable cause;

    public LoadMaterialError(int code, String message) {
        this(code, message, null);
    }

    public LoadMaterialError(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
