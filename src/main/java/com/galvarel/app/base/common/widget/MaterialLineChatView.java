/*
 * Draws a percentage line chart over a fixed plot area, with columns laid out for seven positions.
 * setData picks the win or lose series from ChartData and passes it, with the labels, to
 * setValues. setValues parses the values, keeps the label and value lists, turns each value into a
 * Point2 holding the left padding and a pixel y, and invalidates. onDraw then calls drawChart,
 * which sizes the columns from the current width and adds each column's offset to its point's x.
 * It draws the axes, the labels, the value texts, a gradient area, the line and the markers,
 * reading the labels, values, points and maxIndex that setValues left behind.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.baselib.R;
import com.galvarel.app.base.skin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChartData;

public class MaterialLineChatView extends View {

    private Paint axisPaint;
    private Paint linePaint;
    private Paint pointPaint;
    private Paint pointStrokePaint;
    private Paint labelPaint;
    private Paint valuePaint;
    private Paint areaPaint;
    private Rect textBounds = new Rect();
    /**
     * Recomputed on every draw as (width - dp(50)) / 6, so the seven positions starting at the
     * left padding span the X axis; e.g. width 400 px with dp(1) = 2 px gives (400 - 100) / 6 = 50
     * px.
     */
    private float columnWidth = 70f;
    /**
     * Index of the first occurrence of the highest value, set by setValues; its point gives the
     * top of the area gradient.
     */
    private int maxIndex;

    private List<String> labels = new ArrayList<>();
    private List<String> values = new ArrayList<>();
    /**
     * One entry per value, each with x equal to dp(25); the column offset columnWidth * i is added
     * only when drawing.
     */
    private List<Point2> points = new ArrayList<>();

    public MaterialLineChatView(Context context) {
        this(context, null);
    }

    public MaterialLineChatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialLineChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 单位转换
     */
    private float dp(int dimenId) {
        // Multiplies the pixel size of the dp_1 dimension by the argument, which is a count rather
        // than a resource id; e.g. dp(25) where dp_1 is 3 px gives 75 px.
        return getResources().getDimension(R.dimen.dp_1) * dimenId;
    }

    /**
     * 绘制折线图
     */
    private void drawChart(Canvas canvas) {
        canvas.translate(0, 0);
        columnWidth = (getWidth() - dp(50)) / 6;
        // 绘制Y轴
        float YYPadding = dp(25);
        float Y1 = dp(15);
        // The plot runs from dp(15) down to dp(155); dp(30) is where a value equal to the scale
        // top lands, and dp(125) is the height from there to the X axis.
        float Y2 = dp(30) + dp(25) * 5;
        canvas.drawLine(YYPadding, Y1, YYPadding, Y2, axisPaint);
        // 绘制X轴
        float xXPadding = dp(25);
        float XY = dp(30) + dp(25) * 5;
        canvas.drawLine(xXPadding, XY, xXPadding + columnWidth * 6, XY, axisPaint);
        // Height of a sample number in valuePaint, used both to lift the value texts above their
        // points and to drop the labels below the axis.
        valuePaint.getTextBounds("0.60", 0, 4, textBounds);
        int textHeight = textBounds.height();
        // 绘制X轴刻度
        float xPadding = dp(25);
        // Labels are read by point index, so there must be at least as many labels as values.
        if (points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                canvas.drawText(labels.get(i), xPadding, XY + textHeight + dp(8), labelPaint);
                xPadding += columnWidth;
            }
            // 绘制数值
            for (int i = 0; i < points.size(); i++) {
                Point2 point = points.get(i);
                // The value text is centred one text height above its point, with a % suffix.
                canvas.drawText(values.get(i) + "%", point.x + columnWidth * i, point.y - textHeight, valuePaint);
            }
            Path linePath = new Path();
            Point2 first = points.get(0);
            linePath.moveTo(first.x, first.y);
            Path areaPath = new Path();
            // The area starts on the X axis under the first point and climbs to it, so its bottom
            // edge lies along the axis.
            areaPath.moveTo(first.x, dp(155));
            areaPath.lineTo(first.x, first.y);
            for (int i = 1; i < points.size(); i++) {
                Point2 point = points.get(i);
                linePath.lineTo(point.x + columnWidth * i, point.y);
                areaPath.lineTo(point.x + columnWidth * i, point.y);
            }
            // Ends at the right end of the X axis; filling the path closes it back to its start
            // along the axis.
            areaPath.lineTo(dp(25) + columnWidth * 6, dp(155));
            // A vertical gradient from the highest point down to the axis fades the fill colour to
            // the same colour with zero alpha.
            Shader linearShader = new LinearGradient(dp(25), points.get(maxIndex).y, dp(25), dp(155), new int[]{Color.parseColor("#d1d7ef"), Color.parseColor("#00d1d7ef")}, null, Shader.TileMode.REPEAT);
            areaPaint.setShader(linearShader);
            // Area first, then line, then markers, so each layer draws over the one before it.
            canvas.drawPath(areaPath, areaPaint);
            canvas.drawPath(linePath, linePaint);
            for (int i = 0; i < points.size(); i++) {
                Point2 point = points.get(i);
                canvas.drawCircle(point.x + columnWidth * i, point.y, dp(3), pointPaint);
                // A white ring of radius dp(4) and width dp(3), drawn over the filled dot of
                // radius dp(3), outlines each marker.
                canvas.drawCircle(point.x + columnWidth * i, point.y, dp(4), pointStrokePaint);
            }
        }
    }

    /**
     * 初始化可复用的Paint
     */
    private void initPaints() {
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(dp(1));
        axisPaint.setColor(Color.parseColor("#33d2b79c"));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dp(2));
        linePaint.setColor(Color.parseColor("#6a66e5"));
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.parseColor("#4E42E2"));
        pointPaint.setStyle(Paint.Style.FILL);
        pointStrokePaint = new Paint();
        pointStrokePaint.setAntiAlias(true);
        pointStrokePaint.setStrokeWidth(dp(3));
        pointStrokePaint.setColor(Color.parseColor("#ffffff"));
        pointStrokePaint.setStyle(Paint.Style.STROKE);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(dp(10));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Dark mode is read only here, at construction, so the label colour does not follow later
        // skin changes.
        labelPaint.setColor(SkinManager.getInstance().isDarkMode() ? Color.parseColor("#99ffffff") : Color.parseColor("#A8A6A3"));
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(dp(10));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(Color.parseColor("#4E42E2"));
        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setStrokeWidth(dp(1));
        areaPaint.setColor(Color.parseColor("#ffffff"));
        areaPaint.setStyle(Paint.Style.FILL);
    }

    private void setValues(List<String> labels, List<String> values) {
        // Null or empty input is ignored, and the previous chart stays.
        if (null == labels || labels.isEmpty() || null == values || values.isEmpty()) return;
        this.labels = labels;
        this.values = values;
        points.clear();
        List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // Each value must be a plain integer string, or parseInt throws NumberFormatException.
            integers.add(Integer.parseInt(values.get(i)));
        }
        // PER is pixels per value unit with a scale top of 100, so value 100 maps to dp(30) and
        // value 0 to dp(155), the X axis.
        float PER = (float) dp(125) / 100;
        double max = 1;
        int maxValue = Collections.max(integers);
        maxIndex = integers.indexOf(maxValue);
        // Above 100 the scale top rounds up to the next multiple of 100; e.g. a maximum of 250
        // gives max = 3, a top of 300 and PER = dp(125) / 300, so 250 lands dp(125) * 50 / 300
        // below dp(30).
        if (maxValue > 100) {
            max = Math.ceil(maxValue * 1.0 / 100);
            PER = (float) (dp(125) / (max * 100));
        }
        for (int i = 0; i < integers.size(); i++) {
            Integer integer = integers.get(i);
            // y = PER * (top - value) + dp(30), so larger values sit higher.
            points.add(new Point2(dp(25), (float) (PER * (max * 100 - (integer)) + dp(30))));
        }
        invalidate();
    }

    public void setData(ChartData chartData) {
        if (null != chartData) {
            // Type "win" selects the win series; any other type, including null, selects the lose
            // series.
            if ("win".equals(chartData.getType())) {
                setValues(chartData.getLabels(), chartData.getWinValues());
            } else {
                setValues(chartData.getLabels(), chartData.getLoseValues());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        drawChart(canvas);
    }


    /**
     * Pixel position of one value before its column offset is added; x is the left padding.
     */
    static class Point2 {
        public float x;
        public float y;

        private Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
