/*
 * Receives loaded native ads for the lottery screen and shows the first one in the info-flow
 * container, or hides the container when the list is null or empty. It sets the ad tag from
 * whether the ad is express and posts the image load to the UI thread unless the type is 1. It
 * then attaches a click listener, sizes the ad at 16:9 from the screen width, asks the stream
 * presenter to show it and reports an exposure.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.permission.utils.ScreenSizeUtil;

import java.util.List;

class LotteryActivity$1 implements IAdView {
    final LotteryActivity activity;

    LotteryActivity$1(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void renderAd(List<AD> list) {
        // Nothing is touched unless ContextUtil reports the activity alive.
        if (!ContextUtil.activityIsAlive(activity))
            return;
        if (list != null && list.size() > 0) {
            // Only the first ad is shown; any later ads in the list are ignored.
            AD ad = list.get(0);
            activity.mInfoFlowContainer.setVisibility(View.VISIBLE);
            if (ad.isExpress()) {
                activity.mIvAdTag.setVisibility(View.GONE);
            } else {
                activity.mIvAdTag.setVisibility(View.VISIBLE);
            }

            if (ad.getType() != 1) {
                UiThreadExecutor.execute(new LotteryActivity$1$1(this, ad));
            } else {
                // For type 1 the image view is cleared rather than loaded.
                activity.mInfoFlowView.setImageDrawable(null);
            }

            activity.mAdView.setOnClickListener(new LotteryActivity$1$2(this, ad));
            // Example: on a 1080-pixel-wide screen where dp2px(42) returns 126, width is 954 and
            // height is 954*9/16 = 536 after integer division.
            int width = ScreenSizeUtil.getScreenSize().widthPixels - DimentionUtil.dp2px(42);
            int height = width * 9 / 16; // 写死比例16:9
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            activity.streamPresenter.showNativeAd(activity.mAdView, lp, ad, new LotteryActivity$1$3(this, ad));
            activity.streamPresenter.onNativeExposed(activity.mAdView, ad);

        } else {
            activity.mInfoFlowContainer.setVisibility(View.GONE);
        }
    }
}
