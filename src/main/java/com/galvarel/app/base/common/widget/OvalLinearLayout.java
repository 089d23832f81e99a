/*
 * Clips a LinearLayout's own drawing and its children to a shape rebuilt on every measure: a
 * rounded rectangle when type is 1, otherwise a circle inscribed in the measured bounds.
 * Attributes supply the corner radius, which defaults to 4 dp, and the type. onMeasure builds the
 * path, and onDraw applies it as a clip before the layout draws.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galvarel.app.baselib.R;

import unnamed.DensityUtils;

public class OvalLinearLayout extends LinearLayout {

    private Path path;
    private RectF rect;
    private float borderRadius;
    /**
     * 1 selects the rounded rectangle; any other value, including the default 0, selects the
     * circle.
     */
    private int type = 0;

    public OvalLinearLayout(Context context) {
        this(context, null);
    }

    public OvalLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        path = new Path();
        rect = new RectF();
        // A view group without a background skips onDraw; the clip set there also holds for the
        // children drawn after it.
        setWillNotDraw(false);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OvalLinearLayout, defStyleAttr, 0);
            borderRadius = array.getDimensionPixelSize(R.styleable.OvalLinearLayout_ollBorderRadius, DensityUtils.dpToPx(4F));
            type = array.getInteger(R.styleable.OvalLinearLayout_ollType, type);
            array.recycle();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            canvas.clipPath(path);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 每次测量都重新生成裁剪路径
        path.reset();
        if (type == 1) {
            rect.set(0, 0, width, height);
            path.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CCW);
        } else {
            // A circle centred in the view with half the smaller side as its radius; e.g. 200x100
            // gives centre (100, 50) and radius 50.
            path.addCircle(width * 1.0f / 2, height * 1.0f / 2, Math.min(width, height) * 1.0f / 2, Path.Direction.CCW);
        }
    }
}
