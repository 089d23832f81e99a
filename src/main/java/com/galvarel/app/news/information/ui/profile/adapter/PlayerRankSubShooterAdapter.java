/*
 * Lists the player ranking for either goals or assists, one ShooterRankInfo per row. Each row
 * shows its list position, plus player and team names. It also shows the match count and one more
 * count picked by statType. setStatType decides which count is shown, so it has to be set before
 * rows are bound, or the list refreshed after a change.
 */
package com.galvarel.app.news.information.ui.profile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.news.R;

import unnamed.ShooterRankInfo;

public class PlayerRankSubShooterAdapter extends BaseQuickAdapter<ShooterRankInfo, BaseViewHolder> {
    /**
     * Only the exact value "1", ignoring case, selects goals. Null or any other value selects
     * assists.
     */
    private String statType;

    public PlayerRankSubShooterAdapter() {
        super(R.layout.rv_item_player_rank_shooter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShooterRankInfo item, int position) {
        MultTextView mtPlayerRanShooterInfo = helper.getView(R.id.mtPlayerRanShooterInfo);
        // The rank comes from the adapter position rather than the data, so position 0 shows "1".
        // The list must already be sorted by the caller.
        helper.setText(R.id.tvPos, String.valueOf(position+1));
        helper.setText(R.id.tvName, item.playerName);
        helper.setText(R.id.tvTeam, item.teamName);

        // Using the literal as the receiver means a statType that was never set compares as false
        // instead of throwing.
        if ("1".equalsIgnoreCase(statType)) {
            mtPlayerRanShooterInfo.setTexts(String.valueOf(item.matchCount), String.valueOf(item.goalCount));
        } else {
            mtPlayerRanShooterInfo.setTexts(String.valueOf(item.matchCount), String.valueOf(item.assistCount));
        }
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }
}
