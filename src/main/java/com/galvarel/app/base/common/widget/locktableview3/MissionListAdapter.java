/*
 * Builds a table of text cells from rows of TableCell inside a given container. The chained
 * setters only store settings until show runs. show clears the container and rebuilds everything:
 * when the first column is locked, each row's first cell goes into a fixed vertical column outside
 * the horizontal scroll; when the first row is locked, the header row goes into its own strip
 * above the other rows. Each cell is a single-line, centred TextView whose size, colour and width
 * come first from the cell and then from the table settings.
 */
package com.galvarel.app.base.common.widget.locktableview3;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.TableCell;

/**
 * A table drawn into a container: row 0 is the header, column 0 the row titles. With the first row / column locked,
 * the header stays above and the first column stays at the left while the other columns scroll sideways. Colours are
 * colour resources; a cell's own background, text size and width win over the table's.
 */
public class MissionListAdapter {
    private final Context context;
    private final ViewGroup container;
    /**
     * A null or empty list makes show draw nothing.
     */
    private ArrayList<ArrayList<TableCell>> data;

    private boolean lockFirstColumn;
    private boolean lockFirstRow;
    private int maxColumnWidth;
    private int minColumnWidth;
    private int minRowHeight;
    private int maxRowHeight;
    /**
     * Pairs of column index and width, newest first, so a later setColumnWidth for the same column
     * wins.
     */
    private final List<int[]> columnWidths = new ArrayList<>();
    private int textSize = 12;
    /**
     * The colour fields hold colour resource ids; 0 means unset, and the TextView keeps its
     * default.
     */
    private int headTextColor;
    private int contentTextColor;
    private int headBackgroundColor;
    private int contentBackgroundColor;
    private int cellPadding;
    /**
     * Shown in place of a null cell or empty cell text.
     */
    private String nullableString = "";

    public MissionListAdapter(Context context, ViewGroup container, ArrayList<ArrayList<TableCell>> data) {
        this.context = context;
        this.container = container;
        this.data = data;
    }

    public MissionListAdapter setLockFirstColumn(boolean lock) {
        lockFirstColumn = lock;
        return this;
    }

    public MissionListAdapter setLockFirstRow(boolean lock) {
        lockFirstRow = lock;
        return this;
    }

    public MissionListAdapter setMaxColumnWidth(int width) {
        maxColumnWidth = width;
        return this;
    }

    public MissionListAdapter setMinColumnWidth(int width) {
        minColumnWidth = width;
        return this;
    }

    public MissionListAdapter setMinRowHeight(int height) {
        minRowHeight = height;
        return this;
    }

    public MissionListAdapter setMaxRowHeight(int height) {
        maxRowHeight = height;
        return this;
    }

    public MissionListAdapter setColumnWidth(int column, int width) {
        // Inserting at the front lets widthOf find the latest width for a column first; older
        // entries for that column stay in the list but are never reached.
        columnWidths.add(0, new int[]{column, width});
        return this;
    }

    public MissionListAdapter setTextSize(int sp) {
        textSize = sp;
        return this;
    }

    public MissionListAdapter setHeadTextColor(int colorRes) {
        headTextColor = colorRes;
        return this;
    }

    public MissionListAdapter setContentTextColor(int colorRes) {
        contentTextColor = colorRes;
        return this;
    }

    public MissionListAdapter setHeadBackgroundColor(int colorRes) {
        headBackgroundColor = colorRes;
        return this;
    }

    public MissionListAdapter setContentBackgroundColor(int colorRes) {
        contentBackgroundColor = colorRes;
        return this;
    }

    public MissionListAdapter setCellPadding(int padding) {
        cellPadding = padding;
        return this;
    }

    public MissionListAdapter setNullableString(String text) {
        // Null becomes an empty string, so a cell never gets a null text.
        nullableString = text == null ? "" : text;
        return this;
    }

    /** Replaces the rows and draws the table again with the same settings. */
    public void setTableData(ArrayList<ArrayList<TableCell>> data) {
        this.data = data;
        // Redraws at once with the settings already stored.
        show();
    }

    public void show() {
        // Clearing first makes repeated show calls replace the table instead of stacking tables;
        // with no data the container is left empty.
        container.removeAllViews();
        if (data == null || data.isEmpty()) return;
        LinearLayout fixedColumn = new LinearLayout(context);
        fixedColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout scrolled = new LinearLayout(context);
        scrolled.setOrientation(LinearLayout.VERTICAL);
        LinearLayout fixedHeader = new LinearLayout(context);
        fixedHeader.setOrientation(LinearLayout.HORIZONTAL);
        for (int r = 0; r < data.size(); r++) {
            List<TableCell> row = data.get(r);
            boolean head = r == 0;
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < row.size(); c++) {
                TextView cell = cell(row.get(c), c, head);
                // A row's first cell leaves its row only when the first column is locked;
                // otherwise it stays in the row and scrolls with the others.
                if (c == 0 && lockFirstColumn) {
                    fixedColumn.addView(cell);
                } else {
                    rowView.addView(cell);
                }
            }
            (head && lockFirstRow ? fixedHeader : scrolled).addView(rowView);
        }
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        // The header strip and the rows share one vertical layout inside the same scroll view, so
        // the header scrolls sideways with them.
        right.addView(fixedHeader);
        right.addView(scrolled);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(right);
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.HORIZONTAL);
        table.addView(fixedColumn);
        // Width 0 with weight 1 gives the scroll view all the width left of the fixed column.
        table.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        container.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView cell(TableCell item, int column, boolean head) {
        TextView tv = new TextView(context);
        String text = item == null ? null : item.getText();
        tv.setText(TextUtils.isEmpty(text) ? nullableString : text);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        // A cell's own size counts only when positive; for example, a cell size of 0 falls back to
        // the table's 12 sp default.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item != null && item.getTextSize() > 0 ? item.getTextSize() : textSize);
        int textColor = head ? headTextColor : contentTextColor;
        if (textColor != 0) tv.setTextColor(ContextCompat.getColor(context, textColor));
        // Background order: the cell's non-zero colour resource, then the head or content colour;
        // if the result is 0, no background is set.
        int bg = item != null && item.getBgColor() != 0 ? item.getBgColor() : head ? headBackgroundColor : contentBackgroundColor;
        if (bg != 0) tv.setBackgroundColor(ContextCompat.getColor(context, bg));
        // A positive cell width skips widthOf and its column settings.
        int width = item != null && item.getWidth() > 0 ? item.getWidth() : widthOf(column);
        // Row height is minRowHeight, or wrap content; for example, min 60 with max 40 gives 40.
        // WRAP_CONTENT is negative, so it is never clamped, and setMaxHeight caps those cells
        // instead.
        int height = minRowHeight > 0 ? minRowHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (maxRowHeight > 0 && height > maxRowHeight) height = maxRowHeight;
        if (maxRowHeight > 0) tv.setMaxHeight(maxRowHeight);
        if (maxColumnWidth > 0) tv.setMaxWidth(maxColumnWidth);
        tv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return tv;
    }

    private int widthOf(int column) {
        for (int[] w : columnWidths) {
            if (w[0] == column) return w[1];
        }
        // Fallback width is minColumnWidth or wrap content, lowered to the maximum when both are
        // set; for example, min 200 with max 150 gives 150. A width from setColumnWidth is
        // returned unclamped.
        int width = minColumnWidth > 0 ? minColumnWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (maxColumnWidth > 0 && width > maxColumnWidth) width = maxColumnWidth;
        return width;
    }
}
