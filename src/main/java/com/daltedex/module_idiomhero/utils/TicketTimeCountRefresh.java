/*
 * Wraps the platform countdown timer so that each tick reaches the callback as a "mm:ss" string of
 * the time left, and the end reaches its onFinish; with no callback set, ticks and the end pass
 * unreported.
 */
package com.daltedex.module_idiomhero.utils;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * A countdown that tells the time left as "mm:ss" each interval.
 */
public class TicketTimeCountRefresh extends CountDownTimer {
    private TicketTimerCallBack mCallBack;

    public interface TicketTimerCallBack {
        void onTick(String time);

        void onFinish();
    }

    public TicketTimeCountRefresh(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnTicketCallBack(TicketTimerCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mCallBack != null) {
            mCallBack.onTick(format(millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        if (mCallBack != null) {
            mCallBack.onFinish();
        }
    }

    /** Whole seconds rounded up, e.g. 61500 ms gives "01:02". */
    static String format(long millis) {
        // Adding 999 before the division rounds up, so 1 ms left still shows "00:01" and only 0 ms
        // shows "00:00"; past 99 minutes the minute field simply widens.
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
