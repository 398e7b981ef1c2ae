/*
 * Loads the native ad's image URL with Glide at high priority, through a rounded-corner transform,
 * into the activity's info-flow image view. The ad renderer posts it to the UI thread for each ad
 * whose type is not 1.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.adbase.util.GlideRoundTransform;

class GuessDoneActivity$5$1 implements Runnable {
    final GuessDoneActivity$5 listener;
    final AD ad;

    GuessDoneActivity$5$1(GuessDoneActivity$5 listener, AD ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        Glide.with(listener.activity).load(ad.getImageUrl()).apply(new RequestOptions().priority(Priority.HIGH)
                .transforms(new BitmapTransformation[]{
                        new GlideRoundTransform(listener.activity, 3)})).into(listener.activity.mInfoFlowView);
    }
}
