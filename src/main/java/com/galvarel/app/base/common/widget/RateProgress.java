/*
 * Draws a progress bar as two rounded rectangles sharing one Paint: a full-size track and a
 * left-aligned fill whose width is a percentage of the view width. onSizeChanged sizes the track,
 * sets the corner radius to half the height and rebuilds the fill from the stored percent, so a
 * percent set before layout still takes effect once the size is known. setRatePress posts the
 * update to the view's message queue, and onDraw paints the track before the fill so the fill sits
 * on top.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DensityUtils;

public class RateProgress extends View {

    private Paint paint;
    private RectF bgRect;
    private RectF progressRect;
    private int backgroundColor = 0xFFF6F7F9;
    private int progressColor = 0xFF38C338;
    private int viewWidth, viewHeight;
    private int progressWidth;
    /**
     * Kept on a 0–100 scale so onSizeChanged can rebuild the fill when the width changes.
     */
    private float progressPercent;
    private float cornerRadius = DensityUtils.dpToPx(5.0F);

    public RateProgress(Context context) {
        super(context);
        initPaint();
    }

    public RateProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RateProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void drawBackground(Canvas canvas) {
        if (bgRect != null) {
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, paint);
        }
    }

    private void drawProgress(Canvas canvas) {
        if (progressRect != null) {
            paint.setColor(progressColor);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
    }

    private void updateProgress(float percent) {
        progressPercent = percent;
        // Example: a width of 300 px and a percent of 40 give 300 * 40 / 100 = 120 px of fill.
        // Before the first size change viewWidth is 0, so the fill stays empty until onSizeChanged
        // calls this again.
        progressWidth = (int) (viewWidth * percent / 100f);
        if (progressRect == null)
            progressRect = new RectF(0, 0, progressWidth, viewHeight);
        else {
            progressRect.set(0, 0, progressWidth, viewHeight);
        }
        invalidate();
    }

    public void setColors(int bgColor, int progColor) {
        backgroundColor = bgColor;
        progressColor = progColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        bgRect = new RectF(0, 0, viewWidth, viewHeight);
        // Integer division replaces the 5 dp default: a height of 15 px gives a radius of 7, which
        // rounds the ends fully.
        cornerRadius = viewHeight / 2;
        updateProgress(progressPercent);
    }

    public void setRatePress(final float rate) {
        post(() -> updateProgress(rate));
    }
}
