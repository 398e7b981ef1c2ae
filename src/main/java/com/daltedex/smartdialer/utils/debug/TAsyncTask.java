/*
 * Runs subclass work on a lazily built, unbounded cached thread pool that every task shares; init
 * builds the pool once and execute calls it each time. The value doInBackground returns is
 * discarded.
 */
package com.daltedex.smartdialer.utils.debug;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A task whose doInBackground runs on a shared pool of background threads.
 */
public abstract class TAsyncTask {
    private static ExecutorService sExecutor;

    /**
     * Synchronized so two first callers cannot build two pools.
     */
    public static synchronized void init() {
        if (sExecutor == null) {
            final AtomicInteger count = new AtomicInteger();
            sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    // Daemon threads numbered TAsyncTask-1, TAsyncTask-2 and so on, so idle pool
                    // threads do not keep the JVM alive.
                    Thread thread = new Thread(r, "TAsyncTask-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    protected abstract Object doInBackground(Object[] params);

    /**
     * Works before init too: the pool is made on first use.
     */
    public void execute(final Object... params) {
        init();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doInBackground(params);
            }
        });
    }
}
