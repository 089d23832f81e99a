/*
 * Keeps its own copy of the items and redraws on each setData. onDraw splits the width into equal
 * columns, one per item, and reserves a text band above and below the bar area for labels and
 * names.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.base.material.entity.BarChartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart page of the material graph: one bar per item, its height the item's ratio (0..1) of
 * the chart's height, its name below and its label above.
 */
public class MaterialBarView extends View {

    private final List<BarChartItem> items = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialBarView(Context context) {
        this(context, null);
    }

    public MaterialBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#FF67B6FF"));
        textPaint.setColor(Color.parseColor("#FF505B71"));
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<BarChartItem> data) {
        // Passing null leaves the chart empty, and onDraw then draws nothing.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        // Each band is 1.5 times the text size. At 11 sp with scaled density 2, the size is 22 px
        // and the band 33 px, so a 300 px tall view leaves 234 px for bars.
        float text = textPaint.getTextSize() * 1.5f;
        float chartHeight = getHeight() - 2 * text;
        float column = (float) getWidth() / items.size();
        for (int i = 0; i < items.size(); i++) {
            BarChartItem item = items.get(i);
            // A null item keeps its column but leaves it empty.
            if (item == null) {
                continue;
            }
            // Ratios outside 0..1 are clamped, so bars never leave the chart area.
            float ratio = Math.max(0f, Math.min(1f, item.getRatio()));
            float center = column * i + column / 2;
            // Bars grow up from the chart's bottom. In the example above, ratio 0.5 gives a top of
            // 33 + 117 = 150 and a bottom of 267. Each bar is half its column wide.
            float top = text + chartHeight * (1 - ratio);
            canvas.drawRect(center - column / 4, top, center + column / 4, text + chartHeight, barPaint);
            if (item.getLabel() != null) {
                // The label sits just above the bar's top, while the name sits in the bottom band.
                canvas.drawText(item.getLabel(), center, top - text / 4, textPaint);
            }
            if (item.getName() != null) {
                canvas.drawText(item.getName(), center, getHeight() - text / 4, textPaint);
            }
        }
    }
}
