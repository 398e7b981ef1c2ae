package com.daltedex.smartdialer.commercial.ots;

import android.content.Context;

import com.daltedex.smartdialer.usage.StatConst;
import com.daltedex.smartdialer.usage.StatRecorder;
import com.daltedex.smartdialer.utils.PluginUtil;

/**
 * An out-of-app scene (such as leaving the app) that shows the ad of one unit, at most once per
 * timeout.
 */
public class EventHandler {
    private final int mTu;
    private final int mTimeoutMillis;

    public EventHandler(int tu, int timeoutMillis) {
        mTu = tu;
        mTimeoutMillis = timeoutMillis;
    }

    public void onEvent(Context context) {
        boolean started = PluginUtil.startAd(context, mTu, mTimeoutMillis);
        StatRecorder.record(StatConst.PATH_OTS, "ots_event_" + mTu, started ? "show" : "skip");
    }
}
