/*
 * Gives DialogFragment subclasses a reward-video helper. onAttach keeps the context, and onCreate
 * builds the helper for getTu() and routes its failed and closed callbacks to two hooks that do
 * nothing by default. onDestroy releases the helper. Subclasses start the video through mAdHelper
 * between onCreate and onDestroy.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;

import java.util.List;

/**
 * A dialog fragment with a reward video on the ad unit given by getTu(); subclasses start it
 * through mAdHelper and hear its end through onVideoClosed / onVideoFailed.
 */
public abstract class AdDialogFragment extends DialogFragment {

    /**
     * Set in onAttach, which runs before onCreate, so the helper below always gets a context.
     */
    protected Context mContext;
    protected RewardVideoAdHelper mAdHelper;

    /**
     * Read only once, in onCreate, so a later change of value does not reach the helper.
     */
    protected abstract int getTu();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdHelper = new RewardVideoAdHelper(mContext, getTu());
        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFailed(View owner, List retList) {
                AdDialogFragment.this.onVideoFailed(owner, retList);
            }

            @Override
            public void onVideoFull(View owner, List list) {
            }

            @Override
            public void onVideoClosed(View owner, List retList) {
                AdDialogFragment.this.onVideoClosed(owner, retList);
            }
        });
    }

    /**
     * Runs for every video close; override to grant the reward.
     */
    protected void onVideoClosed(View view, List list) {
    }

    protected void onVideoFailed(View view, List list) {
    }

    @Override
    public void onDestroy() {
        // The helper is nulled after release, so a subclass must check it before use and never
        // releases it twice.
        super.onDestroy();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
            mAdHelper = null;
        }
    }
}
