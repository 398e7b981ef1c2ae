/*
 * Builds on StrokeTextView, setting its gradient fill once in the constructor from two colour
 * resources; a later setGradientColors call replaces it, since nothing here reapplies it.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.util.AttributeSet;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.widget.StrokeTextView;

/** Outlined text with the module's gold gradient fill. */
public class GradientTextView extends StrokeTextView {

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGradientColors(getResources().getColor(R.color.views_gradient_start), getResources().getColor(R.color.views_gradient_end));
    }
}
