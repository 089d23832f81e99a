/*
 * Draws one horizontal comparison bar: a light background strip, a left segment growing from the
 * start edge and a right segment growing back from the end edge. Each segment is sized by its
 * share of the sum of two numeric strings. onLayout caches width and padding, and onDraw passes
 * through drawBars, which uses the flags to decide which segments appear. Each segment gets a
 * fresh gradient shader and a dot at its inner end.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.NumberUtils;

public class HistoryPercentLayout extends View {

    /**
     * ARGB gradient colours for each segment; setColors replaces them, and because shaders are
     * rebuilt from them on every draw, new colours show on the next draw.
     */
    private int leftStartColor = 0xff6cabff;
    private int leftEndColor = 0xff387fd2;
    private int rightStartColor = 0xfff64d4d;
    private int rightEndColor = 0xfffb8484;

    private Paint leftPaint;
    private Paint rightPaint;
    private Paint bgPaint;
    private Context context;

    /**
     * viewWidth and the three padding fields below are cached in onLayout and read by the drawing
     * code; they stay zero until the first layout.
     */
    private int viewWidth;

    // start
    private int paddingStartPx;
    // top
    private int paddingTopPx;
    // end
    private int paddingEndPx;

    /**
     * Both are set in initPaints, from 4 dp and 1 dp; dotSize is the dot's diameter.
     */
    private int barHeight;
    private int dotSize;

    private String leftValue;
    private String rightValue;

    private Path leftPath;
    private Path rightPath;

    /**
     * onlyShowLeft is checked before showAll, so it wins when both are set; with neither set,
     * drawBars compares the two values to choose.
     */
    private boolean onlyShowLeft;
    private boolean showAll;

    public HistoryPercentLayout(Context context) {
        super(context);
        initPaints();
    }

    public HistoryPercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public HistoryPercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 4 dp is 11 +
     * 0.5 = 11.5, giving 11. Without a context it returns 0.
     */
    private int dpToPx(float dp) {
        if (context == null) return 0;
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    private void drawBars(Canvas canvas) {
        int paddingTop = getPaddingTop();
        // The background spans the full track between start and end padding and is drawn before
        // the zero check, so it shows even with no data.
        Rect bgRect = new Rect(getPaddingStart(), paddingTop, viewWidth - paddingEndPx, paddingTop + barHeight);
        bgPaint.setColor(0xffe7f0fc);
        canvas.drawRect(bgRect, bgPaint);

        float leftFloat = NumberUtils.toFloat(leftValue);
        float rightFloat = NumberUtils.toFloat(rightValue);
        if (leftFloat == 0 && rightFloat == 0) {
            return;
        }
        // Shares are each value over the sum: left 3 and right 1 give 0.75 and 0.25, and with no
        // flag set only the left bar is drawn because 3 > 1.
        float count = leftFloat + rightFloat;
        float leftPe = leftFloat / count;
        float rightPer = rightFloat / count;
        if (onlyShowLeft) {
            drawLeftBar(canvas, leftPe);
        } else if (showAll) {
            drawLeftBar(canvas, leftPe);
            drawRightBar(canvas, rightPer);
        } else {
            if (leftFloat > rightFloat) {
                drawLeftBar(canvas, leftPe);
            } else {
                // equal values draw both bars
                if (!(rightFloat > leftFloat)) {
                    drawLeftBar(canvas, leftPe);
                    if (onlyShowLeft) return;
                }
                drawRightBar(canvas, rightPer);
            }
        }
    }

    /**
     * A zero share draws nothing. With width 300, start and end padding of 10 and a share of 0.75,
     * the bar ends at x = 10 + 280 * 0.75 = 220.
     */
    private void drawLeftBar(Canvas canvas, float percent) {
        if (percent == 0) return;
        float leftToX = paddingStartPx + (viewWidth - paddingStartPx - paddingEndPx) * percent;
        leftPath.reset();
        leftPath.moveTo(paddingStartPx, paddingTopPx);
        leftPath.lineTo(leftToX, paddingTopPx);
        leftPath.lineTo(leftToX, paddingTopPx + barHeight);
        leftPath.lineTo(paddingStartPx, paddingTopPx + barHeight);
        leftPath.close();
        // The shader is sized to the bar itself, so the gradient always runs from leftStartColor
        // at the start edge to leftEndColor at the bar's tip, whatever the share.
        leftPaint.setShader(createGradient(paddingStartPx, paddingTopPx, (int) leftToX, paddingTopPx + barHeight, leftStartColor, leftEndColor));
        canvas.drawPath(leftPath, leftPaint);

        // draw leftDot
        float y = paddingTopPx + barHeight / 2f;
        // The dot uses the bar's paint and shader and is centred on the bar's inner end.
        canvas.drawCircle(leftToX, y, dotSize / 2f, leftPaint);
    }

    private void drawRightBar(Canvas canvas, float percent) {
        if (percent == 0) return;
        // Anchored at the right edge. With width 300, padding of 10 and 10, and a share of 0.25,
        // the bar starts at 290 - 70 = 220 and ends at 290.
        float rightFromX = viewWidth - paddingEndPx - (viewWidth - paddingStartPx - paddingEndPx) * percent;
        rightPath.reset();
        rightPath.moveTo(rightFromX, paddingTopPx + barHeight);
        rightPath.lineTo(rightFromX, paddingTopPx);
        rightPath.lineTo(viewWidth - paddingEndPx, paddingTopPx);
        rightPath.lineTo(viewWidth - paddingEndPx, paddingTopPx + barHeight);
        rightPath.close();
        // This gradient starts at the bar's inner end, so rightStartColor sits toward the middle
        // and rightEndColor at the end edge.
        rightPaint.setShader(createGradient((int) rightFromX, paddingTopPx, viewWidth - paddingEndPx, paddingTopPx + barHeight, rightStartColor, rightEndColor));
        canvas.drawPath(rightPath, rightPaint);
        // draw rightDot
        float y = paddingTopPx + barHeight / 2f;
        canvas.drawCircle(rightFromX, y, dotSize / 2f, rightPaint);
    }

    private LinearGradient createGradient(int startX, int startY, int endX, int endY, int startColor, int endColor) {
        return new LinearGradient(startX, startY, endX, endY, startColor, endColor, Shader.TileMode.CLAMP);
    }

    private void initPaints() {
        context = getContext();
        bgPaint = new Paint();
        bgPaint.setColor(0xffe7f0fc);
        bgPaint.setAntiAlias(true);

        leftPaint = new Paint();
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setAntiAlias(true);
        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);

        leftPath = new Path();
        rightPath = new Path();

        dotSize = dpToPx(1);
        barHeight = dpToPx(4);
    }

    public void setColors(int leftStart, int leftEnd,
                          int rightStart, int rightEnd) {
        leftStartColor = leftStart;
        leftEndColor = leftEnd;
        rightStartColor = rightStart;
        rightEndColor = rightEnd;
    }

    /**
     * The setters only store values and request no redraw; the change appears on the next draw
     * pass.
     */
    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public void setOnlyShowLeft(boolean onlyShowLeft) {
        this.onlyShowLeft = onlyShowLeft;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;

        drawBars(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Refreshed on every layout, so padding changed later takes effect only after the next
        // layout.
        viewWidth = getWidth();

        paddingStartPx = getPaddingStart();
        paddingTopPx = getPaddingTop();
        paddingEndPx = getPaddingEnd();
    }
}
