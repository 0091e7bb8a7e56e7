/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the background task queue.
 */
package com.xyz.sdk.e.thread;

public interface ITaskQueue {
    void enqueue(ITask task);
}
