package com.daltedex.smartdialer.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.smartdialer.TPApplication;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PackageUtil {
    private static volatile Set<String> sInstalledPackages = Collections.emptySet();

    /**
     * Reads the installed package names off the main thread.
     */
    public static void prepareInstalledPackageSet() {
        final Context context = TPApplication.getAppContext();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Set<String> set = new HashSet<>();
                for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                    set.add(info.packageName);
                }
                sInstalledPackages = set;
                TLog.i("PackageUtil", "installed packages: [%d]", set.size());
            }
        }, BackgroundExecutor.ThreadType.IO);
    }
}
