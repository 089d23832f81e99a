package com.galvarel.app.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.HistoryPercent;
import com.galvarel.app.match.widget.HistoryPercentLayout;

import java.util.ArrayList;

/**
 * The head-to-head rows of the data tab: the statistic's name, the two teams' values and their bar; a row that
 * has a picker (kills, game time) shows its current choice and reports taps on it as a child click.
 */
public class HistoryPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {

    public HistoryPercentRcvAdapter() {
        super(R.layout.match_item_history_percent, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPercent item, int pos) {
        helper.setText(R.id.tv_item_center, item.getCenter());
        helper.setText(R.id.tv_item_left, item.getLeft());
        helper.setText(R.id.tv_item_right, item.getRight());
        helper.setGone(R.id.ll_item_center_select, item.isShowCenterSelect());
        helper.setText(R.id.tv_item_center_select, item.getCenterSelectNum() + item.getCenterSelectStr());
        helper.setGone(R.id.tv_item_center_arrow, !item.isHideArrow());
        helper.addOnClickListener(R.id.ll_item_center_select);
        HistoryPercentLayout percentLayout = helper.getView(R.id.percent_item);
        percentLayout.setColors(item.getLeftStartColor(), item.getLeftEndColor(), item.getRightStartColor(), item.getRightEndColor());
        percentLayout.setLeftValue(item.getLeftPercent());
        percentLayout.setRightValue(item.getRightPercent());
        percentLayout.invalidate();
    }
}
