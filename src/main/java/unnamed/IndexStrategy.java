/*
 * Holds one odds kind code and derives from it the labels used by the index pages. It also derives
 * the company table adapter, the history list adapter and the history header row. Subclasses pass
 * their kind to the constructor, and every choice below switches on that code. As an
 * IndexDataProcessor it drops the summary rows in filter, and in process it hands a copy of the
 * rows to a main-thread callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.score.data.IndexHistoryData;
import com.galvarel.app.base.score.data.IndexHistoryItem;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.score.ui.detail.adapter.IndexHistoryDXAdapter;
import com.galvarel.app.score.ui.detail.adapter.IndexHistoryEurAdapter;
import com.galvarel.app.score.ui.detail.adapter.IndexHistoryRQAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * What differs between the odds kinds on the index pages (1 handicap, 2 European, 3 over/under, 9 corners): the
 * name, the odds table and its columns, and the history table of the same odds.
 */
public abstract class IndexStrategy implements IndexDataProcessor {
    /**
     * These are the kind codes switched on below. Any other code falls into the default branches,
     * which give the handicap name and the DX history rows.
     */
    public static final int KIND_HANDICAP = 1;
    public static final int KIND_EUROPEAN = 2;
    public static final int KIND_OVER_UNDER = 3;
    public static final int KIND_CORNER = 9;

    private final int kind;

    protected IndexStrategy(int kind) {
        this.kind = kind;
    }

    public String getName() {
        // Kind 1 and any unlisted code both return the handicap label.
        switch (kind) {
            case KIND_EUROPEAN:
                return "欧指";
            case KIND_OVER_UNDER:
                return "大小球";
            case KIND_CORNER:
                return "角球";
            default:
                return "让球";
        }
    }

    public String getTitle() {
        return getName();
    }

    /** The company table; the handicap and over/under tables flash changed odds. */
    public IndexAdapter createAdapter(Activity activity, int matchType) {
        // European tables get their own head set. Every other kind, corners included, shares the
        // second head set.
        String[] head = kind == KIND_EUROPEAN
                ? new String[]{"公司", "初主胜", "初和", "初客胜", "即主胜", "即和", "即客胜"}
                : new String[]{"公司", "初主", "初盘", "初客", "即主", "即盘", "即客"};
        // Handicap and over/under get ClearableIndexAdapter; European and corner tables get the
        // plain IndexAdapter.
        if (kind == KIND_HANDICAP || kind == KIND_OVER_UNDER) {
            return new ClearableIndexAdapter(activity, matchType, head);
        }
        return new IndexAdapter(activity, matchType, head);
    }

    /** The rows of past matches with the same odds. */
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> createAdapter(int matchType) {
        // Over/under, corner and any unlisted kind all fall to the DX history rows.
        switch (kind) {
            case KIND_EUROPEAN:
                return new IndexHistoryEurAdapter(matchType);
            case KIND_HANDICAP:
                return new IndexHistoryRQAdapter(matchType);
            default:
                return new IndexHistoryDXAdapter(matchType);
        }
    }

    public View createHeaderView(Context context, ViewGroup parent, int matchType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // When matchType is 2, the score column's head names the two teams in the opposite order.
        // The third column has weight 2 of a total of 6, and the others 1 each.
        String[] texts = {"时间", "赛事", matchType == 2 ? "客队 比分 主队" : "主队 比分 客队", "初盘", "赛果"};
        for (int i = 0; i < texts.length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(texts[i]);
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 2 ? 2f : 1f));
        }
        return row;
    }

    /** The win, draw and lose counts of the past matches with the same odds. */
    public String[] getHeadTexts(IndexHistoryData headData) {
        // The order is win, draw, lose; headData must not be null.
        return new String[]{headData.getWin(), headData.getDraw(), headData.getLose()};
    }

    @Override
    public List<MatchIndex> filter(List<MatchIndex> rows) {
        List<MatchIndex> companies = new ArrayList<>();
        if (rows != null) {
            for (MatchIndex row : rows) {
                // Null rows and the min, max and average summary rows are dropped. An empty or
                // null input gives an empty list, never null.
                if (row != null && !row.isMinBookId() && !row.isMaxBookId() && !row.isAvgBookId()) {
                    companies.add(row);
                }
            }
        }
        return companies;
    }

    @Override
    public void process(List<MatchIndex> rows, MainThreadCallback<List<MatchIndex>> callback) {
        // The rows are copied before posting, so later changes to the caller's list do not reach
        // the callback. No filtering happens here.
        final List<MatchIndex> result = rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        // The callback is always posted to the main looper, even when called from the main thread,
        // so it runs after the current call returns and never inside it.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMainThread(result));
    }
}
