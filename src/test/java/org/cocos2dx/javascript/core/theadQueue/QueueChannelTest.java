/*
 * Checks QueueChannel's ordering and its wake-up. Items go to a Handler on consumer threads, and
 * offerFirst puts an item ahead of those already waiting. An item offered after a consumer found
 * the queue empty, but before it waits, is still handled at once. The second test drives
 * ThreadFactory and TheadComsume by hand and uses the factory's push hook to slip the item in at
 * exactly that moment.
 */
package org.cocos2dx.javascript.core.theadQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.core.function.Handler;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class QueueChannelTest {

    @Test
    public void itemsOfferedFirstAndLastReachTheHandlerInThatOrder() throws Exception {
        final List<String> got = Collections.synchronizedList(new ArrayList<String>());
        // busy holds the handler inside the first item so the next two queue up behind it, release
        // lets it go, and done counts all three handled items.
        final CountDownLatch busy = new CountDownLatch(1), release = new CountDownLatch(1), done = new CountDownLatch(3);
        QueueChannel<String> channel = QueueChannel.build("order", new Handler<Object, String>() {
            @Override
            public void handler(String item) {
                got.add(item);
                if (item.equals("busy")) {
                    busy.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        // An interrupted wait returns without counting done, so the await below
                        // would time out instead.
                        return;
                    }
                }
                done.countDown();
            }
        }, 1);
        channel.offerLast("busy");
        assertTrue(busy.await(10, TimeUnit.SECONDS));
        // Both items arrive while busy is still in the handler, so only the queue decides their
        // order. offerFirst jumps ahead of the earlier last, giving busy, first, last.
        channel.offerLast("last");
        channel.offerFirst("first");
        release.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("busy", "first", "last"), got);
    }

    @Test
    public void aWakeUpBeforeTheConsumerWaitsIsNotLost() throws Exception {
        final long[] at = new long[2];
        final CountDownLatch done = new CountDownLatch(1);
        final QueueChannel<String> channel = QueueChannel.build("early", new Handler<Object, String>() {
            @Override
            public void handler(String item) {
                at[1] = System.nanoTime();
                done.countDown();
            }
        }, 0);
        // The subclass hooks push, which the consumer reaches on its way to waiting. at[0] is 0
        // only on the first call, so the item is injected once.
        ThreadFactory factory = new ThreadFactory(0) {
            @Override
            public void push(TheadComsume consumer) {
                super.push(consumer);
                if (at[0] == 0) {
                    // An item and its wake-up arrive after the consumer found nothing, before it waits.
                    at[0] = System.nanoTime();
                    channel.offerLast("late");
                    // A consumer that checked the queue before this call and then waits without
                    // looking again would miss this wake-up.
                    execute();
                }
            }
        };
        factory.addChannel(channel, false);
        // The consumer is started by hand so that it runs against the hooked factory.
        Thread consumer = new Thread(new TheadComsume(factory));
        consumer.start();
        // The latch allows 10 s, well past the 2 s timed wait, so a lost wake-up still finishes
        // and is caught by the timing check.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Interrupting stops the hand-started consumer so it does not outlive the test.
        consumer.interrupt();
        // A lost wake-up leaves the item until the consumer's timed wait (2 s) ends.
        assertTrue(TimeUnit.NANOSECONDS.toMillis(at[1] - at[0]) < 1000);
    }
}
