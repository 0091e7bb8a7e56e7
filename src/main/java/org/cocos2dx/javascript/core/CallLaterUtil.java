/*
 * Singleton scheduler for delayed calls, counted in whole seconds. addTask appends a task to a
 * list, optionally indexes it by key, and starts a Timer tick that runs first after 100 ms and
 * then every second. Each tick decrements every pending delay and hands due tasks to a
 * QueueChannel, whose handler runs the task's callback. When the list empties, the tick cancels
 * itself and clears running, so the next addTask schedules a fresh tick on the same Timer. The
 * list, the index and the flag are only touched under the instance monitor.
 */
package org.cocos2dx.javascript.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.core.function.Handler;
import org.cocos2dx.javascript.core.function.IFunction;
import org.cocos2dx.javascript.core.theadQueue.QueueChannel;

public class CallLaterUtil {
    /**
     * One pending call; delay holds the remaining ticks, and the timer decrements it in place.
     */
    class CallLaterTask {
        public int delay = 0;
        public IFunction<?, ?> callback;
        public Object[] args;
        public String key;

        public CallLaterTask(int delay, IFunction<?, ?> callback, Object[] args, String key) {
            this.delay = delay;
            this.callback = callback;
            this.args = args;
            this.key = key;
        }

        public void invoke() {
            // Any exception from the callback is printed here and does not propagate to the
            // handler that called invoke.
            try {
                if (callback != null) {
                    callback.apply(args);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static CallLaterUtil manager = new CallLaterUtil();
    private Map<String, CallLaterTask> taskIndex = new HashMap<>();
    /**
     * Channel handler: each task taken from the channel is run through invoke.
     */
    private Handler<CallLaterUtil, CallLaterTask> handler = new Handler<CallLaterUtil, CallLaterTask>() {
        @Override
        public void handler(CallLaterTask obj) {
            runTask(obj);
        }

        public void runTask(CallLaterTask task) {
            task.invoke();
        }
    };
    private QueueChannel<CallLaterTask> channel = QueueChannel.build("CallLaterUtil", handler, 3);
    private Timer timer = new Timer();
    private List<CallLaterTask> tasks = new ArrayList<>();
    private boolean running = false;

    private CallLaterUtil() {
    }

    /**
     * 延迟对应的时间后，执行指定的回调函数
     *
     * @param delay   延迟的时间（单位：秒）
     * @param apply 执行的回调函数
     */
    public static void callLater(int delay, IFunction<?, ?> apply, Object[] args) {
        manager.addTask(delay, apply, args, null);
    }

    /**
     * 延迟对应的时间后，执行指定的回调函数
     *
     * @param delay   延迟的时间（单位：秒）
     * @param apply 执行的回调函数
     * @param key   任务执行序号
     */
    public static void callLater(int delay, IFunction<?, ?> apply, Object[] args, String key) {
        manager.addTask(delay, apply, args, key);
    }

    /**
     * 取消对应的延迟调用函数
     *
     * @param key 任务执行序号
     */
    public static void clearCallLater(String key) {
        manager.removeTask(key);
    }

    /**
     * 返回指定任务的剩余时间
     *
     * @param key 任务序号
     */
    public static int getTaskTimeout(String key) {
        CallLaterTask task = manager.getTask(key);
        // Remaining whole ticks, or 0 for a key that is unknown, already fired or removed.
        if (task != null) {
            return task.delay;
        } else {
            return 0;
        }
    }

    private void startTimer() {
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The list and index are shared with callers, so the tick holds the same lock as
                // they do.
                synchronized (CallLaterUtil.this) {
                    try {
                        CallLaterTask task;
                        // 遍历列表
                        for (int i = tasks.size() - 1; i >= 0; i--) {
                            // 更新任务的剩余时间
                            task = tasks.get(i);
                            // Walking backwards lets tasks.remove(i) drop entries without skipping
                            // the next one. With a freshly started timer, delay 2 reaches 0 on the
                            // second tick, about 1.1 s after the start; a delay of 0 or less fires
                            // on the first tick.
                            task.delay--;
                            // 判断剩余时间是否已经结束
                            if (task.delay <= 0) {
                                // 从列表中删除该任务，并且放入到队列中执行
                                tasks.remove(i);
                                // The index holds only the first task added under a key, so if a
                                // later task with the same key fires first, this also removes that
                                // first task's entry.
                                if (task.key != null && taskIndex.containsKey(task.key)) {
                                    taskIndex.remove(task.key);
                                }
                                channel.offerLast(task);
                            }
                        }
                        // 如果列表中没有任务了，就清除该定时器以及相关内容
                        if (tasks.size() == 0) {
                            taskIndex.clear();
                            // Cancelling this TimerTask and resetting running lets a later addTask
                            // start a new tick; clearTimerTask re-enters the monitor already held
                            // here.
                            this.cancel();
                            manager.clearTimerTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 100, 1000);
        running = true;
    }

    /**
     * 添加任务
     *
     * @param delay   延迟的时间（单位：秒）
     * @param apply 执行的回调函数
     * @param key   任务执行序号
     */
    public synchronized void addTask(int delay, IFunction<?, ?> apply, Object[] argArray, String key) {
        CallLaterTask task = new CallLaterTask(delay, apply, argArray, key);
        tasks.add(task);
        // A key already in the index keeps pointing at its earlier task; the new task is still
        // scheduled but cannot be looked up or cancelled by key.
        if (key != null && !taskIndex.containsKey(key)) {
            taskIndex.put(key, task);
        }
        if (!running) {
            this.startTimer();
        }
    }

    /**
     * 清除内部的定时器
     */
    public synchronized void clearTimerTask() {
        // purge drops cancelled tasks from the Timer's queue; the Timer itself stays usable.
        timer.purge();
        running = false;
    }

    /**
     * 根据key获取缓存的任务
     *
     * @param key 缓存id
     * @return 执行的任务
     */
    public synchronized CallLaterTask getTask(String key) {
        if (taskIndex.containsKey(key)) {
            return taskIndex.get(key);
        } else {
            return null;
        }
    }

    /**
     * 移除缓存中的任务
     *
     * @param key 要从缓存中移除的任务ID
     * @return 是否移除成功
     */
    public synchronized boolean removeTask(String key) {
        // Taking the task out of the list too means the timer never fires it, and a list emptied
        // this way stops the tick on its next run.
        if (taskIndex.containsKey(key)) {
            CallLaterTask task = taskIndex.get(key);
            // 下面的这2个操作是为了能够让计时器从集合中删除任务
            // 然后让计时器中没有任务后自动关闭定时器
            tasks.remove(task);
            taskIndex.remove(key);
            return true;
        } else {
            return false;
        }
    }
}
