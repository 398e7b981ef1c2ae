/*
 * Holds one process-wide record of whether the app is in the foreground and when that last
 * changed, so describeState can put both into a crash log line. The caller must drive the
 * foreground and background calls; until the first arrives the state reads background, timed from
 * initialize.
 */
package com.daltedex.smartdialer.appkit;

import android.content.Context;

/**
 * Keeps the app state that a crash log names: foreground or background, and since when.
 */
public class CrashReportManager {
    private static CrashReportManager sInst;

    private Context mContext;
    /**
     * volatile, so another thread, such as one reporting a crash, reads the latest write.
     */
    private volatile boolean mAppForeground;
    /**
     * Zero until initialize runs, so an earlier describeState reports the whole epoch time as the
     * duration.
     */
    private volatile long mStateChangedAt;

    public static synchronized CrashReportManager getInst() {
        if (sInst == null) {
            sInst = new CrashReportManager();
        }
        return sInst;
    }

    public void initialize(Context context) {
        mContext = context;
        mStateChangedAt = System.currentTimeMillis();
    }

    public void onAppForeground() {
        mAppForeground = true;
        mStateChangedAt = System.currentTimeMillis();
    }

    public void onAppBackground() {
        mAppForeground = false;
        mStateChangedAt = System.currentTimeMillis();
    }

    /**
     * For example "package=[com.daltedex.smartdialer] state=[foreground] for=[12000 ms]".
     */
    public String describeState() {
        return String.format("package=[%s] state=[%s] for=[%d ms]",
                mContext == null ? "" : mContext.getPackageName(),
                mAppForeground ? "foreground" : "background",
                System.currentTimeMillis() - mStateChangedAt);
    }
}
