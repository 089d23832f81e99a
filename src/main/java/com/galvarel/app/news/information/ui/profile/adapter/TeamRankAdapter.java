/*
 * Shows a team ranking, one TeamRankItem per row, with the rank number, team name, statistic value
 * and its description. The rank comes from the row's position, so the caller supplies the list
 * already in ranked order.
 */
package com.galvarel.app.news.information.ui.profile.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.news.R;

import unnamed.TeamRankItem;

public class TeamRankAdapter extends BaseQuickAdapter<TeamRankItem, BaseViewHolder> {
    public TeamRankAdapter() {
        super(R.layout.rv_item_team_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRankItem item, int position) {
        TextView tvPos = helper.getView(R.id.tvPos);
        TextView tvName = helper.getView(R.id.tvName);
        MultTextView mtTeamRankInfo = helper.getView(R.id.mtTeamRankInfo);

        // Position 0 displays "1", position 9 displays "10".
        tvPos.setText(String.valueOf(position + 1));
        tvName.setText(item.teamName);
        // statValue is converted with String.valueOf, so it shows as-is next to statDesc in the
        // two-column MultTextView.
        mtTeamRankInfo.setTexts(String.valueOf(item.statValue),item.statDesc);
    }
}
