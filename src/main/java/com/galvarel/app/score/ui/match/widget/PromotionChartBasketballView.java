/*
 * Works in two stages. setData groups the series by roundOrder into columns and stores one RectF
 * per series id. onDraw then reads only the stored entities and boxes: it draws all connector
 * lines first and the boxes with their text on top. Because positions are computed in setData, a
 * size must already be known when it runs, either from setChartSize or from the laid-out view.
 * Otherwise width and height are 0 and every box collapses to nothing.
 */
package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.api.data.BasketballPromotionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The play-off bracket of a basketball season: one column per round, the earliest round (the highest
 * roundOrder) on the left and the final (roundOrder 1) on the right; each series a box with its two teams and
 * the games each has won, joined by a line to the series its winner goes on to (its parentId).
 */
public class PromotionChartBasketballView extends View {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by series id, so a later series with the same id overwrites an earlier one's box.
     * Series whose roundOrder is null or above the round count get no box and are not drawn.
     */
    private final Map<Integer, RectF> boxes = new HashMap<>();
    private List<BasketballPromotionEntity> entities = new ArrayList<>();
    private int chartWidth;
    private int chartHeight;

    public PromotionChartBasketballView(Context context) {
        this(context, null);
    }

    public PromotionChartBasketballView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.parseColor("#f2f4f9"));
        linePaint.setColor(Color.parseColor("#959db0"));
        linePaint.setStrokeWidth(2f);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The size the chart is drawn in (px). */
    public void setChartSize(int width, int height) {
        chartWidth = width;
        chartHeight = height;
    }

    /** The series of the bracket and its number of rounds; the boxes are placed at once. */
    public void setData(List<BasketballPromotionEntity> list, int maxRoundOrder) {
        // A copy, so later changes to the caller's list cannot put entities out of step with
        // boxes.
        entities = list == null ? new ArrayList<>() : new ArrayList<>(list);
        boxes.clear();
        // A round count of 0 or less still gives one column.
        int rounds = Math.max(maxRoundOrder, 1);
        int width = chartWidth > 0 ? chartWidth : getWidth();
        int height = chartHeight > 0 ? chartHeight : getHeight();
        // For example, 900 px across 3 rounds gives columns of 300 px.
        float columnWidth = width / (float) rounds;
        // The highest round goes to column 0. With 3 rounds, round 3 boxes start at x 18 and round
        // 1 boxes at 600 + 18 = 618.
        for (int round = rounds; round >= 1; round--) {
            List<BasketballPromotionEntity> column = new ArrayList<>();
            for (BasketballPromotionEntity entity : entities) {
                if (entity.getRoundOrder() != null && entity.getRoundOrder() == round) {
                    column.add(entity);
                }
            }
            // The order within a column comes from the entity's own natural ordering, which sets
            // the boxes top to bottom.
            Collections.sort(column);
            // The rows share the height minus the top padding. With height 400, no padding and 4
            // series, rowHeight is 100. The max of 1 avoids dividing by zero for an empty round.
            float rowHeight = (height - getPaddingTop()) / (float) Math.max(column.size(), 1);
            float left = (rounds - round) * columnWidth + columnWidth * 0.06f;
            for (int i = 0; i < column.size(); i++) {
                // Each box starts 20% into its row and, from the line below, is 60% of the row
                // tall. With rowHeight 100, the box at i = 2 spans y 220 to 280.
                float top = getPaddingTop() + i * rowHeight + rowHeight * 0.2f;
                // A box is 84% of the column after a 6% left margin, leaving a 10% gap on the
                // right for connector lines.
                boxes.put(column.get(i).getId(), new RectF(left, top, left + columnWidth * 0.84f, top + rowHeight * 0.6f));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are drawn before the boxes so the boxes paint over their ends. Each line runs from
        // the middle of a box's right edge to the middle of its parent's left edge. It is skipped
        // when either box is missing.
        for (BasketballPromotionEntity entity : entities) {
            RectF box = boxes.get(entity.getId());
            RectF parent = boxes.get(entity.getParentId());
            if (box != null && parent != null) {
                canvas.drawLine(box.right, box.centerY(), parent.left, parent.centerY(), linePaint);
            }
        }
        for (BasketballPromotionEntity entity : entities) {
            RectF box = boxes.get(entity.getId());
            if (box == null) {
                continue;
            }
            canvas.drawRect(box, boxPaint);
            float pad = box.width() * 0.05f;
            // The score column starts one digit's width in from the right padding, the same for
            // both teams.
            float scoreX = box.right - pad - textPaint.measureText("0");
            // The host line's baseline sits at 40% of the box height and the guest's at 85%.
            canvas.drawText(name(entity.getHostTeamName()), box.left + pad, box.top + box.height() * 0.4f, textPaint);
            canvas.drawText(String.valueOf(entity.getHostScore()), scoreX, box.top + box.height() * 0.4f, textPaint);
            canvas.drawText(name(entity.getGuestTeamName()), box.left + pad, box.top + box.height() * 0.85f, textPaint);
            canvas.drawText(String.valueOf(entity.getGuestScore()), scoreX, box.top + box.height() * 0.85f, textPaint);
        }
    }

    /**
     * A team not yet known (null name) is shown as "待定".
     */
    private static String name(String teamName) {
        return teamName == null ? "待定" : teamName;
    }
}
