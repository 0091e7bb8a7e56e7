/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the app build's settings.
 */
package com.xyz.sdk.e.biz.config;

public interface IBuildConfig {
    boolean isDebug();
}
