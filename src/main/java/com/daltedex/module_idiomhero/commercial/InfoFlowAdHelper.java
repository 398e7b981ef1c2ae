/*
 * Fetches one ad of a single unit and delivers it to whichever of three optional callbacks are
 * set. fetchAd reports the start on the calling thread and reads the ad switch there. It then
 * posts to the main thread, which stores a placeholder AD and tells the AdCallback, the ICallback
 * and, through render, the render callback, in that order. StatRecorder records taps and exposures
 * under keys built from the tu. onDestroy raises a flag that stops later fetches and pending
 * posts, and drops the callbacks and the container.
 */
package com.daltedex.module_idiomhero.commercial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.ads.platform.Platforms;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdRenderCallback;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Info-flow and icon ads of one ad unit over the ad stand-in. Each fetch delivers one placeholder
 * AD on the main thread to whichever callback is set; with ads off nothing is delivered (an
 * AdCallback hears onFetchFailed without retry).
 */
public class InfoFlowAdHelper {

    public interface ICallback {
        void onVideoSuccess(AD ad, View adView);

        void onImageSuccess(AD ad);
    }

    public interface AdCallback {
        void onFetchStart();

        void onFetchSuccess(WindRewardAdRequest request);

        void onFetchFailed(boolean needRetry);

        void onPlayStart();

        void onPlayCompleted(String ruleId, boolean isRewarded);
    }

    /**
     * Gets the ad already rendered into a view.
     */
    public interface IInfoFlowADCallback extends IAdRenderCallback {
    }

    /** True when the fetched icon brings its own background. */
    public boolean needTransparent;

    private final Context mContext;
    private final int mTu;
    private ICallback mCallback;
    private AdCallback mAdCallback;
    private IInfoFlowADCallback mRenderCallback;
    private ViewGroup mAdContainer;
    private AD mAd;
    /**
     * Set once by onDestroy and never cleared; both fetchAd and its posted task check it.
     */
    private boolean mDestroyed;

    public InfoFlowAdHelper(Context context, int tu) {
        mContext = context;
        mTu = tu;
    }

    public void setCallback(ICallback callback) {
        mCallback = callback;
    }

    public void setCallback(AdCallback callback) {
        mAdCallback = callback;
    }

    public void setCallback(IInfoFlowADCallback callback) {
        mRenderCallback = callback;
    }

    public void fetchAd() {
        if (mDestroyed) {
            return;
        }
        if (mAdCallback != null) {
            mAdCallback.onFetchStart();
        }
        // The switch is read before the post, so its value at call time decides this fetch even if
        // it changes before the task runs.
        final boolean adsOn = IdiomHeroEntry.shouldShowAd();
        UiThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Keeps a task queued before onDestroy from storing an ad or calling out.
                if (mDestroyed) {
                    return;
                }
                if (!adsOn) {
                    if (mAdCallback != null) {
                        mAdCallback.onFetchFailed(false);
                    }
                    return;
                }
                // Each success replaces mAd, which the container tap and loadAdIcon use
                // afterwards.
                mAd = Platforms.placeholderAd(mTu);
                if (mAdCallback != null) {
                    mAdCallback.onFetchSuccess(new WindRewardAdRequest(String.valueOf(mTu)));
                }
                if (mCallback != null) {
                    mCallback.onImageSuccess(mAd);
                }
                if (mRenderCallback != null) {
                    render(mAd);
                }
            }
        });
    }

    /**
     * Wraps the ad's icon in a new ImageView that is the only click view, then reports render,
     * show and one exposure, in that order.
     */
    private void render(final AD ad) {
        ImageView view = new ImageView(mContext);
        Glide.with(mContext).load(ad.getIconUrl()).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v, ad);
            }
        });
        // Without a container, the callback gets a new, empty FrameLayout as parent.
        ViewGroup parent = mAdContainer != null ? mAdContainer : new FrameLayout(mContext);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        mRenderCallback.onRenderSuccess(parent, clickViews, view);
        mRenderCallback.onADShow(parent, clickViews);
        expose(parent, ad);
    }

    /**
     * A tap on the container reports the shown ad and fetches the next one.
     */
    public void setAdContainer(final ViewGroup container) {
        // Each tap records a click for the current ad, if any, and fetches anew, which replaces
        // mAd once the post runs. render uses this container only if it is set before the fetch's
        // task runs.
        mAdContainer = container;
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAd != null) {
                    click(container, mAd);
                }
                fetchAd();
            }
        });
    }

    /**
     * Shows the fetched ad's icon and reports its exposure.
     */
    public void loadAdIcon(ImageView imageView) {
        // Does nothing before a fetch has succeeded.
        if (mAd == null) {
            return;
        }
        Glide.with(mContext).load(mAd.getIconUrl()).into(imageView);
        expose(mAdContainer != null ? mAdContainer : imageView, mAd);
    }

    public void click(View view, AD ad) {
        // Recorded as "ad_clicked_" plus the tu, e.g. "ad_clicked_9001", with the ad's title as
        // the value; expose does the same with "ad_exposed_".
        StatRecorder.record("path_commercial", "ad_clicked_" + mTu, ad.getTitle());
    }

    public void expose(View view, AD ad) {
        StatRecorder.record("path_commercial", "ad_exposed_" + mTu, ad.getTitle());
    }

    public void onDestroy() {
        mDestroyed = true;
        mCallback = null;
        mAdCallback = null;
        mRenderCallback = null;
        mAdContainer = null;
    }
}
