/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): a background task.
 */
package com.xyz.sdk.e.thread;

public interface ITask extends Runnable {
    String name();

    Priority priority();
}
