/*
 * Draws a rounded track, a rounded fill whose width is the progress/total share of the view's
 * width, and the centred count text on top. bind sets the total and resets progress to 0;
 * updateProgress clamps the value and redraws.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.daltedex.module_idiomhero.R;

/** A horizontal bar showing progress out of a bound total, with "progress/total" on it. */
public class HProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTotal;
    private int mProgress;

    public HProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void bind(int total) {
        mTotal = total;
        updateProgress(0);
    }

    public void updateProgress(int progress) {
        // Clamped to 0..mTotal: with total 10, a value of 12 shows 10/10 and -1 shows 0/10. Before
        // bind the total is 0, so every value shows 0/0.
        mProgress = Math.max(0, Math.min(progress, mTotal));
        setContentDescription(mProgress + "/" + mTotal);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(getResources().getColor(R.color.views_progress_track));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // The total check avoids a division by zero; e.g. width 200 with 3/10 fills 60 pixels.
        if (mTotal > 0 && mProgress > 0) {
            mRect.right = w * mProgress / mTotal;
            mPaint.setColor(getResources().getColor(R.color.views_progress_fill));
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
        mPaint.setColor(getResources().getColor(R.color.views_text_light));
        mPaint.setTextSize(h * 0.6f);
        // Subtracting half of descent plus ascent centres the glyphs vertically on h/2.
        canvas.drawText(mProgress + "/" + mTotal, w / 2, h / 2 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
