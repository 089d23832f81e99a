package com.galvarel.app.score.ui.match.score.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.score.R;

import java.util.List;

/**
 * The years of one honour in the team's history dialog, three to a row (empty slots of a short last row stay blank).
 */
public class MatchLibTeamDetailInfoHisteryDialogSubAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    public MatchLibTeamDetailInfoHisteryDialogSubAdapter(@Nullable List<String[]> data) {
        super(R.layout.scorelib_item_history_years, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        helper.setText(R.id.tv_year1, item[0] == null ? "" : item[0]);
        helper.setText(R.id.tv_year2, item[1] == null ? "" : item[1]);
        helper.setText(R.id.tv_year3, item[2] == null ? "" : item[2]);
    }
}
