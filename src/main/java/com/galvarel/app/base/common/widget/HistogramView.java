/*
 * Draws a bar chart with an overlaid point polyline and optional dashed reference lines labelled
 * at the right edge. setData copies the entries and recomputes totalWidth and maxValue, which
 * valueToWidth and valueToHeight use to map entry units to pixels. onDraw lays the bars out left
 * to right from paddingLeft, growing up from the bottom or, with startCenter, both ways from a
 * middle axis labelled 0. Bars shrink to fit when their combined width exceeds the space between
 * the paddings, but they never stretch. setStartCenter and setLines only store values, so they
 * should come before setData, the only method here that recomputes the scale and invalidates.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HistogramView extends View {
    private List<HorizontalLine> lines;

    public List<HorizontalLine> getLines() {
        return lines;
    }

    private boolean startCenter;

    private Paint linePaint = new Paint();
    private Paint referencePaint = new Paint();
    private Paint barPaint = new Paint();
    private Paint textPaint = new Paint();

    private List<BarEntry> bars = new ArrayList<>();

    private int totalWidth = 0;
    private int maxValue = 0;

    private float scaleX = 1f, scaleY = 1f;
    /**
     * Reading getContext() in field initializers works because these run after the super
     * constructor has stored the context. labelWidth is the right-hand strip holding the 0 and
     * reference labels, and labelGap is their inset from its left edge.
     */
    private int paddingLeft = DensityUtil.dip2px(getContext(), 10);
    private int paddingRight = DensityUtil.dip2px(getContext(), 43);
    private int labelWidth = DensityUtil.dip2px(getContext(), 40);
    private int labelGap = DensityUtil.dip2px(getContext(), 3);

    public HistogramView(Context context) {
        super(context);
        initPaints();
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Scales a value against maxValue over the full height, or half of it when centred. Example:
     * height 200, maxValue 46 and value 23 give 23 / (46 / 200) = 100 px. Negative values give
     * negative heights, which put bars and points below the axis.
     */
    private float valueToHeight(float value) {
        int h = startCenter ? getHeight() / 2 : getHeight();
        return value / ((float) maxValue / h);
    }

    /**
     * Divides by totalWidth / available when the available width (view minus both paddings) is
     * smaller than totalWidth, and by 1 otherwise. Example: available 200 and totalWidth 400 turn
     * a 100-wide bar into 50.
     */
    private float valueToWidth(float width) {
        return width / ((getWidth() - paddingLeft - paddingRight < totalWidth ? (float) totalWidth / (getWidth() - paddingLeft - paddingRight) : 1));
    }

    /**
     * Returns at once while bars is empty, as it is during every constructor, so paint setup and
     * the scale values first take effect in setData. Each setData with entries also resets the
     * text size to 12dp.
     */
    private void initPaints() {
        if(bars == null || bars.isEmpty()) {
            return;
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        linePaint.setColor(Color.GRAY);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));
        linePaint.setStyle(Paint.Style.FILL);

        referencePaint.setColor(Color.GRAY);
        referencePaint.setAntiAlias(true);
        referencePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        referencePaint.setStyle(Paint.Style.FILL);

        barPaint.setAntiAlias(true);

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dip2px(getContext(), 12));

        // totalWidth sums every width plus each spacing except the last; three default bars give
        // 100+50+100+50+100 = 400. max tracks the largest magnitude among bar and point values.
        totalWidth = 0;
        maxValue = 0;
        float max = 0;
        for (int i = 0; i < bars.size(); i++) {
            BarEntry barEntry = bars.get(i);
            if(barEntry == null) {
                return;
            }
            totalWidth += i == bars.size() - 1 ? barEntry.width : (barEntry.width + barEntry.spacing);
            if(max < Math.abs(barEntry.value)) {
                max = Math.abs(barEntry.value);
            }
            if(max < Math.abs(barEntry.pointValue)){
                max = Math.abs(barEntry.pointValue);
            }
        }
        // Adds 10% headroom, or 5% when centred, truncates to int and never goes below 1. Example:
        // max 42 gives 46, or 44 when centred.
        maxValue = Math.max(1, (int) (max + max * (startCenter ? .05f : .1f)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if(bars == null || bars.isEmpty()){
                return;
            }

            float startX = 0;
            // startY is the axis: the bottom edge, or half the height (integer division) when
            // centred.
            float startY = startCenter ? getHeight() / 2 : getHeight();
            float barStartX = startX + paddingLeft;
            float preTopX = 0;
            float[] currentCircleCenter = new float[2];
            // A centred chart gets a solid light axis that ends at the label strip, with a
            // left-aligned 0 beside it. The path effect is cleared because the dashed one set
            // later in this method stays on referencePaint into the next frame.
            if(startCenter) {
                referencePaint.setColor(Color.parseColor("#e9eaeb"));
                referencePaint.setPathEffect(null);

                canvas.drawLine(barStartX, startY, getWidth() - labelWidth, startY, referencePaint);

                textPaint.setColor(referencePaint.getColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("0", getWidth() - labelWidth + labelGap, startY - DensityUtil.dip2px(getContext(), 2) + textPaint.getTextSize() / 2, textPaint);
            }

            for (int i = 0; i < bars.size(); i++) {
                BarEntry barEntry = bars.get(i);

                barPaint.setColor(barEntry.getColor());
                textPaint.setColor(barEntry.getTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                barPaint.setStrokeWidth(0);

                // width holds half the scaled bar width, so the bar spans barCenterX plus or minus
                // width.
                float width = valueToWidth(barEntry.getWidth2()) / 2;
                float barCenterX = barStartX + width;
                float topValue = startY - valueToHeight(barEntry.value);//柱顶纵坐标

                int radius = DensityUtil.dip2px(getContext(), 2);
                // The first pass draws the whole bar with rounded corners. When the bar is taller
                // than the radius, the square-cornered second pass is pulled back one radius at
                // the tip (bottom holds topValue), so it covers only the corners on the axis side.
                // Bars above or below the axis end up rounded at the tip and square at the axis;
                // shorter bars end up fully square.
                RectF roundBar = new RectF(barCenterX - width, startY, barCenterX + width, topValue);
                canvas.drawRoundRect(roundBar, radius, radius, barPaint);
                if(Math.abs(startY - topValue) > radius) {
                    if (topValue <= startY) {
                        // draw top and top two corner round rect
                        roundBar.bottom += radius;
                    } else {
                        roundBar.bottom -= radius;
                    }
                }
                canvas.drawRoundRect(roundBar, 0, 0, barPaint);

                // From the second bar on, the segment from the previous point to this one is drawn
                // first and the previous point's dot (a blue disc with a white centre) after it.
                // Each dot therefore sits on top of both segments that meet at it.
                if (i != 0) {
                    linePaint.setColor(Color.parseColor("#4a90e2"));
                    canvas.drawLine(currentCircleCenter[0], currentCircleCenter[1], barCenterX, startY -
                            valueToHeight(barEntry.getPointValue()), linePaint);
                    canvas.drawCircle(currentCircleCenter[0], currentCircleCenter[1], DensityUtil.dip2px(getContext(),3), linePaint);
                    linePaint.setColor(Color.WHITE);
                    canvas.drawCircle(currentCircleCenter[0], currentCircleCenter[1], DensityUtil.dip2px(getContext(),1.5f), linePaint);
                }

                preTopX = barCenterX;
                currentCircleCenter[0] = preTopX;
                currentCircleCenter[1] = startY - valueToHeight(barEntry.getPointValue());

                // No later iteration covers the last point, so its dot is drawn here.
                if (i == bars.size() - 1) {
                    linePaint.setColor(Color.parseColor("#4a90e2"));
                    canvas.drawCircle(currentCircleCenter[0], currentCircleCenter[1], DensityUtil.dip2px(getContext(), 3), linePaint);
                    linePaint.setColor(Color.WHITE);
                    canvas.drawCircle(currentCircleCenter[0], currentCircleCenter[1], DensityUtil.dip2px(getContext(),1.5f), linePaint);
                }


                // The next bar starts after this bar's right half plus its scaled spacing.
                barStartX = barCenterX + (valueToWidth(barEntry.spacing) + width);
            }

            //绘制间断虚线及右侧文字附加额外的padding
            referencePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(),4), DensityUtil.dip2px(getContext(),8)}, 0));

            // Reference lines use the 4dp dash and 8dp gap set just above. They run from the left
            // edge to the label strip and are skipped when lines is null or empty.
            int le = (int) (getWidth() - labelWidth);
            if(lines != null && !lines.isEmpty()) {
                // lastTagY records only the first line's y, since it is set only while still zero,
                // so every later label is spaced against that first one.
                float lastTagY = 0;
                for (HorizontalLine horizontalLine : lines) {
                    referencePaint.setColor(horizontalLine.getColor());
                    float localValue = startY - valueToHeight(horizontalLine.getValue());
                    canvas.drawLine(0, localValue, le, localValue, referencePaint);

                    textPaint.setColor(horizontalLine.getColor());
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    StringBuilder builder = new StringBuilder();
                    builder.append(horizontalLine.value);
                    Rect bounds = new Rect();
                    textPaint.getTextBounds(builder.toString(), 0, builder.toString().length(), bounds);
                    // By default the text is centred vertically on its line. The height comes from
                    // the value's string form, and only the height is used.
                    float textOrigin = bounds.height() / 2 + localValue;
                    // Labels near the axis are moved off it. With text height 20 and the axis at
                    // 200, a line at 185 is more than half a height above, so the baseline moves
                    // up by 10 to 185 and the text sits above the line. A line at 195 puts the
                    // baseline at 190. Below the axis the text goes under the line, or 1.5 heights
                    // under the axis when within half a height.
                    if(Math.abs(startY - localValue) <= bounds.height()) {
                        if(startY - localValue > 0) {
                            if(startY - localValue > bounds.height() / 2) {
                                textOrigin -= bounds.height() / 2;
                            } else {
                                textOrigin = startY - bounds.height() / 2;
                            }
                        } else {
                            if(startY - localValue < -bounds.height() / 2) {
                                textOrigin = localValue + bounds.height();
                            } else {
                                textOrigin = bounds.height() * 1.5f + startY;
                            }
                        }
                    }
                    // A line within half a text height of the top gets its baseline set to one
                    // height so the label is not clipped.
                    if(localValue < bounds.height() / 2) {
                        textOrigin = bounds.height();
                    }
                    if(lastTagY == 0) {
                        lastTagY = localValue;
                    } else {
                        // Labels closer than one text height to the first line are pushed down.
                        // Within half a height the baseline goes 1.5 heights below the first line,
                        // otherwise one height below its own line.
                        float offsetY = Math.abs(localValue - lastTagY);
                        if(offsetY < bounds.height()) {
                            if(offsetY < bounds.height() / 2) {
                                textOrigin = bounds.height() * 1.5f + lastTagY;
                            } else {
                                textOrigin = localValue + bounds.height();
                            }
                        }
                    }
                    // Every label is left-aligned at labelGap inside the label strip; getText()
                    // gives an empty string for a null text.
                    canvas.drawText(horizontalLine.getText(), getWidth() - labelWidth + labelGap, textOrigin, textPaint);
                }
            }

        } catch (Exception e) {
            // Any exception ends this frame's drawing where it occurred and is only logged.
            e.printStackTrace();
        }

    }

    /**
     * Copies the entries into the view's own list, so later changes to the caller's list are not
     * seen, and a null list makes addAll throw. The scale and paints are then recomputed and a
     * redraw requested.
     */
    public void setData(List<BarEntry> data) {
        bars.clear();
        bars.addAll(data);
        initPaints();
        invalidate();
    }

    /**
     * Only stores the reference. Nothing redraws until the next invalidate, such as the one from
     * setData.
     */
    public void setLines(List<HorizontalLine> lines) {
        this.lines = lines;
    }

    /**
     * Affects the headroom in maxValue, which is computed in setData, and the axis position at
     * draw time; no redraw is requested.
     */
    public void setStartCenter(boolean startCenter) {
        this.startCenter = startCenter;
    }

    /**
     * Overwritten with 12dp by the next setData that has entries.
     */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
    }

    /**
     * One bar: value sets its height and pointValue sets the polyline point at its centre. width
     * and spacing are chart units scaled by valueToWidth.
     */
    public static class BarEntry {
        private float value = 0.0f;
        private String label = "A";
        private int color;
        private int textColor;
        private int width = 100;
        private int spacing = 50;
        private float pointValue;

        public float getPointValue() {
            return pointValue;
        }

        public int getColor() {
            return color;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getWidth2() {
            return width;
        }
    }

    /**
     * A dashed reference line at value, coloured by color and labelled with text.
     */
    public static class HorizontalLine {
        private float value;
        private String text;
        private int color;

        public int getColor() {
            return color;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public float getValue() {
            return value;
        }
    }
}
