/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): an observer of request starts (the queue calls no member of it).
 */
package com.xyz.sdk.e.biz.common;

public interface RequestLifecycleObserver {
}
