/*
 * Subclasses provide the cell texts and, optionally, column titles and per-cell colours. getView
 * and getHeaderView then build or reuse one horizontal row of equal-width cells per call. The row
 * count comes from data, which replace swaps out as a whole. resultColor is a helper that
 * subclasses can use for score-based colours.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared base of the match analysis tables (a TableList's rows): holds the rows and lays each one
 * out as equal-width text cells, with an optional header row of column titles.
 */
public abstract class AnalysisTableAdapter<T> extends TableAdapter {

    /**
     * replace assigns a new list rather than changing this one, so a list taken earlier from
     * getData does not see later rows.
     */
    protected List<T> data = new ArrayList<>();

    /** The cell texts of one row. */
    protected abstract CharSequence[] cells(T item, int position);

    /** The column titles; null shows no header row. */
    protected String[] headers() {
        return null;
    }

    /** The text colour of one cell. */
    protected int cellColor(T item, int position, int column) {
        // Default dark grey for every cell.
        return 0xFF333333;
    }

    public List<T> getData() {
        return data;
    }

    protected void replace(List<? extends T> rows) {
        // Copies the rows, so later changes to the caller's list do not affect the table; null
        // gives an empty table.
        data = new ArrayList<>();
        if (rows != null) {
            data.addAll(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeader() {
        return headers() != null;
    }

    @Override
    public View getHeaderView(View convertView, ViewGroup parent) {
        String[] titles = headers();
        // The header uses the same row builder as the data rows, with every title in light grey.
        LinearLayout row = row(convertView, parent, titles.length);
        for (int i = 0; i < titles.length; i++) {
            TextView cell = (TextView) row.getChildAt(i);
            cell.setText(titles[i]);
            cell.setTextColor(0xFF999999);
        }
        return row;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = data.get(position);
        CharSequence[] texts = cells(item, position);
        LinearLayout row = row(convertView, parent, texts.length);
        for (int i = 0; i < texts.length; i++) {
            TextView cell = (TextView) row.getChildAt(i);
            // A null cell shows "-".
            cell.setText(texts[i] == null ? "-" : texts[i]);
            cell.setTextColor(cellColor(item, position, i));
        }
        return row;
    }

    private LinearLayout row(View convertView, ViewGroup parent, int columns) {
        // A recycled row is reused only when it has the same number of cells; for example, a
        // 5-cell row offered for a 3-column row is rebuilt.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == columns) {
            return (LinearLayout) convertView;
        }
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.TRANSPARENT);
        // 8dp of top and bottom padding, converted to pixels for this screen.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        for (int i = 0; i < columns; i++) {
            TextView cell = new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.setPadding(0, pad, 0, pad);
            // Zero width with weight 1 makes every cell an equal share of the row's width.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    /** Win (red), draw (green) or loss (blue) of the team teamId in a finished match; 0 when unknown. */
    protected static int resultColor(String teamId, String hostId, String hostScore, String guestScore) {
        try {
            int h = Integer.parseInt(hostScore);
            int g = Integer.parseInt(guestScore);
            // The difference is taken from teamId's side: with host "7", team "7" and scores "2"
            // to "1", diff is 1 (red); as the guest it would be -1 (blue).
            int diff = teamId != null && teamId.equals(hostId) ? h - g : g - h;
            return diff > 0 ? 0xFFFF4343 : diff == 0 ? 0xFF2EAD5B : 0xFF3C7DE6;
        } catch (NumberFormatException | NullPointerException e) {
            return 0xFF333333;
        }
    }
}
