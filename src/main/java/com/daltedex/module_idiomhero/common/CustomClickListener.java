package com.daltedex.module_idiomhero.common;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops taps coming within MIN_CLICK_INTERVAL ms of the last accepted one.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 800;

    private long mLastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        onSingleClick(v);
    }

    protected abstract void onSingleClick(View v);
}
