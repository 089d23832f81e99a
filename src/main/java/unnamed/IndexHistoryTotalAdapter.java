/*
 * Shows IndexHistoryTotal rows as a four-column table of scope, win, draw and lose, with each
 * count followed by its rate in brackets. setData replaces all rows and refreshes the table, and
 * setShowHeader turns the fixed header row on or off. Header and body rows are built by the same
 * bind method with equal cell weights, so a recycled view of one kind fits the other.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.base.score.data.IndexHistoryTotal;

import java.util.ArrayList;
import java.util.List;

/**
 * The index tab's table of past matches with the same odds: one row for all leagues and one for the same league,
 * each with its win, draw and lose counts and rates.
 */
public class IndexHistoryTotalAdapter extends TableAdapter {
    private final Activity activity;
    private final int matchType;
    private final int indexType;
    private final List<IndexHistoryTotal> data = new ArrayList<>();
    private boolean showHeader;

    public IndexHistoryTotalAdapter(Activity activity, int matchType, int indexType) {
        this.activity = activity;
        this.matchType = matchType;
        this.indexType = indexType;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        notifyDataSetChanged();
    }

    /**
     * Puts the given rows in place of the old ones; null leaves the table empty.
     */
    public void setData(List<IndexHistoryTotal> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeader() {
        return showHeader;
    }

    @Override
    public View getHeaderView(View convertView, ViewGroup parent) {
        // Four header texts, matching the four cells of each data row, so bind can reuse a view of
        // either kind.
        return bind(convertView, new String[]{"范围", "胜", "平", "负"});
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexHistoryTotal item = data.get(position);
        // Only the exact string "1" marks the same-league row. Any other value, including null,
        // gets the all-matches label.
        String scope = "1".equals(item.getIsSameLeague()) ? "同联赛" : "全部赛事";
        // Each cell joins a count and its rate: win 5 with rate 50% gives "5(50%)". A null count
        // or rate prints as "null".
        return bind(convertView, new String[]{scope,
                item.getWin() + "(" + item.getWinRate() + ")",
                item.getDraw() + "(" + item.getDrawRate() + ")",
                item.getLose() + "(" + item.getLoseRate() + ")"});
    }

    private View bind(View convertView, String[] texts) {
        LinearLayout row;
        // A view is reused only if it is a LinearLayout with exactly as many cells as there are
        // texts. Otherwise a new row is built with 8dp padding (16 px at density 2.0) and four
        // centered cells of equal weight.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == texts.length) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(0, pad, 0, pad);
            for (int i = 0; i < texts.length; i++) {
                TextView cell = new TextView(activity);
                cell.setGravity(Gravity.CENTER);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        for (int i = 0; i < texts.length; i++) {
            ((TextView) row.getChildAt(i)).setText(texts[i]);
        }
        return row;
    }
}
