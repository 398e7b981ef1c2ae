/*
 * Callback for the icon ad helper. A video result hides the icon container. An image result shows
 * it, loads the icon with Glide, installs a click listener bound to that ad and reports exposure.
 * Both do nothing unless ContextUtil reports the activity alive.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.utils.ContextUtil;

class LotteryActivity$2 implements InfoFlowAdHelper.ICallback {
    final LotteryActivity activity;

    LotteryActivity$2(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSuccess(AD ad, View view) {
        if (!ContextUtil.activityIsAlive(activity))
            return;
        activity.mIconAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onImageSuccess(AD ad) {
        if (!ContextUtil.activityIsAlive(activity))
            return;
        activity.mIconAdContainer.setVisibility(View.VISIBLE);
        Glide.with(activity).load(ad.getIconUrl()).into(activity.mIconAdImage);
        activity.mIconAdContainer.setOnClickListener(new LotteryActivity$2$1(this, ad));
        // Exposure is reported once for each image result, after the click listener is in place.
        activity.mIconAdHelper.expose(activity.mIconAdContainer, ad);
    }
}
