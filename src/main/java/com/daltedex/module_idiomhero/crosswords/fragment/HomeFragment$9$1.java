/*
 * Delayed task posted after the level-up animation. When activityIsAlive reports the fragment's
 * activity alive, it re-enables the unlock button and calls setupData.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.utils.ContextUtil;

class HomeFragment$9$1 implements Runnable {
    final HomeFragment$9 parent;

    HomeFragment$9$1(HomeFragment$9 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // If the activity is gone, the button stays disabled and no data is reloaded.
        if (ContextUtil.activityIsAlive(this.parent.fragment.getActivity())) {
            this.parent.fragment.imgLevelupUnlock.setEnabled(true);
            this.parent.fragment.setupData();
        }
    }
}
