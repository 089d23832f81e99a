package com.galvarel.app.score.ui.match.score.adapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.MatchLibData;
import com.galvarel.app.score.R;

import java.util.LinkedList;

/**
 * Left-hand, fixed column of the league data table, row for row with MatchDataRightAdapter: type 1 is the header
 * cell, type 2 a team's rank and name; tapping a team opens its detail page.
 */
public class MatchDataLeftAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {

    public MatchDataLeftAdapter() {
        super(new LinkedList<>());
        addItemType(1, R.layout.match_data_left_title);
        addItemType(2, R.layout.match_data_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int position) {
        if (item == null) {
            return;
        }
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_left_title, "球队");
            return;
        }
        helper.setText(R.id.tv_left_rank, String.valueOf(item.getRank()));
        helper.setText(R.id.tv_left_name, item.getName());
        helper.itemView.setOnClickListener(v -> ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                .withSerializable("sportId", 1).withSerializable("teamId", item.getTeamId()).navigation(mContext));
    }
}
