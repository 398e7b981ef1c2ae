package com.daltedex.module_idiomhero.utils;

import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;

/**
 * The one HP refill countdown of the home screen: the wait for the next point, from the model's
 * cur_ts, recover_ts and hp_recover_time, told as "mm:ss". Starting again replaces the running one.
 */
public class TicketTimeCountManager {
    private static final TicketTimeCountManager sInstance = new TicketTimeCountManager();

    private UserHpModel mModel;
    private TicketTimerCallBack mCallBack;
    private TicketTimeCountRefresh mTimer;

    public interface TicketTimerCallBack {
        void onTick(String formatTime);

        void onFinish();
    }

    public static TicketTimeCountManager getInstance() {
        return sInstance;
    }

    public void setUserHpModelInfo(UserHpModel model) {
        mModel = model;
    }

    public void setOnTicketCallBack(TicketTimerCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * For example recover_ts - cur_ts = 700 with 300 s per point leaves 100 s; a remainder of 0 is
     * a full period.
     */
    public void startCountTime() {
        stopCurrentTimer();
        if (mModel == null) {
            return;
        }
        long period = mModel.hp_recover_time > 0 ? mModel.hp_recover_time : IdiomConstants.DEFAULT_TICKET_COUNTTIME_MIN;
        long left = (mModel.recover_ts - mModel.cur_ts) % period;
        if (left <= 0) {
            left = period;
        }
        final TicketTimerCallBack callBack = mCallBack;
        mTimer = new TicketTimeCountRefresh(left * 1000, 1000);
        mTimer.setOnTicketCallBack(new TicketTimeCountRefresh.TicketTimerCallBack() {
            @Override
            public void onTick(String time) {
                if (callBack != null) {
                    callBack.onTick(time);
                }
            }

            @Override
            public void onFinish() {
                mTimer = null;
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
        mTimer.start();
    }

    public void stopCurrentTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
