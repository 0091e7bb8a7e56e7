/*
 * Stand-in for the mediation ad SDK (an outside ad service, not part of this project), adapter side: what one load
 * asks a source for.
 */
package com.xyz.sdk.ad.mediation.source;

public class RequestContext {
    public String appId;
    public String triggerId;
    public String tagId;
    public String pgType;
    public String gameType;
    public String except;
    public String did;
    public String pid;
    public int slotWidth;
    public int slotHeight;
}
