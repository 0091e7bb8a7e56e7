/*
 * Checks CallLaterUtil's keyed delayed calls. Two calls are scheduled under their own keys and one
 * is cleared before it fires. Only the kept one runs, on a thread other than the test's.
 * getTaskTimeout stays positive while a key is pending and reads 0 once the key is cleared or its
 * call has run.
 */
package org.cocos2dx.javascript.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.core.function.Function;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CallLaterUtilTest {

    @Test
    public void delayedCallRunsOnAQueueWorkerUnlessCleared() throws Exception {
        // The list is synchronized because apply writes to it on a worker thread while the test
        // reads it.
        final List<Object> args = Collections.synchronizedList(new ArrayList<>());
        final Thread[] worker = new Thread[1];
        // The latch counts down only for the kept call, so the wait below ends once that call has
        // run.
        final CountDownLatch done = new CountDownLatch(1);
        Function<Object, Object> fn = new Function<Object, Object>() {
            @Override
            public Object apply(Object[] a) {
                args.add(a[0]);
                worker[0] = Thread.currentThread();
                if ("kept".equals(a[0])) {
                    done.countDown();
                }
                return null;
            }
        };
        // Were the cleared call kept, it would run a tick before the kept one.
        CallLaterUtil.callLater(2, fn, new Object[]{"cleared"}, "cleared");
        CallLaterUtil.callLater(3, fn, new Object[]{"kept"}, "kept");
        // Scheduled with 3, so right after scheduling the reported timeout is still at least 2.
        assertTrue(CallLaterUtil.getTaskTimeout("kept") >= 2);
        CallLaterUtil.clearCallLater("cleared");
        assertEquals(0, CallLaterUtil.getTaskTimeout("cleared"));

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("kept"), args);
        // The call ran on a queue worker, not inline on the caller's thread.
        assertNotSame(Thread.currentThread(), worker[0]);
        // A key whose call has fired is dropped, so it reads 0 just like a cleared key.
        assertEquals(0, CallLaterUtil.getTaskTimeout("kept"));
    }
}
