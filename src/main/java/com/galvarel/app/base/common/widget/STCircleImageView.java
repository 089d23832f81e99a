/*
 * Clips the image view's normal drawing to the largest centred circle, then strokes a border ring
 * over it when a colour is set.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that shows its picture in a circle, with an optional border colour. */
public class STCircleImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor;

    public STCircleImageView(Context context) {
        this(context, null);
    }

    public STCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** 0 draws no border. */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        // The clip is applied before super.onDraw so the picture is cut to the circle.
        // save/restore lifts the clip again so the border is not cut.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // A colour of 0 is fully transparent, so it is treated as no border.
        if (borderColor != 0) {
            borderPaint.setColor(borderColor);
            // The radius is pulled in by half the 2 dp stroke so the whole ring stays inside the
            // circle. At density 3 the stroke is 6 px, and a 100 px view draws the ring at radius
            // 47.
            canvas.drawCircle(cx, cy, r - borderPaint.getStrokeWidth() / 2, borderPaint);
        }
    }
}
