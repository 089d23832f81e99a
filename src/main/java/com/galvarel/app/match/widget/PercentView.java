package com.galvarel.app.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

/**
 * One half of a PercentLayout: a gradient bar that fills its share (0..1) of the width from the inner edge, the
 * left half (type 1) growing to the left from its right edge, the right half (type 2) growing to the right from its
 * left edge; the inner edge is slanted by offset pixels, and the rest shows bgColor.
 */
public class PercentView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int type = 1;
    private int offset;
    private int bgColor;
    private int startColor;
    private int endColor;
    private float percent;

    public PercentView(Context context) {
        super(context);
    }

    public void setStyle(int type, int offset, int bgColor, int startColor, int endColor) {
        this.type = type;
        this.offset = offset;
        this.bgColor = bgColor;
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(bgColor);
        float barWidth = w * percent;
        if (barWidth <= 0 || h <= 0) {
            return;
        }
        path.reset();
        if (type == 1) {
            float left = w - barWidth;
            paint.setShader(new LinearGradient(left, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
            path.moveTo(left, 0);
            path.lineTo(w, 0);
            path.lineTo(Math.max(left, w - offset), h);
            path.lineTo(left, h);
        } else {
            paint.setShader(new LinearGradient(0, 0, barWidth, 0, startColor, endColor, Shader.TileMode.CLAMP));
            path.moveTo(Math.min(barWidth, offset), 0);
            path.lineTo(barWidth, 0);
            path.lineTo(barWidth, h);
            path.lineTo(0, h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
