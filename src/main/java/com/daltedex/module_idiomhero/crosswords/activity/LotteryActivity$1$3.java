/*
 * Listener handed to showNativeAd for this ad. On click it reports the same ad view and ad to the
 * stream presenter that LotteryActivity$1$2 reports to, and it does nothing when the presenter is
 * null.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;

class LotteryActivity$1$3 implements GdtUnifiedListener {
    final LotteryActivity$1 parent;
    final AD ad;

    LotteryActivity$1$3(LotteryActivity$1 parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        if (parent.activity.streamPresenter != null) {
            parent.activity.streamPresenter.onNativeClicked(parent.activity.mAdView, ad);
        }
    }
}
