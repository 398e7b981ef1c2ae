/*
 * A main-thread Handler reposts mStep, and each run moves the highlight one cell forward.
 * startGame begins free spinning at 80 ms per step. tryToStop sets a step count; each counted step
 * adds 25 ms until the count reaches zero. At that point mRunning turns false and the listener
 * hears onPanelStateStop. The button only asks the listener to start, so the caller must call
 * startGame and later tryToStop.
 */
package com.daltedex.module_idiomhero.crosswords.view.lottery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/**
 * Eight prize cells round an action button, numbered clockwise from the top left. While a game
 * runs a highlight steps round the cells; after tryToStop it slows down, makes one more lap and
 * rests on the requested cell, then tells the listener.
 */
public class LuckyMonkeyPanelView extends LinearLayout {
    private static final int[] CELL_IDS = {R.id.panel_cell_0, R.id.panel_cell_1, R.id.panel_cell_2,
            R.id.panel_cell_3, R.id.panel_cell_4, R.id.panel_cell_5, R.id.panel_cell_6, R.id.panel_cell_7};
    private static final int STEP_MS = 80;
    private static final int SLOW_DOWN_MS = 25;

    private final TextView[] mCells = new TextView[CELL_IDS.length];
    private final TextView mActionBtn;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LotteryPanelStateListener mListener;
    /**
     * -1 means nothing is highlighted yet; the first step lands on (−1+1) % 8 = 0.
     */
    private int mCurrent = -1;
    private boolean mRunning;
    // Steps left before resting; -1 while spinning freely.
    private int mStepsLeft = -1;
    private int mDelay;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // Wraps from cell 7 back to 0.
            highlight((mCurrent + 1) % mCells.length);
            if (mStepsLeft > 0) {
                mStepsLeft--;
                // The delay grows each counted step: the first wait after a stop request is 105
                // ms, the third 155 ms.
                mDelay += SLOW_DOWN_MS;
                if (mStepsLeft == 0) {
                    mRunning = false;
                    if (mListener != null) {
                        mListener.onPanelStateStop();
                    }
                    // Returns without reposting, which ends the chain with the target cell lit.
                    return;
                }
            }
            mHandler.postDelayed(this, mDelay);
        }
    };

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_lucky_monkey_panel, this);
        for (int i = 0; i < CELL_IDS.length; i++) {
            mCells[i] = findViewById(CELL_IDS[i]);
        }
        mActionBtn = findViewById(R.id.panel_action);
        mActionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while spinning are ignored; whether a round starts is left to the listener.
                if (!mRunning && mListener != null) {
                    mListener.onPanelStateStart(v);
                }
            }
        });
    }

    public void setPanelStateListener(LotteryPanelStateListener listener) {
        mListener = listener;
    }

    public void updateActionButton(int count) {
        mActionBtn.setText("抽奖\n剩余" + count + "次");
    }

    /**
     * A count of -1 turns the button into the watch-video action; chancesUsedUp means today's
     * videos are used up.
     */
    public void updateActionButton(int count, boolean chancesUsedUp) {
        if (count >= 0) {
            updateActionButton(count);
        } else {
            mActionBtn.setText(chancesUsedUp ? "今日机会\n已用完" : "看视频\n抽一次");
        }
    }

    public void changeStartBtnStatus(boolean enabled) {
        mActionBtn.setEnabled(enabled);
    }

    public void startGame() {
        // A repeat call would post a second mStep chain and double the speed, so it returns.
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStepsLeft = -1;
        mDelay = STEP_MS;
        // Nothing in this class enables the button again; callers use changeStartBtnStatus.
        changeStartBtnStatus(false);
        mHandler.postDelayed(mStep, mDelay);
    }

    public void tryToStop(int position) {
        // Ignored when idle or while a stop is already counting down, so the first target wins.
        if (!mRunning || mStepsLeft > 0) {
            return;
        }
        // Adding 16 keeps the sum positive when position is below mCurrent. Example: mCurrent 5,
        // position 2 gives (2−5+16) % 8 = 5, plus 8 makes 13 steps; 5+13 = 18, and 18 % 8 = 2. The
        // same target gives 8 steps, one full lap.
        mStepsLeft = (position - mCurrent + 2 * mCells.length) % mCells.length + mCells.length;
    }

    private void highlight(int index) {
        mCurrent = index;
        for (int i = 0; i < mCells.length; i++) {
            mCells[i].setSelected(i == index);
            mCells[i].setBackgroundColor(getResources().getColor(i == index ? R.color.views_panel_cell_on : R.color.views_panel_cell));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending step so no more runs happen after detach; the listener gets no stop
        // call in this case.
        mHandler.removeCallbacks(mStep);
        mRunning = false;
    }
}
