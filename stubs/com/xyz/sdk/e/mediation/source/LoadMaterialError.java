/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): why a load failed.
 */
package com.xyz.sdk.e.mediation.source;

public class LoadMaterialError {

    public final int code;
    public final String message;

    public LoadMaterialError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
