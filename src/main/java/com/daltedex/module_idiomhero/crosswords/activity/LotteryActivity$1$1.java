/*
 * Loads an ad's image into the activity's info-flow image view with Glide, at high priority and
 * with a GlideRoundTransform built from the activity and 3. renderAd in LotteryActivity$1 posts it
 * to the UI thread only for ads whose type is not 1.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

class LotteryActivity$1$1 implements Runnable {
    final LotteryActivity$1 parent;
    final AD ad;

    LotteryActivity$1$1(LotteryActivity$1 parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void run() {
        Glide.with(parent.activity)
                .load(ad.getImageUrl())
                .apply(new RequestOptions().priority(Priority.HIGH)
                .transforms(new BitmapTransformation[]{new GlideRoundTransform(parent.activity, 3)}))
                .into(parent.activity.mInfoFlowView);
    }
}
