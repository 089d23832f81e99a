/*
 * A LinearLayout that clips its own drawing to a rectangle with corners cut off diagonally by
 * cornerRadius. The corner size comes from the corner_angle attribute, and dp_6 is used when the
 * attribute is not set. onLayout records the current size, and onDraw builds the clip path from
 * that size before drawing.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.match.R;

import unnamed.ResourceUtils;

public class RectangleLayout extends LinearLayout {

    /**
     * width and height are refreshed on each layout, so the clip follows size changes.
     */
    private float width, height, cornerRadius;

    private Path clipPath;//路径

    public RectangleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RectangleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The attribute value overrides the dp_6 default only when corner_angle is set in XML. The
     * background is made transparent.
     */
    private void init(@NonNull Context context, AttributeSet attrs) {
        clipPath = new Path();
        cornerRadius = ResourceUtils.getDimension(R.dimen.dp_6);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectangleLayout);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RectangleLayout_corner_angle, (int) ResourceUtils.getDimension(R.dimen.dp_6));
        typedArray.recycle();
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the cached size. For a 100 by 40 view with radius
        // 6, the top edge runs from x 6 to x 94, then cuts diagonally to (100, 6).
        clipPath.reset();
        clipPath.moveTo(cornerRadius, 0);
        clipPath.lineTo(width - cornerRadius, 0);
        clipPath.lineTo(width, cornerRadius);
        clipPath.lineTo(width, height - cornerRadius);
        clipPath.lineTo(width - cornerRadius, height);
        clipPath.lineTo(cornerRadius, height);
        clipPath.lineTo(0, height - cornerRadius);
        clipPath.lineTo(0, height);
        clipPath.lineTo(0, cornerRadius);
        // The clip is applied before super.onDraw, so the view's own drawing is limited to the cut
        // shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The size is read after the parent lays out this view, so the next onDraw uses current
        // dimensions.
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
    }
}
