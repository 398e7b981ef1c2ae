// Stand-in for the maker's base library: background tasks, one queue per serial name, delays and task ids.
package com.daltedex.dialer.base.baseutil.thread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Delayed tasks wait on one timer thread and then go to a single-thread executor per serial name,
 * made on first use, or to a shared cached pool when serial is null; all threads are daemons. A
 * task with an id stays in sPending until it starts, so cancelAll can mark it cancelled and cancel
 * its scheduled or submitted future. The ThreadType argument is not read.
 */
public class BackgroundExecutor {

    public enum ThreadType {
        IO
    }

    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "BackgroundExecutor");
            t.setDaemon(true);
            return t;
        }
    };

    private static final ScheduledExecutorService sTimer = Executors.newSingleThreadScheduledExecutor(DAEMON);
    private static final ExecutorService sIoPool = Executors.newCachedThreadPool(DAEMON);
    private static final Map<String, ExecutorService> sSerials = new HashMap<>();
    /** Tasks with an id that have not started yet. */
    private static final List<Task> sPending = new ArrayList<>();

    public static void execute(Runnable runnable, ThreadType type) {
        execute(runnable, null, 0, null, type);
    }

    public static void execute(Runnable runnable, long delayMillis, ThreadType type) {
        execute(runnable, null, delayMillis, null, type);
    }

    public static void execute(Runnable runnable, String taskId, String serial, ThreadType type) {
        execute(runnable, taskId, 0, serial, type);
    }

    /**
     * Tasks sharing a serial name run one after another, in the order they become due. A null
     * serial runs the task on the shared IO pool.
     */
    public static void execute(Runnable runnable, String taskId, long delayMillis, String serial, ThreadType type) {
        final Task task = new Task(runnable, taskId, serial);
        synchronized (sPending) {
            if (taskId != null) {
                sPending.add(task);
            }
            if (delayMillis > 0) {
                task.future = sTimer.schedule(new Runnable() {
                    @Override
                    public void run() {
                        submit(task);
                    }
                }, delayMillis, TimeUnit.MILLISECONDS);
            } else {
                submit(task);
            }
        }
    }

    /**
     * Drops every task with this id that has not started; a running one is interrupted only
     * when mayInterruptIfRunning is true.
     */
    public static void cancelAll(String taskId, boolean mayInterruptIfRunning) {
        synchronized (sPending) {
            Iterator<Task> it = sPending.iterator();
            while (it.hasNext()) {
                Task task = it.next();
                if (taskId.equals(task.id)) {
                    task.cancelled = true;
                    if (task.future != null) {
                        task.future.cancel(mayInterruptIfRunning);
                    }
                    it.remove();
                }
            }
        }
    }

    private static void submit(Task task) {
        synchronized (sPending) {
            if (task.cancelled) {
                return;
            }
            task.future = executorFor(task.serial).submit(task);
        }
    }

    private static ExecutorService executorFor(String serial) {
        if (serial == null) {
            return sIoPool;
        }
        ExecutorService executor = sSerials.get(serial);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(DAEMON);
            sSerials.put(serial, executor);
        }
        return executor;
    }

    private static class Task implements Runnable {
        final Runnable runnable;
        final String id;
        final String serial;
        volatile boolean cancelled;
        volatile Future<?> future;

        Task(Runnable runnable, String id, String serial) {
            this.runnable = runnable;
            this.id = id;
            this.serial = serial;
        }

        @Override
        public void run() {
            synchronized (sPending) {
                if (cancelled) {
                    return;
                }
                sPending.remove(this);
            }
            runnable.run();
        }
    }
}
