/*
 * Holds a process-wide flag that LockScreenActivity sets on resume and clears on pause; the
 * context argument goes unread.
 */
package com.daltedex.smartdialer.feeds.lockscreen;

import android.content.Context;

public class LockScreenUtil {
    private static volatile boolean sLockScreenForeground;

    static void setLockScreenActivityForeground(boolean foreground) {
        sLockScreenForeground = foreground;
    }

    public static boolean isLockScreenActivityForeground(Context context) {
        return sLockScreenForeground;
    }
}
