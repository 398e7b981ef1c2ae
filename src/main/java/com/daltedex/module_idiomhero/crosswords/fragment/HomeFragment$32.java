/*
 * Receives results from the fragment's info-flow ad helper and updates the icon ad slot. A video
 * result hides the container. An image result shows it, loads the icon with Glide, binds a click
 * listener to that ad and reports exposure.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.daltedex.ads.platform.AD;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.utils.ContextUtil;

class HomeFragment$32 implements InfoFlowAdHelper.ICallback {
    final HomeFragment fragment;

    HomeFragment$32(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onVideoSuccess(AD ad, View view) {
        // When activityIsAlive reports false, the result is dropped and no view is touched.
        if (ContextUtil.activityIsAlive(this.fragment.getActivity())) {
            this.fragment.mIconAdContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageSuccess(AD ad) {
        if (ContextUtil.activityIsAlive(this.fragment.getActivity())) {
            this.fragment.mIconAdContainer.setVisibility(View.VISIBLE);
            Glide.with(this.fragment.getActivity()).load(ad.getIconUrl()).into(this.fragment.mIconAdImage);
            // Each image result installs a new listener bound to its own ad, which replaces any
            // earlier listener on the container.
            this.fragment.mIconAdContainer.setOnClickListener(new HomeFragment$32$1(this, ad));
            // Exposure is reported after the container is visible and wired for clicks.
            this.fragment.mIconAdHelper.expose(this.fragment.mIconAdContainer, ad);
        }
    }
}
