package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.utils.ContextUtil;

/**
 * Runs after the upgrade animation delay. If the activity is gone, imgLevelupUnlock stays disabled
 * and data is not reloaded.
 */
class HomeFragment$9$1 implements Runnable {
    final HomeFragment$9 this$1;

    HomeFragment$9$1(HomeFragment$9 homeFragment$9) {
        this.this$1 = homeFragment$9;
    }

    @Override
    public void run() {
        if (ContextUtil.activityIsAlive(this.this$1.fragment.getActivity())) {
            this.this$1.fragment.imgLevelupUnlock.setEnabled(true);
            this.this$1.fragment.setupData();
        }
    }
}
