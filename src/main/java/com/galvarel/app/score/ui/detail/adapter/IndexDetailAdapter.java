/*
 * Lays out odds rows by passing each item and the item after it to an IndexType strategy. The
 * strategy produces the texts for a multi-text view. setStrategy can swap the strategy at runtime,
 * and while it is null, rows are left unbound.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.score.R;

import java.util.ArrayList;

import unnamed.IndexType;
import unnamed.OddsFormatter;

public class IndexDetailAdapter extends BaseQuickAdapter<MatchIndex, BaseViewHolder> {
    private IndexType strategy;
    boolean isShow = false;

    public IndexDetailAdapter(IndexType strategy) {
        super(R.layout.item_index_detail, new ArrayList<>());
        this.strategy = strategy;
    }

    /**
     * Returns the next row's item. For the last row, or when that item is null, it returns an
     * empty MatchIndex, so the strategy always gets a non-null neighbour to compare with.
     */
    private MatchIndex getNext(int position) {
        MatchIndex next;
        if (position < getItemCount() - 1) {
            next = getItem(position + 1);
        } else {
            next = null;
        }
        if (next == null) {
            next = new MatchIndex();
        }
        return next;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchIndex item, int position) {
        if (strategy == null) {
            return;
        }
        // Runs before the strategy reads the item, so the texts are built from the prepared item.
        OddsFormatter.prepare(item);
        MultTextView mtTextView = helper.getView(R.id.mult_tv);
        TextView tvScore = helper.getView(R.id.tv_score);

        mtTextView.setTexts(strategy.getTexts(item, getNext(position)));
        tvScore.setVisibility(item.isShowIcon() ? View.VISIBLE : View.GONE);
    }

    public void setStrategy(IndexType strategy) {
        // Replacing the strategy does not rebind rows already shown; they change only when the
        // adapter binds them again.
        isShow = false;
        this.strategy = strategy;
    }
}
