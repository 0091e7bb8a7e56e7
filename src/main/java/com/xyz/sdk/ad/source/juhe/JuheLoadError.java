/*
 * Carries a load failure code and message, with an optional cause, by passing them unchanged to
 * LoadMaterialError.
 */
package com.xyz.sdk.ad.source.juhe;

import com.xyz.sdk.e.mediation.source.LoadMaterialError;

public class JuheLoadError extends LoadMaterialError {
    public JuheLoadError(int code, String message) {
        super(code, message);
    }

    public JuheLoadError(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
