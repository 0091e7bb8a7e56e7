/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): tells whether a game type is a scene (optional; nothing registers one by default).
 */
package com.xyz.sdk.e.utils;

public interface ISceneStub {
    boolean isScene(String gameType);
}
