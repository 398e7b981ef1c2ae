package com.daltedex.smartdialer.model;

import android.content.Context;

import com.daltedex.smartdialer.appkit.CrashReportManager;
import com.daltedex.smartdialer.utils.CustomLogUtil;
import com.daltedex.smartdialer.utils.ProcessUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ModelManager {
    private static final String TAG = "ModelManager";
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }

    /**
     * Puts a handler in front of the current default one that writes the crash and the app state
     * to the key log, then hands the crash on. Does nothing while ours is already in front, so a
     * second call only wraps a handler installed after the first (the crash reporter's).
     */
    public static synchronized void setupExceptionHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashLogHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(current));
    }

    private static class CrashLogHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler mNext;

        CrashLogHandler(Thread.UncaughtExceptionHandler next) {
            mNext = next;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            CustomLogUtil.keyLog(TAG, String.format("crash in process [%s] thread [%s] %s\n%s",
                    ProcessUtil.getCurrentProcessShortName(sContext), thread.getName(),
                    CrashReportManager.getInst().describeState(), trace));
            if (mNext != null) {
                mNext.uncaughtException(thread, throwable);
            }
        }
    }
}
