package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.module_idiomhero.utils.ContextUtil;

/**
 * Runs 800 ms after the again button was tapped: re-enables it while the activity is alive.
 */
class GuessDoneActivity$2$1 implements Runnable {
    final GuessDoneActivity$2 listener;

    GuessDoneActivity$2$1(GuessDoneActivity$2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ContextUtil.activityIsAlive(this.listener.activity)) {
            this.listener.activity.mAgainIv.setEnabled(true);
        }
    }
}
