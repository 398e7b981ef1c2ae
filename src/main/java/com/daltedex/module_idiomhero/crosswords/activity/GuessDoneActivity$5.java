/*
 * Renders the first ad the presenter delivers into the activity's info-flow area, or hides that
 * area when the list is null or empty. It does nothing once the activity is no longer alive.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.permission.utils.ScreenSizeUtil;

import java.util.List;

class GuessDoneActivity$5 implements IAdView {
    final GuessDoneActivity activity;

    GuessDoneActivity$5(GuessDoneActivity guessDoneActivity) {
        activity = guessDoneActivity;
    }

    @Override
    public void renderAd(List<AD> list) {
        if (!ContextUtil.activityIsAlive(activity)) {
            return;
        }
        if (list != null && list.size() > 0) {
            final AD ad = list.get(0);
            activity.mInfoFlowContainer.setVisibility(View.VISIBLE);
            // Express ads hide the separate ad tag; all other ads show it.
            if (ad.isExpress()) {
                activity.mIvAdTag.setVisibility(View.GONE);
            } else {
                activity.mIvAdTag.setVisibility(View.VISIBLE);
            }
            // Only ads whose type is not 1 get an image loaded; for type 1 the image view is
            // cleared so a previous ad's picture is not left behind.
            if (ad.getType() != 1) {
                UiThreadExecutor.execute(new GuessDoneActivity$5$1(this, ad));
            } else {
                activity.mInfoFlowView.setImageDrawable(null);
            }
            activity.mAdView.setOnClickListener(new GuessDoneActivity$5$2(this, ad));
            int width = ScreenSizeUtil.getScreenSize().widthPixels;
            // The ad gets the full screen width at a 16:9 ratio: a width of 1080 gives 9720 / 16 =
            // 607 pixels after integer division.
            int height = 9 * width / 16;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

            // The click listener is set before the ad is shown, and the ad is reported as exposed
            // only after showNativeAd.
            activity.streamPresenter.showNativeAd(activity.mAdView, params, ad, new GuessDoneActivity$5$3(this, ad));
            activity.streamPresenter.onNativeExposed(activity.mAdView, ad);
        } else {
            activity.mInfoFlowContainer.setVisibility(View.GONE);
        }
    }
}
