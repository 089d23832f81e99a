/*
 * Every ScoreData entry uses one layout that holds both a group-name heading and a table
 * container, and convert shows one or the other by index type. The heading's suffix comes from
 * floatTabType, so the float tab's choice must be set before rows are bound. Team lines are
 * inflated anew into the container on each bind.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.ScoreData;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ImageLoader2;

/**
 * A football league's standings (积分榜): an entry of index type 1 is a group's title, which also names the table the
 * float tab picked (1 all matches, 2 home, 3 away); an entry of index type 2 is the group's table, one line per team
 * (rank, team, played, won/drawn/lost, goals for:against, points).
 */
public class IntegralScoreAdapter extends BaseQuickAdapter<ScoreData, BaseViewHolder> {

    /**
     * Starts at 1, so headings read " 全部" until a tab is picked.
     */
    private int floatTabType = 1;

    public IntegralScoreAdapter(List<ScoreData> data) {
        super(R.layout.scorelib_item_integral_score, data);
    }

    /**
     * Only stores the value; rows already bound keep their old suffix until they are bound again.
     */
    public void setFloatTabType(int floatTabType) {
        this.floatTabType = floatTabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreData item) {
        boolean title = item.getIndexType() == 1;
        helper.getView(R.id.tv_group_name).setVisibility(title ? View.VISIBLE : View.GONE);
        // Any value other than 2 or 3 falls back to " 全部". A null group name leaves just the
        // suffix, e.g. " 主场".
        helper.setText(R.id.tv_group_name, (item.groupName == null ? "" : item.groupName)
                + (floatTabType == 2 ? " 主场" : floatTabType == 3 ? " 客场" : " 全部"));
        LinearLayout table = helper.getView(R.id.ll_integral_table);
        // Cleared on every bind, because a recycled row would otherwise keep the team lines of the
        // group it showed before.
        table.removeAllViews();
        // Title rows and table entries with a null team list both end with an empty container.
        if (title || item.getTeamList() == null) {
            return;
        }
        for (ScoreData.TeamScore team : item.getTeamList()) {
            // Inflated with attachToRoot false so the container's layout params apply; addView
            // attaches each line in list order.
            View line = LayoutInflater.from(mContext).inflate(R.layout.scorelib_item_integral_team, table, false);
            ((TextView) line.findViewById(R.id.tv_rank)).setText(String.valueOf(team.getRank()));
            ImageLoader2.loadLogo(mContext, team.getTeamLogo(), (ImageView) line.findViewById(R.id.iv_team_logo));
            ((TextView) line.findViewById(R.id.tv_team_name)).setText(team.getTeamName());
            ((TextView) line.findViewById(R.id.tv_match_count)).setText(String.valueOf(team.getMatchCount()));
            ((TextView) line.findViewById(R.id.tv_win_draw_lose)).setText(team.getWin() + "/" + team.getDraw() + "/" + team.getLose());
            ((TextView) line.findViewById(R.id.tv_goals)).setText(team.getGoal() + ":" + team.getLoseGoal());
            ((TextView) line.findViewById(R.id.tv_integral)).setText(String.valueOf(team.getIntegral()));
            table.addView(line);
        }
    }
}
