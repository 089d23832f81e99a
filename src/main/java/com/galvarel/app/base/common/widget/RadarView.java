/*
 * Draws a radar chart centred in the view: concentric polygon rings, spokes from the centre, and a
 * filled and outlined polygon of data values with dots at its vertices. onSizeChanged sets the
 * centre and radius. onDraw draws the grid, then the axes, then the region, so the data sits on
 * top. Vertex j of any ring lies at angle angleStep * j, measured clockwise from straight up, so
 * all three steps share the same positions. Setters change axisCount and layerCount, and setCount
 * keeps angleStep in step with the axis count.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DensityUtils;

public class RadarView extends View {
    private int axisCount = 5;
    private int layerCount = 6;
    private int centerX;
    private int centerY;
    private float radius;
    /**
     * Angle between neighbouring axes in radians; 5 axes give 2π/5, which is 72 degrees.
     */
    private float angleStep = (float) (Math.PI * 2 / axisCount);

    private Paint gridPaint = new Paint();
    private Paint gridFillPaint;
    private Paint axisPaint;
    private Paint textPaint;
    private Paint unusedPaint;
    private Paint regionFillPaint;
    private Paint pointPaint;
    private Paint regionStrokePaint;
    /**
     * Per-axis fractions of the radius; 1.0 reaches the outer ring.
     */
    private Double[] regionData;


    public RadarView(Context context) {
        this(context, null, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridPaint.setColor(Color.parseColor("#1ea9a7bc"));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);

        gridFillPaint = new Paint();
        gridFillPaint.setColor(Color.parseColor("#0fa9a7bc"));
        gridFillPaint.setAntiAlias(true);
        gridFillPaint.setStyle(Paint.Style.FILL);

        axisPaint = new Paint();
        axisPaint.setColor(Color.parseColor("#1ea9a7bc"));
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(2);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#222222"));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(DensityUtils.spToPx(context, 12));

        unusedPaint = new Paint();
        unusedPaint.setAntiAlias(true);

        regionFillPaint = new Paint();
        regionFillPaint.setColor(Color.parseColor("#b5dafb"));
        regionFillPaint.setStyle(Paint.Style.FILL);
        // Alpha 148 of 255 replaces the colour's own alpha, leaving the fill partly see-through
        // over the grid.
        regionFillPaint.setAlpha(148);
        regionFillPaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setColor(Color.parseColor("#67B6FF"));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);

        regionStrokePaint = new Paint();
        regionStrokePaint.setColor(Color.parseColor("#67B6FF"));
        regionStrokePaint.setStyle(Paint.Style.STROKE);
        regionStrokePaint.setAntiAlias(true);
        regionStrokePaint.setStrokeWidth(4);
    }

    /**
     * 绘制轴
     */
    private void drawAxes(Canvas canvas) {
        for (int i = 0; i < axisCount; i++) {
            // Using sin for x and minus cos for y puts angle 0 straight up and steps clockwise on
            // screen.
            float x = (float) (centerX + Math.sin(angleStep * i) * radius);
            float y = (float) (centerY - Math.cos(angleStep * i) * radius);
            // 绘制轴
            canvas.drawLine(centerX, centerY, x, y, axisPaint);
        }
    }

    /**
     * 绘制网格
     */
    private void drawGrid(Canvas canvas) {
        // One path collects every ring, so each stroke pass also redraws the inner rings.
        Path path = new Path();
        // Ring spacing; e.g. radius 180 with 6 layers gives a ring every 30 px.
        float r = radius / layerCount;
        for (int i = 1; i <= layerCount; i++) {
            float curR = r * i;
            for (int j = 0; j < axisCount; j++) {
                if (j == 0) {
                    // This is the same point the sin/cos formula gives for angle 0.
                    path.moveTo(centerX, centerY - curR);
                } else {
                    float x = (float) (centerX + Math.sin(angleStep * j) * curR);
                    float y = (float) (centerY - Math.cos(angleStep * j) * curR);
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, gridPaint);
            if (i == layerCount) {
                // The fill is drawn once, after the outermost ring is added, over the whole
                // collected path.
                canvas.drawPath(path, gridFillPaint);
            }
        }
    }

    private void drawRegion(Canvas canvas) {
        // Needs at least axisCount entries, each non-null, since every axis reads its own value.
        if (regionData == null || regionData.length == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < axisCount; i++) {
            // A value of 0.5 on axis 0 puts the vertex half the radius straight above the centre.
            float x = (float) (centerX + Math.sin(angleStep * i) * (radius * regionData[i]));
            float y = (float) (centerY - Math.cos(angleStep * i) * (radius * regionData[i]));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, regionFillPaint);
        canvas.drawPath(path, regionStrokePaint);
        for (int i = 0; i < axisCount; i++) {
            float x = (float) (centerX + Math.sin(angleStep * i) * (radius * regionData[i]));
            float y = (float) (centerY - Math.cos(angleStep * i) * (radius * regionData[i]));
            // The dot radius and the stroke widths here are raw pixels, not scaled by screen
            // density.
            canvas.drawCircle(x, y, 12, pointPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawAxes(canvas);
        drawRegion(canvas);
    }

    /**
     * view大小发生变化的时候马上回调
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the smaller side in integer arithmetic, then 90%; e.g. 600x400 gives 180, with the
        // centre at (300, 200).
        this.radius = Math.min(h, w) / 2 * 0.9f;
        this.centerX = w / 2;
        this.centerY = h / 2;
    }

    public void setCount(int count) {
        this.axisCount = count;
        // angleStep must follow axisCount, or the vertices would stay spaced for the old count.
        this.angleStep = (float) (Math.PI * 2 / axisCount);
        invalidate();
    }

    public void setLayerCount(int count) {
        this.layerCount = count;
        invalidate();
    }

    public void setRegionData(Double[] regionData) {
        // The array is kept as given, so later changes to it show on the next draw.
        this.regionData = regionData;
        invalidate();
    }
}
