/*
 * Draws two polylines, one for the gold difference and one for the experience difference of each
 * EconomicXp point. The points are spread evenly across the full width and scaled so the largest
 * absolute difference reaches the edge of the plot band. setDataList copies the points and
 * setTeamNames stores the labels, and both call invalidate. onDraw recomputes the whole layout
 * from the current size on each pass.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.match.model.dota.EconomicXp;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

/**
 * The gold and experience lead of a battle over time: a line each around a middle axis, above it while the host
 * leads and below it while the away team leads, with the team names at the top and bottom.
 */
public class CurveView extends View {
    /**
     * The view owns this list: setDataList copies entries into it, so later changes to a caller's
     * list do not change the drawing.
     */
    private final List<EconomicXp> dataList = new ArrayList<>();
    private final Paint goldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String hostName = "";
    private String awayName = "";

    public CurveView(Context context) {
        this(context, null);
    }

    public CurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        goldPaint.setStyle(Paint.Style.STROKE);
        goldPaint.setStrokeWidth(DensityUtils.dp2px(1.5f));
        goldPaint.setColor(0xFFF5A623);
        xpPaint.setStyle(Paint.Style.STROKE);
        xpPaint.setStrokeWidth(DensityUtils.dp2px(1.5f));
        xpPaint.setColor(0xFF4A90E2);
        axisPaint.setColor(Color.LTGRAY);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(DensityUtils.sp2px(10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken from the spec as is. Height defaults to 160dp unless the parent's spec
        // fixes it or caps it lower.
        setMeasuredDimension(width, resolveSize(DensityUtils.dp2px(160), heightMeasureSpec));
    }

    public void setTeamNames(String hostName, String awayName) {
        // Null names become empty so drawText never receives null.
        this.hostName = hostName == null ? "" : hostName;
        this.awayName = awayName == null ? "" : awayName;
        invalidate();
    }

    public void setDataList(List<EconomicXp> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        invalidate();
    }

    public void clear() {
        dataList.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text size serves as the label height, and the plot band runs between the two labels.
        // For example, a height of 400 px with 30 px text gives top 34, bottom 366 and middle 200.
        float textHeight = textPaint.getTextSize();
        float top = textHeight + 4;
        float bottom = getHeight() - textHeight - 4;
        float middle = (top + bottom) / 2;
        canvas.drawText(hostName, 0, textHeight, textPaint);
        canvas.drawText(awayName, 0, getHeight() - 2, textPaint);
        canvas.drawLine(0, middle, getWidth(), middle, axisPaint);
        // Fewer than two points cannot form a line, so only the names and the axis are drawn. This
        // also keeps the step below from dividing by zero.
        if (dataList.size() < 2) {
            return;
        }
        // maxAbs starts at 1, so an all-zero series divides safely and draws flat on the axis.
        int maxAbs = 1;
        for (EconomicXp item : dataList) {
            maxAbs = Math.max(maxAbs, Math.max(Math.abs(item.getGoldDiff()), Math.abs(item.getXpDiff())));
        }
        float half = (bottom - top) / 2;
        // For example, a width of 600 with 4 points gives a step of 200, so x is 0, 200, 400 and
        // 600, and the last point touches the right edge.
        float stepX = (float) getWidth() / (dataList.size() - 1);
        Path goldPath = new Path();
        Path xpPath = new Path();
        for (int i = 0; i < dataList.size(); i++) {
            EconomicXp item = dataList.get(i);
            float x = i * stepX;
            // A positive difference rises above the axis and a negative one falls below it. For
            // example, with half 166, maxAbs 2000 and a gold diff of 1000, goldY = 200 - 83 = 117.
            float goldY = middle - half * item.getGoldDiff() / maxAbs;
            float xpY = middle - half * item.getXpDiff() / maxAbs;
            if (i == 0) {
                goldPath.moveTo(x, goldY);
                xpPath.moveTo(x, xpY);
            } else {
                goldPath.lineTo(x, goldY);
                xpPath.lineTo(x, xpY);
            }
        }
        canvas.drawPath(goldPath, goldPaint);
        canvas.drawPath(xpPath, xpPaint);
    }
}
