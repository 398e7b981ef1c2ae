package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.module_idiomhero.utils.ContextUtil;

/**
 * Runs 800 ms after the again button was tapped: re-enables it while the activity is alive.
 */
class GuessDoneActivity$2$1 implements Runnable {
    final GuessDoneActivity$2 this$1;

    GuessDoneActivity$2$1(GuessDoneActivity$2 guessDoneActivity$2) {
        this.this$1 = guessDoneActivity$2;
    }

    @Override
    public void run() {
        if (ContextUtil.activityIsAlive(this.this$1.activity)) {
            this.this$1.activity.mAgainIv.setEnabled(true);
        }
    }
}
