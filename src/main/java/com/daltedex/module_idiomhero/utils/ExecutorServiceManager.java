package com.daltedex.module_idiomhero.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the module's background work, such as database reads.
 */
public class ExecutorServiceManager {

    private static final ExecutorServiceManager sIns = new ExecutorServiceManager();

    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(2);

    public static ExecutorServiceManager getIns() {
        return sIns;
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }
}
