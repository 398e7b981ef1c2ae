/*
 * Forwards every scroll change to one optional listener, passing only the new top offset.
 */
package com.daltedex.module_idiomhero.crosswords.view.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that reports its vertical scroll position. */
public class LotteryScrollView extends ScrollView {
    private OnScrollListener mListener;

    public interface OnScrollListener {
        void onScroll(int y);
    }

    public LotteryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // ScrollView's own handling runs first; the horizontal values and the old offset are
        // dropped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScroll(t);
        }
    }
}
