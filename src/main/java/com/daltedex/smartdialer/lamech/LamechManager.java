/*
 * Lazily made singleton whose init only writes a log line; getInstance is synchronized, so only
 * one instance is ever made.
 */
package com.daltedex.smartdialer.lamech;

import com.daltedex.base.tplog.TLog;

public class LamechManager {
    private static LamechManager sInstance;

    public static synchronized LamechManager getInstance() {
        if (sInstance == null) {
            sInstance = new LamechManager();
        }
        return sInstance;
    }

    public void init() {
        TLog.i("LamechManager", "init");
    }
}
