/*
 * Counts the installed packages on an IO background thread and writes the count to the log;
 * nothing is returned or kept.
 */
package com.daltedex.smartdialer.utils;

import android.content.Context;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.smartdialer.TPApplication;

public class PackageUtil {

    /**
     * Reads the installed packages off the main thread and logs their count.
     */
    public static void prepareInstalledPackageSet() {
        // Taken on the calling thread, so the background task reads the package manager through
        // the application context.
        final Context context = TPApplication.getAppContext();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TLog.i("PackageUtil", "installed packages: [%d]",
                        context.getPackageManager().getInstalledPackages(0).size());
            }
        }, BackgroundExecutor.ThreadType.IO);
    }
}
