/*
 * Draws the outline by drawing the TextView's own Layout with a stroke paint in the border colour,
 * placed where TextView puts its text. super.onDraw then paints the fill with the same paint. The
 * fill gets a vertical gradient when setGradientColors has been called. The shader is cleared
 * before and after drawing so it never colours the outline.
 */
package com.daltedex.module_idiomhero.crosswords.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/**
 * A TextView that draws its text twice: first an outline in the border colour, then the fill,
 * which is a top-to-bottom gradient when gradient colours are set.
 */
public class StrokeTextView extends TextView {
    private int mBorderColor;
    /**
     * 3 dp in pixels, fixed at construction.
     */
    private final float mBorderWidth;
    private int mStartColor;
    private int mEndColor;
    private boolean mGradient;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderColor = getResources().getColor(R.color.views_stroke_default);
        mBorderWidth = 3 * getResources().getDisplayMetrics().density;
    }

    /** Takes a colour resource id, as the callers pass R.color values. */
    public void setBorderColor(int colorRes) {
        mBorderColor = getResources().getColor(colorRes);
        invalidate();
    }

    public void setTextContent(String text) {
        setText(text);
    }

    protected void setGradientColors(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        mGradient = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        TextPaint paint = getPaint();
        // Clears any leftover shader so the outline pass is a solid border colour.
        paint.setShader(null);
        if (layout != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderWidth);
            paint.setColor(mBorderColor);
            canvas.save();
            // Matches where TextView places its text: left compound padding, top padding and the
            // gravity offset. This makes the outline line up with the fill.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + verticalOffset(layout));
            layout.draw(canvas);
            canvas.restore();
            // Back to fill before super draws; otherwise the fill pass would be stroked as well.
            paint.setStyle(Paint.Style.FILL);
        }
        if (mGradient) {
            // The gradient spans the full view height, from the top to the bottom edge; CLAMP
            // repeats the end colours beyond it.
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), mStartColor, mEndColor, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
        paint.setShader(null);
    }

    private int verticalOffset(Layout layout) {
        // Example: height 100, paddings 10 each and a layout 40 high give space 40. That yields an
        // offset of 20 when centred, 40 at the bottom and 0 at the top. A layout taller than the
        // box gives 0.
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int space = box - layout.getHeight();
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (space <= 0 || gravity == Gravity.TOP) {
            return 0;
        }
        return gravity == Gravity.BOTTOM ? space : space / 2;
    }
}
