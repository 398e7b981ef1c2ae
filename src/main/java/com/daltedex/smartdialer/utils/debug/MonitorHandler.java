/*
 * Detects main-thread stalls in debuggable builds by posting a ping to the main looper from its
 * own handler thread and timing how long the ping goes unanswered. initialize must run before
 * checkStart, which starts the thread only if the debuggable flag was set. mCheck stamps
 * mPingPostedAt and posts mPong; mPong clears it once the main thread runs it.
 */
package com.daltedex.smartdialer.utils.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.daltedex.base.tplog.TLog;

/**
 * In debuggable builds, a watchdog that pings the main thread every second and warns when a ping
 * waits longer than 3 s.
 */
public class MonitorHandler {
    private static final String TAG = "MonitorHandler";
    private static final long CHECK_INTERVAL_MILLIS = 1000;
    private static final long BLOCK_THRESHOLD_MILLIS = 3000;

    private static MonitorHandler sInst;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mEnabled;
    private Handler mMonitorHandler;
    // Uptime at which the pending ping was posted; 0 while none is pending.
    private volatile long mPingPostedAt;

    public static synchronized MonitorHandler getInst() {
        if (sInst == null) {
            sInst = new MonitorHandler();
        }
        return sInst;
    }

    public void initialize(Context context) {
        mEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Starts the watchdog once; later calls do nothing.
     */
    public synchronized void checkStart() {
        if (!mEnabled || mMonitorHandler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mMonitorHandler = new Handler(thread.getLooper());
        // The first check runs at once on the watchdog thread and then re-posts itself every
        // second.
        mMonitorHandler.post(mCheck);
    }

    private final Runnable mPong = new Runnable() {
        @Override
        public void run() {
            mPingPostedAt = 0;
        }
    };

    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            long postedAt = mPingPostedAt;
            // Only one ping is outstanding at a time; while it waits, later checks only measure
            // its age.
            if (postedAt == 0) {
                mPingPostedAt = now;
                mMainHandler.post(mPong);
            } else if (now - postedAt > BLOCK_THRESHOLD_MILLIS) {
                TLog.w(TAG, "main thread blocked for [%d] ms", now - postedAt);
            }
            mMonitorHandler.postDelayed(this, CHECK_INTERVAL_MILLIS);
        }
    };
}
