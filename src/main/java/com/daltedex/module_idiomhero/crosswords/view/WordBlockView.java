/*
 * Styles a TextView in code as a square tile: a rounded, filled rectangle with a border and
 * centred 24 sp text. renderCompeteBlock only sets the character.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/** One character of an idiom on a square tile. */
public class WordBlockView extends TextView {

    public WordBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(getResources().getColor(R.color.views_block_bg));
        // Stroke and corner sizes are scaled by density; at 3.0 the border is 6 px and the radius
        // is 18 px.
        bg.setStroke((int) (2 * density), getResources().getColor(R.color.views_block_border));
        bg.setCornerRadius(6 * density);
        setBackground(bg);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.views_block_text));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    }

    public void renderCompeteBlock(String word) {
        setText(word);
    }
}
