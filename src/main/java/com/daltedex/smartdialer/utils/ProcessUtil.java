/*
 * Finds the name and pid of app processes from the activity manager's running-process list, with
 * fallbacks so a name is always returned. getCurrentProcessShortName builds on
 * getCurrentProcessName, and both lookups share getRunningProcesses, which never hands back null.
 */
package com.daltedex.smartdialer.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtil {

    public static String getCurrentProcessName(Context context) {
        String name = null;
        // Matches this process by pid; the first match wins.
        for (ActivityManager.RunningAppProcessInfo info : getRunningProcesses(context)) {
            if (info.pid == Process.myPid()) {
                name = info.processName;
                break;
            }
        }
        // On API 28 and later, asks the framework directly when the list had no entry for this
        // pid.
        if (TextUtils.isEmpty(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        // Last resort is the package name, which getCurrentProcessShortName then reports as main.
        return TextUtils.isEmpty(name) ? context.getPackageName() : name;
    }

    /**
     * "main" for the main process, otherwise the part after the colon: "remote" for
     * "com.daltedex.smartdialer:remote".
     */
    public static String getCurrentProcessShortName(Context context) {
        String name = getCurrentProcessName(context);
        if (TextUtils.equals(name, context.getPackageName())) {
            return "main";
        }
        // A name without a colon that differs from the package name comes back whole.
        int index = name.lastIndexOf(':');
        return index >= 0 ? name.substring(index + 1) : name;
    }

    /**
     * 0 when no running process has that name.
     */
    public static int getPid(Context context, String processName) {
        for (ActivityManager.RunningAppProcessInfo info : getRunningProcesses(context)) {
            if (TextUtils.equals(info.processName, processName)) {
                return info.pid;
            }
        }
        return 0;
    }

    private static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        // An empty list replaces a missing service or list, so callers loop without null checks.
        return list == null ? java.util.Collections.<ActivityManager.RunningAppProcessInfo>emptyList() : list;
    }
}
