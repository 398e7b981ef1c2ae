package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.util.AttributeSet;

import com.daltedex.module_idiomhero.crosswords.widget.StrokeTextView;

/** Outlined text whose fill runs from one colour at the top to another at the bottom. */
public class StrokeGradientColorFontTextView extends StrokeTextView {

    public StrokeGradientColorFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFontTextColor(int startColor, int endColor) {
        setGradientColors(startColor, endColor);
    }
}
