/*
 * Forwards clicks reported by the unified ad listener to the activity's presenter, making the same
 * report as a tap on the container, so both paths count a click the same way.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;

class GuessDoneActivity$5$3 implements GdtUnifiedListener {
    final GuessDoneActivity$5 listener;
    final AD ad;

    GuessDoneActivity$5$3(GuessDoneActivity$5 listener, AD ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        if (listener.activity.streamPresenter != null)
            listener.activity.streamPresenter.onNativeClicked(listener.activity.mAdView, ad);
    }
}
