package com.daltedex.module_idiomhero.crosswords.fragment;

import android.os.Handler;
import android.os.Looper;

import com.daltedex.module_idiomhero.crosswords.listener.ITaskTimeListener;

/**
 * A countdown in whole seconds on the main thread: each second it takes one off and tells the
 * listener the seconds left; at 0 it tells 0 and stops.
 */
public class TimerUtil {

    private final ITaskTimeListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSeconds;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mSeconds = Math.max(0, mSeconds - 1);
            if (mSeconds == 0) {
                mRunning = false;
            } else {
                mHandler.postDelayed(this, 1000);
            }
            if (mListener != null) {
                mListener.onTimeChanged(mSeconds);
            }
        }
    };

    public TimerUtil(ITaskTimeListener listener, int totalSeconds) {
        mListener = listener;
        mSeconds = totalSeconds;
    }

    /** Starts or resumes; does nothing while running or with no time left. */
    public void doTimeStart() {
        if (mRunning || mSeconds <= 0) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mTick, 1000);
    }

    public void doTimePause() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void resetTime(int totalSeconds) {
        mSeconds = totalSeconds;
    }

    public void increaseTime(int seconds) {
        mSeconds += seconds;
    }
}
