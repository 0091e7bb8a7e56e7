/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): one worker thread that runs the tasks in the order they come.
 */
package com.xyz.sdk.e.thread;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue implements ITaskQueue {

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "xyz-tasks");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void enqueue(final ITask task) {
        worker.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.w("TaskQueue", "task " + task.name() + " failed", e);
            }
        });
    }
}
