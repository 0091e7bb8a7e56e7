/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project): where an ad is asked for.
 */
package com.xyz.sdk.e.mediation.source;

public class SceneInfo {

    private String pgtype;

    public String getPgtype() {
        return pgtype;
    }

    public void setPgtype(String pgtype) {
        this.pgtype = pgtype;
    }
}
