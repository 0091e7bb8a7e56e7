/*
 * Runs a consumer loop on a thread for a ThreadFactory. Under the factory's lock it asks
 * getChannel(this) for work. When there is none and it isn't parked yet, it parks itself by
 * pushing onto the factory exactly once. It then waits for a redo() permit for at most WAIT_MS and
 * tries again. The semaphore and the volatile flag are the only state it shares with callers of
 * redo().
 */
package org.cocos2dx.javascript.core.theadQueue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * A consumer of a ThreadFactory: serves items through getChannel until none is left, then parks
 * itself with push and waits for redo(). A redo() that comes before the wait is kept as a permit,
 * and the wait is timed, so an item offered while no consumer was parked is still served.
 */
public class TheadComsume implements Runnable {
    /**
     * Upper bound on one idle wait; after it the loop polls getChannel again even if no redo()
     * came.
     */
    private static final long WAIT_MS = 2000;
    private final ThreadFactory factory;
    /**
     * Starts with zero permits. Each redo() adds one, and each idle loop takes at most one, so two
     * early redo() calls let two waits return at once.
     */
    private final Semaphore wake = new Semaphore(0);
    /**
     * Stops the same consumer being pushed again on every idle pass until redo() clears the flag.
     */
    private volatile boolean parked = false;

    public TheadComsume(ThreadFactory factory) {
        this.factory = factory;
    }

    /**
     * Clearing parked before releasing lets the next idle pass push this consumer again.
     */
    public void redo() {
        parked = false;
        wake.release();
    }

    @Override
    public void run() {
        while (true) {
            try {
                QueueChannel<?> q;
                // The lookup and the push happen together under the factory's lock, so no other
                // block holding that lock runs between them.
                synchronized (factory) {
                    q = factory.getChannel(this);
                    // Parked consumers stay in the factory's list until execute() takes them out.
                    if (q == null && !parked) {
                        parked = true;
                        factory.push(this);
                    }
                }
                // A non-null channel loops straight back without waiting.
                if (q == null) {
                    // The result of tryAcquire is ignored: a permit and a timeout both lead to the
                    // same next poll.
                    wake.tryAcquire(WAIT_MS, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                // Interruption is the only way out of the loop; the thread then ends.
                return;
            } catch (Exception e) {
                // Any other failure is printed and the loop keeps running.
                e.printStackTrace();
            }
        }
    }
}
