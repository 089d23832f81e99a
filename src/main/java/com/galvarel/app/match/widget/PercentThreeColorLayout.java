/*
 * Draws a single 4dp-tall horizontal bar split into three colored segments in proportion to three
 * numeric strings. setValues only stores the strings. onDraw parses them, divides each by their
 * sum, and paints a light background strip and then the left, middle and right segments in that
 * order. Width and paddings are read from fields cached in onLayout, so drawing depends on layout
 * having run first.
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

public class PercentThreeColorLayout extends View {

    /**
     * Cached for dpToPx; it is assigned at the start of initPaints.
     */
    private Context context;

    private Paint bgPaint;

    private Paint leftPaint;

    private Paint rightPaint;

    private Path leftPath;

    private Path rightPath;

    private int oneDp;

    /**
     * Bar height in pixels, used as the vertical extent of every segment.
     */
    private int fourDp;

    private int leftColor = 0xFFF6B32D;
    private int middleColor = 0xFF477ED8;
    private int rightColor = 0xFF38B7AD;

    /**
     * Raw strings kept as given and parsed again on every draw.
     */
    private String leftValue;
    private String middleValue;
    private String rightValue;

    /**
     * Snapshot taken in onLayout; padding changed later is not seen until the next layout pass.
     */
    private int paddingStart;
    private int paddingTop;
    private int paddingEnd;
    private int width;

    public PercentThreeColorLayout(Context context) {
        super(context);
        initPaints();
    }

    public PercentThreeColorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PercentThreeColorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Rounds to the nearest pixel: 4dp at density 2.75 is 11.0, plus 0.5 gives 11.5, truncated to
     * 11. It returns 0 if context is still null.
     */
    private int dpToPx(float dp) {
        if (context == null) {
            return 0;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A zero fraction draws nothing. Otherwise it fills the rectangle from the padded start to x;
     * a gradient with the same start and end color makes the fill solid.
     */
    private void drawLeftSegment(Canvas canvas, float leftPercent) {
        if(leftPercent == 0){
            return;
        }

        // x is the content width times the fraction, offset by paddingStart. With width
        // 200, padding 10 on each side and 0.25, x is 55.
        float x = paddingStart + (width - paddingStart - paddingEnd) * leftPercent;
        leftPath.reset();
        leftPath.moveTo(paddingStart, paddingTop);
        leftPath.lineTo(x, paddingTop);
        leftPath.lineTo(x, paddingTop + fourDp);
        leftPath.lineTo(paddingStart, paddingTop + fourDp);
        leftPath.close();
        leftPaint.setShader(createGradient(paddingStart, paddingTop, (int) x, paddingTop + fourDp, leftColor, leftColor));
        canvas.drawPath(leftPath, leftPaint);
    }

    /**
     * Fills from the end of the left segment all the way to the padded end; the right segment
     * drawn afterwards covers the tail. With width 200, padding 10, fractions 0.25, 0.5 and 0.25,
     * this draws 55 to 190, the right segment covers 145 to 190, and the visible middle is 55 to
     * 145.
     */
    private void drawMiddleSegment(Canvas canvas, float leftPercent, float centerPercent) {
        if(centerPercent == 0){
            return;
        }
        float x = paddingStart + (width - paddingStart - paddingEnd) * leftPercent;
        // Reuses rightPath and rightPaint, which drawRightSegment resets and reassigns afterwards.
        rightPath.reset();
        rightPath.moveTo(x, paddingTop + fourDp);
        rightPath.lineTo(x, paddingTop);
        rightPath.lineTo(width - paddingEnd, paddingTop);
        rightPath.lineTo(width - paddingEnd, paddingTop + fourDp);
        rightPath.close();
        rightPaint.setShader(createGradient((int) x, paddingTop, width - paddingEnd, paddingTop + fourDp, middleColor, middleColor));
        canvas.drawPath(rightPath, rightPaint);
    }

    /**
     * Must be drawn after the middle segment so that it paints over the middle segment's tail.
     */
    private void drawRightSegment(Canvas canvas, float rightPercent) {
        if (rightPercent == 0){
            return;
        }
        // x is measured back from the padded end. With width 200, padding 10 on each side and
        // 0.25, x is 145 and the segment ends at 190.
        float x = width - paddingEnd - (width - paddingStart - paddingEnd) * rightPercent;
        rightPath.reset();
        rightPath.moveTo(x, paddingTop + fourDp);
        rightPath.lineTo(x, paddingTop);
        rightPath.lineTo(width - paddingEnd, paddingTop);
        rightPath.lineTo(width - paddingEnd, paddingTop + fourDp);
        rightPath.close();
        rightPaint.setShader(createGradient((int) x, paddingTop, width - paddingEnd, paddingTop + fourDp, rightColor, rightColor));
        canvas.drawPath(rightPath, rightPaint);
    }

    /**
     * The background strip is drawn before the zero check, so all-zero values leave only the light
     * strip.
     */
    private void drawContent(Canvas canvas) {
        float y1 = getPaddingTop();

        Rect bgRect = new Rect(getPaddingStart(), ((int) y1), width - paddingEnd, ((int) y1) + fourDp);
        // Overrides the color set in initPaints on every draw.
        bgPaint.setColor(0xFFF6F7F9);
        canvas.drawRect(bgRect, bgPaint);

        float left = NumberUtils.parseFloat(leftValue);
        float middle = NumberUtils.parseFloat(middleValue);
        float right = NumberUtils.parseFloat(rightValue);

        //都为0不用过分
        if(left==0&&middle==0&&right==0){
            return;
        }

        // Each value becomes its share of the sum; "3", "1", "1" give 0.6, 0.2 and 0.2.
        float sum = left + middle + right;
        float leftPercent = left / sum;
        float middlePer = middle / sum;
        float rightPercent = right / sum;
        //三段的三个颜色
        //绘制显示部分
        drawLeftSegment(canvas, leftPercent);
        drawMiddleSegment(canvas, leftPercent, middlePer);
        drawRightSegment(canvas, rightPercent);

    }

    /**
     * CLAMP repeats the edge colors beyond the gradient's endpoints; here both colors are equal
     * anyway.
     */
    private LinearGradient createGradient(int startX, int startY, int endX, int endY, int start, int end) {
        return new LinearGradient(startX, startY, endX, endY, start, end, Shader.TileMode.CLAMP);
    }

    private void initPaints() {
        // Must come before dpToPx, which returns 0 while context is null.
        context = getContext();
        bgPaint = new Paint();
        bgPaint.setColor(0xFFE7F0FC);
        bgPaint.setAntiAlias(true);

        leftPaint = new Paint();
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setAntiAlias(true);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);

        leftPath = new Path();
        rightPath = new Path();

        oneDp = dpToPx(1);
        fourDp = dpToPx(4);
    }

    /**
     * 设置显示的数据,百分比数值
     */
    public void setValues(String leftValue, String centerValue, String rightValue) {
        // Only stores the strings; they take effect the next time onDraw runs.
        this.leftValue = leftValue;
        this.middleValue = centerValue;
        this.rightValue = rightValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        drawContent(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        paddingStart = getPaddingStart();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd();
    }
}
