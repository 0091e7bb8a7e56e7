/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): task priorities.
 */
package com.xyz.sdk.e.thread;

public enum Priority {
    LOW, NORMAL
}
