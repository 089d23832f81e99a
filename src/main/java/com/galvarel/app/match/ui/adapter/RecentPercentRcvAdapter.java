/*
 * Binds each HistoryPercent row's name and two text values. It then sets up the row's
 * RecentPercentLayout with the four bar colours, the show-value flag and the left and right
 * percents.
 */
package com.galvarel.app.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.HistoryPercent;
import com.galvarel.app.match.widget.RecentPercentLayout;

import java.util.ArrayList;

/**
 * The recent-form rows of the data tab: the statistic's name, each team's value and their bars.
 */
public class RecentPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {

    /**
     * Starts with an empty mutable list so data can be replaced or appended later.
     */
    public RecentPercentRcvAdapter() {
        super(R.layout.match_item_recent_percent, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPercent item, int pos) {
        helper.setText(R.id.tv_item_center, item.getCenter());
        helper.setText(R.id.tv_item_left, item.getLeft());
        helper.setText(R.id.tv_item_right, item.getRight());
        RecentPercentLayout percentLayout = helper.getView(R.id.percent_item);
        // Every layout setting is applied on each bind because holders are recycled. A setting
        // that is skipped would keep the value from a previous row.
        percentLayout.setBarColors(item.getLeftStartColor(), item.getLeftEndColor(), item.getRightStartColor(), item.getRightEndColor());
        percentLayout.setShowValue(item.isShowValue());
        percentLayout.setLeftValue(item.getLeftPercent());
        percentLayout.setRightValue(item.getRightPercent());
        // After all values are in place, one invalidate asks for a single redraw with them.
        percentLayout.invalidate();
    }
}
