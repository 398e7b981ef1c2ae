package com.daltedex.module_idiomhero.crosswords.activity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.bitmap.d;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

/**
 * Loads the ad image into mInfoFlowView at high priority with a GlideRoundTransform built with 3;
 * it is queued through UiThreadExecutor by renderAd.
 */
class LotteryActivity$1$1 implements Runnable {
    final LotteryActivity$1 parent;
    final AD ad;

    LotteryActivity$1$1(LotteryActivity$1 parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void run() {
        g_2.a(parent.activity)
                .a(ad.getImageUrl())
                .a(Priority.HIGH)
                .a(new d[]{new GlideRoundTransform(parent.activity, 3)})
                .a(parent.activity.mInfoFlowView);
    }
}
