// Stand-in for the maker's commercial library: fetches the native ads of one ad unit; here one placeholder AD.
package com.daltedex.dialer.commercial.strategy.presenters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.Platforms;
import com.daltedex.ads.platform.impl.gdt.GdtUnifiedListener;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdRenderCallback;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommercialAdPresenter {
    private static final String TAG = "CommercialAdPresenter";
    private final Context mContext;
    private final int mTu;
    private IAdView mAdView;
    private IAdRenderCallback mRenderCallback;
    private AD mShownAd;
    private boolean mDestroyed;

    /**
     * count is how many ads the unit asks for; the stand-in always has one.
     */
    public CommercialAdPresenter(Context context, int tu, IAdView adView, int count) {
        mContext = context;
        mTu = tu;
        mAdView = adView;
    }

    public CommercialAdPresenter(Context context, int tu, IAdRenderCallback renderCallback, int count) {
        mContext = context;
        mTu = tu;
        mRenderCallback = renderCallback;
    }

    /**
     * Fetches unless an ad is already on show and not yet clicked. The result arrives on the main
     * thread: an IAdView gets the ad list, a render callback gets the ad drawn into an ImageView of
     * widthDp x heightDp.
     */
    public void fetchIfNeeded(final int widthDp, final int heightDp) {
        if (mShownAd != null || mDestroyed) {
            return;
        }
        final AD ad = Platforms.placeholderAd(mTu);
        mShownAd = ad;
        UiThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                if (mAdView != null) {
                    mAdView.renderAd(Collections.singletonList(ad));
                } else {
                    render(ad, widthDp, heightDp);
                }
            }
        });
    }

    private void render(AD ad, int widthDp, int heightDp) {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new FrameLayout.LayoutParams(DimentionUtil.dp2px(widthDp), DimentionUtil.dp2px(heightDp)));
        Glide.with(mContext).load(ad.getImageUrl()).into(view);
        FrameLayout parent = new FrameLayout(mContext);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        mRenderCallback.onRenderSuccess(parent, clickViews, view);
        mRenderCallback.onADShow(parent, clickViews);
    }

    public void showNativeAd(ViewGroup container, FrameLayout.LayoutParams params, AD ad, GdtUnifiedListener listener) {
        Log.i(TAG, "show tu=" + mTu + " " + ad + " " + params.width + "x" + params.height);
    }

    public void onNativeExposed(View view, AD ad) {
        StatRecorder.record("path_commercial", "ad_exposed_" + mTu, ad.getTitle());
    }

    /**
     * A click uses up the ad, so the next fetchIfNeeded brings a new one.
     */
    public void onNativeClicked(View view, AD ad) {
        StatRecorder.record("path_commercial", "ad_clicked_" + mTu, ad.getTitle());
        mShownAd = null;
    }

    public void onDestroy() {
        mDestroyed = true;
    }
}
