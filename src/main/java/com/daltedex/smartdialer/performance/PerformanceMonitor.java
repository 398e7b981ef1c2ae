package com.daltedex.smartdialer.performance;

import com.daltedex.base.tplog.TLog;

/**
 * Logs named timestamps of this launch (dexInstall, tpApplication, ...) and of the app's foreground
 * and background switches.
 */
public class PerformanceMonitor {
    private static final String TAG = "PerformanceMonitor";
    private static final long LAUNCH_ID = System.currentTimeMillis();

    public static void clearPageEnterTimestamp() {
    }

    public static void recordTimestamp(String name, long timestamp) {
        TLog.i(TAG, "%s=[%d] sinceLaunch=[%d]", name, timestamp, timestamp - LAUNCH_ID);
    }

    public static void onAppForeground() {
        recordTimestamp("appForeground", System.currentTimeMillis());
    }

    public static void onAppBackground() {
        recordTimestamp("appBackground", System.currentTimeMillis());
    }

    /**
     * The time this process loaded the monitor, which tells launches apart.
     */
    public static long getLaunchId() {
        return LAUNCH_ID;
    }
}
