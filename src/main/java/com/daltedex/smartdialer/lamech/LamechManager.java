package com.daltedex.smartdialer.lamech;

import com.daltedex.base.tplog.TLog;

public class LamechManager {
    private static LamechManager sInstance;
    private boolean mInitialized;

    public static synchronized LamechManager getInstance() {
        if (sInstance == null) {
            sInstance = new LamechManager();
        }
        return sInstance;
    }

    /**
     * Once per process; later calls do nothing.
     */
    public synchronized void init() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        TLog.i("LamechManager", "init");
    }
}
