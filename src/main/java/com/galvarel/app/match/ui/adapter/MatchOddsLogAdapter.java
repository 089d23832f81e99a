/*
 * Binds one odds-change log entry per row: home and away values with their own text colors, a
 * return rate and the formatted update time.
 */
package com.galvarel.app.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchOddsLogData;

import unnamed.DateUtil;

public class MatchOddsLogAdapter extends BaseQuickAdapter<com.galvarel.app.match.model.MatchOddsLogData, BaseViewHolder> {

    public MatchOddsLogAdapter() {
        super(R.layout.layout_match_item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, com.galvarel.app.match.model.MatchOddsLogData item, int pos) {
        if (item == null) return;
        int position = helper.getAdapterPosition();

        TextView tvHome = helper.getView(R.id.tv_index_home);
        TextView tvAway = helper.getView(R.id.tv_index_away);

        // setTextColor takes a color value, and the item supplies a separate one for each side.
        tvHome.setTextColor(item.getHomeColorRes());
        tvHome.setText(item.getHomeValue());

        tvAway.setTextColor(item.getAwayColorRes());
        tvAway.setText(item.getAwayValue());

        // The return value is concatenated with "%" as it is, without scaling.
        helper.setText(R.id.tv_index_reback, item.getReBack() + "%");

        helper.setText(R.id.tv_index_time, DateUtil.formatDate(item.getUpdateTime()));
    }
}
