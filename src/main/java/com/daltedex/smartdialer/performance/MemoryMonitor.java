/*
 * On each activity create and destroy call, logs the activity's class name, how many activities
 * are still tracked and the heap in use. The caller must report both events. An activity whose
 * destroy call never comes still drops out of the count once it is collected.
 */
package com.daltedex.smartdialer.performance;

import android.app.Activity;

import com.daltedex.base.tplog.TLog;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Logs the live activities and the heap in use as activities come and go.
 */
public class MemoryMonitor {
    private static final String TAG = "MemoryMonitor";
    private static MemoryMonitor sInst;

    /**
     * The set has weak keys, so tracking an activity never keeps it alive.
     */
    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static synchronized MemoryMonitor getInst() {
        if (sInst == null) {
            sInst = new MemoryMonitor();
        }
        return sInst;
    }

    public void onActivityCreated(Activity activity) {
        mActivities.add(activity);
        log(activity, "created");
    }

    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
        log(activity, "destroyed");
    }

    private void log(Activity activity, String event) {
        Runtime runtime = Runtime.getRuntime();
        // Heap in use is allocated memory minus free memory, in whole KB; for example, 8 MB total
        // with 3 MB free gives 5120.
        long usedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
        TLog.i(TAG, "%s %s: live activities=[%d] heap used=[%d KB]",
                activity.getClass().getSimpleName(), event, mActivities.size(), usedKb);
    }
}
