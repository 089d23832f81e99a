/*
 * Shows a list of MatchIndex rows as a table. Each row is a horizontal LinearLayout of text cells:
 * the company name in a double-width cell, then the opening and live values of the three outcomes.
 * updateData swaps the whole row list and refreshes the table. setShowHeader turns on or off a
 * header row built from the head texts given at construction. Header and body rows share newRow
 * and bindRow, so a recycled view of either kind can be bound as the other.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.base.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * The odds table of one index kind: one row per company with its opening odds (three values) and its live odds
 * (three values), under an optional header row.
 */
public class IndexAdapter extends TableAdapter {
    protected final Context context;
    protected final int matchType;
    protected final String[] headTexts;
    protected final List<MatchIndex> data = new ArrayList<>();
    /**
     * Taken from the last updateData call; protected, so subclasses can read it.
     */
    protected boolean isHalf;
    private boolean showHeader;

    public IndexAdapter(Context context, int matchType, String[] headTexts) {
        this.context = context;
        this.matchType = matchType;
        this.headTexts = headTexts;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        notifyDataSetChanged();
    }

    public List<MatchIndex> getData() {
        return data;
    }

    /**
     * Replaces every row with the given ones; a null list leaves the table empty.
     */
    public void updateData(List<MatchIndex> rows, boolean isInit, boolean isHalf) {
        this.isHalf = isHalf;
        data.clear();
        if (rows != null) {
            data.addAll(rows);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the rows without notifying the table, so a view already showing them is not redrawn
     * until the next change is notified.
     */
    public void release() {
        data.clear();
    }

    @Override
    public boolean hasHeader() {
        return showHeader;
    }

    @Override
    public View getHeaderView(View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow(parent.getContext());
        bindRow(row, headTexts, true);
        return row;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; getView indexes data directly and
        // needs a valid position.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow(parent.getContext());
        MatchIndex item = data.get(position);
        // Seven cells: the company name passed through ChannelCodec.decode, the three opening
        // values (types 1, X, 2), then the three live values in the same order. A null or empty
        // value shows as "-".
        bindRow(row, new String[]{ChannelCodec.decode(item.getBookName()),
                show(item.getValue0ForType1()), show(item.getValue0ForTypeX()), show(item.getValue0ForType2()),
                show(item.getValueForType1()), show(item.getValueForTypeX()), show(item.getValueForType2())}, false);
        return row;
    }

    private static String show(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Converts 8dp to pixels, so at density 2.0 each row gets 16 px above and below.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        return row;
    }

    private void bindRow(LinearLayout row, String[] texts, boolean header) {
        // Cells are rebuilt only when the count differs, so a recycled row of the same width is
        // reused. With seven texts the name cell takes weight 2 of a total of 8, and each value
        // cell takes 1 of 8.
        if (row.getChildCount() != texts.length) {
            row.removeAllViews();
            for (int i = 0; i < texts.length; i++) {
                TextView cell = new TextView(row.getContext());
                cell.setGravity(Gravity.CENTER);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 2f : 1f));
            }
        }
        for (int i = 0; i < texts.length; i++) {
            TextView cell = (TextView) row.getChildAt(i);
            cell.setText(texts[i]);
            // The typeface is set on every bind because a recycled row may have been a bold header
            // before and must go back to plain.
            cell.setTypeface(header ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
