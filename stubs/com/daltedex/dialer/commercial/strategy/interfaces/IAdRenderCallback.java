// Stand-in for the maker's commercial library: receives an ad the presenter has already rendered into a view.
package com.daltedex.dialer.commercial.strategy.interfaces;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface IAdRenderCallback {
    void onADShow(ViewGroup parentView, List<View> clickViews);

    void onRenderSuccess(ViewGroup parentView, List<View> clickViews, View renderedAdView);
}
