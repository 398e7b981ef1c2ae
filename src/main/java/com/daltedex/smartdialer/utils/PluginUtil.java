package com.daltedex.smartdialer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.daltedex.base.tplog.TLog;
import com.daltedex.module_idiomhero.commercial.InteractionAdHelper;
import com.daltedex.smartdialer.TPApplication;

/**
 * Starts the out-of-app ads (such as the quick-exit ad) by ad unit.
 */
public class PluginUtil {
    private static final String TAG = "PluginUtil";
    private static final SparseArray<Long> sLastStartTimes = new SparseArray<>();

    public static void prepare() {
        synchronized (sLastStartTimes) {
            sLastStartTimes.clear();
        }
    }

    /**
     * Starts the ad of unit tu, unless the same unit started less than timeoutMillis ago.
     */
    public static void doCall(int tu, int timeoutMillis) {
        startAd(TPApplication.getAppContext(), tu, timeoutMillis);
    }

    /**
     * False when the unit started less than timeoutMillis ago. The ad opens on the main thread in
     * a new task, through the game module's interstitial.
     */
    public static boolean startAd(final Context context, final int tu, long timeoutMillis) {
        long now = System.currentTimeMillis();
        synchronized (sLastStartTimes) {
            Long last = sLastStartTimes.get(tu);
            if (last != null && now - last < timeoutMillis) {
                return false;
            }
            sLastStartTimes.put(tu, now);
        }
        TLog.i(TAG, "start ad tu=[%d]", tu);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InteractionAdHelper.startInteractionAd(context.getApplicationContext(), tu);
            }
        });
        return true;
    }
}
