package com.scorenet.sncomponent.chartlib.view.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the company-internal "sncomponent" chart library's PieChart: draws the slices of setData in
 * proportion to their values, clockwise from the start angle, coloured in turn from setArrColorRgb ({r, g, b} each),
 * over the back colour; with a ring width above 0 as a ring of that width, else as a filled pie. Zero slices are
 * skipped unless setShowZeroPart(true). A non-null centre text is drawn in the middle. setLoading's animation is not
 * played: the chart is drawn at once.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<PieChartBean> data = new ArrayList<>();
    private int[][] colors = new int[0][];
    private int backColor = Color.TRANSPARENT;
    private float startAngle;
    private int ringWidth;
    private boolean showZeroPart;
    private boolean loading;
    private boolean debug;
    private String centerText;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setShowZeroPart(boolean show) {
        showZeroPart = show;
        invalidate();
    }

    public void setStartAngle(float angle) {
        startAngle = angle;
        invalidate();
    }

    public void setRingWidth(int width) {
        ringWidth = width;
        invalidate();
    }

    public void setArrColorRgb(int[][] rgb) {
        colors = rgb == null ? new int[0][] : rgb;
        invalidate();
    }

    public void setData(List<PieChartBean> list, String centerText) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        this.centerText = centerText;
        if (debug) {
            for (PieChartBean bean : data) {
                Log.d("PieChart", bean.getValue() + "");
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        boolean ring = ringWidth > 0;
        float inset = ring ? ringWidth / 2f : 0;
        float radius = size / 2f - inset;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(ringWidth);
        if (backColor != Color.TRANSPARENT) {
            paint.setColor(backColor);
            canvas.drawArc(oval, 0, 360, !ring, paint);
        }

        float total = 0;
        for (PieChartBean bean : data) {
            total += Math.max(0, bean.getValue());
        }
        if (total > 0) {
            float angle = startAngle;
            for (int i = 0; i < data.size(); i++) {
                float value = Math.max(0, data.get(i).getValue());
                if (value == 0 && !showZeroPart) {
                    continue;
                }
                float sweep = value / total * 360f;
                if (colors.length > 0) {
                    int[] rgb = colors[i % colors.length];
                    paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                } else {
                    paint.setColor(Color.GRAY);
                }
                canvas.drawArc(oval, angle, sweep, !ring, paint);
                angle += sweep;
            }
        }

        if (centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius / 3f);
            canvas.drawText(centerText, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }
}
