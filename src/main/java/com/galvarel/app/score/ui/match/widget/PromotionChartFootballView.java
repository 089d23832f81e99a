/*
 * Draws a knock-out bracket from a list of ties. setData copies the ties, keeps the first one
 * whose parentId is 0 as the root, and places one box per tie in the boxes map, keyed by tie id.
 * onDraw first draws a line from each box to its parent's box, then draws the boxes and both team
 * names over those lines. Layout uses the size from setSize when it is positive and the view's
 * current size otherwise. Boxes are placed only inside setData, so the size must be known before
 * it is called.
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

import com.galvarel.app.base.baselib.api.data.FootballPromotionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The knock-out chart of a football league (淘汰赛): one column per round (roundOrder 1 first), each tie a box with
 * its two teams, joined by a line to the tie it leads to (its parentId); the final is the tie whose parentId is 0.
 */
public class PromotionChartFootballView extends View {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Box of each tie, keyed by tie id; a parentId with no entry here, such as 0 for the final,
     * gets no line.
     */
    private final Map<Integer, RectF> boxes = new HashMap<>();
    private List<FootballPromotionEntity> entities = new ArrayList<>();
    private FootballPromotionEntity rootNode;
    private int chartWidth;
    private int chartHeight;

    public PromotionChartFootballView(Context context) {
        this(context, null);
    }

    public PromotionChartFootballView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.parseColor("#f2f4f9"));
        linePaint.setColor(Color.parseColor("#959db0"));
        linePaint.setStrokeWidth(2f);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The size the chart is laid out in (px). */
    public void setSize(int width, int height) {
        chartWidth = width;
        chartHeight = height;
    }

    /** The ties of the chart and the number of rounds; the boxes are placed at once. */
    public void setData(List<FootballPromotionEntity> list, int maxRoundOrder) {
        // A null list becomes an empty list, so the loops below and in onDraw run zero times and
        // the root stays null.
        entities = list == null ? new ArrayList<>() : new ArrayList<>(list);
        rootNode = null;
        for (FootballPromotionEntity entity : entities) {
            // When several ties have parentId 0, the first in list order becomes the root.
            if (entity.getParentId() == 0) {
                rootNode = entity;
                break;
            }
        }
        // Math.max keeps the column count at least 1, so a maxRoundOrder of 0 or less cannot
        // divide by zero in layoutBoxes.
        layoutBoxes(Math.max(maxRoundOrder, 1));
        invalidate();
    }

    /** The final (the tie without a parent); null when the data holds none. */
    public FootballPromotionEntity getRootNode() {
        return rootNode;
    }

    private void layoutBoxes(int rounds) {
        boxes.clear();
        // getWidth and getHeight are 0 before the view is laid out, which gives every box zero
        // size.
        int width = chartWidth > 0 ? chartWidth : getWidth();
        int height = chartHeight > 0 ? chartHeight : getHeight();
        // Example: width 900 and 3 rounds give a columnWidth of 300.
        float columnWidth = width / (float) rounds;
        for (int round = 1; round <= rounds; round++) {
            List<FootballPromotionEntity> column = new ArrayList<>();
            for (FootballPromotionEntity entity : entities) {
                // A tie whose roundOrder lies outside 1..rounds gets no box, so it is neither
                // drawn nor joined by a line.
                if (entity.getRoundOrder() == round) {
                    column.add(entity);
                }
            }
            // The natural ordering of the entities decides the top-to-bottom order of the ties in
            // a column.
            Collections.sort(column);
            // An empty column uses 1 here, which avoids a division by zero. Example: height 800
            // with 4 ties gives a rowHeight of 200.
            float rowHeight = height / (float) Math.max(column.size(), 1);
            for (int i = 0; i < column.size(); i++) {
                // The box starts 8% into the column and is 80% of its width. For round 2 with
                // columnWidth 300: left is 324 and right is 564.
                float left = (round - 1) * columnWidth + columnWidth * 0.08f;
                // The box starts 20% into its row and is 60% of the row high. For i 1 with
                // rowHeight 200: top is 240 and bottom is 360.
                float top = i * rowHeight + rowHeight * 0.2f;
                // When two ties share an id, the later one replaces the earlier box.
                boxes.put(column.get(i).getId(), new RectF(left, top, left + columnWidth * 0.8f, top + rowHeight * 0.6f));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines go first so the boxes drawn in the second loop cover their ends.
        for (FootballPromotionEntity entity : entities) {
            RectF box = boxes.get(entity.getId());
            RectF parent = boxes.get(entity.getParentId());
            if (box != null && parent != null) {
                // The line runs from the middle of the box's right edge to the middle of the
                // parent box's left edge.
                canvas.drawLine(box.right, box.centerY(), parent.left, parent.centerY(), linePaint);
            }
        }
        for (FootballPromotionEntity entity : entities) {
            RectF box = boxes.get(entity.getId());
            if (box == null) {
                continue;
            }
            canvas.drawRect(box, boxPaint);
            // The text is inset by 5% of the box width; the host name's baseline sits at 40% of
            // the box height and the guest name's at 85%.
            float pad = box.width() * 0.05f;
            canvas.drawText(name(entity.getHostTeamName()), box.left + pad, box.top + box.height() * 0.4f, textPaint);
            canvas.drawText(name(entity.getGuestTeamName()), box.left + pad, box.top + box.height() * 0.85f, textPaint);
        }
    }

    private static String name(String teamName) {
        // A null team name is drawn as a fixed placeholder text.
        return teamName == null ? "待定" : teamName;
    }
}
