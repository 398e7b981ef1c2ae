package com.daltedex.module_idiomhero.crosswords.activity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.bitmap.d;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

/**
 * Loads the ad image into mInfoFlowView with high priority and rounded corners of 3. It is posted
 * to the UI thread from renderAd.
 */
class GuessDoneActivity$5$1 implements Runnable {
    final GuessDoneActivity$5 listener;
    final AD ad;

    GuessDoneActivity$5$1(GuessDoneActivity$5 guessDoneActivity, AD ad) {
        listener = guessDoneActivity;
        this.ad = ad;
    }

    @Override
    public void run() {
        g_2.a(listener.activity).a(ad.getImageUrl()).a(Priority.HIGH)
                .a(new d[]{
                        new GlideRoundTransform(listener.activity, 3)}).a(listener.activity.mInfoFlowView);
    }
}
