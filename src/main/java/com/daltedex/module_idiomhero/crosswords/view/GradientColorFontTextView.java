package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.util.AttributeSet;

/** Outlined text with the module's gold gradient fill. */
public class GradientColorFontTextView extends GradientTextView {

    public GradientColorFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
