package com.galvarel.app.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.OptionPercent;
import com.galvarel.app.match.widget.PercentLayout;

import java.util.List;

/**
 * The players' compared statistics: each row a two-sided bar of the two values with the statistic's name above
 * and the raw values at the ends.
 */
public class PercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {

    public PercentListRcvAdapter(List<OptionPercent> dataList) {
        super(R.layout.item_esport_battle_percent_layout, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionPercent item, int pos) {
        helper.setText(R.id.tv_percent_center, item.getName());
        PercentLayout percentLayout = helper.getView(R.id.layout_percent);
        percentLayout.setPercentsFromText(item.getPercentA(), item.getPercentB());
        helper.setText(R.id.tv_percent_left, item.getPercentA());
        helper.setText(R.id.tv_percent_right, item.getPercentB());
    }
}
